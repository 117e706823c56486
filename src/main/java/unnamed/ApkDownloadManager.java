/*
 * Wraps the FileDownloader library in a process-wide singleton that downloads files to a fixed
 * directory. It passes each task event to registered listeners on the main thread and shows
 * progress for chosen tasks in a custom notification. Each URL maps to a local path and task id
 * through getFilePath and getTaskId, so the static query methods need only the URL. The first
 * download(url, tag, background) call builds one shared callback. Its handlers hold the lock that
 * also guards the listener list and the notified URLs, and they hand each completed file to
 * PackageUtils.installApk. The FinishListener overload uses its own per-task callback, which logs
 * events and reports failure to the caller.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.common.game.StringDecoder;
import com.blankj.utilcode.util.ConvertUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.CoreInitHelper;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.encode.EncodeUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载工具类，基于FileDownloader封装
 *
 */



public class ApkDownloadManager {

    public final static String TAG = "abv";
    /**
     * Its only use is the constructor, which passes it to setGlobalPost2UIInterval and
     * setGlobalHandleSubPackageSize; no task count is checked against it.
     */
    private static final int MAX_CONCURRENT_TASKS = 100;
    /**
     * Applied through setMaxNetworkThreadCount once the download service is bound.
     */
    private static final int CONNECTION_COUNT = 5;
    // 百分比
    private static final int PERCENT_SCALE = 100;
    // 静态实例
    private static volatile ApkDownloadManager instance;
    // 下载任务监听器
    private List<DownloadListener> listeners;
    // 同步锁
    private final byte[] lock = new byte[0];
    // 应用ICON
    private Bitmap notificationIcon;
    // 需要显示通知栏进度的任务
    private ArrayList<String> notifiedTasks = new ArrayList<>();
    // 应用上下文
    private Context mContext;

    // 通知显示的时间
    private final long startTime;

    /**
     * 默认方式构造
     */
    private ApkDownloadManager(Context context) {
        // 初始化下载
        mContext = context.getApplicationContext();
        // 必须的初始化项
        FileDownloader.setup(mContext);
        FileDownloader.setGlobalPost2UIInterval(MAX_CONCURRENT_TASKS);
        FileDownloader.setGlobalHandleSubPackageSize(MAX_CONCURRENT_TASKS);
        // The thread count is set in the bindService callback, so it waits for the service
        // connection; if the service is already connected, this step is skipped.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(CONNECTION_COUNT);
                }
            });
        }
        // Captured once for the singleton, so every download notification shows this same time,
        // not the time its own download began.
        startTime = System.currentTimeMillis();
        CoreInitHelper.onDownloadManagerCreated();
    }

    /**
     * 单例模式
     **/
    public static ApkDownloadManager getInstance(Context context) {
        // 先检查实例是否存在，如果不存在才进入下面的同步块
        if (instance == null) {
            // 同步块，线程安全的创建实例
            synchronized (ApkDownloadManager.class) {
                // 再次检查实例是否存在，如果不存在才真正的创建实例
                if (instance == null) {
                    // Only the first caller's context is kept, and the constructor reduces it to
                    // the application context, so later callers' contexts are ignored.
                    instance = new ApkDownloadManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 得到下载文件的路径
     *
     * @param url 下载链接
     * @return 下载文件路径
     */
    public static String getFilePath(String url) {
        // A null or empty URL gives an empty path, and getTaskId and isFileExists then work with
        // that empty path.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] split = url.split(StringDecoder.decode(""));
        String extension = "";
        // When the split gives more than one piece, the last piece, prefixed with a decoded
        // string, becomes the extension; otherwise the file name has no extension.
        if (split.length > 1) {
            extension = StringDecoder.decode("") + split[split.length - 1];
        }
        // The name is the encoded URL plus that extension, so the path can be rebuilt from the URL
        // alone wherever a method needs it.
        return IConstants.Download.FILE_DIR + File.separator + EncodeUtils.encode(url) + extension;
    }

    /**
     * 得到一个任务的id
     */
    public static int getTaskId(String url) {
        // FileDownloader derives the id from URL and path, so it matches the task that either
        // download overload created for the same URL; pause, getStatus and the byte getters rely
        // on this.
        return FileDownloadUtils.generateId(url, getFilePath(url));
    }

    /**
     * download连接回调
     */
    private FileDownloadListener downloadListener;
    /**
     * Built on first use and stored, so every task started by download(url, tag, background)
     * reports through this one instance.
     */
    private void initDownloadListener() {
        if (downloadListener == null) {
            downloadListener = new FileDownloadListener() {

                @Override
                protected void completed(BaseDownloadTask task) {
                    // Each handler holds lock while it reads listeners and notifiedTasks, so
                    // addListener, removeListener and download cannot change them during the loop;
                    // the listener calls are posted to the main thread and run later.
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener listener : listeners) {
                                AdTaskScheduler.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onComplete(task.getUrl());
                                    }
                                }, true);
                            }
                        }
                        // removeAll drops every copy of the URL, since download can add one URL
                        // more than once; the notification is cancelled only if the URL was
                        // tracked.
                        if (notifiedTasks.removeAll(Collections.singleton(task.getUrl()))) {
                            cancelNotification(task);
                        }
                        // Installation starts for the target file of each completed task, whether
                        // or not it was started in the background.
                        PackageUtils.installApk(mContext, new File(task.getTargetFilePath()));
                    }
                }

                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener listener : listeners) {
                                AdTaskScheduler.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onPause(task.getUrl());
                                    }
                                }, true);
                            }
                        }
                        // A paused background task keeps its notification, redrawn with speed 0
                        // because showNotification reads speed only in the progress state.
                        if (notifiedTasks.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener listener : listeners) {
                                AdTaskScheduler.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Pending is reported to listeners as the start of the
                                        // task.
                                        listener.onStart(task.getUrl());
                                    }
                                }, true);
                            }
                        }
                        // For background tasks, this draws the first notification.
                        if (notifiedTasks.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener listener : listeners) {
                                AdTaskScheduler.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onFail(task.getUrl());
                                    }
                                }, true);
                            }
                        }
                        // Same clean-up as completion, but no install is attempted.
                        if (notifiedTasks.removeAll(Collections.singleton(task.getUrl()))) {
                            cancelNotification(task);
                        }
                    }
                }

                // Nothing is forwarded for warn, so listeners receive no event in that case.
                @Override
                protected void warn(BaseDownloadTask task) {
                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadListener listener : listeners) {
                                // Uses the long byte counts rather than the int parameters, so
                                // large files do not overflow; 2,500,000 of 10,000,000 bytes gives
                                // 2,500,000*100/10,000,000 = 25.
                                final long total = task.getLargeFileTotalBytes();
                                final long soFar = task.getLargeFileSoFarBytes();
                                // If either count is zero, the percent is 0, which also avoids
                                // dividing by zero.
                                final int percent = (int) (total > 0 && soFar > 0 ? (soFar * PERCENT_SCALE / total) : 0);
                                AdTaskScheduler.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(task.getUrl(), percent, task.getSpeed());
                                    }
                                }, true);
                            }
                        }
                        if (notifiedTasks.contains(task.getUrl())) {
                            showNotification(task);
                        }
                    }
                }

            };
        }
    }
    /**
     * 添加下载任务
     *
     * @param url 下载链接
     */
    public void download(String url, String tag, boolean background) {
        // The shared callback must exist before setListener below, or the task would start with no
        // listener.
        initDownloadListener();
        // setForceReDownload(true) makes the task fetch the file again even if the target path
        // already holds one.
        FileDownloader.getImpl().create(url)                                                        // 下载链接
                .setPath(getFilePath(url))       // 设置下载文件路径
                .setTag(tag)                                                                    // 设置下载标签
                .setForceReDownload(true)                                                  // 是否重新下载
                .setListener(downloadListener)                                       // 设置回调监听
                .start();                                                                     // 下载任务开始；
        // Background URLs are recorded in notifiedTasks, which tells the shared callbacks to draw
        // a notification for this task.
        if (background) {
            synchronized (lock) {
                notifiedTasks.add(url);
            }
        }


    }

    /**
     * 添加下载任务
     *
     * @param url 下载链接
     */
    public void download(String url, String tag, BaseDownloadTask.FinishListener listener) {
        // For callers that only need the final outcome. It adds a decoded header, retries up to
        // three times, limits progress callbacks to one per second, and only logs through AdLog.
        FileDownloader.getImpl().create(url)                                                        // 下载链接
                .setPath(getFilePath(url))       // 设置下载文件路径
                .setTag(tag)                                                                    // 设置下载标签
                .addHeader(StringDecoder.decode(""), StringDecoder.decode(""))
                .setForceReDownload(true)                                                  // 是否重新下载
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener(listener)
                .setListener(new FileDownloadSampleListener() {


                @Override
                protected void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
                    AdLog.logWarn(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + retryingTimes + StringDecoder.decode("") + Thread.currentThread());
                    // On retry number 3, the last one allowed by setAutoRetryTimes(3), the task
                    // gets tag key 999 set to true.
                    if (retryingTimes == 3) {
                        task.setTag(999, true);
                    }
                }

                @Override
                protected void warn(BaseDownloadTask task) {
                    AdLog.log(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    AdLog.log(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));

                }
                @Override
                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    AdLog.log(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));

                }

                @Override
                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    AdLog.log(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + soFarBytes);
                }

                @Override
                protected void error(BaseDownloadTask task, Throwable e) {
                    AdLog.logError(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode("") + e.getMessage());
                    AdLog.logWarn(TAG, StringDecoder.decode("") + task.getTag() + StringDecoder.decode(""));
                    // Failure is passed to the caller's FinishListener from here, along with the
                    // failed task.
                    listener.over(task);
                }
            }).start();

    }


    /**
     * 停止下载
     */
    public void pause(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Pauses by the id derived from the URL, so it reaches tasks from either download
        // overload; an empty URL returns early.
        FileDownloader.getImpl().pause(getTaskId(url));
    }

    /**
     * 获取下载状态
     */
    public static int getStatus(String url) {
        // Status is looked up by id and path, so no task object has to be kept.
        return FileDownloader.getImpl().getStatus(getTaskId(url), getFilePath(url));
    }

    /**
     * 获取下载进度
     */
    public static int getProgress(String url) {
        int progress = 0;
        long soFarBytes = FileDownloader.getImpl().getSoFar(getTaskId(url));
        long totalBytes = FileDownloader.getImpl().getTotal(getTaskId(url));
        // Returns 0 while either count is zero or below; 512 of 2048 bytes gives 512*100/2048 =
        // 25.
        if (totalBytes > 0 && soFarBytes > 0) {
            progress = (int) (soFarBytes * PERCENT_SCALE / totalBytes);
        }
        return progress;
    }

    /**
     * 添加任务事件监听
     */
    public void addListener(DownloadListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            // Duplicates by equals are skipped, so a listener added twice is still called once per
            // event.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 任务事件监听移除
     */
    public void removeListener(DownloadListener listener) {
        synchronized (lock) {
            // The list is created only by addListener, so removing before any add does nothing.
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    public static boolean isFileExists(String url) {
        File file = new File(getFilePath(url));
        // Checks only that the file exists at the derived path; FileDownloader's task state is not
        // consulted.
        return file.exists();
    }

    /**
     * 任务是否正在进行中
     */
    public static boolean isActive(String url) {
        int status = getStatus(url);
        // Paused, completed and error states count as inactive.
        return status == FileDownloadStatus.pending || status == FileDownloadStatus.started ||
                status == FileDownloadStatus.connected || status == FileDownloadStatus.progress;
    }

    /**
     * Raw byte counts by task id; getProgress builds its percentage from these same two calls.
     */
    public static long getTotalBytes(String url) {
        return FileDownloader.getImpl().getTotal(getTaskId(url));
    }

    public static long getSoFarBytes(String url) {
        return FileDownloader.getImpl().getSoFar(getTaskId(url));
    }

    /**
     * 关闭下载通知
     */
    private void cancelNotification(BaseDownloadTask task) {
        // Exceptions are printed and swallowed, so a failing cancel cannot break the download
        // callback that called it.
        try {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(StringDecoder.decode(""));
            // Uses the task id, the same id showNotification posts under, so it removes that
            // task's notification.
            notificationManager.cancel(task.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示下载通知
     */
    private void showNotification(BaseDownloadTask task) {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, StringDecoder.decode(""));
            RemoteViews contentView = new RemoteViews(mContext.getPackageName(),
                    R.layout.ssdk_download_notification_layout);
            // The later setAutoCancel(true) replaces the earlier false, so tapping the
            // notification dismisses it.
            builder.setAutoCancel(false)
                    .setCustomContentView(contentView)
                    .setWhen(startTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(""))
                    .setSmallIcon(android.R.drawable.stat_sys_download);

            int speed = 0;
            // Speed is shown only in the progress state; pending and paused redraws show 0.
            if (task.getStatus() == FileDownloadStatus.progress) {
                speed = task.getSpeed();
            }
            long total = task.getLargeFileTotalBytes();
            long soFar = task.getLargeFileSoFarBytes();
            // Same guard as the listener percent: 300 of 1,200 bytes gives 100*300/1,200 = 25, and
            // an unknown total gives 0.
            int progress = (int) (total > 0 && soFar > 0 ? (PERCENT_SCALE * soFar / total) : 0);

            contentView.setTextViewText(R.id.sceneadsdk_download_notification_title,
                    String.format(mContext.getResources().getString(R.string.ssdk_download_notification_title),
                            task.getTag()));
            contentView.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, getNotificationIcon());
            // getSpeed reports kilobytes per second, so it is multiplied by 1024 for
            // byte2FitMemorySize; 150 becomes 153,600 bytes.
            contentView.setTextViewText(R.id.sceneadsdk_download_notification_speed,
                    String.format(StringDecoder.decode(""), ConvertUtils.byte2FitMemorySize(speed * 1024)));
            // Fixed maximum of PERCENT_SCALE with a determinate bar, matching the 0 to 100 percent
            // above.
            contentView.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, PERCENT_SCALE, progress, false);
            contentView.setTextViewText(R.id.sceneadsdk_download_notification_progress,
                    String.format(StringDecoder.decode(""),
                            ConvertUtils.byte2FitMemorySize(soFar), ConvertUtils.byte2FitMemorySize(total)));

            final Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(StringDecoder.decode(""));
            // The channel is registered on every redraw on Android 8.0 and later, and the platform
            // accepts repeated creation of the same channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                                NotificationManager.IMPORTANCE_LOW
                );
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
            int id = task.getId();
            // Posting again under the same id replaces the earlier notification, so progress
            // updates redraw it in place.
            notificationManager.notify(id, notification);
            // The analytics hook receives the same manager, id and notification that were just
            // posted.
            PushAutoTrackHelper.onNotify(notificationManager,id, notification);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取通知使用的应用icon
     */
    private Bitmap getNotificationIcon() {
        // Locks on this, not on lock; showNotification already holds lock when the download
        // callbacks call it.
        synchronized (this) {
            // The bitmap is cached and reloaded only when it is missing or has been recycled.
            if (notificationIcon == null || notificationIcon.isRecycled()) {
                Drawable drawable = PackageUtils.getAppIconDrawable(mContext, mContext.getPackageName());
                // When no drawable is found, the field keeps its previous value, and that value is
                // returned.
                if (drawable != null) {
                    notificationIcon = ((BitmapDrawable) drawable).getBitmap();
                }
            }
            return notificationIcon;
        }
    }
}
