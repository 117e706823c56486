package unnamed;

import android.media.MediaPlayer;

/**
 * 未设置监听时缓存回调事件，设置监听后补发
 */

public class ReplayingMediaPlayer extends android.media.MediaPlayer {

    private final ListenerHub hub;

    public ReplayingMediaPlayer() {
        hub = new ListenerHub();
        super.setOnBufferingUpdateListener(hub);
        super.setOnCompletionListener(hub);
        super.setOnVideoSizeChangedListener(hub);
        super.setOnErrorListener(hub);
        super.setOnPreparedListener(hub);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        long startTime = System.currentTimeMillis();
        hub.setBufferingListener(listener);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575253L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        long startTime = System.currentTimeMillis();
        hub.setCompletionListener(listener);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575253L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        long startTime = System.currentTimeMillis();
        hub.setPreparedListener(listener);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575253L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        long startTime = System.currentTimeMillis();
        hub.setVideoSizeListener(listener);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575253L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        long startTime = System.currentTimeMillis();
        hub.setErrorListener(listener);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575253L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public void release() {
        long startTime = System.currentTimeMillis();
        super.release();
        hub.clear();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575253L) {
            System.out.println(costTime + "ms)");
        }
    }

    private static final class ListenerHub implements OnBufferingUpdateListener, OnCompletionListener,
            OnErrorListener, OnPreparedListener, OnVideoSizeChangedListener {

        private OnBufferingUpdateListener bufferingListener;
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        private OnPreparedListener preparedListener;
        private OnVideoSizeChangedListener videoSizeListener;

        private PendingBuffering pendingBuffering;
        private PendingEvent pendingCompletion;
        private PendingError pendingError;
        private PendingEvent pendingPrepared;
        private PendingSize pendingSize;

        private void setBufferingListener(OnBufferingUpdateListener listener) {
            long startTime = System.currentTimeMillis();
            bufferingListener = listener;
            if (pendingBuffering != null && listener != null) {
                listener.onBufferingUpdate(pendingBuffering.player, pendingBuffering.percent);
                pendingBuffering = null;
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
        }

        private void setCompletionListener(OnCompletionListener listener) {
            long startTime = System.currentTimeMillis();
            completionListener = listener;
            if (pendingCompletion != null && listener != null) {
                listener.onCompletion(pendingCompletion.player);
                pendingCompletion = null;
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
        }

        private void setPreparedListener(OnPreparedListener listener) {
            long startTime = System.currentTimeMillis();
            preparedListener = listener;
            if (pendingPrepared != null && listener != null) {
                listener.onPrepared(pendingPrepared.player);
                pendingPrepared = null;
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
        }

        private void setVideoSizeListener(OnVideoSizeChangedListener listener) {
            long startTime = System.currentTimeMillis();
            videoSizeListener = listener;
            if (pendingSize != null && listener != null) {
                listener.onVideoSizeChanged(pendingSize.player, pendingSize.width, pendingSize.height);
                pendingSize = null;
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
        }

        private void setErrorListener(OnErrorListener listener) {
            long startTime = System.currentTimeMillis();
            errorListener = listener;
            if (pendingError != null && listener != null) {
                listener.onError(pendingError.player, pendingError.what, pendingError.extra);
                pendingError = null;
            }
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            long startTime = System.currentTimeMillis();
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(mp, percent);
            } else {
                if (null == pendingBuffering) {
                    pendingBuffering = new PendingBuffering();
                }
                pendingBuffering.player = mp;
                pendingBuffering.percent = percent;
            }

            AdLog.log(null, com.common.game.StringDecoder.decode("") + percent);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
        }

        @Override
        public void onCompletion(MediaPlayer player) {
            long startTime = System.currentTimeMillis();
            if (completionListener != null) {
                completionListener.onCompletion(player);
            } else {
                if (null == pendingCompletion) {
                    pendingCompletion = new PendingEvent();
                }
                pendingCompletion.player = player;
            }

            AdLog.log(null, com.common.game.StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
        }

        @Override
        public boolean onError(MediaPlayer player, int what, int extra) {
            long startTime = System.currentTimeMillis();
            AdLog.log(null, com.common.game.StringDecoder.decode("") + what + com.common.game.StringDecoder.decode("") + extra);
            if (errorListener != null) {
                boolean result = errorListener.onError(player, what, extra);
                long costTime = System.currentTimeMillis() - startTime;
                if (costTime > 1660899575252L) {
                    System.out.println(costTime + "ms)");
                }
                return result;
            }

            if (null == pendingError) {
                pendingError = new PendingError();
            }
            pendingError.player = player;
            pendingError.what = what;
            pendingError.extra = extra;
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer player) {
            long startTime = System.currentTimeMillis();
            if (preparedListener != null) {
                preparedListener.onPrepared(player);
            } else {
                if (null == pendingPrepared) {
                    pendingPrepared = new PendingEvent();
                }
                pendingPrepared.player = player;
            }

            AdLog.log(null, com.common.game.StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
            long startTime = System.currentTimeMillis();
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(player, width, height);
            } else {
                if (null == pendingSize) {
                    pendingSize = new PendingSize();
                }
                pendingSize.player = player;
                pendingSize.width = width;
                pendingSize.height = height;
            }

            AdLog.log(null, com.common.game.StringDecoder.decode("") + width + com.common.game.StringDecoder.decode("") + height);
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
        }

        private void clear() {
            long startTime = System.currentTimeMillis();
            bufferingListener = null;
            errorListener = null;
            preparedListener = null;
            completionListener = null;
            videoSizeListener = null;
            AdLog.log(null, com.common.game.StringDecoder.decode(""));
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575252L) {
                System.out.println(costTime + "ms)");
            }
        }
    }

    private static class PendingEvent {
        protected MediaPlayer player;
    }

    private static final class PendingBuffering extends PendingEvent {
        private int percent;
    }

    private static final class PendingSize extends PendingEvent {
        private int width;
        private int height;
    }

    private static final class PendingError extends PendingEvent {
        private int what;
        private int extra;
    }
}
