package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.common.game.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class SoundCache {

    public final static String cacheDirName = StringDecoder.decode("");

    private static SoundCache instance = null;

    public final static int TIMEOUT_MS = 5 * 60 * 1000; // 超过5分钟自动清理播放缓存

    private File cacheDir;
    private Map<String, MediaPlayer> players;

    public static SoundCache getInstance(Context context) {
        long start = System.currentTimeMillis();
        if (instance == null) {
            instance = new SoundCache(context);
        }
        SoundCache result = instance;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575254L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    private SoundCache(Context context) {
        String cacheRoot = context.getCacheDir().getAbsolutePath();
        cacheDir = new File(cacheRoot, cacheDirName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        players = new HashMap<String, MediaPlayer>();
    }

    public boolean isPreparing(String url) {
        long start = System.currentTimeMillis();
        boolean result = players.containsKey(url);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575254L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public boolean isCached(String url) {
        long start = System.currentTimeMillis();
        String targetFile = DownloadCache.getFilePath(url);
        File file = new File(targetFile);
        boolean result = file.exists() && file.canRead();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575254L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public String getFilePath(String url) {
        long start = System.currentTimeMillis();
        String result = DownloadCache.getFilePath(url);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575254L) {
            System.out.println(cost + "ms)");
        }
        return result;
    }

    public void recordCompletedDownloads() {
        long start = System.currentTimeMillis();
        AdLog.i(null, StringDecoder.decode(""));
        DownloadCache.recordCompletedTasks();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575254L) {
            System.out.println(cost + "ms)");
        }
    }

    public void retryFailedDownloads() {
        long start = System.currentTimeMillis();
        AdLog.i(null, StringDecoder.decode(""));
        DownloadCache.notifyCompletedRecords();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575254L) {
            System.out.println(cost + "ms)");
        }
    }

    public void prepareSound(Context context, String url) {
        long start = System.currentTimeMillis();
        MediaPlayer mediaPlayer = new ManagedMediaPlayer();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setContentType(AudioAttributes.CONTENT_TYPE_MOVIE);
            AudioAttributes attributes = builder.build();
            mediaPlayer.setAudioAttributes(attributes);
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        }
        boolean prepareReady = false;

        try {
            Uri mediaUri = Uri.parse(url);
            Log.i(null, StringDecoder.decode("") + mediaUri);
            mediaPlayer.setDataSource(context, mediaUri);
            prepareReady = true;
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }

        if (prepareReady) {
            mediaPlayer.prepareAsync();
            MediaPlayer previous = players.put(url, mediaPlayer);
            if (previous != null) {
                previous.release();
            }
            AdTaskScheduler.schedule(new PlayerTimeout(url), TIMEOUT_MS);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575254L) {
            System.out.println(cost + "ms)");
        }
    }

    public MediaPlayer takePlayer(String soundUrl) {
        long start = System.currentTimeMillis();
        if (players.containsKey(soundUrl)) {
            MediaPlayer result = players.remove(soundUrl);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660899575254L) {
                System.out.println(cost + "ms)");
            }
            return result;
        } else {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660899575254L) {
                System.out.println(cost + "ms)");
            }
            return null;
        }
    }

    public void removePlayer(String soundUrl) {
        long start = System.currentTimeMillis();
        MediaPlayer player = players.remove(soundUrl);
        if (player != null) {
            player.release();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575254L) {
            System.out.println(cost + "ms)");
        }
    }

    public void downloadSound(String soundUrl) {
        long start = System.currentTimeMillis();
        AdLog.d(null, StringDecoder.decode("") + soundUrl);
        DownloadCache.startDownload(soundUrl,
                DownloadCache.buildFileName(soundUrl),
                SoundCache::logTask
        );
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575254L) {
            System.out.println(cost + "ms)");
        }
    }

    private static void logTask(com.liulishuo.filedownloader.BaseDownloadTask task) {
        long start = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - start;
        if (cost > 1660899575254L) {
            System.out.println(cost + "ms)");
        }
    }

    private final class PlayerTimeout implements Runnable {

        private final String url;

        public PlayerTimeout(String url) {
            this.url = url;
            AdLog.d(null,
                    StringDecoder.decode(""));
        }

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            AdLog.d(null, StringDecoder.decode(""));
            removePlayer(url);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1660899575253L) {
                System.out.println(cost + "ms)");
            }
        }
    }
}
