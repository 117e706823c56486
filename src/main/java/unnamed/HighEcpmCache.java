package unnamed;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

public final class HighEcpmCache extends AdCachePool implements HighEcpmLoaders {

    public HighEcpmCache() {
        super();
        tag += StringDecoder.decode("");
    }

    public HighEcpmCache(String tag) {
        super(tag);
    }

    @Override
    public AdLoader getLoader(String posType) {
        long startTime = System.currentTimeMillis();
        AdLoader getResult = selectLoader(StringDecoder.decode("") + posType, true);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public AdLoader fetchCachedLoader(String posType) {
        long startTime = System.currentTimeMillis();
        AdLoader getResult = queryLoader(StringDecoder.decode("") + posType);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public void putLoader(String posType, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        adLoader.setHighEcpmPoolCache();
        insertLoader(StringDecoder.decode("") + posType, adLoader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public void storeLoader(String posType, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();
        cacheLoader(StringDecoder.decode("") + posType, adLoader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public boolean containsLoader(String posType) {
        long startTime = System.currentTimeMillis();
        boolean getResult = hasLoader(StringDecoder.decode("") + posType);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public void removeLoaders(String posType) {
        long startTime = System.currentTimeMillis();
        clearPool(StringDecoder.decode("") + posType);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public AdLoader findLoader(String posType, String positionId) {
        long startTime = System.currentTimeMillis();
        AdLoader getResult = matchLoader(StringDecoder.decode("") + posType, positionId);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public void addLoader(String key, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        putLoader(key, loader);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
    }

    @Override
    public Set<AdHolder> getLoaders(String posType) {
        long startTime = System.currentTimeMillis();
        Set<AdHolder> getResult = getPool(StringDecoder.decode("") + posType);
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public Collection<? extends SortedSet<AdHolder>> getAllLoaders() {
        long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<AdHolder>> getResult = allPools();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
        return getResult;
    }

    @Override
    public void putToSharePool(String posType, EntryProvider provider) {
        long startTime = System.currentTimeMillis();
        putPool(StringDecoder.decode("") + posType, provider.getEntries(posType));
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1660899575302L) {
            System.out.println(costTime + "ms)");
        }
    }
}
