package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.common.game.StringDecoder;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfigBean;
import com.telmeno.core.adcore.ad.statistics.bean.ConfigErrorBean;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdConfigCache {

    private static final String positionConfigStoreName = StringDecoder.decode("");
    private static final String kvStoreName = StringDecoder.decode("");
    private static final String loaderConfigKey = StringDecoder.decode("");
    private static final String stringMapKey = StringDecoder.decode("");
    private static final String sourceIdConfigKey = StringDecoder.decode("");
    private static final String highEcpmConfigKey = StringDecoder.decode("");
    private static final String positionShowCountKey = StringDecoder.decode("");
    private static final String typeShowCountKey = StringDecoder.decode("");
    private static final String sourceShowCountKey = StringDecoder.decode("");

    public static void savePositionConfig(String posId, PositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(positionConfigStoreName);
            mmkv.encode(posId, JSON.toJSONString(config));
        } catch (Exception ignored) {
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    public static PositionConfigBean loadPositionConfig(String posId) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean config = null;
        String rawJson = null;
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(positionConfigStoreName);
            rawJson = mmkv.decodeString(posId, null);
            if (rawJson == null) {
                long consumedTime = System.currentTimeMillis() - startTime;
                if (consumedTime > 1660899575303L) {
                    System.out.println(consumedTime + "ms)");
                }
                return null;
            }
            config = JSON.parseObject(rawJson, PositionConfigBean.class);
        } catch (Exception e) {
            ConfigErrorBean evt = new ConfigErrorBean();
            evt.adPositionId = posId;
            evt.rawConfig = rawJson;
            evt.errorMessage = StringDecoder.decode("");
            AdStatistics.report(evt);
        }
        if (config != null) {
            config.setCache(true);
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
        return config;
    }

    public static String getStgId(String posId) {
        long startTime = System.currentTimeMillis();
        PositionConfigBean config = loadPositionConfig(posId);
        if (config == null || !TextUtils.isEmpty(config.getLimitStg())) {
            long consumedTime = System.currentTimeMillis() - startTime;
            if (consumedTime > 1660899575303L) {
                System.out.println(consumedTime + "ms)");
            }
            return null;
        }
        String stgId = config.getStgId();
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
        return stgId;
    }

    public static void saveStringMap(Map<String, String> map) {
        long startTime = System.currentTimeMillis();
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(stringMapKey);
            mmkv.encode(stringMapKey, JSON.toJSONString(map));
        } catch (Exception ignored) {
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    public static Map<String, String> loadStringMap() {
        long startTime = System.currentTimeMillis();
        Map<String, String> map = null;
        String rawJson = null;
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(stringMapKey);
            rawJson = mmkv.decodeString(stringMapKey, null);
            map = JSON.parseObject(rawJson, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            ConfigErrorBean evt = new ConfigErrorBean();
            evt.rawConfig = rawJson;
            evt.errorMessage = StringDecoder.decode("");
            AdStatistics.report(evt);
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
        return map;
    }

    public static void saveGlobalConfig(GlobalConfigBean config) {
        long startTime = System.currentTimeMillis();
        if (config == null || config.configs == null || config.configs.isEmpty()) {
            long consumedTime = System.currentTimeMillis() - startTime;
            if (consumedTime > 1660899575303L) {
                System.out.println(consumedTime + "ms)");
            }
            return;
        }
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            mmkv.encode(kvStoreName, JSON.toJSONString(config));
        } catch (Exception ignored) {
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }




    public static void saveLoaderConfig(LoaderConfigBean loaderConfigBean) {
        long startTime = System.currentTimeMillis();
        if (loaderConfigBean == null) {
            long consumedTime = System.currentTimeMillis() - startTime;
            if (consumedTime > 1660899575303L) {
                System.out.println(consumedTime + "ms)");
            }
            return;
        }
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            mmkv.encode(loaderConfigKey, JSON.toJSONString(loaderConfigBean));
        } catch (Exception ignored) {
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    public static GlobalConfigBean loadGlobalConfig() {
        long startTime = System.currentTimeMillis();
        GlobalConfigBean globalConfigBean = null;
        String rawJson = null;
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            rawJson = mmkv.decodeString(kvStoreName, null);
            globalConfigBean = JSON.parseObject(rawJson, GlobalConfigBean.class);
        } catch (Exception e) {
            ConfigErrorBean evt = new ConfigErrorBean();
            evt.rawConfig = rawJson;
            evt.errorMessage = StringDecoder.decode("");
            AdStatistics.report(evt);
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
        return globalConfigBean;
    }

    public static LoaderConfigBean loadLoaderConfig() {
        long startTime = System.currentTimeMillis();
        LoaderConfigBean loaderConfigBean = null;
        String rawJson = null;
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            rawJson = mmkv.decodeString(loaderConfigKey, null);
            loaderConfigBean = JSON.parseObject(rawJson, LoaderConfigBean.class);
        } catch (Exception e) {
            ConfigErrorBean evt = new ConfigErrorBean();
            evt.rawConfig = rawJson;
            evt.errorMessage = StringDecoder.decode("");
            AdStatistics.report(evt);
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
        return loaderConfigBean;
    }

    public static Map<String, AdSourceIDConfig> loadAdSourceIdConfigs() {
        long startTime = System.currentTimeMillis();
        Map<String, AdSourceIDConfig> adSourceIdConfigMap = new HashMap<>();
        String rawJson = null;
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            rawJson = mmkv.decodeString(sourceIdConfigKey);
            List<AdSourceIDConfig> adSourceIDConfigs = JSON.parseArray(rawJson, AdSourceIDConfig.class);
            if (adSourceIDConfigs != null) {
                for (AdSourceIDConfig config : adSourceIDConfigs) {
                    String platform = config.platform;
                    if (platform != null) {
                        adSourceIdConfigMap.put(platform.toUpperCase(), config);
                    }
                }
            }
        } catch (Exception e) {
            ConfigErrorBean evt = new ConfigErrorBean();
            evt.rawConfig = rawJson;
            evt.errorMessage = StringDecoder.decode("");
            AdStatistics.report(evt);
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
        return adSourceIdConfigMap;
    }
    public static void saveAdSourceIdConfig(String geckoConfigContent) {
        long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(geckoConfigContent)) {
            try {
                MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
                mmkv.encode(sourceIdConfigKey, AdConfigCodec.decryptConfig(geckoConfigContent));
            } catch (Exception ignored) {
            }
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean config) {
        long startTime = System.currentTimeMillis();
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            mmkv.encode(highEcpmConfigKey, JSON.toJSONString(config));
        } catch (Exception ignored) {
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        long startTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean config = null;
        String rawJson = null;
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            rawJson = mmkv.decodeString(highEcpmConfigKey, null);
            config = JSON.parseObject(rawJson, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            ConfigErrorBean evt = new ConfigErrorBean();
            evt.rawConfig = rawJson;
            evt.errorMessage = StringDecoder.decode("");
            AdStatistics.report(evt);
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
        return config;
    }

    public static void savePositionShowCount(PositionShowCountData data) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> writePositionShowCount(data));
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    private static void writePositionShowCount(PositionShowCountData data) {
        long startTime = System.currentTimeMillis();
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            mmkv.encode(positionShowCountKey, JSON.toJSONString(data));
        } catch (Exception ignored) {
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    public static PositionShowCountData loadPositionShowCount() {
        long startTime = System.currentTimeMillis();
        PositionShowCountData positionShowCountData = null;
        String rawJson = null;
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            rawJson = mmkv.decodeString(positionShowCountKey);
            if (!TextUtils.isEmpty(rawJson)) {
                positionShowCountData = JSON.parseObject(rawJson, PositionShowCountData.class);
            }
        } catch (Exception e) {
            ConfigErrorBean evt = new ConfigErrorBean();
            evt.rawConfig = rawJson;
            evt.errorMessage = StringDecoder.decode("");
            AdStatistics.report(evt);
        }
        if (positionShowCountData == null) {
            positionShowCountData = new PositionShowCountData();
            positionShowCountData.creationTime = System.currentTimeMillis();
            positionShowCountData.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        if (positionShowCountData.adPositionCurrentShowCountMap == null) {
            positionShowCountData.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
        return positionShowCountData;
    }

    public static TypeShowCountData loadTypeShowCount() {
        long startTime = System.currentTimeMillis();
        TypeShowCountData typeShowCountData = null;
        String rawJson = null;
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            rawJson = mmkv.decodeString(typeShowCountKey);
            typeShowCountData = JSON.parseObject(rawJson, TypeShowCountData.class);
        } catch (Exception e) {
            ConfigErrorBean evt = new ConfigErrorBean();
            evt.rawConfig = rawJson;
            evt.errorMessage = StringDecoder.decode("");
            AdStatistics.report(evt);
        }
        if (typeShowCountData == null) {
            typeShowCountData = new TypeShowCountData();
            typeShowCountData.creationTime = System.currentTimeMillis();
            typeShowCountData.todayTypeShowCountMap = new ConcurrentHashMap<>();
            typeShowCountData.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            typeShowCountData.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCountData.todayTypeShowCountMap == null) {
            typeShowCountData.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCountData.totalTypeShowCountMap == null) {
            typeShowCountData.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (typeShowCountData.todayTypeShowCountMapExcludeBingomobi == null) {
            typeShowCountData.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
        return typeShowCountData;
    }

    public static SourceShowCountData loadSourceShowCount() {
        long startTime = System.currentTimeMillis();
        SourceShowCountData sourceShowCountData = null;
        String rawJson = null;
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            rawJson = mmkv.decodeString(sourceShowCountKey);
            sourceShowCountData = JSON.parseObject(rawJson, SourceShowCountData.class);
        } catch (Exception e) {
            ConfigErrorBean evt = new ConfigErrorBean();
            evt.rawConfig = rawJson;
            evt.errorMessage = StringDecoder.decode("");
            AdStatistics.report(evt);
        }
        if (sourceShowCountData == null) {
            sourceShowCountData = new SourceShowCountData();
            sourceShowCountData.creationTime = System.currentTimeMillis();
            sourceShowCountData.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (sourceShowCountData.todaySourcesShowCountMap == null) {
            sourceShowCountData.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
        return sourceShowCountData;
    }

    public static void saveTypeShowCount(TypeShowCountData data) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> writeTypeShowCount(data));
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    private static void writeTypeShowCount(TypeShowCountData data) {
        long startTime = System.currentTimeMillis();
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            mmkv.encode(typeShowCountKey, JSON.toJSONString(data));
        } catch (Exception ignored) {
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    public static void saveSourceShowCount(SourceShowCountData data) {
        long startTime = System.currentTimeMillis();
        BackgroundExecutor.execute(() -> writeSourceShowCount(data));
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    private static void writeSourceShowCount(SourceShowCountData data) {
        long startTime = System.currentTimeMillis();
        try {
            MMKV mmkv = KvStoreProvider.getMmkv(kvStoreName);
            mmkv.encode(sourceShowCountKey, JSON.toJSONString(data));
        } catch (Exception ignored) {
        }
        long consumedTime = System.currentTimeMillis() - startTime;
        if (consumedTime > 1660899575303L) {
            System.out.println(consumedTime + "ms)");
        }
    }

    public static class PositionShowCountData {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;

        public PositionShowCountData() {
        }
    }


    public static class TypeShowCountData {
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;

        public TypeShowCountData() {
        }
    }


    public static class SourceShowCountData {
        @JSONField(name = "creationTime")
        public long creationTime;
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;

        public SourceShowCountData() {
        }
    }


}
