package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.common.game.StringDecoder;
import com.telmeno.core.encode.EncodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class DownloadCache {

    private final static String logTag = StringDecoder.decode("");
    
    private final static String cacheDirName = StringDecoder.decode("");

    private final static List<com.liulishuo.filedownloader.BaseDownloadTask> pendingTasks
            = new ArrayList<>();
    private final static List<DownloadRecord> completedRecords = new ArrayList<>();

    private static final class DownloadRecord {
        private String path;
        private String fileName;
        private WeakReference<com.liulishuo.filedownloader.BaseDownloadTask.FinishListener> listenerRef;
    }

    static String getCacheRoot() {
        long start = System.currentTimeMillis();
        Context context = com.telmeno.core.adcore.core.SdkContext.getContext();
        String result = context.getCacheDir().getAbsolutePath();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575255L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    static String getDownloadDir() {
        long start = System.currentTimeMillis();
        String dir = getCacheRoot() + File.separator + cacheDirName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575255L) {
            System.out.println(cost + "ms)");
        }
        return dir;
    }

    static String resolvePath(String fileName) {
        long start = System.currentTimeMillis();
        String dir = getDownloadDir();
        String path = dir + File.separator + fileName;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575255L) {
            System.out.println(cost + "ms)");
        }
        return path;
    }

    static String buildFileName(String url) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660899575255L) {
                System.out.println(cost + "ms)");
            }
            return null;
        }
        int begin = url.lastIndexOf(StringDecoder.decode(""));
        String ext = url.substring(begin);
        String result = EncodeUtils.encode(url) + ext;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575255L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    static String getFilePath(String url) {
        long start = System.currentTimeMillis();
        String result = DownloadCache.resolvePath(buildFileName(url));
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575255L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    // 将满足条件的任务转存为下载记录，然后清空任务列表
    static synchronized void recordCompletedTasks() {
        long start = System.currentTimeMillis();
        for (com.liulishuo.filedownloader.BaseDownloadTask task : pendingTasks) {
            if (task.isRunning()) {
                task.pause();
                DownloadRecord record = new DownloadRecord();
                record.path = task.getUrl();
                record.fileName = new File(task.getPath()).getName();
                if (task instanceof com.liulishuo.filedownloader.DownloadTask) {
                    com.liulishuo.filedownloader.DownloadTask singleTask
                            = (com.liulishuo.filedownloader.DownloadTask) task;
                    if (singleTask.getFinishListenerList() != null && singleTask.getFinishListenerList().size() > 0) {
                        com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener
                                = singleTask.getFinishListenerList().get(0);
                        record.listenerRef = new WeakReference<>(listener);
                    }
                }
                completedRecords.add(record);
            }
        }
        pendingTasks.clear();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575255L) {
            System.out.println(cost + "ms)");
        }
    }

    // 按记录重新发起下载，然后清空记录
    static synchronized void notifyCompletedRecords() {
        long start = System.currentTimeMillis();
        for (DownloadRecord record : completedRecords) {
            com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener = record.listenerRef != null ? record.listenerRef.get() : null;
            AdLog.d(null, StringDecoder.decode("") + record.path
                    + StringDecoder.decode("") + record.fileName);
            startDownload(record.path, record.fileName, listener);
        }
        completedRecords.clear();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575255L) {
            System.out.println(cost + "ms)");
        }
    }

    static synchronized void startDownload(String url, String fileName,
            com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener) {
        long start = System.currentTimeMillis();
        com.liulishuo.filedownloader.BaseDownloadTask task = com.liulishuo.filedownloader.FileDownloader.getImpl()
                .create(url);
        pendingTasks.add(task);
        String downloadTargetPath = resolvePath(fileName);

        task.setPath(downloadTargetPath)
                .setTag(url)
                .setSyncCallback(true)
                .setAutoRetryTimes(3)
                .setCallbackProgressMinInterval(1000)
                .addFinishListener((task1) -> {
                    notifyListener(listener, task1);
                })
                .setListener(new com.liulishuo.filedownloader.FileDownloadSampleListener() {

                    @Override
                    protected void progress(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        long start = System.currentTimeMillis();
                        AdLog.d(logTag, StringDecoder.decode("") + task.getUrl()
                                + StringDecoder.decode("") + totalBytes
                                + StringDecoder.decode("") + soFarBytes);
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1660899575254L) {
                            System.out.println(cost + "ms)");
                        }
                    }

                    @Override
                    protected void warn(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        long start = System.currentTimeMillis();
                        AdLog.d(logTag, StringDecoder.decode("") + task.getUrl()
                                + StringDecoder.decode(""));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1660899575254L) {
                            System.out.println(cost + "ms)");
                        }
                    }

                    @Override
                    protected void completed(com.liulishuo.filedownloader.BaseDownloadTask task) {
                        long start = System.currentTimeMillis();
                        AdLog.d(logTag, StringDecoder.decode("") + task.getUrl()
                                + StringDecoder.decode(""));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1660899575254L) {
                            System.out.println(cost + "ms)");
                        }
                    }

                    @Override
                    protected void paused(com.liulishuo.filedownloader.BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        long start = System.currentTimeMillis();
                        AdLog.d(logTag, StringDecoder.decode("") + task.getUrl()
                                + StringDecoder.decode(""));
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1660899575254L) {
                            System.out.println(cost + "ms)");
                        }
                    }

                    @Override
                    protected void retry(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes) {
                        long start = System.currentTimeMillis();
                        AdLog.i(logTag, StringDecoder.decode("") + task.getUrl()
                                + StringDecoder.decode("") + retryingTimes
                                + StringDecoder.decode("") + Thread.currentThread());
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1660899575254L) {
                            System.out.println(cost + "ms)");
                        }
                    }

                    @Override
                    protected void error(com.liulishuo.filedownloader.BaseDownloadTask task, Throwable e) {
                        long start = System.currentTimeMillis();
                        AdLog.e(logTag, StringDecoder.decode("") + task.getUrl()
                                + StringDecoder.decode("")
                                + e.getMessage());
                        AdLog.i(logTag, StringDecoder.decode("") + task.getUrl()
                                + StringDecoder.decode(""));
                        if (listener != null) {
                            listener.over(task);
                        }
                        long cost = System.currentTimeMillis() - start;
                        if (cost > 1660899575254L) {
                            System.out.println(cost + "ms)");
                        }
                    }
                });
        task.start();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575255L) {
            System.out.println(cost + "ms)");
        }
    }

    private static void notifyListener(com.liulishuo.filedownloader.BaseDownloadTask.FinishListener listener,
            com.liulishuo.filedownloader.BaseDownloadTask task1) {
        long start = System.currentTimeMillis();
        if (listener != null) {
            listener.over(task1);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575255L) {
            System.out.println(cost + "ms)");
        }
    }
}
