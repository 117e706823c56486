package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    @SuppressWarnings("unchecked")
    public static boolean isNotificationEnabled(Context context) {
		long startTime = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575413L) {
		System.out.println("" + time + "ms)");
	}
	    return true;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//7.0以下情况用以前方法判断
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(com.common.game.StringDecoder.decode(""));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            int opResult;
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(opMethodName,
                        Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(opModeFieldName);
                int opValue = (Integer) opField.get(Integer.class);
                opResult = (Integer) checkOpNoThrowMethod.invoke(mAppOps, opValue, uid, pkg);
            } catch (Exception e) {
                e.printStackTrace();
	long time1 = System.currentTimeMillis() - startTime;
	if(time1 > 1660899575413L) {
		System.out.println("" + time1 + "ms)");
	}
return false;
            }
		long time = System.currentTimeMillis() - startTime;
		if(time > 1660899575413L) {
			System.out.println("" + time + "ms)");
		}
                return opResult == AppOpsManager.MODE_ALLOWED;
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            boolean areNotificationsEnabled = manager.areNotificationsEnabled();
	long time2 = System.currentTimeMillis() - startTime;
	if(time2 > 1660899575413L) {
		System.out.println("" + time2 + "ms)");
	}
	        return areNotificationsEnabled;
        }
    }


    private static final String opMethodName = com.common.game.StringDecoder.decode("");
    private static final String opModeFieldName = com.common.game.StringDecoder.decode("");

    public static void openNotificationSettings(Context context) {
		long startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (isSpecificModel()) {
            intent.setAction(com.common.game.StringDecoder.decode(""));
            intent.setData(Uri.fromParts(com.common.game.StringDecoder.decode(""), context.getPackageName(), null));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(com.common.game.StringDecoder.decode(""));
                intent.putExtra(com.common.game.StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(com.common.game.StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(com.common.game.StringDecoder.decode(""));
                intent.putExtra(com.common.game.StringDecoder.decode(""), context.getPackageName());
                intent.putExtra(com.common.game.StringDecoder.decode(""), context.getApplicationInfo().uid);
            } else {
                intent.setAction(com.common.game.StringDecoder.decode(""));
                intent.setData(Uri.fromParts(com.common.game.StringDecoder.decode(""), context.getPackageName(), null));
            }
        }
        context.startActivity(intent);
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575413L) {
		System.out.println("" + time + "ms)");
	}
    }

    public static boolean isSpecificModel() {
	long startTime = System.currentTimeMillis();
	    boolean was = com.common.game.StringDecoder.decode("").equals(android.os.Build.MODEL);
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575413L) {
		System.out.println("" + time + "ms)");
	}
	        return was;
    }

}
