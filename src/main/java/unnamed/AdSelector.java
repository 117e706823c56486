package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.CacheConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * 对广告执行 {@link #select() 筛选}
 */
class AdSelector {
    public static final int millisPerMinute = 60 * 1000;
    public static final int defaultIntervalMinutes = 10;
    public static final int millisPerSecond = 1000;
    private final Filter filterChain;
    private final Picker picker;
    private final ResultMapCallback callback;

    public AdSelector(ResultMapCallback callback) {
        this.callback = callback;
        final TimeFilter timeFilter = new TimeFilter(null);
        final EcpmFilter ecpmFilter = new EcpmFilter(timeFilter);
        filterChain = new TransferFilter(ecpmFilter);
        final DefaultPicker defaultPicker = new DefaultPicker();
        final PoolPicker poolPicker = new PoolPicker();
        picker = new CompositePicker(defaultPicker, poolPicker);
    }

    void select() {
        final long startTime = System.currentTimeMillis();
        final HashMap<Integer, AdHolder> result = picker.pick(filterChain);
        if (callback != null) {
            callback.onResult(result != null ? result : new HashMap<Integer, AdHolder>());
        }
        final long used = System.currentTimeMillis() - startTime;
        if (used > 1660899575260L) {
            System.out.println(used + "ms)");
        }
    }

    /**
     * 广告筛选接口
     */
    private interface Filter {
        /**
         * 是否接收此广告
         *
         * @param holder 广告持有器
         * @return true表示接收，false表示丢弃
         */
        boolean accept(AdHolder holder);
    }

    /**
     * 广告选择接口
     */
    private interface Picker {
        /**
         * 从广告池中选择广告
         *
         * @param filter 广告筛选器
         * @return 所选的广告集合
         */
        HashMap<Integer, AdHolder> pick(Filter filter);
    }

    /**
     * 广告筛选基类
     */
    private static abstract class BaseFilter implements Filter {
        /**
         * 下级筛选器
         */
        protected Filter next;

        public BaseFilter(Filter next) {
            this.next = next;
        }

        /**
         * 获取广告配置
         *
         * @return 广告配置
         */
        protected CacheConfig.Settings config() {
            final long startTime = System.currentTimeMillis();
            final CacheConfig.Settings ret = AdConfigManager.getInstance() != null ? AdConfigManager.getInstance().cacheConfig : null;
            final long used = System.currentTimeMillis() - startTime;
            if (used > 1660899575258L) {
                System.out.println(used + "ms)");
            }
            return ret;
        }
    }

    /**
     * ecpm 下限筛选器
     */
    private static final class EcpmFilter extends BaseFilter {
        public EcpmFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(AdHolder holder) {
            final long startTime = System.currentTimeMillis();
            boolean toContinue = true;
            boolean ret = true;
            if (next != null) {
                toContinue = next.accept(holder);
                ret = toContinue && ret;
            }
            if (toContinue) {
                final AdLoader loader = holder.adLoader;
                final int positionType = loader.getPositionType();
                final double key = loader.getEcpm();
                CacheConfig.EcpmFloor selectedConfig = null;
                final List<CacheConfig.EcpmFloor> ecpmFloors = config()!=null ? config().ecpmFloors : null;
                if (ecpmFloors != null) {

                    for (CacheConfig.EcpmFloor ecpmConfig : ecpmFloors) {
                        if (positionType == ecpmConfig.positionType) {
                            selectedConfig = ecpmConfig;
                            break;
                        }
                    }
                }
                if (selectedConfig != null) {
                    final boolean inRange = key >= selectedConfig.minEcpm;
                    ret = ret && inRange;
                    AdLog.debug(StringDecoder.decode(""),
                            StringDecoder.decode("")
                                    + positionType
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("")
                                    + key
                                    + StringDecoder.decode("")
                                    + selectedConfig.minEcpm
                                    + StringDecoder.decode("")
                                    + (inRange ? StringDecoder.decode("") : StringDecoder.decode("")));
                } else {
                    AdLog.debug(StringDecoder.decode(""),
                            StringDecoder.decode("")
                                    + positionType
                                    + StringDecoder.decode("")
                                    + loader.getPositionId()
                                    + StringDecoder.decode("")
                                    + key
                                    + StringDecoder.decode(""));
                    ret = false;
                }
            }
            final long used = System.currentTimeMillis() - startTime;
            if (used > 1660899575258L) {
                System.out.println(used + "ms)");
            }
            return ret;
        }
    }

    /**
     * 过期广告筛选器
     */
    private static final class TimeFilter extends BaseFilter {
        public TimeFilter(Filter next) {
            super(next);
        }

        @Override
        public boolean accept(AdHolder holder) {
            final long startTime = System.currentTimeMillis();
            boolean toContinue = true;
            boolean ret = true;
            if (next != null) {
                toContinue = next.accept(holder);
                ret = toContinue && ret;
            }
            if (toContinue) {
                int interval = defaultIntervalMinutes;
                if (config() != null) {
                    interval = config().validMinutes;
                }
                final long timestamp = holder.getCacheTime();
                final long limit = interval * (long) millisPerMinute;
                final long elapsed = SystemClock.elapsedRealtime() - timestamp;
                ret = elapsed < limit && ret;
                int positionType = holder.adLoader.getPositionType();
                String positionId = holder.adLoader.getPositionId();
                AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + positionType + StringDecoder.decode("") + positionId + StringDecoder.decode("") + (elapsed / millisPerSecond) + StringDecoder.decode("") + interval + StringDecoder.decode("") + (ret ? StringDecoder.decode("") : StringDecoder.decode("")));
            }
            final long used = System.currentTimeMillis() - startTime;
            if (used > 1660899575259L) {
                System.out.println(used + "ms)");
            }
            return ret;
        }
    }

    /**
     * 已透层过的广告筛选器
     */
    private static final class TransferFilter extends BaseFilter {
        private final SparseArray<String> labelCache;

        public TransferFilter(Filter next) {
            super(next);
            labelCache = new SparseArray<>();
        }

        @Override
        public boolean accept(AdHolder holder) {
            final long startTime = System.currentTimeMillis();
            boolean toContinue = true;
            boolean ret = true;
            if (next != null) {
                toContinue = next.accept(holder);
                ret = toContinue && ret;
            }
            if (toContinue) {
                ret = !holder.adLoader.isHasTransferShow();
                AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + holder.adLoader.getPositionType()  + StringDecoder.decode("") + holder.adLoader.getPositionId()
                        + StringDecoder.decode("") + (holder.adLoader.isHasTransferShow()) + StringDecoder.decode("")
                        + (ret ? StringDecoder.decode("") : StringDecoder.decode("")));
            }
            final long used = System.currentTimeMillis() - startTime;
            if (used > 1660899575259L) {
                System.out.println(used + "ms)");
            }
            return ret;
        }
    }

    /**
     * 预加载池广告选择器
     */
    private static final class PoolPicker implements Picker {
        @Override
        public HashMap<Integer, AdHolder> pick(Filter filter) {
            final long startTime = System.currentTimeMillis();
            final Collection<? extends SortedSet<AdHolder>> adPools = AdCachePool.preloadPool().getPools();
            if (adPools.size() == 0) {
                AdLog.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            HashMap<Integer, AdHolder> result = new HashMap<>();
            for (final SortedSet<AdHolder> adSortedSet : adPools) {

                for (final AdHolder holder : adSortedSet) {
                    if (filter.accept(holder)) {
                        int type = holder.adLoader.getPositionType();

                        if(holder.isFlagged()) {
                            result.put(type, holder);
                            AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + holder.adLoader.getPositionType() + StringDecoder.decode("") + holder.adLoader.getPositionId()
                                    + StringDecoder.decode("") + holder.adLoader.getEcpm()
                                    + StringDecoder.decode(""));
                            break;
                        } else {
                            if(result.get(type) == null) {
                                result.put(type, holder);
                                AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + holder.adLoader.getPositionType() + StringDecoder.decode("") + holder.adLoader.getPositionId()
                                        + StringDecoder.decode("") + holder.adLoader.getEcpm());
                            }
                            break;
                        }
                    }
                }
            }

            if(result.size() > 0) {
                for (Integer key : result.keySet()) {
                    final AdHolder holder = result.get(key);
                    final AdLoader loader = holder != null ? holder.adLoader : null;
                    if(loader != null) {
                        AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId()
                                + StringDecoder.decode("") + loader.getEcpm());
                    }
                }
            } else {
                AdLog.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            final long used = System.currentTimeMillis() - startTime;
            if (used > 1660899575260L) {
                System.out.println(used + "ms)");
            }
            return result;
        }
    }

    /**
     * 默认广告选择器
     */
    private static final class DefaultPicker implements Picker {
        @Override
        public HashMap<Integer, AdHolder> pick(Filter filter) {

            final long startTime = System.currentTimeMillis();
            final Collection<? extends SortedSet<AdHolder>> adPools = AdCachePool.defaultPool().getPools();
            if (adPools.size() == 0) {
                AdLog.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            HashMap<Integer, AdHolder> result = new HashMap<>();
            for (final SortedSet<AdHolder> adSortedSet : adPools) {
                for (final AdHolder holder : adSortedSet) {
                    if (filter.accept(holder)) {

                        int type = holder.adLoader.getPositionType();

                        if(holder.isFlagged()) {
                            result.put(type, holder);
                            AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + holder.adLoader.getPositionType() + StringDecoder.decode("") + holder.adLoader.getPositionId()
                                    + StringDecoder.decode("") + holder.adLoader.getEcpm()
                                    + StringDecoder.decode(""));
                            break;
                        } else {
                            if(result.get(type) == null) {
                                result.put(type, holder);
                                AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + holder.adLoader.getPositionType() + StringDecoder.decode("") + holder.adLoader.getPositionId()
                                        + StringDecoder.decode("") + holder.adLoader.getEcpm());
                            }
                            break;
                        }
                    }
                }
            }

            if(result.size() > 0) {
                for (Integer key : result.keySet()) {
                    final AdHolder holder = result.get(key);
                    final AdLoader loader = holder != null ? holder.adLoader : null;
                    if(loader != null) {
                        AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("") + key + StringDecoder.decode("") + loader.getPositionId()
                                + StringDecoder.decode("") + loader.getEcpm());
                    }
                }
            } else {
                AdLog.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            final long used = System.currentTimeMillis() - startTime;
            if (used > 1660899575259L) {
                System.out.println(used + "ms)");
            }
            return result;
        }
    }

    /**
     * 混合广告选择器
     */
    private static final class CompositePicker implements Picker {
        private final List<Picker> pickers;

        private CompositePicker(Picker... pickers) {
            this.pickers = new ArrayList<>();
            final int length = pickers.length;
            for (int i = 0; i < length; i++) {
                this.pickers.add(pickers[i]);
            }
        }

        @Override
        public HashMap<Integer, AdHolder> pick(Filter filter) {
            final long startTime = System.currentTimeMillis();
            final HashMap<Integer, AdHolder> combinedResult = new HashMap<>();
            for (final Picker picker : pickers) {
                final HashMap<Integer, AdHolder> result = picker.pick(filter);
                if (result != null) {
                    for (Map.Entry<Integer, AdHolder> entry : result.entrySet()) {
                        keepHigher(combinedResult, entry.getKey(), entry.getValue());
                    }
                }
            }
            dropFlagged(combinedResult);
            logPicked(combinedResult);
            final long used = System.currentTimeMillis() - startTime;
            if (used > 1660899575258L) {
                System.out.println(used + "ms)");
            }
            return combinedResult;
        }

        private void keepHigher(HashMap<Integer, AdHolder> map, Integer key, AdHolder value) {
            final long startTime = System.currentTimeMillis();
            if (!map.containsKey(key)) {
                map.put(key, value);
            } else {
                final AdHolder oldValue = map.get(key);
                final double oldEcpm = oldValue != null && oldValue.adLoader != null ? oldValue.adLoader.getEcpm() : 0.0;
                int result = Double.compare(value.adLoader.getEcpm(), oldEcpm);
                if (result > 0) {
                    map.put(key, value);
                } else if (result == 0 && (oldValue.isFlagged() || value.isFlagged())) {
                    oldValue.setFlagged(true);
                }
            }
            final long used = System.currentTimeMillis() - startTime;
            if (used > 1660899575258L) {
                System.out.println(used + "ms)");
            }
        }

        private void dropFlagged(HashMap<Integer, AdHolder> combinedResult) {
            final long startTime = System.currentTimeMillis();
            if (combinedResult != null && combinedResult.size() > 0) {
                List<Integer> dropList = new ArrayList<>();
                for (Map.Entry<Integer, AdHolder> entry : combinedResult.entrySet()) {
                    if (entry.getValue().isFlagged()) {
                        dropList.add(entry.getKey());
                    }
                }
                if (dropList.size() > 0) {
                    for (Integer key : dropList) {
                        AdHolder holder = combinedResult.remove(key);
                        if (holder != null) {

                            final AdLoader loader = holder.adLoader;
                            final String poolName = loader.isAdCodeSharePoolCache() ? StringDecoder.decode("") : (loader.isHighEcpmPoolCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                            AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("")+ poolName + StringDecoder.decode("") + key
                                    + StringDecoder.decode("") + loader.getSceneAdId()
                                    + StringDecoder.decode("") + loader.getPositionId()
                                    + StringDecoder.decode("") + loader.getEcpm()
                                    + StringDecoder.decode(""));
                        }
                    }
                }
            }
            final long used = System.currentTimeMillis() - startTime;
            if (used > 1660899575258L) {
                System.out.println(used + "ms)");
            }
        }

        private void logPicked(HashMap<Integer, AdHolder> combinedResult) {
            final long startTime = System.currentTimeMillis();
            if (combinedResult.size() > 0) {
                for (Integer key : combinedResult.keySet()) {
                    final AdHolder holder = combinedResult.get(key);
                    final AdLoader loader = holder != null ? holder.adLoader : null;
                    if (loader != null) {
                        final String poolName = loader.isAdCodeSharePoolCache() ? StringDecoder.decode("") : (loader.isHighEcpmPoolCache() ? StringDecoder.decode("") : StringDecoder.decode(""));
                        AdLog.debug(StringDecoder.decode(""), StringDecoder.decode("")+ poolName + StringDecoder.decode("") + key
                                + StringDecoder.decode("") + loader.getSceneAdId()
                                + StringDecoder.decode("") + loader.getPositionId()
                                + StringDecoder.decode("") + loader.getEcpm());
                    }
                }
            } else {
                AdLog.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            }
            final long used = System.currentTimeMillis() - startTime;
            if (used > 1660899575258L) {
                System.out.println(used + "ms)");
            }
        }
    }
}
