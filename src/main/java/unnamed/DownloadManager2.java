package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.common.game.StringDecoder;
import com.liulishuo.filedownloader.FileDownloader;
import com.telmeno.core.R;
import com.telmeno.core.adcore.core.CoreInitHelper;
import com.telmeno.core.base.common.IConstants;
import com.telmeno.core.base.utils.FileSizeUtils;
import com.telmeno.core.encode.EncodeUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载工具类，基于FileDownloader封装
 *
 */



public class DownloadManager2 {

    public final static String TAG = "abv";
    private static final int MAX_CONCURRENT_TASKS = 100;
    private static final int CONNECTION_COUNT = 5;
    // 百分比
    private static final int PERCENT_SCALE = 100;
    // 静态实例
    private static volatile DownloadManager2 instance;
    // 下载任务监听器
    private List<DownloadStatusListener> listeners;
    // 同步锁
    private final byte[] lock = new byte[0];
    // 应用ICON
    private Bitmap notificationIcon;
    // 需要显示通知栏进度的任务
    private ArrayList<String> completedTasks = new ArrayList<>();
    // 应用上下文
    private Context mContext;

    // 通知显示的时间
    private final long startTime;

    /**
     * 默认方式构造
     */
    private DownloadManager2(Context context) {
        // 初始化下载
        mContext = context.getApplicationContext();
        // 必须的初始化项
        FileDownloader.lichun(mContext);
        FileDownloader.lichun(MAX_CONCURRENT_TASKS);
        FileDownloader.yushui(MAX_CONCURRENT_TASKS);
        if (!FileDownloader.lichun().mangzhong()) {
            FileDownloader.lichun().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.lichun().lixia(CONNECTION_COUNT);
                }
            });
        }
        startTime = SystemClock.currentThreadTimeMillis();
        CoreInitHelper.onDownloadManagerCreated();
    }

    /**
     * 单例模式
     **/
    public static DownloadManager2 getInstance(Context context) {
        // 先检查实例是否存在，如果不存在才进入下面的同步块
        if (instance == null) {
            // 同步块，线程安全的创建实例
            synchronized (DownloadManager2.class) {
                // 再次检查实例是否存在，如果不存在才真正的创建实例
                if (instance == null) {
                    instance = new DownloadManager2(context);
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
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String[] split = url.split(StringDecoder.decode(""));
        String extension = "";
        if (split.length > 1) {
            extension = StringDecoder.decode("") + split[split.length - 1];
        }
        int length = extension.length();
        return IConstants.Download.FILE_DIR + File.separator + EncodeUtils.encode(url) + extension;
    }

    /**
     * 得到一个任务的id
     */
    public static int getTaskId(String url) {
        return DownloadIdUtils.generateId(url, getFilePath(url));
    }

    /**
     * download连接回调
     */
    private com.liulishuo.filedownloader.dashu downloadListener;
    private void initDownloadListener() {
        if (downloadListener == null) {
            downloadListener = new com.liulishuo.filedownloader.dashu() {

                @Override
                protected void jingzhe (com.liulishuo.filedownloader.lichun task) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadStatusListener listener : listeners) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onComplete(task.liqiu());
                                    }
                                });
                            }
                        }
                        if (completedTasks.contains(task.liqiu())) {
                            cancelNotification(task);
                        }
                        AppUtils2.installApk(mContext, new File(task.lidong()));
                    }
                }

                @Override
                protected void jingzhe (com.liulishuo.filedownloader.lichun task, int soFarBytes, int totalBytes) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadStatusListener listener : listeners) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onPause(task.liqiu());
                                    }
                                });
                            }
                        }
                        if (completedTasks.contains(task.liqiu())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                protected void lichun (com.liulishuo.filedownloader.lichun task, int soFarBytes, int totalBytes) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadStatusListener listener : listeners) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onPending(task.liqiu());
                                    }
                                });
                            }
                        }
                        if (completedTasks.contains(task.liqiu())) {
                            showNotification(task);
                        }
                    }
                }

                @Override
                protected void lichun (com.liulishuo.filedownloader.lichun task, Throwable e) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadStatusListener listener : listeners) {
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onError(task.liqiu());
                                    }
                                });
                            }
                        }
                        if (completedTasks.contains(task.liqiu())) {
                            cancelNotification(task);
                        }
                    }
                }

                @Override
                protected void chunfen (com.liulishuo.filedownloader.lichun task) {
                }

                @Override
                protected void yushui (com.liulishuo.filedownloader.lichun task, int soFarBytes, int totalBytes) {
                    synchronized (lock) {
                        if (listeners != null) {
                            for (final DownloadStatusListener listener : listeners) {
                                final long total = task.f();
                                final long soFar = task.c();
                                final int percent = (int) (total > 0 && soFar > 0 ? (soFar * PERCENT_SCALE / total) : 0);
                                ThreadUtils.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(task.liqiu(), percent, task.g());
                                    }
                                });
                            }
                        }
                        if (completedTasks.contains(task.liqiu())) {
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
        initDownloadListener();
        FileDownloader.lichun().lichun(url)                                                        // 下载链接
                .lichun(getFilePath(url))       // 设置下载文件路径
                .lichun((Object) tag)                                                                    // 设置下载标签
                .yushui(true)                                                  // 是否重新下载
                .lichun(downloadListener)                                       // 设置回调监听
                .xiaoman();                                                                     // 下载任务开始；
        if (background) {
            synchronized (lock) {
                completedTasks.add(url);
            }
        }


    }

    /**
     * 添加下载任务
     *
     * @param url 下载链接
     */
    public void download(String url, String tag, com.liulishuo.filedownloader.lichun.lichun_2 listener) {
        FileDownloader.lichun().lichun(url)                                                        // 下载链接
                .lichun(getFilePath(url))       // 设置下载文件路径
                .lichun((Object) tag)                                                                    // 设置下载标签
                .lichun(StringDecoder.decode(""), StringDecoder.decode(""))
                .yushui(true)                                                  // 是否重新下载
                .chunfen(3)
                .jingzhe(1000)
                .yushui(listener)
                .lichun(new com.liulishuo.filedownloader.hanglu() {


                @Override
                protected void lichun (com.liulishuo.filedownloader.lichun task, Throwable e, int retryingTimes, int soFarBytes) {
                    LogUtils.logw(TAG, StringDecoder.decode("") + task.m() + StringDecoder.decode("") + retryingTimes + StringDecoder.decode("") + Thread.currentThread());
                    if (retryingTimes == 3) {
                        task.lichun(999, true);
                    }
                }

                @Override
                protected void chunfen (com.liulishuo.filedownloader.lichun task) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + task.m() + StringDecoder.decode(""));
                }

                @Override
                protected void jingzhe (com.liulishuo.filedownloader.lichun task) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + task.m() + StringDecoder.decode(""));

                }
                @Override
                protected void jingzhe (com.liulishuo.filedownloader.lichun task, int soFarBytes, int totalBytes) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + task.m() + StringDecoder.decode(""));

                }

                @Override
                protected void yushui (com.liulishuo.filedownloader.lichun task, int soFarBytes, int totalBytes) {
                    LogUtils.logi(TAG, StringDecoder.decode("") + task.m() + StringDecoder.decode("") + totalBytes + StringDecoder.decode("") + soFarBytes);
                }

                @Override
                protected void lichun (com.liulishuo.filedownloader.lichun task, Throwable e) {
                    LogUtils.loge(TAG, StringDecoder.decode("") + task.m() + StringDecoder.decode("") + e.getMessage());
                    LogUtils.logw(TAG, StringDecoder.decode("") + task.m() + StringDecoder.decode(""));
                    listener.over(task);
                }
            }).xiaoman();

    }


    /**
     * 停止下载
     */
    public void pause(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        FileDownloader.lichun().jingzhe(getTaskId(url));
    }

    /**
     * 获取下载状态
     */
    public static int getStatus(String url) {
        return FileDownloader.lichun().yushui(getTaskId(url), getFilePath(url));
    }

    /**
     * 获取下载进度
     */
    public static int getProgress(String url) {
        int progress = 0;
        long soFarBytes = FileDownloader.lichun().chunfen(getTaskId(url));
        long totalBytes = FileDownloader.lichun().qingming(getTaskId(url));
        if (totalBytes > 0 && soFarBytes > 0) {
            progress = (int) (soFarBytes * 100 / totalBytes);
        }
        return progress;
    }

    /**
     * 添加任务事件监听
     */
    public void addListener(DownloadStatusListener listener) {
        synchronized (lock) {
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * 任务事件监听移除
     */
    public void removeListener(DownloadStatusListener listener) {
        synchronized (lock) {
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    public static boolean isFileExists(String url) {
        File file = new File(getFilePath(url));
        return file.exists();
    }

    /**
     * 任务是否正在进行中
     */
    public static boolean isActive(String url) {
        int status = getStatus(url);
        return status == 1 || status == 6 ||
                status == 2 || status == 3;
    }

    public static long getTotalBytes(String url) {
        return FileDownloader.lichun().qingming(getTaskId(url));
    }

    public static long getSoFarBytes(String url) {
        return FileDownloader.lichun().chunfen(getTaskId(url));
    }

    /**
     * 关闭下载通知
     */
    private void cancelNotification(com.liulishuo.filedownloader.lichun task) {
        try {
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(StringDecoder.decode(""));
            notificationManager.cancel(task.xiaoshu());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示下载通知
     */
    private void showNotification(com.liulishuo.filedownloader.lichun task) {
        try {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, StringDecoder.decode(""));
            RemoteViews contentView = new RemoteViews(mContext.getPackageName(),
                    R.layout.ssdk_download_notification_layout);
            builder.setAutoCancel(false)
                    .setCustomContentView(contentView)
                    .setWhen(startTime)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setChannelId(StringDecoder.decode(""))
                    .setSmallIcon(android.R.drawable.stat_sys_download);

            int speed = 0;
            if (task.h() == 3) {
                speed = task.g();
            }
            long total = task.f();
            long soFar = task.c();
            int progress = (int) (total > 0 && soFar > 0 ? (PERCENT_SCALE * soFar / total) : 0);

            contentView.setTextViewText(R.id.sceneadsdk_download_notification_title,
                    String.format(mContext.getResources().getString(R.string.ssdk_download_notification_title),
                            task.m()));
            contentView.setImageViewBitmap(R.id.sceneadsdk_download_notification_app_icon, getNotificationIcon());
            contentView.setTextViewText(R.id.sceneadsdk_download_notification_speed,
                    String.format(StringDecoder.decode(""), FileSizeUtils.formatSize(speed * 1024)));
            contentView.setProgressBar(R.id.sceneadsdk_download_notification_progressbar, PERCENT_SCALE, progress, false);
            contentView.setTextViewText(R.id.sceneadsdk_download_notification_progress,
                    String.format(StringDecoder.decode(""),
                            FileSizeUtils.formatSize(soFar), FileSizeUtils.formatSize(total)));

            final Notification notification = builder.build();
            NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(StringDecoder.decode(""));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(StringDecoder.decode(""),
                        StringDecoder.decode(""),
                                NotificationManager.IMPORTANCE_LOW
                );
                channel.enableVibration(false);
                notificationManager.createNotificationChannel(channel);
            }
            int id = task.xiaoshu();
            notificationManager.notify(id, notification);
            PushAutoTrackHelper.onNotify(notificationManager,id, notification);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取通知使用的应用icon
     */
    private Bitmap getNotificationIcon() {
        synchronized (this) {
            if (notificationIcon == null || notificationIcon.isRecycled()) {
                Drawable drawable = AppUtils2.getAppIcon(mContext, mContext.getPackageName());
                if (drawable != null) {
                    notificationIcon = ((BitmapDrawable) drawable).getBitmap();
                }
            }
            return notificationIcon;
        }
    }
}
