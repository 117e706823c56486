package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.core.AdCore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Static helpers over PackageManager, ActivityManager and intents. Nearly every method times
 * itself and prints the elapsed milliseconds only when they exceed a fixed threshold. Most
 * failures come back as false, null, 0 or an empty string instead of an exception.
 */
public class PackageUtils {
    /**
     * True when some activity can handle the view intent built from the decoded URI; nothing is
     * started.
     */
    public static boolean canResolveViewUri(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        Uri uri = Uri.parse(StringDecoder.decode(""));
         boolean mRetValue;
        Intent intent = new Intent(StringDecoder.decode(""), uri);
        // resolveActivity returns null when no activity matches, so a missing handler gives false
        // without throwing.
        mRetValue = intent.resolveActivity(context.getPackageManager()) != null;
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571532L) {
            System.out.println( k0 + "ms)");
        }
        return mRetValue;
    }

    /**
     * A null context or package name gives false before PackageManager is touched.
     */
    public static boolean isPackageInstalled(Context mContext, String mPackageName) {
        long k = System.currentTimeMillis(), k0 = k;
        boolean mRetValue;
        if (mContext == null || mPackageName == null) {
                  k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571532L) {
            System.out.println( k0 + "ms)");
        }
            return false;
        }
        PackageInfo packageInfo = null;
        // getPackageInfo throws NameNotFoundException for an unknown package; the empty catch
        // leaves packageInfo null, so the result is false.
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mPackageName, 0);
        } catch (Exception e) {
        }
        mRetValue = packageInfo != null;
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571532L) {
            System.out.println( k0 + "ms)");
        }
        return mRetValue;
    }

    /**
     * True only if startActivity did not throw; it says nothing about whether the target accepted
     * the URI.
     */
    public static boolean openUrl(Context context, String url) {
        long k = System.currentTimeMillis(), k0 = k;
        boolean mRetValue = false;
        if (url == null) {
                  k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571532L) {
            System.out.println( k0 + "ms)");
        }
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(""), uri);
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, for example
            // the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {

                context.startActivity(intent);
                mRetValue = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571532L) {
            System.out.println( k0 + "ms)");
        }
        return mRetValue;
    }

    /**
     * Returns 0 when the package is missing or the lookup fails, so 0 also stands for not
     * installed.
     */
    public static int getVersionCode(Context context, String packageName) {
         long k = System.currentTimeMillis(), k0 = k;
         int mRetValue = 0;
        try {
            mRetValue = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571532L) {
            System.out.println( k0 + "ms)");
        }
        return mRetValue;
    }

    /**
     * Returns an empty string when the lookup fails; versionName itself can still be null for an
     * installed package that declares none.
     */
    public static String getVersionName(Context context, String packageName) {
        long k = System.currentTimeMillis(), k0 = k;
        String mRetValue = "";
        try {
            mRetValue = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571532L) {
            System.out.println( k0 + "ms)");
        }
        return mRetValue;
    }

    /**
     * Holds the first install time once read. 0 means not read yet, so a failed lookup is retried
     * on the next call.
     */
    private static long firstInstallTimeCache;

    /**
     * Any exception from startActivity becomes false, such as ActivityNotFoundException or
     * starting from a non-Activity context without FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        long k = System.currentTimeMillis(), k0 = k;
        try {
            context.startActivity(intent);
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571532L) {
                System.out.println( k0 + "ms)");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571532L) {
                System.out.println( k0 + "ms)");
            }
            return false;
        }
    }

    /**
     * Same as startActivitySafely, but the result is delivered to the activity's onActivityResult
     * with requestCode.
     */
    public static boolean startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        long k = System.currentTimeMillis(), k0 = k;
        try {
            activity.startActivityForResult(intent, requestCode);
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571532L) {
                System.out.println( k0 + "ms)");
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571532L) {
                System.out.println( k0 + "ms)");
            }
            return false;
        }
    }

    /**
     * Tries the sources in order: Application.getProcessName on Android P and later, then the file
     * whose path is the decoded prefix, the pid and the decoded suffix, then the running-process
     * list. Reflection is reached only when that list is null.
     */
    public static String getProcessName(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        // Application.getProcessName exists only from API 28, so older devices skip straight to
        // the file read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processNameOnPlus = Application.getProcessName();
            if (!TextUtils.isEmpty(processNameOnPlus)) {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571532L) {
                    System.out.println( k0 + "ms)");
                }
                return processNameOnPlus;
            }
        }
        try {
            String pathPrefix = StringDecoder.decode("");
            int myPid = android.os.Process.myPid();
            String pathSuffix = StringDecoder.decode("");
            BufferedReader reader = new BufferedReader(new FileReader(new File(pathPrefix + myPid + pathSuffix)));
            // An empty file makes readLine return null, and trim then throws; the catch falls
            // through to the process list.
            String cmdLine = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(cmdLine)) {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571532L) {
                    System.out.println( k0 + "ms)");
                }
                return cmdLine;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Matching by pid picks this process even when the app runs several processes.
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(StringDecoder.decode(""))).getRunningAppProcesses();
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo next : runningAppProcesses) {
                if (next.pid == pid) {
                    String processName = next.processName;
                    k0 = System.currentTimeMillis() - k0;
                    if (k0 > 1660899571533L) {
                        System.out.println( k0 + "ms)");
                    }
                    return processName;
                }
            }
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            // A non-null list without this pid ends here with null; reflection is not tried.
            return null;
        }
        String processNameByReflection = getProcessNameByReflection();
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return processNameByReflection;
    }

    /**
     * Returns the result of a static no-argument method found by decoded class and method names,
     * but only if it is a String. Any Throwable, including linkage errors, yields null.
     */
    public static String getProcessNameByReflection() {
        long k = System.currentTimeMillis(), k0 = k;
        String mRetValue = null;
        try {
            // initialize=false loads the class without running its static initialisers.
            Method declaredMethod = Class.forName(StringDecoder.decode(""), false, Application.class.getClassLoader()).getDeclaredMethod(StringDecoder.decode(""));
            // Allows a non-public method to be invoked.
            declaredMethod.setAccessible(true);
            // A null receiver works only because the method is static.
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                mRetValue = (String) invoke;
            }
        } catch (Throwable unused) {
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return mRetValue;
    }

    /**
     * getRunningTasks(1) asks only for the most recent task. From Android 5.0 the list holds only
     * the caller's own tasks, so other packages are not seen as top there.
     */
    public static boolean isTopPackage(Context context, String packageName) {
         long k = System.currentTimeMillis(); long k0 = k;
        boolean mRetValue;
        if (context == null || packageName == null) {
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return false;
        }
        try {
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(StringDecoder.decode(""))).getRunningTasks(1);
            if (runningTasks.isEmpty()) {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return false;
            } else if (runningTasks.get(0).topActivity.getPackageName().equals(packageName)) {
                mRetValue = true;
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return mRetValue;
            } else {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return false;
            }
        } catch (Exception unused) {
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return false;
        }
    }

    /**
     * Compares the full class name of the top activity. An empty task list throws
     * IndexOutOfBoundsException, which the catch reports as false.
     */
    public static boolean isActivityInForeground(Context context, String className) {
        long k = System.currentTimeMillis(), k0 = k;
         boolean mRetValue;
        try {
            List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(StringDecoder.decode(""))).getRunningTasks(1);
            if (!runningTasks.get(0).topActivity.getClassName().equals(className)) {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return false;
            }
            mRetValue = true;
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return mRetValue;
        } catch (Exception unused) {
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return false;
        }
    }

    /**
     * Returns null unless the storage state equals the decoded state string, ignoring case.
     */
    public static String getExternalStoragePath() {
        String file;
        long k = System.currentTimeMillis(), k0 = k;
        if (Environment.getExternalStorageState().equalsIgnoreCase(StringDecoder.decode(""))) {
            file = Environment.getExternalStorageDirectory().toString();
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
        } else {
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            file = null;
        }
        return file;
    }

    /**
     * Tries the first decoded URI prefix with the package appended and swaps in the second only if
     * nothing resolves. If neither resolves, nothing is started and the caller is not told.
     */
    public static void openAppMarket(Context context, String packageName) {
        long k = System.currentTimeMillis(), k0 = k;
        Uri parse = Uri.parse(StringDecoder.decode("") + packageName);
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(parse);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            // The same intent is reused: setData replaces the URI and the flags are set again.
            intent.setData(Uri.parse(StringDecoder.decode("") + packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
    }

    /**
     * Same two-step fallback as openAppMarket, for this app's own package.
     */
    public static void openOwnAppMarket(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        Uri parse = Uri.parse(StringDecoder.decode("") + context.getPackageName());
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setData(parse);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            startActivitySafely(context, intent);
        } else {
            intent.setData(Uri.parse(StringDecoder.decode("") + context.getPackageName()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                startActivitySafely(context, intent);
            }
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
    }

    /**
     * getLaunchIntentForPackage returns null for a package with no launcher entry; startActivity
     * then throws, and the result is false.
     */
    public static boolean launchApp(Context context, String packageName) {
        long k = System.currentTimeMillis(), k0 = k;
        boolean mRetValue;
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
            mRetValue = true;
        } catch (Exception e) {
            e.printStackTrace();
            mRetValue = false;
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return mRetValue;
    }

    /**
     * True if any activity matching the decoded category and action belongs to the package. It
     * returns on the first match.
     */
    public static boolean isLauncherPackage(String packageName, Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        if (packageName == null || context == null) {
             k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return false;
        }
        Intent intent = new Intent();
        intent.addCategory(StringDecoder.decode(""));
        intent.setAction(StringDecoder.decode(""));
        List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
        if (queryIntentActivities != null) {
            for (ResolveInfo next : queryIntentActivities) {
                // The branch runs only when activityInfo and its package name are both non-null
                // and equal to packageName.
                if (!(next.activityInfo == null || next.activityInfo.packageName == null || !next.activityInfo.packageName.equals(packageName))) {
                    k0 = System.currentTimeMillis() - k0;
                    if (k0 > 1660899571533L) {
                        System.out.println( k0 + "ms)");
                    }
                    return true;
                }
            }
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return false;
    }

    /**
     * An intent with an explicit component can match only that component, so a non-empty result
     * means PackageManager knows it.
     */
    public static boolean isComponentResolvable(Context context, ComponentName componentName) {
        long k = System.currentTimeMillis(), k0 = k;
        if (context == null || componentName == null) {
              k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(componentName);
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 0);
            if (!(queryIntentActivities == null || queryIntentActivities.isEmpty())) {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return false;
    }

    /**
     * OutOfMemoryError is an Error, not an Exception, so it needs its own catch; loading a large
     * icon can exhaust memory. Every failure gives null.
     */
    public static Drawable getAppIconDrawable(Context context, String packageName) {
        long k = System.currentTimeMillis(), k0 = k;
        if (context == null || packageName == null) {
             k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Drawable loadIcon = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
             k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return loadIcon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError unused) {
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return null;
    }

    /**
     * Same failure handling as getAppIconDrawable, for a single activity's icon.
     */
    public static Drawable getActivityIcon(Context context, ComponentName componentName) {
        long k = System.currentTimeMillis(), k0 = k;
        if (context == null || componentName == null) {
             k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return null;
        }
        try {
            Drawable activityIcon = context.getPackageManager().getActivityIcon(componentName);
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return activityIcon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError unused) {
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return null;
    }

    /**
     * The id refers to the target package's resources, not this app's. 0 means no icon, bad
     * arguments or a failed lookup.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long k = System.currentTimeMillis(), k0 = k;
        if (context == null || packageName == null) {
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return 0;
        }
        try {
            int i = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return i;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError unused) {
        }
            k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return 0;
    }

    /**
     * Returns an empty string for an unknown package; a null context ends the same way because its
     * NullPointerException is caught.
     */
    public static String getAppName(Context context, String packageName) {
        String appName;
        long k = System.currentTimeMillis(), k0 = k;
        try {
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            appName = "";
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return appName;
    }

    /**
     * Null when either argument is null or when the package has no launcher entry.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        if (packageName == null || context == null) {
              k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
            return null;
        }
         Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return launchIntentForPackage;
    }

    public static void openSystemSettings(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
    }

    /**
     * Usage stats come back empty without usage access, so a non-empty yearly query stands in for
     * the permission check. Called at time T, the window runs from T minus one calendar year to T.
     */
    private static boolean hasUsageStatsPermission(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        Calendar instance = Calendar.getInstance();
        long timeInMillis = instance.getTimeInMillis();
        instance.add(Calendar.YEAR, -1);
         List<UsageStats> queryUsageStats = queryUsageStats(context, UsageStatsManager.INTERVAL_YEARLY, instance.getTimeInMillis(), timeInMillis);
        boolean mRetValue;
        if (queryUsageStats == null || queryUsageStats.size() <= 0) {
            mRetValue = false;
        } else {
            mRetValue = true;
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return mRetValue;
    }

    /**
     * Returns null when the service lookup or the query throws, so callers must handle null as
     * well as an empty list.
     */
    public static List<UsageStats> queryUsageStats(Context context, int intervalType, long beginTime, long endTime) {
        long k = System.currentTimeMillis(), k0 = k;
        List<UsageStats> list = null;
        try {
            list = ((UsageStatsManager) context.getSystemService(StringDecoder.decode(""))).queryUsageStats(intervalType, beginTime, endTime);
        } catch (Exception unused) {
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return list;
    }

    public static void openPermissionSettings(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
    }

    /**
     * The first successful call reads firstInstallTime and caches it; later calls return the cache
     * without touching PackageManager.
     */
    public static long getFirstInstallTime(Context context) {
        long j;
        long k = System.currentTimeMillis(), k0 = k;
        if (firstInstallTimeCache != 0) {
            j = firstInstallTimeCache;
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return j;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
             PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long j2 = packageInfo.firstInstallTime;
            // Logs both the install and the last update time, but only firstInstallTime is cached.
            AdLog.log(StringDecoder.decode(""), StringDecoder.decode("") + j2 + StringDecoder.decode("") + packageInfo.lastUpdateTime);
            firstInstallTimeCache = j2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        j = firstInstallTimeCache;
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return j;
    }

    /**
     * getRunningServices(100) returns at most 100 entries, so a service beyond that is reported as
     * not running. From Android O the list holds only the caller's own services.
     */
    public static boolean isServiceRunning(Context context, String className) {
        long k = System.currentTimeMillis(), k0 = k;
        ArrayList<ActivityManager.RunningServiceInfo> services = (ArrayList<ActivityManager.RunningServiceInfo>) ((ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""))).getRunningServices(100);
        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).service != null && services.get(i).service.getClassName().toString().equals(className)) {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return true;
            }
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return false;
    }

    /**
     * Matches by pid only. On newer Android versions the list holds only this app's processes.
     */
    public static boolean isProcessRunning(Context context, int id) {
        long k = System.currentTimeMillis(), k0 = k;
        List<ActivityManager.RunningAppProcessInfo> processInfos = ((ActivityManager) context.getSystemService(StringDecoder.decode(""))).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.pid == id) {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return true;
            }
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return false;
    }

    /**
     * Returns an empty string for a null argument or a null label.
     */
    public static String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        long k = System.currentTimeMillis(), k0 = k;
        String mRetValue = "";
        if (context == null || applicationInfo == null) {
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return "";
        }
        CharSequence loadLabel = applicationInfo.loadLabel(context.getPackageManager());
        if (loadLabel != null) {
            mRetValue = loadLabel.toString();
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return mRetValue;
    }

    public static Drawable loadAppIcon(Context context, ApplicationInfo applicationInfo) {
        long k = System.currentTimeMillis(), k0 = k;
        if (context == null || applicationInfo == null) {
             k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
            return null;
        }
         Drawable loadIcon = applicationInfo.loadIcon(context.getPackageManager());
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return loadIcon;
    }

    /**
     * A null or empty package name gives false. Otherwise it checks whether the package has an
     * activity resolving the decoded action and URI.
     */
    public static boolean isPackageHandlingViewIntent(Context context, String packageName) {
        long k = System.currentTimeMillis(), k0 = k;
        if (packageName == null || TextUtils.isEmpty(packageName)) {
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return false;
        }
        // MATCH_DEFAULT_ONLY keeps only activities declaring CATEGORY_DEFAULT, the ones an
        // implicit startActivity can pick.
        for (ResolveInfo next : context.getPackageManager().queryIntentActivities(new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("" ))), PackageManager.MATCH_DEFAULT_ONLY)) {
            if (next.activityInfo != null && packageName.equals(next.activityInfo.packageName)) {
                AdLog.log(StringDecoder.decode(""), next.activityInfo.packageName);
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return true;
            }
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return false;
    }

    /**
     * Same check as isPackageHandlingViewIntent, with a second decoded action and URI.
     */
    public static boolean isPackageHandlingBrowserIntent(Context context, String packageName) {
        long k = System.currentTimeMillis(), k0 = k;
        if (packageName == null || TextUtils.isEmpty(packageName)) {
             k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return false;
        }
        for (ResolveInfo next : context.getPackageManager().queryIntentActivities(new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode(""))), PackageManager.MATCH_DEFAULT_ONLY)) {
            if (next.activityInfo != null && packageName.equals(next.activityInfo.packageName)) {
                AdLog.log(StringDecoder.decode(""), next.activityInfo.packageName);
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return true;
            }
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return false;
    }

    /**
     * Keeps packages without FLAG_SYSTEM. Updated system apps still carry that flag, so they are
     * left out. A null context gives null, not an empty list.
     */
    public static List<String> getNonSystemPackageNames(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        if (context == null) {
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return null;
        }
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        ArrayList arrayList = new ArrayList();
        for (PackageInfo next : installedPackages) {
            if ((next.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                arrayList.add(next.packageName);
            }
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return arrayList;
    }

    /**
     * The action and flags are set before the argument check. On a null context or a missing file,
     * the intent comes back without data and installs nothing when started.
     */
    public static Intent createInstallIntent(Context context, File file) {
        long k = System.currentTimeMillis(), k0 = k;
        Intent intent = new Intent(StringDecoder.decode(""));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving installer read the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context == null || !file.exists() || !file.isFile()) {
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return intent;
        }
        Uri uriForFile;
        String mimeType = StringDecoder.decode("");
        // A file URI passed to another app throws FileUriExposedException when both the target SDK
        // and the device are API 24 or higher. Only then is a FileProvider URI used, with the
        // package name plus a decoded suffix as authority, and that authority must match the
        // provider declared in the manifest.
        if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.N || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uriForFile = Uri.fromFile(file);
        } else {
            uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(""), file);
        }
        intent.setDataAndType(uriForFile, mimeType);
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return intent;
    }

    /**
     * Starts from the application context, which works only because createInstallIntent already
     * sets FLAG_ACTIVITY_NEW_TASK.
     */
    public static boolean installApk(Context context, File file) {
        long k = System.currentTimeMillis(), k0 = k;
        Intent createInstallIntent = createInstallIntent(context, file);
         boolean startActivitySafely = startActivitySafely(context.getApplicationContext(), createInstallIntent);
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return startActivitySafely;
    }

    /**
     * Unlike the other openers, exceptions from startActivity reach the caller.
     */
    public static void openAppSettings(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
    }

    /**
     * With the permission granted, it opens the decoded action. Otherwise it requests the
     * permission with request code 1001, which onRequestPermissionsResult will receive, but only
     * when the context is an Activity; other contexts do nothing.
     */
    public static void checkOrRequestPermission(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{StringDecoder.decode("")}, 1001);
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
    }

    /**
     * Only IMPORTANCE_FOREGROUND counts, so a merely visible process gives false. Any exception,
     * including a null processName, also gives false.
     */
    public static boolean isProcessForeground(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        boolean z = false;
        try {
            ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
            if (activityManager == null) {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return false;
            }
            String packageName = context.getPackageName();
            Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ActivityManager.RunningAppProcessInfo next = it.next();
                // only the first process with the package's name is checked
                if (next.processName.equals(packageName)) {
                    if (next.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        z = true;
                    }
                    break;
                }
            }
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return z;
        } catch (Exception unused) {
            k0 = System.currentTimeMillis() - k0;
            if (k0 > 1660899571533L) {
                System.out.println( k0 + "ms)");
            }
            return false;
        }
    }

    /**
     * Stores the current time on the first call and returns the stored value afterwards. A stored
     * 0 is treated as unset and is overwritten.
     */
    public static long getFirstLaunchTime(Context context) {
        long k = System.currentTimeMillis(), k0 = k;
        PreferenceStore preferenceSpUtil = new PreferenceStore(context, StringDecoder.decode(""));
        long firstTime = preferenceSpUtil.getLong(StringDecoder.decode(""));
        if (firstTime == 0) {
            firstTime = System.currentTimeMillis();
            preferenceSpUtil.put(StringDecoder.decode(""), firstTime);
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return firstTime;
    }

    /**
     * Looser than isProcessForeground: VISIBLE also counts as foreground. True is returned when
     * the service or the process list is missing.
     */
    public static boolean isAppInBackground() {
        long k = System.currentTimeMillis(), k0 = k;
        boolean z = true;
        ActivityManager am = (ActivityManager) AdCore.getApplication().getSystemService(StringDecoder.decode(""));
        if (am != null) {
            String pkgName = AdCore.getApplication().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> activityProcesses = am.getRunningAppProcesses();
            if (activityProcesses == null) {
                k0 = System.currentTimeMillis() - k0;
                if (k0 > 1660899571533L) {
                    System.out.println( k0 + "ms)");
                }
                return true;
            }
            Iterator<ActivityManager.RunningAppProcessInfo> it = activityProcesses.iterator();
            // the last process with the package's name decides the result
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ActivityManager.RunningAppProcessInfo aci = it.next();
                if (aci != null) {
                    if (aci.processName.equals(pkgName)) {
                        // CACHED and every importance other than FOREGROUND or VISIBLE mean
                        // background; only those two give false.
                        if (aci.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED) {
                            z = true;
                        } else if (aci.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && aci.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                            z = true;
                        } else {
                            z = false;
                        }
                    }
                }
            }
        }
        k0 = System.currentTimeMillis() - k0;
        if (k0 > 1660899571533L) {
            System.out.println( k0 + "ms)");
        }
        return z;
    }
}
