package unnamed;

import android.content.Context;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.HashMap;
import java.util.Map;

public class AdSourceConfigManager {

    public static final String logTag = StringDecoder.decode("");

    private static AdSourceConfigManager instance ;

    private Map<String, AdSourceIDConfig> sourceIdConfigs = new HashMap<>();

    public static AdSourceConfigManager getInstance() {
        if(instance == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }
        return instance;
    }

    public static void initDefault() {
        init(null);
    }

    //这是初始化
    @Deprecated
    public static void init(Context context){
        if(instance == null ) {
            instance = new AdSourceConfigManager();
        }
        Map<String, AdSourceIDConfig> adSourceIDConfigMap = AdSourceConfigLoader.loadConfigs();
        instance.sourceIdConfigs = adSourceIDConfigMap;//用于AdSourceConfigManager.getSourceIdConfig(String sourceName)
        LogUtils.logInfo(logTag,StringDecoder.decode("") + instance.sourceIdConfigs.toString() );
    }

    public static void reset() {
        if(instance != null) {
            instance.sourceIdConfigs.clear();
        }
        initDefault();
    }

    private AdSourceConfigManager( ) {
    }

    public Map<String, AdSourceIDConfig> getSourceIdConfigs() {
        return sourceIdConfigs==null? new HashMap<>() : sourceIdConfigs;
    }

    public AdSourceIDConfig getSourceIdConfig(String sourceName){
        if (sourceIdConfigs == null) {
            return null;
        } else if ( !sourceIdConfigs.containsKey(sourceName)){
            return null;
        } else {
            return sourceIdConfigs.get(sourceName);
        }
    }
}
