package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.common.game.StringDecoder;
import com.telmeno.core.adcore.core.AdSdk;
import com.telmeno.core.adcore.installReminder.data.ConfigData;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;
import com.telmeno.core.base.net.RequestCallback;
import com.telmeno.core.statistics.StatisticsManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 应用安装提醒管理类
 * 管理GDT广告自动安装提醒以及通用广告安装提醒
 */
public class InstallReminder {

    private static Map<String, InstallAppData> pendingApps = new ConcurrentHashMap<>(); //安装提醒队列 全局静态保存
    private static Map<String, InstallAppData> startedApps = new ConcurrentHashMap<>(); //全局静态保存 防止拉起重复任务
    private boolean promptEnabled = false;// 是否开启提醒
    private boolean gdtPromptEnabled = false;// 是否开启GDT提醒
    private boolean commonPromptEnabled = false;// 是否开启通用广告提醒

    private long gdtPromptDelay = 45 * 1000;// GDT广告提醒延迟校验
    private long promptDelay = 45 * 1000;// 广告提醒延迟安装
    private long commonPromptDelay = 45 * 1000;// 通用广告提醒延迟安装
    private static volatile InstallReminder instance = null;

    private InstallReminder() {
        AdSdk.checkInit();
        ConfigFetcher.getInstance(AdSdk.getContext()).fetch(new RequestCallback<ConfigData>() {
            @Override
            public void onSuccess(ConfigData configData) {

                applyConfig(configData);

            }

            public void applyConfig(ConfigData configData) {

                promptDelay = configData.getPromptingTime() * 1000L;
                promptEnabled = configData.isPrompt();
                gdtPromptDelay = configData.getGdtPromptingTime() * 1000L;
                gdtPromptEnabled = configData.isGdtPrompt();

                commonPromptDelay = configData.getCommonPromptingTime() * 1000L;
                commonPromptEnabled = configData.isCommonPrompt();

            }

            @Override
            public void onFailure(String s) {
            }
        });

    }

    public static InstallReminder getInstance() {
        if (instance == null) {
            synchronized (InstallReminder.class) {
                if (instance == null) {
                    instance = new InstallReminder();
                }
            }
        }
        return instance;
    }

    /**
     * 添加需要校验安装的广告数据到安装提醒队列
     *
     * @param appKey  标志应用安装的唯一标志packageName
     * @param appData 广告数据
     */
    public void cachePending(String appKey, InstallAppData appData) {

        if (!TextUtils.isEmpty(appKey) && appData != null) {

            pendingApps.put(appKey, appData);
        }
    }

    /**
     * 校验广告数据
     * 广告为gdt广告=>查询是否存在对应SD卡缓存apk并安装
     * 广告为通用广告=>查询是否存在安装任务 存在则调度安装检查
     *
     * @param appData 广告数据
     */
    public void handleAd(InstallAppData appData) {

        if (appData == null) {
            return;
        }

        if (TextUtils.equals( appData.getAdSource(),StringDecoder.decode(""))) {

            AdTaskScheduler.schedule(new CacheScanTask(appData), gdtPromptDelay);
            return;
        }

        if (TextUtils.equals( appData.getAdSource(),StringDecoder.decode(""))) {
            if (!TextUtils.isEmpty(appData.getFilePath()) && !startedApps.containsKey(appData.getFilePath())) {

                startedApps.put(appData.getFilePath(), appData);

                AdTaskScheduler.schedule(new PendingInstallTask(appData), promptDelay);

                AdLog.logEvent(StringDecoder.decode(""), appData.toString());
            }
            return;
        }

        if (TextUtils.equals( appData.getAdSource(),StringDecoder.decode(""))) {

            if (pendingApps.containsKey(appData.getPackageName()) && !startedApps.containsKey(appData.getPackageName()) && !TextUtils.isEmpty(appData.getFilePath())) {

                InstallAppData cachedData = pendingApps.get(appData.getPackageName());
                cachedData.setFilePath(appData.getFilePath()); //记录安装包路径
                startedApps.put(appData.getPackageName(), cachedData);
                AdTaskScheduler.schedule(new InstallCheckTask(cachedData), commonPromptDelay);
            } else {
                appData.setInstallState(StringDecoder.decode(""));

                pendingApps.put(appData.getPackageName(), appData);
            }
            return;
        }
    }

    /**
     * 移除缓存应用安装记录并上报安装缓存数据
     *
     * @param appKey 应用安装的唯一标志packageName
     */
    public void removePending(String appKey) {

        if (pendingApps.containsKey(appKey)) {
            reportInstallState(pendingApps.get(appKey));
            pendingApps.remove(appKey);
        }
    }

    /**
     * SD卡缓存目录读取apk任务
     */
    private class CacheScanTask implements Runnable {

        private InstallAppData appData;

        public CacheScanTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            File realCacheDir = null;
            if (StringDecoder.decode("").equals(appData.getAdSource())) {

                realCacheDir = AdSdk.getContext().getExternalFilesDir(StringDecoder.decode(""));

            } else if (StringDecoder.decode("").equals(appData.getAdSource())) {

                realCacheDir = new File(AdSdk.getContext().getExternalCacheDir(), StringDecoder.decode(""));

            }

            if (realCacheDir == null || !realCacheDir.exists()) {
                return;
            }

            File file = findInstallFile(realCacheDir.getAbsolutePath());
            if (file != null && file.exists()) {

                AdLog.logDetail(StringDecoder.decode(""), file.getName());

                if (StringDecoder.decode("").equals(appData.getAdSource()) && !promptEnabled) {
                    return;
                }
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !gdtPromptEnabled) {
                    return;
                }

                AppUtils.installApp(file);
                PackageInfo info = AdSdk.getContext().getPackageManager()
                        .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                appData.setInstallState(StringDecoder.decode(""));
                reportInstallState(appData);
                appData.setInstallState(StringDecoder.decode(""));
                pendingApps.put(info.packageName, appData);
            }

        }


        private File findInstallFile(String path) {

            try {
                File dir = new File(path);
                if (dir.isDirectory()) {
                    File[] items = dir.listFiles();
                    if (items.length < 1) {
                        return null;
                    }
                    List<File> itemList = new ArrayList<>(items.length);
                    Collections.addAll(itemList, items);
                    // 按文件修改时间排序
                    Collections.sort(itemList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareFiles((File) o1, (File) o2);
                        }

                        public int compareFiles(File file1, File file2) {
                            if (file1.lastModified() > file2.lastModified()) {
                                return -1;
                            } else if (file1.lastModified() == file2.lastModified()) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });
                    for (File file : itemList) {
                        if (file.exists() && file.getName().contains(StringDecoder.decode(""))) {
                            //包名未安装 返回安装包 由调用者判断是否应该安装
                            PackageInfo info = AdSdk.getContext().getPackageManager()
                                    .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                            if (info != null && !AppUtils.isAppInstalled(info.packageName)) {
                                return file;
                            } else if (info != null) {
                                //安装包存在且已安装 上报记录
                                appData.setInstallState(StringDecoder.decode(""));
                                reportInstallState(appData);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 通用广告应用是否已安装检查任务
     */
    private class InstallCheckTask implements Runnable {

        private InstallAppData appData;

        public InstallCheckTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {

                File file = new File(appData.getFilePath());
                startedApps.remove(appData.getPackageName());

                if (!file.exists() || !file.getName().contains(StringDecoder.decode(""))) {
                    return;
                }

                //包名存在且已安装
                PackageInfo info = AdSdk.getContext().getPackageManager()
                        .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                if (info != null && AppUtils.isAppInstalled(info.packageName)) {
                    return;
                }
                if (StringDecoder.decode("").equals(appData.getAdSource()) && !commonPromptEnabled) {
                    return;
                }
                AppUtils.installApp(file);
                appData.setInstallState(StringDecoder.decode(""));
                reportInstallState(appData);
                appData.setInstallState(StringDecoder.decode(""));
                if (info != null) {
                    pendingApps.put(info.packageName, appData);
                }
            }
        }
    }

    /**
     * 应用安装拉起任务
     */
    private class PendingInstallTask implements Runnable {

        private InstallAppData appData;

        public PendingInstallTask(InstallAppData appData) {
            this.appData = appData;
        }

        @Override
        public void run() {
            if (!TextUtils.isEmpty(appData.getFilePath())) {

                File file = new File(appData.getFilePath());
                if (!TextUtils.isEmpty(appData.getFilePath())) {
                    startedApps.remove(appData.getFilePath());
                }
                if (!file.exists() || !file.getName().contains(StringDecoder.decode(""))) {
                    return;
                }

                //包名存在且已安装
                PackageInfo info = AdSdk.getContext().getPackageManager()
                        .getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);

                if (info != null && AppUtils.isAppInstalled(info.packageName)) {
                    appData.setInstallState( StringDecoder.decode(""));
                    reportInstallState(appData);
                    appData.setInstallState(StringDecoder.decode(""));
                    reportInstallState(appData);
                    return;
                }

                if (StringDecoder.decode("").equals(appData.getAdSource()) && !promptEnabled) {
                    return;
                }

                AppUtils.installApp(file);
                appData.setInstallState( StringDecoder.decode(""));
                reportInstallState(appData);
                appData.setInstallState(StringDecoder.decode(""));
                if (info != null) {
                    pendingApps.put(info.packageName, appData);
                }
            }
        }
    }

    /**
     * 上报安装状态日志
     */
    private void reportInstallState(InstallAppData state) {

        Map<String, String> map = new HashMap<>();
        map.put(StringDecoder.decode(""), state.getInstallState());
        map.put(StringDecoder.decode(""), state.getAdType());
        map.put(StringDecoder.decode(""), state.getAdPlacement());
        map.put(StringDecoder.decode(""), state.getAdResourceId());
        map.put(StringDecoder.decode(""), state.getAdSource());

        StatisticsManager.getInstance(AdSdk.getContext()).trackEvent(StringDecoder.decode(""), map);
    }

}
