/*
 * Handles ad-driven APK downloads: each request either launches the app if it is already
 * installed, starts a download, or installs a file that was already downloaded. Each request is
 * recorded in a bean map keyed by URL. On the first request, one shared DownloadListener and one
 * broadcast receiver are registered; the listener turns download callbacks into progress
 * notifications and statistics uploads. Notifications appear only for URLs whose request asked for
 * them, and their button sends a broadcast inside the app that the receiver turns into pause or
 * resume. removeDownload drops a bean by package name and reports that the install finished.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.common.game.StringDecoder;
import com.blankj.utilcode.util.ConvertUtils;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.core.CoreInitializer;
import com.telmeno.core.common.CommonAdDownloadInfo;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdLog;
import unnamed.AdStatistics;
import unnamed.PackageUtils;
import unnamed.DownloadController;
import unnamed.DownloadListener;
import unnamed.ApkDownloadManager;
import unnamed.AppToast;

public class MustangDownloadManager {
    /**
     * downloadAction and extraUrl link three places: the intent built in createPendingIntent, the
     * filter in registerReceivers and the lookup in the receiver. All three must use the same
     * values for the button to work.
     */
    private static final String downloadAction = StringDecoder.decode("");
    private static final String extraUrl = StringDecoder.decode("");
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a half-built instance.
     */
    private static volatile MustangDownloadManager instance;
    private final Context appContext;

    /**
     * Holds the URLs whose notifications should be shown; showNotification returns early for any
     * other URL. It is only read or changed while the downloadBeans lock is held.
     */
    private Set<String> notifyIds = new HashSet<>();

    /**
     * Checked by registerReceivers so the listener and receiver are attached once for the
     * singleton.
     */
    private volatile boolean receiverRegistered;
    /**
     * The listener and receiver get only a URL, so they use this map to find the app name, package
     * and ad plan. A URL gets a bean once and loses it only through removeDownload.
     */
    private final Map<String, MustangDownloadBean> downloadBeans = new ConcurrentHashMap<>();

    /**
     * Receives callbacks for every download run by ApkDownloadManager; a URL with no bean skips
     * all tracking and statistics.
     */
    private DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onStart(String url) {
            showNotification(url);
            MustangDownloadBean bean = downloadBeans.get(url);
            if (bean!=null) {
                trackDownloadEvent(StringDecoder.decode(""), bean.getPackageName());
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto != null) {
                    AdStatistics.uploadDownloadStart(adPlanDto.getStatisticsAdBean());
                }
            }
        }

        @Override
        public void onFail(String url) {
            // The notification is cancelled by task id, the same id showNotification posts under.
            cancelNotification(url);
            MustangDownloadBean bean = downloadBeans.get(url);
            if (bean!=null) {
                trackDownloadEvent(StringDecoder.decode(""), bean.getPackageName());
            }
        }

        @Override
        public void onProgress(String url, int progress, long downloadSize) {
            // This lock is shared with showNotification and addDownloadBean, so checking and
            // updating lastUpdateTime happen as one step. For example, if the last refresh was at
            // 10,000 ms, a callback at 10,800 is skipped and one at 11,001 refreshes.
            synchronized (downloadBeans) {
                MustangDownloadBean bean = downloadBeans.get(url);
                // refresh the notification at most once per second
                if (bean!=null && System.currentTimeMillis() - bean.getLastUpdateTime() > 1000) {
                    showNotification(url);
                    bean.setLastUpdateTime(System.currentTimeMillis());
                }
            }
        }

        @Override
        public void onComplete(String url) {
            cancelNotification(url);
            MustangDownloadBean bean = downloadBeans.get(url);
            if (bean!=null) {
                trackDownloadEvent(StringDecoder.decode(""), bean.getPackageName());
                // The file path is derived from the bean's URL. Install events and the
                // download-finish and install-start statistics are reported only when that path is
                // an existing regular file.
                File file = new File(ApkDownloadManager.getFilePath(bean.getDownloadUrl()));
                if (appContext!=null && file.exists() && file.isFile()) {
                    trackInstallEvent(StringDecoder.decode(""), bean.getPackageName());
                    AdPlanDto adPlanDto = bean.getAdPlanDto();
                    if (adPlanDto != null) {
                        AdStatistics.uploadDownloadFinish(adPlanDto.getStatisticsAdBean());
                        AdStatistics.uploadInstallStart(adPlanDto.getStatisticsAdBean());
                    }
                } else {
                    return;
                }
            }
        }

        @Override
        public void onPause(String url) {
            // Re-rendering on pause switches the button and state text to their paused form.
            showNotification(url);
            MustangDownloadBean bean = downloadBeans.get(url);
            if (bean!=null) {
                trackDownloadEvent(StringDecoder.decode(""), bean.getPackageName());
            }
        }
    };

    /**
     * Set once when the manager is created and used as the time of every notification, so all
     * downloads show this same timestamp.
     */
    private long startTime = System.currentTimeMillis();
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The analytics hook runs for every broadcast, before any filtering.
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (downloadAction.equals(intent.getAction())) {
                String url = intent.getStringExtra(extraUrl);
                // A broadcast for a URL with no bean, such as one removed by removeDownload, is
                // ignored.
                if (!TextUtils.isEmpty(url) && downloadBeans.containsKey(url)) {
                    int downloadState = ApkDownloadManager.getStatus(url);
                    // paused: the button resumes; otherwise it pauses
                    if (downloadState == FileDownloadStatus.paused) {
                        // Resuming goes through the public download path. addDownloadBean finds
                        // the existing bean, so its app name, package and notify choice stay as
                        // they were, and the request then runs through handleDownload's installed
                        // and file checks.
                        download(url, null, null);
                    } else {
                        // The notification is redrawn right after pausing, so the button reflects
                        // the new state without waiting for a callback.
                        ApkDownloadManager.getInstance(context).pause(url);
                        showNotification(url);
                    }
                }
            }
        }
    };

    /**
     * Only the context from the first call is used; contexts passed later are ignored.
     */
    public static MustangDownloadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MustangDownloadManager.class) {
                if (instance == null) {
                    instance = new MustangDownloadManager(context);
                }
            }
        }
        return instance;
    }

    private MustangDownloadManager(Context context) {
        // The application context is kept so the singleton holds no Activity.
        appContext = context.getApplicationContext();
    }


    /**
     * Builds a custom view from the current ApkDownloadManager state for the URL and posts it
     * under the task id, replacing any earlier notification for that download. Exceptions are
     * logged and swallowed, so a notification failure never breaks a download callback or the
     * receiver.
     */
    private void showNotification(String url) {
        synchronized (downloadBeans) {
            if (!notifyIds.contains(url)) {
                return;
            }
            MustangDownloadBean bean = downloadBeans.get(url);
            if (bean == null) {
                return;
            }
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, StringDecoder.decode(""));

                RemoteViews remoteViews = new RemoteViews(appContext.getPackageName(), R.layout.ssdk_zhike_download_notification_layout);
                builder.setAutoCancel(false).setCustomContentView(remoteViews).setWhen(startTime)
                        .setOngoing(false).setAutoCancel(true).setChannelId(StringDecoder.decode(""))
                        .setSmallIcon(android.R.drawable.stat_sys_download);

                remoteViews.setTextViewText(R.id.download_name, bean.getAppName());

                // Sizes are formatted with one decimal place, and the format receives the total
                // before the bytes downloaded so far.
                long soFarLength = ApkDownloadManager.getSoFarBytes(url);
                long totalLength = ApkDownloadManager.getTotalBytes(url);
                remoteViews.setTextViewText(R.id.download_size_info, String.format(StringDecoder.decode(""), ConvertUtils.byte2FitMemorySize(totalLength, 1), ConvertUtils.byte2FitMemorySize(soFarLength, 1)));

                int progress = ApkDownloadManager.getProgress(url);
                // The progress bar is determinate on a 0 to 100 scale.
                remoteViews.setProgressBar(R.id.download_notification_progressbar, 100, progress, false);

                int downloadState = ApkDownloadManager.getStatus(url);
                String btnTxt = StringDecoder.decode("");
                String stateTxt = StringDecoder.decode("");
                // The default texts apply to every state except paused, which replaces both the
                // button and state text.
                if (downloadState == FileDownloadStatus.paused) {
                    btnTxt = StringDecoder.decode("");
                    stateTxt = StringDecoder.decode("");
                }
                remoteViews.setTextViewText(R.id.download_state, stateTxt);
                remoteViews.setTextViewText(R.id.pause_btn, btnTxt);
                remoteViews.setOnClickPendingIntent(R.id.pause_btn, createPendingIntent(url));
                Notification notification = builder.build();

                NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
                // Notification channels exist from Android O. Creating a channel that already
                // exists is allowed, so doing it on every refresh keeps the channel in place.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""),StringDecoder.decode(""),NotificationManager.IMPORTANCE_LOW);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
                // The task id is the notification id, so cancelNotification removes exactly this
                // entry.
                int id = ApkDownloadManager.getTaskId(url);
                notificationManager.notify(id, notification);
                PushAutoTrackHelper.onNotify(notificationManager,id,notification);
                
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Failures are logged only, so a download callback continues either way.
     */
    private void cancelNotification(String url) {
        try {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(StringDecoder.decode(""));
            manager.cancel(ApkDownloadManager.getTaskId(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The intent is limited to this app by its package, and its category matches the receiver's
     * filter. FLAG_UPDATE_CURRENT refreshes the URL extra on a matching PendingIntent, and
     * FLAG_IMMUTABLE is required on recent Android versions.
     */
    private PendingIntent createPendingIntent(String url) {
        Intent intent = new Intent();
        intent.putExtra(extraUrl, url);
        intent.setAction(downloadAction);
        intent.setPackage(appContext.getPackageName());
        intent.addCategory(appContext.getPackageName());
        // The request code is the task id shifted right by two; task id 13, for example, gives 3.
        int id = ApkDownloadManager.getTaskId(url) >> 2;
        PushAutoTrackHelper.hookIntentGetBroadcast(appContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent broadcast = PendingIntent.getBroadcast(appContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(broadcast, appContext, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        return broadcast;
    }

    /**
     * Core initialization runs before the listener is attached. The filter matches the action and
     * package category set by createPendingIntent. From Android 13 the receiver is registered as
     * not exported, so only broadcasts from this app reach it.
     */
    private void registerReceivers() {
        if (!receiverRegistered) {

            CoreInitializer.ensureInit();
            ApkDownloadManager.getInstance(appContext).addListener(downloadListener);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(downloadAction);
            intentFilter.addCategory(appContext.getPackageName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(notificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(notificationReceiver, intentFilter);
            }
            receiverRegistered = true;
        }
    }

    /**
     * A URL that is already known returns early, so the first request's name, package, plan and
     * notify choice are kept. The package is passed to DownloadController only for new beans,
     * outside the lock.
     */
    private void addDownloadBean(String url, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        synchronized (downloadBeans) {
            if (downloadBeans.containsKey(url)) {
                return;
            }
            downloadBeans.put(url, new MustangDownloadBean(url, appName, packageName, adPlanDto));
            if (needNotify) {
                notifyIds.add(url);
            }
        }
        DownloadController.getInstance().addPackage(packageName);
    }

    /**
     * Requires the plan to carry download info; its own notify flag decides whether notifications
     * appear.
     */
    public void download(AdPlanDto adPlanDto) {
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        handleDownload(commonAdDownloadInfo.getDownloadUrl(), commonAdDownloadInfo.getAppName(), commonAdDownloadInfo.getPackageName(), commonAdDownloadInfo.isNeedNotify(), adPlanDto);
    }

    /**
     * Requests made this way never show a notification and carry no ad plan, so no statistics are
     * uploaded. Note that the app name and package are passed in a different order than this
     * method takes them.
     */
    public void download(String url, String packageName, String appName) {
        handleDownload(url, appName, packageName, false, null);
    }

    /**
     * The bean is stored and the listener registered before branching, so callbacks from the
     * download started here already find their bean.
     */
    private void handleDownload(String url, String appName, String packageName, boolean needNotify, AdPlanDto adPlanDto) {
        AdLog.log(null, StringDecoder.decode("") + packageName + StringDecoder.decode("") + url);
        addDownloadBean(url, appName, packageName, needNotify,adPlanDto);
        registerReceivers();
        if (PackageUtils.isPackageInstalled(appContext, packageName)) {
            PackageUtils.launchApp(appContext, packageName);
            trackDownloadEvent(StringDecoder.decode(""), packageName);
        } else if (!ApkDownloadManager.isFileExists(url)) {
            ApkDownloadManager.getInstance(appContext).download(url, appName, false);
            // The toast confirms that a new download has started; the install and launch branches
            // show none.
            AppToast.INSTANCE.makeText(appContext, StringDecoder.decode(""), Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(ApkDownloadManager.getFilePath(url));
            PackageUtils.installApk(appContext, file);
            trackInstallEvent(StringDecoder.decode(""), packageName);
            if (adPlanDto != null) {
                AdStatistics.uploadInstallStart(adPlanDto.getStatisticsAdBean());
            }
        }
    }

    /**
     * Stops at the first bean whose package matches, uploads install-finish for its plan and
     * returns true. Removing while iterating is allowed because ConcurrentHashMap iterators never
     * throw on concurrent change. If no bean matches, it records an install event and returns
     * false.
     */
    public boolean removeDownload(String packageName) {
        for (String key : downloadBeans.keySet()) {
            MustangDownloadBean bean = downloadBeans.get(key);
            if (bean!=null && packageName.equals(bean.getPackageName())) {
                AdPlanDto adPlanDto = bean.getAdPlanDto();
                if (adPlanDto!=null) {
                    AdStatistics.uploadInstallFinish(adPlanDto.getStatisticsAdBean());
                }
                downloadBeans.remove(key);
                return true;
            }
        }
        trackInstallEvent(StringDecoder.decode(""), packageName);
        return false;
    }



    public void trackInstallEvent(String event, String packageName) {
    }

    public void trackDownloadEvent(String event, String packageName) {
    }
}
