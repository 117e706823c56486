package unnamed;

import android.text.TextUtils;

import com.common.game.StringDecoder;
import com.telmeno.core.adcore.core.SdkConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//媒体和id的解析类 解析得到sourceid所有码位Id等等
public class AdConfigCodec {

    private static final String privateKey = StringDecoder.decode("");

    //这是根据流量位获取所有sdk的码位id
    public static Map<String, List<String>> decodeSourceIdMap(String config) {
        Map<String, List<String>> configMap = new HashMap<>();
        if (TextUtils.isEmpty(config)) {
            return configMap;
        }
        try {
            JSONObject jsonObject = new JSONObject(config);
            Iterator sourcePlatIds = jsonObject.keys();
            //开始解析每个媒体的码位id
            while (sourcePlatIds.hasNext()) {
                String sourcePlatId = (String) sourcePlatIds.next();
                String obscureData = jsonObject.optString(sourcePlatId);
                List<String> sourceIds = new ArrayList<>();
                if (!TextUtils.isEmpty(obscureData)) {
                    String data = decryptConfig(obscureData);
                    if (!TextUtils.isEmpty(data)) {
                        sourceIds.addAll(parseIdList(data));
                    }
                }
                configMap.put(sourcePlatId, sourceIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configMap;
    }

    //使用私钥解密 获取解密后的广告配置 sourid 被加密过的
    public static String decryptConfig(String obscureData) {
        return RSAUtils.decryptByPrivate(obscureData, privateKey);
    }

    //找sourceid
    private static List<String> parseIdList(String idSet) {
        List<String> list = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(idSet);
            String first = jsonObject
                .optString(StringDecoder.decode(""), "");
            String second = jsonObject
                .optString(StringDecoder.decode(""), "");
            String third = jsonObject.
                optString(StringDecoder.decode(""), "");
            String fourth = jsonObject
                .optString(StringDecoder.decode(""), "");
            list.add(first);
            list.add(second);
            list.add(third);
            list.add(fourth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void logConfig(String config) {
        if (!SdkConfig.isDebug()) {
            return;
        }
        if (TextUtils.isEmpty(config)) {
            LogUtils.logWarn(null, StringDecoder.decode(""));
            return;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(config);
            Iterator keys = jsonObject.keys();
            while(keys.hasNext()) {
                String key = (String) keys.next();
                String obscureIdSet = jsonObject.optString(key);
                if (!TextUtils.isEmpty(obscureIdSet)) {
                    String idSet = decryptConfig(obscureIdSet);
                    jsonObject.put(key, new JSONObject(idSet));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = new JSONObject();
        }

        String format = jsonObject.toString();
        LogUtils.logDebug(null, StringDecoder.decode("")+ format);
    }
}
