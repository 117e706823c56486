package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

public class ImmersiveUtils {
	public static void setImmersive(Activity activity) {
		long startTime = System.currentTimeMillis();
		ImmersiveHelper.setImmersive(activity);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
	}

	public static void setImmersive(Activity activity, boolean statusLightMode) {
		long startTime = System.currentTimeMillis();
		ImmersiveHelper.setImmersive(activity, statusLightMode);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
	}

	public static int getStatusBarHeight(Resources res) {
		long startTime = System.currentTimeMillis();
		int height= ImmersiveHelper.getStatusBarHeight(res);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
		return height;
	}

	public static int getNavBarHeight(Resources res) {
		long startTime = System.currentTimeMillis();
		int height= ImmersiveHelper.getNavBarHeight(res);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
		return height;
	}

	public static void setImmersive(Activity activity, boolean statusLightMode, int extraTopPadding, int extraBottomPadding) {
		long startTime = System.currentTimeMillis();
		ImmersiveHelper.setImmersive(activity, statusLightMode, extraTopPadding, extraBottomPadding);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
	}

	public static void clearImmersive(Activity activity) {
		long startTime = System.currentTimeMillis();
		ImmersiveHelper.clearImmersive(activity);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
	}

	public static void setImmersive(Context context, View titleBar) {
		long startTime = System.currentTimeMillis();
		ImmersiveHelper.setImmersive(context, titleBar);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
	}

	public static void setImmersive(Window window) {
		long startTime = System.currentTimeMillis();
		ImmersiveHelper.setImmersive(window);
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575414L) {
			System.out.println("" + time + "ms)");
		}
	}
}
