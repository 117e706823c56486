package unnamed;

/**
 * What ApkDownloadManager tells its listeners about each download, by its URL.
 */
public interface DownloadListener {
    void onStart(String url);

    void onFail(String url);

    /**
     * progress is a percent from 0 to 100; speed is the task's own speed figure.
     */
    void onProgress(String url, int progress, long speed);

    void onComplete(String url);

    void onPause(String url);
}
