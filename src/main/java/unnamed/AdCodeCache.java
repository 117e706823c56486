package unnamed;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.DebugConfig;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

public final class AdCodeCache extends AdCachePool implements AdCodeLoaders {

    public AdCodeCache() {
        super();
        tag += StringDecoder.decode("");
    }

    public AdCodeCache(String tag) {
        super(tag);
    }

    @Override
    public boolean containsLoader(String adCodeId) {
        long startTime = System.currentTimeMillis();
        boolean getResult = hasLoader(StringDecoder.decode("") + adCodeId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public boolean containsWorker(String workId, String adCodeId) {
        long startTime = System.currentTimeMillis();
        if (adCodeId == null) {
            long costTime = System.currentTimeMillis() - startTime;
            if (costTime > 1660899575301L) {
                System.out.println(costTime + "ms)");
            }
            return false;
        }
        String key = StringDecoder.decode("") + adCodeId;
        if (caches.containsKey(key)) {
            ConcurrentSkipListSet<AdHolder> entries = caches.get(key);
            refreshSet(entries);
            if (DebugConfig.isDebug()) {
                AdLog.warn(tag, StringDecoder.decode("") + key + StringDecoder.decode("") + entries.toString());
            }
            for (AdHolder adHolder : entries) {
                AdWorker worker = adHolder.loader.getTargetWorker();
                if (worker != null && worker.getWorkerId().equals(workId)) {
                    long costTime = System.currentTimeMillis() - startTime;
                    if (costTime > 1660899575301L) {
                        System.out.println(costTime + "ms)");
                    }
                    return true;
                }
            }
        }
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
        return false;
    }

    @Override
    public void removeLoaders(String adCodeId) {
        long startTime = System.currentTimeMillis();
        clearPool(StringDecoder.decode("") + adCodeId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public AdLoader findLoader(String adCodeId, String positionId) {
        long startTime = System.currentTimeMillis();
        AdLoader getResult = matchLoader(StringDecoder.decode("") + adCodeId, positionId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public void addLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        putLoader(key, loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public Set<AdHolder> getLoaders(String adCodeId) {
        long startTime = System.currentTimeMillis();
        Set<AdHolder> getResult = getPool(StringDecoder.decode("") + adCodeId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public Collection<? extends SortedSet<AdHolder>> getAllLoaders() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<AdHolder>> getResult = allPools();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public void putToSharePool(String adCodeId, EntryProvider provider) {
        long startTime = System.currentTimeMillis();
        putPool(StringDecoder.decode("") + adCodeId, provider.getEntries(adCodeId));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public AdLoader getLoader(String adCodeId) {
        long startTime = System.currentTimeMillis();
        AdLoader getResult = selectLoader(StringDecoder.decode("") + adCodeId, true);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public AdLoader fetchCachedLoader(String adCodeId) {
        long startTime = System.currentTimeMillis();
        AdLoader getResult = queryLoader(StringDecoder.decode("") + adCodeId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public void putLoader(String adCodeId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        adLoader.setAdCodeSharePoolCache();
        insertLoader(StringDecoder.decode("") + adCodeId, adLoader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public void storeLoader(String adCodeId, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        cacheLoader(StringDecoder.decode("") + adCodeId, adLoader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575301L) {
            System.out.println(costTime + "ms)");
        }
    }
}
