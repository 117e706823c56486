package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class ViewVisibilityUtils {
    public static void show(View view) {
		long startTime = System.currentTimeMillis();
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575412L) {
		System.out.println("" + time + "ms)");
	}
    }

    public static void hide(View view) {
		long startTime = System.currentTimeMillis();
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575412L) {
		System.out.println("" + time + "ms)");
	}
    }

    public static void removeFromParent(View view) {
		long startTime = System.currentTimeMillis();
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575412L) {
		System.out.println("" + time + "ms)");
	}
return;
        }
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575412L) {
		System.out.println("" + time + "ms)");
	}
    }
}
