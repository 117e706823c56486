package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.telmeno.core.adcore.ad.data.HighEcpmPositionConfigBean;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.data.PreLoadBean;
import com.telmeno.core.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;
import com.telmeno.core.base.net.StarbabaServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 广告配置管理
 */

public class AdConfigManager {
    private final static String TAG = com.common.game.StringDecoder.decode("");
    private static volatile AdConfigManager instance;
    private Context appContext;
    private ApiRequester apiRequester;

    private AdConfigManager(Context context) {
        appContext = context.getApplicationContext();
        apiRequester = new ApiRequester(appContext);
        init();
    }

    private void init() {
    }

    public static AdConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 处理广告位配置结果
     */
    private void handlePositionConfig(String strProdId, String strPosId, PositionConfigListener listener, PositionConfigBean
            positionConfigBean) {
        if (listener == null) return;
        if (positionConfigBean == null) {
            listener.onFail(-1, com.common.game.StringDecoder.decode(""));
        } else {
            if (positionConfigBean.isEmpty()) {
                if (!TextUtils.isEmpty(positionConfigBean.getStgId())) {
                    listener.onSuccess(positionConfigBean);
                    return;
                } else {
                    listener.onFail(-1, com.common.game.StringDecoder.decode(""));
                    return;
                }
            } else {
                applyPositionItems(strProdId, strPosId, positionConfigBean, positionConfigBean.getAdConfig());
                applyPositionItems(strProdId, strPosId, positionConfigBean, positionConfigBean.getBidConfigs());
                listener.onSuccess(positionConfigBean);
            }
        }
    }

    private void applyPositionItems(String strProdId, String strPosId, PositionConfigBean positionConfigBean, ArrayList<PositionConfigBean.PositionConfigItem> items) {
        if (items == null) {
            return;
        }
        for (PositionConfigBean.PositionConfigItem config : items) {
            config.setVAdPosId(positionConfigBean.getVAdPosId());
            config.setVadPosName(positionConfigBean.getVadPosName());
            config.setAdProductID(strProdId);
            config.setAdPositionID(strPosId);
            config.setStgId(positionConfigBean.getStgId());
            config.setStgName(positionConfigBean.getStgName());
            config.setCrowdId(positionConfigBean.getCrowdId());
            config.setModuleId(positionConfigBean.getModuleId());
            config.setModuleName(positionConfigBean.getModuleName());
            config.setCpAdPosId(positionConfigBean.getCpAdPosId());
            config.setAdPosName(positionConfigBean.getAdPosName());
            config.setAdPositionType(positionConfigBean.getAdPositionType());
            config.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
            config.setMaxShowCount(positionConfigBean.getShowLimit());
            config.setEcpmLimit(positionConfigBean.getEcpmLimit());
            config.setMuted(positionConfigBean.getMuted());
        }
    }

    /**
     * 加载单一广告位配置
     */
    public void loadPositionConfig(final String strProdId, String strPosId, final PositionConfigListener listener) {
        apiRequester.fetchPositionConfig(strPosId,
                response -> parsePositionConfig(strPosId, strProdId, listener, response),
                error -> failPositionConfig(strPosId, strProdId, listener, error));
    }

    private void parsePositionConfig(
            final String strPosId,
            String strProdId,
            PositionConfigListener listener,
            JSONObject response
    ) {
        PositionConfigBean cacheConfig = null;
        PositionConfigBean networkConfig = null;
        if (response != null) {
            networkConfig = JSON.parseObject(response.toString(), PositionConfigBean.class);
            networkConfig.setLocalCacheConfig(false);
            if (networkConfig.isUsePreStg()) {
                AdLog.debug(com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode("") + strPosId);
                cacheConfig = AdConfigCache.getPositionConfig(strPosId);

                if (cacheConfig != null && com.telmeno.core.adcore.core.SdkConfig.isDebug()) {
                    AdLog.debug(com.common.game.StringDecoder.decode(""), com.common.game.StringDecoder.decode("") + JSON.toJSONString(cacheConfig));
                }
            }
        }


        handlePositionConfig(strProdId, strPosId, listener, cacheConfig == null ? networkConfig : cacheConfig);
        if (networkConfig != null && !networkConfig.isUsePreStg()) {
            AdConfigCache.savePositionConfig(strPosId, networkConfig);
        }
    }

    private void failPositionConfig(final String strPosId, String strProdId, PositionConfigListener listener, VolleyError error) {
        PositionConfigBean cacheConfig = AdConfigCache.getPositionConfig(strPosId);
        if (cacheConfig != null) {
            cacheConfig.setLocalCacheConfig(true);
            handlePositionConfig(strProdId, strPosId, listener, cacheConfig);
            return;
        }
        int errorCode = -1;
        String errorMsg = error.getMessage();
        if (error instanceof StarbabaServerError) {
            errorMsg = com.common.game.StringDecoder.decode("") + errorMsg;
            errorCode = ((StarbabaServerError) error).getErrorCode();
        } else if (error instanceof ParseError) {
            StringBuilder sb = new StringBuilder();
            StackTraceElement[] elems = error.getStackTrace();
            for (StackTraceElement e : elems) {
                sb.append(com.common.game.StringDecoder.decode("")).append(e.toString());
            }
            errorMsg += sb.toString();
        }
        if (listener != null) {
            listener.onFail(errorCode, errorMsg);
        }
    }

    /**
     * 加载场景广告位对应
     */
    public void loadProdPosMappings(final com.telmeno.core.base.net.RequestCallback<List<AdProdID2PosAdIDBean>> listener) {
        apiRequester.fetchProdPosMappings(response -> parseProdPosMappings(listener, response),
                error -> failProdPosMappings(listener, error));
    }

    private static void parseProdPosMappings(com.telmeno.core.base.net.RequestCallback<List<AdProdID2PosAdIDBean>> listener, JSONObject response) {
        JSONArray ja = response.optJSONArray(com.common.game.StringDecoder.decode(""));
        if (ja == null) {
            listener.onFail(null);
        } else {
            List<AdProdID2PosAdIDBean> beanList = JSON.parseArray(ja.toString(), AdProdID2PosAdIDBean.class);
            listener.onSuccess(beanList);
        }
    }

    private static void failProdPosMappings(com.telmeno.core.base.net.RequestCallback<List<AdProdID2PosAdIDBean>> listener, VolleyError error) {
        listener.onFail(null);
    }

    /**
     * 加载预加载广告配置
     */
    public void loadPreLoadConfig(final com.telmeno.core.base.net.RequestCallback<PreLoadBean> listener) {
        apiRequester.fetchSettings(response -> parsePreLoadConfig(listener, response),
                error -> failPreLoadConfig(listener, error));
    }

    private static void parsePreLoadConfig(com.telmeno.core.base.net.RequestCallback<PreLoadBean> listener, JSONObject response) {
        PreLoadBean preLoadBean = JSON.parseObject(response.toString(), PreLoadBean.class);
        if (preLoadBean != null) {
            listener.onSuccess(preLoadBean);
        } else {
            listener.onFail(com.common.game.StringDecoder.decode(""));
        }
    }

    private static void failPreLoadConfig(com.telmeno.core.base.net.RequestCallback<PreLoadBean> listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }


    /**
     * 加载全局广告配置
     */
    public void loadGlobalConfig(final com.telmeno.core.base.net.RequestCallback<GlobalConfigBean> listener) {
        apiRequester.fetchGlobalConfig(response -> parseGlobalConfig(listener, response),
                error -> failGlobalConfig(listener, error));
    }

    private static void parseGlobalConfig(com.telmeno.core.base.net.RequestCallback<GlobalConfigBean> listener, JSONObject response) {
        listener.onSuccess(JSON.parseObject(response.toString(), GlobalConfigBean.class));
    }

    private static void failGlobalConfig(com.telmeno.core.base.net.RequestCallback<GlobalConfigBean> listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }


    /**
     * 加载设置配置
     */
    public void loadSettings(final com.telmeno.core.base.net.RequestCallback<com.telmeno.core.adcore.ad.loader.config.AdSettingsBean> listener) {
        apiRequester.fetchAdConfig(response -> parseSettings(listener, response),
                error -> failSettings(listener, error));
    }

    private static void parseSettings(com.telmeno.core.base.net.RequestCallback<com.telmeno.core.adcore.ad.loader.config.AdSettingsBean> listener, JSONObject response) {
        listener.onSuccess(JSON.parseObject(response.toString(), com.telmeno.core.adcore.ad.loader.config.AdSettingsBean.class));
    }

    private static void failSettings(com.telmeno.core.base.net.RequestCallback<com.telmeno.core.adcore.ad.loader.config.AdSettingsBean> listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    /**
     * 加载高ecpm广告位配置
     */
    public void loadHighEcpmConfig(final com.telmeno.core.base.net.RequestCallback<HighEcpmPositionConfigBean> listener) {
        apiRequester.fetchHighEcpmConfig(response -> parseHighEcpmConfig(listener, response),
                error -> failHighEcpmConfig(listener, error));
    }

    private void parseHighEcpmConfig(com.telmeno.core.base.net.RequestCallback<HighEcpmPositionConfigBean> listener, JSONObject response) {
        HighEcpmPositionConfigBean csConfig = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
        if (csConfig != null) {
            // 成功的广告位配置
            List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successPositions = csConfig.successItems;
            if (successPositions != null) {
                for (HighEcpmPositionConfigBean.SuccessPositionConfigItem item : successPositions) {
                    item.setCpAdPosId(item.getAdPoolId());
                    item.setVAdPosId(item.getAdPoolId());
                    item.setAdPosName(item.getAdPoolName());
                    applyPositionItems(null, item.getAdPoolId(), item, item.getAdConfig());
                    applyPositionItems(null, item.getAdPoolId(), item, item.getBidConfigs());
                }
            }

            // 失败的广告位配置
            List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorPositions = csConfig.errorItems;
            if (errorPositions != null) {
                for (HighEcpmPositionConfigBean.ErrorPositionConfigItem item : errorPositions) {
                    item.setCpAdPosId(item.getAdPoolId());
                    item.setVAdPosId(item.getAdPoolId());
                    item.setAdPosName(item.getAdPoolName());
                    applyPositionItems(null, item.getAdPoolId(), item, item.getAdConfig());
                    applyPositionItems(null, item.getAdPoolId(), item, item.getBidConfigs());
                }
            }
        }
        listener.onSuccess(csConfig);
    }

    private static void failHighEcpmConfig(com.telmeno.core.base.net.RequestCallback<HighEcpmPositionConfigBean> listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }

    /**
     * 加载广告数据配置
     */
    public void loadAdDataConfig(final com.telmeno.core.base.net.RequestCallback<com.telmeno.core.adcore.ad.data.AdStatusBean> listener) {
        apiRequester.fetchStatus(response -> parseAdDataConfig(listener, response),
                error -> failAdDataConfig(listener, error));
    }

    private static void parseAdDataConfig(com.telmeno.core.base.net.RequestCallback<com.telmeno.core.adcore.ad.data.AdStatusBean> listener, JSONObject response) {
        listener.onSuccess(JSON.parseObject(response.toString(), com.telmeno.core.adcore.ad.data.AdStatusBean.class));
    }

    private static void failAdDataConfig(com.telmeno.core.base.net.RequestCallback<com.telmeno.core.adcore.ad.data.AdStatusBean> listener, VolleyError error) {
        listener.onFail(error.getMessage());
    }
}
