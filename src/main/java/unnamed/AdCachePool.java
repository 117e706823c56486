package unnamed;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.DebugConfig;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public abstract class AdCachePool {

    protected String logTag = StringDecoder.decode("");
    protected final Map<String , ConcurrentSkipListSet<AdHolder>> caches = new ConcurrentHashMap<>();


    protected AdCachePool() {
    }

    protected AdCachePool(String tag) {
        this.logTag = logTag + StringDecoder.decode("") + tag;
    }


    public static SharePoolLoaders defaultPool(){
        long startTime = System.currentTimeMillis();
        SharePoolLoaders result = LoaderHolder.defaultStrategyInstance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return result;
        
    }

    public static HighEcpmLoaders highEcpmPool(){
        long startTime = System.currentTimeMillis();
        HighEcpmLoaders result = LoaderHolder.highEcpmInstance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return result;
        
    }

    public static AdCodeLoaders adCodePool(){
        long startTime = System.currentTimeMillis();
        AdCodeLoaders result = LoaderHolder.adCodeInstance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return result;
        
    }

    public static HighEcpmLoaders createStore(String tag){
        long startTime = System.currentTimeMillis();
        HighEcpmLoaders result = new HighEcpmCache(StringDecoder.decode("")+ tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return result;
        
    }
    public static SharePoolLoaders createSharePool(String tag){
        long startTime = System.currentTimeMillis();
        SharePoolLoaders result = new SharePoolCache(tag);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return result;
        
    }

    private static class LoaderHolder {
        private static final HighEcpmLoaders highEcpmInstance = new HighEcpmCache();
        private static final SharePoolLoaders defaultStrategyInstance = new SharePoolCache();
        private static final AdCodeLoaders adCodeInstance = new AdCodeCache();

    }

    protected void pruneSet(ConcurrentSkipListSet<AdHolder> pool){
        long startTime = System.currentTimeMillis();
        if(pool==null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return;
        }
        for(Iterator<AdHolder> holderIterator = pool.iterator(); holderIterator.hasNext();){
            AdHolder holder = holderIterator.next();
            if(holder.isExpired()){
                pool.remove(holder);
                continue;
            }
            AdLoader item = holder.loader;
            if(item.isHasTransferShow()){
                pool.remove(holder);
                continue;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
    }

    protected AdLoader findBySessionId(String adsourceId , String sessionId){
        long startTime = System.currentTimeMillis();
        if(sessionId==null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return null;
        }
        if(!caches.containsKey(adsourceId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return null;
        }

        ConcurrentSkipListSet<AdHolder> pool =  caches.get(adsourceId);
        if (pool == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return null;
        }

        for (AdHolder holder : pool){
            if(holder.isExpired()){
                continue;
            }
            AdLoader ad = holder.loader;
            if(ad==null)
                continue;
            //如果本缓存已触发过转移展示队列，就认为它过时了
            if(ad.isHasTransferShow()){
                continue;
            }
            if(sessionId.equals(ad.getSessionId())){
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
                return ad;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return null;
    }

    /**
     * 从缓存池中获取广告，命中时引用计数加 1
     * @param adsourceId 广告池id
     * @return 广告对象
     */
    protected AdLoader fetchLoader(String adsourceId) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = takeLoader(adsourceId, false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return loader;
        
    }

    /**
     * 在缓存池中查找合适的广告，没找到就返回 null
     *
     * @param adsourceId 广告池id
     * @param first 为 true 时不增加引用计数
     * @return 合格的广告
     */
    protected AdLoader takeLoader(String adsourceId, boolean first) {
        long startTime = System.currentTimeMillis();
        if(!caches.containsKey(adsourceId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return null;
        }
        ConcurrentSkipListSet<AdHolder> pool =  caches.get(adsourceId);
        //先查找没有过期或已经标记移动的
        if (pool == null || pool.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return null;
        }

        pruneSet(pool);
        Iterator<AdHolder> head = pool.iterator();
        if(!head.hasNext()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return null;
        }


        AdHolder holder = head.next();
        AdLoader ad = holder.loader;

        if(holder.isExpired()){
            if (DebugConfig.isDebug()) {
                if (first) {
                    AdLog.log(logTag, StringDecoder.decode("") + adsourceId +
                            StringDecoder.decode("") +
                            ad.getPositionId() + StringDecoder.decode("")
                            + (ad.getTargetWorker() != null ? ad.getTargetWorker().getWorkerName() : "") +
                            StringDecoder.decode(""));
                } else {
                    AdLog.log(logTag, StringDecoder.decode("")  + adsourceId +
                            StringDecoder.decode("") + ad.getPositionId() + StringDecoder.decode("")
                            + (ad.getTargetWorker() != null ? ad.getTargetWorker().getWorkerName() : "") +
                            StringDecoder.decode(""));
                }
            }
            pool.remove(holder);
            //如果从缓存队列中获取到的是过期广告，就递归再抓取一个
            AdLoader nextAd = takeLoader(adsourceId, first);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return nextAd;
        }

        //如果从缓存队列中获取到的是转移过展示队列的广告，也要移除
        if (ad.isHasTransferShow()) {
            if (DebugConfig.isDebug()) {
                if (first) {
                    AdLog.log(logTag, StringDecoder.decode("") + adsourceId +
                            StringDecoder.decode("") + ad.getPositionId() + StringDecoder.decode("")
                            + (ad.getTargetWorker() != null ? ad.getTargetWorker().getWorkerName() : "") +
                            StringDecoder.decode(""));
                } else {
                    AdLog.log(logTag, StringDecoder.decode("")  + adsourceId +
                            StringDecoder.decode("") + ad.getPositionId() + StringDecoder.decode("")
                            + (ad.getTargetWorker() != null ? ad.getTargetWorker().getWorkerName() : "") +
                            StringDecoder.decode(""));
                }
            }
            //同样，找下一个
            pool.remove(holder);
            AdLoader nextAd = takeLoader(adsourceId, first);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return nextAd;
        }

        if(DebugConfig.isDebug()) {
            if(first) {
                AdLog.log(logTag, StringDecoder.decode("") + adsourceId +
                        StringDecoder.decode("") +
                        ad.getPositionId() + StringDecoder.decode("") + (ad.getTargetWorker() != null ? ad.getTargetWorker().getWorkerName() : "") +
                        StringDecoder.decode(""));
            } else {
                AdLog.log(logTag, StringDecoder.decode("")  + adsourceId +
                        StringDecoder.decode("") + ad.getPositionId() + StringDecoder.decode("") + (ad.getTargetWorker() != null ? ad.getTargetWorker().getWorkerName() : "") +
                        StringDecoder.decode(""));
            }
        }

        if(DebugConfig.isDebug()) {
            AdLog.log(logTag, StringDecoder.decode("") + adsourceId +
                    StringDecoder.decode("") + pool.toString());
        }
        //缓存命中了，引用数量加 1
        if(!first) {
            ad.addCacheQuoteCount();
        }
        ad.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return ad;
    }

    protected void removeLoader(String adsourceId, AdLoader ad) {
        long startTime = System.currentTimeMillis();
        if(adsourceId == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return;
        }
        if(caches.containsKey(adsourceId)){
            ConcurrentSkipListSet<AdHolder> pool = caches.get(adsourceId);
            if (!pool.isEmpty()) {
                boolean remove = pool.remove(AdHolder.wrap(ad));
                if (remove) {
                    AdLog.log(logTag,StringDecoder.decode("")+ adsourceId + StringDecoder.decode("") + ad.getPositionId() + StringDecoder.decode("") + (ad.getTargetWorker() != null ? ad.getTargetWorker().getWorkerName() : "")+ StringDecoder.decode(""));
                }
                if(DebugConfig.isDebug()) {
                    AdLog.log(logTag, StringDecoder.decode("") + adsourceId + StringDecoder.decode("") + pool.toString());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
    }


    protected boolean hasLoaders(String adsourceId) {
        long startTime = System.currentTimeMillis();
        if(adsourceId == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return false;
        }
        if(caches.containsKey(adsourceId)){
            ConcurrentSkipListSet<AdHolder> pool = caches.get(adsourceId);
            pruneSet(pool);
            boolean result = pool != null && !pool.isEmpty();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return result;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return false;
    }

    protected void clearPool(String adsourceId) {
        long startTime = System.currentTimeMillis();

        if(adsourceId == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return;
        }

        AdLog.log(logTag, StringDecoder.decode("") + adsourceId +
                StringDecoder.decode(""));

        if(caches.containsKey(adsourceId)){
            ConcurrentSkipListSet<AdHolder> pool = caches.get(adsourceId);
            if (pool != null) {
                pool.clear();
                if(DebugConfig.isDebug()) {
                    AdLog.log(logTag, StringDecoder.decode("") + adsourceId + StringDecoder.decode("") + pool.toString());
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
    }

    protected void putLoader(String adsourceId, AdLoader ad) {
        long startTime = System.currentTimeMillis();
        if(ad==null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return;
        }
        if(!ad.isSupportCache()){
            //不支持缓存的类型，直接返回
            if(DebugConfig.isDebug()) {
                AdLog.log(logTag, StringDecoder.decode("") + adsourceId +
                        StringDecoder.decode("") +
                        ad.getPositionId() + StringDecoder.decode("") + (ad.getTargetWorker() != null ? ad.getTargetWorker().getWorkerName() : "") +
                        StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return;
        }

        if (ad.isHasTransferShow()) {
            //已经转移过展示队列的广告不进入缓存池
            if(DebugConfig.isDebug()) {
                AdLog.log(logTag,
                        StringDecoder.decode("") + adsourceId +
                                StringDecoder.decode("") +
                                ad.getPositionId() + StringDecoder.decode("") + (ad.getTargetWorker() != null ? ad.getTargetWorker().getWorkerName() : "") +
                                StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return;
        }

        AdWorker worker = ad.getTargetWorker();

        if (worker != null) {
            if (worker.needVADPosId() || worker.forceVADPosId()) {
                ad.setVADPosIdRequest();
            } else if (worker.isHighEcpmPool()){
                ad.setHighEcpmPoolCache();
            }
        }
        AdLoader cachedAd = ad.toCache();

        ConcurrentSkipListSet<AdHolder> pool;

        if(caches.containsKey(adsourceId)){
            pool = caches.get(adsourceId);
            if(pool==null)
                pool = new ConcurrentSkipListSet<>();
        }else {
            pool = new ConcurrentSkipListSet<>();
            ConcurrentSkipListSet<AdHolder> present = caches.putIfAbsent(adsourceId, pool);
            if (present != null)
                pool = present;
        }
        //广告加入到记录存储中
        pool.add(AdHolder.wrap(cachedAd));
        // 按池中顺序重新编号展示顺序
        setImpressionOrders(pool,worker != null && worker.preferQuantity() && ad.getSucceedLoader()!=null?1:0);

        if(DebugConfig.isDebug()) {
            AdLog.log(logTag, StringDecoder.decode("") + adsourceId +
                    StringDecoder.decode("") + cachedAd.getPositionId()
                    + StringDecoder.decode("") + (cachedAd.getTargetWorker() != null ? cachedAd.getTargetWorker().getWorkerName() : "") +
                    StringDecoder.decode(""));
        }
        caches.put(adsourceId,pool);

        if(DebugConfig.isDebug()) {
            AdLog.log(logTag, StringDecoder.decode("")+ adsourceId +  StringDecoder.decode("") + pool.toString());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
    }

    private void setImpressionOrders(ConcurrentSkipListSet<AdHolder> pool , int seed){
        long startTime = System.currentTimeMillis();
        if(pool == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return;
        }
        for (Iterator<AdHolder> holderIterator = pool.iterator(); holderIterator.hasNext();){
            AdHolder holder  = holderIterator.next();
            AdLoader ad = holder.loader;
            ad.setImpressionOrder(seed++);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
    }

    protected Set<AdHolder> getPool(String adsourceId){
        long startTime = System.currentTimeMillis();
        if(adsourceId == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return null;
        }
        if(!caches.containsKey(adsourceId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return null;
        }
        Set<AdHolder> result = caches.get(adsourceId);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return result;
        
    }

    protected Collection<? extends SortedSet<AdHolder>> allPools() {
        long startTime = System.currentTimeMillis();
        Collection<ConcurrentSkipListSet<AdHolder>> result = caches.values();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return result;
        
    }

    /**
     * 把给定集合中的广告全部加入到对应的缓存池中，并清空该集合
     * @param pool 要转入的广告集合
     */

    protected void addAllLoaders(String adsourceId, Set<AdHolder> pool) {
        long startTime = System.currentTimeMillis();
        AdLog.log(logTag, StringDecoder.decode("") + adsourceId + StringDecoder.decode(""));
        if (pool == null || pool.isEmpty()) {
            AdLog.log(logTag, StringDecoder.decode("") + adsourceId + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
            return;
        }
        AdLog.log(logTag, StringDecoder.decode("") + adsourceId + StringDecoder.decode("") + pool.toString());
        ConcurrentSkipListSet<AdHolder> target = caches.get(adsourceId);
        if (target == null) {
            target = new ConcurrentSkipListSet<>();
            ConcurrentSkipListSet<AdHolder> present = caches.putIfAbsent(adsourceId, target);
            if (present != null)
                target = present;
        }
        target.addAll(pool);
        AdLog.log(logTag, StringDecoder.decode("") + adsourceId +
                StringDecoder.decode("") + target.toString());
        pool.clear();
        AdLog.log(logTag, StringDecoder.decode("")+ adsourceId + StringDecoder.decode("") + pool.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
    }

    public String dumpCaches(){
        long startTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));
        for(String adsourceId: caches.keySet()){
            if(adsourceId.startsWith(StringDecoder.decode(""))){
                continue;
            }
            ConcurrentSkipListSet<AdHolder> pool = caches.get(adsourceId);
            if(pool!=null){
                sb.append(adsourceId);
                sb.append(StringDecoder.decode(""));
                sb.append(pool.toString());
                sb.append("\n");
                sb.append("\n");
            }
        }
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return result;
    }

    public String dumpSharePools(){
        long startTime = System.currentTimeMillis();
        StringBuffer sb = new StringBuffer(StringDecoder.decode(""));
        for(String adsourceId: caches.keySet()){
            if(adsourceId.startsWith(StringDecoder.decode(""))){
                ConcurrentSkipListSet<AdHolder> pool = caches.get(adsourceId);
                if(pool!=null){
                    sb.append(adsourceId);
                    sb.append(StringDecoder.decode(""));
                    sb.append(pool.toString());
                    sb.append("\n");
                    sb.append("\n");
                }
            }
        }
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1660899575301L) System.out.println(elapsed + "ms)");
        return result;
    }
}
