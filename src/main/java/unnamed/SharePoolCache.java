package unnamed;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.config.SharePoolConfig;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.SortedSet;

public final class SharePoolCache extends AdCachePool implements SharePoolLoaders {
    public SharePoolCache() {
        super();
        tag += StringDecoder.decode("");
    }

    public SharePoolCache(String tag) {
        super(tag);
    }

    @Override
    public AdLoader getLoader(String uniqueId) {
        long startTime = System.currentTimeMillis();
        AdLoader getResult = queryLoader(uniqueId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public AdLoader fetchCachedLoader(String uniqueId) {
        long startTime = System.currentTimeMillis();
        AdLoader getResult = selectLoader(uniqueId, true);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public void putLoader(String uniqueId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        insertLoader(uniqueId, loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public void storeLoader(String uniqueId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        cacheLoader(uniqueId, loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public boolean containsLoader(String uniqueId) {
        long startTime = System.currentTimeMillis();
        boolean result = hasLoader(uniqueId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
        return result;
    }

    @Override
    public void removeLoaders(String uniqueId) {
        long startTime = System.currentTimeMillis();
        clearPool(uniqueId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public AdLoader findLoader(String posId, String typeString) {
        long startTime = System.currentTimeMillis();
        AdLoader getResult = matchLoader(posId, typeString);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public void addLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        putLoader(key, loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public Set<AdHolder> getLoaders(String posId) {
        long startTime = System.currentTimeMillis();
        Set<AdHolder> getResult = getPool(posId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public Collection<? extends SortedSet<AdHolder>> getAllLoaders() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<AdHolder>> getResult = allPools();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public void putToSharePool(String positionId, EntryProvider provider) {
        long startTime = System.currentTimeMillis();
        Set<AdHolder> providerData = provider.getEntries(positionId);
        if (providerData != null && !providerData.isEmpty()) {

            if (SharePoolConfig.isEnabled()) {
                Double switchValue = SharePoolConfig.getEcpmThreshold();
                if (switchValue != null) {
                    double ecpmBarrier = switchValue.doubleValue();
                    AdLog.info(tag, StringDecoder.decode("") +
                            ecpmBarrier);
                    Set<AdHolder> removeEntrys = null;
                    // Loaders at or above the ecpm threshold move to the default pool
                    for (AdHolder entryValue : providerData) {
                        AdLoader loader = entryValue.loader;
                        int poolKey = loader.getPositionType();
                        if (loader.isEnablePutSharePool() && loader.getEcpm() >= ecpmBarrier) {
                            AdLog.info(tag, loader.getPositionId() + StringDecoder.decode("") + loader.getEcpm() + StringDecoder.decode("") + ecpmBarrier);
                            AdCachePool.defaultPool().addLoader(String.valueOf(poolKey), entryValue.loader);
                            if (removeEntrys == null) {
                                removeEntrys = new HashSet<>();
                            }
                            removeEntrys.add(entryValue);
                        } else {
                            if (!loader.isEnablePutSharePool()) {
                                AdLog.info(tag, StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId()
                                        + StringDecoder.decode(""));
                            }
                        }
                    }
                    if (removeEntrys != null && !removeEntrys.isEmpty()) {
                        for (AdHolder entryValue : removeEntrys) {
                            providerData.remove(entryValue);
                        }
                    }
                } else {
                    AdLog.info(tag, StringDecoder.decode(""));
                }
            } else {
                AdLog.info(tag, StringDecoder.decode(""));
            }

            putPool(positionId, providerData);
        } else {
            AdLog.warn(tag, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575300L) {
            System.out.println(costTime + "ms)");
        }
    }
}
