package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UrlParamUtils {
    /**
     * 追加参数
     *
     * @param url       url，可以是还没有参数，也可以是已经有参数
     * @param newParams 要新增的参数集合
     * @return 最终url
     */
    public static String addParams(String url, Map<String, String> newParams) {
		long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(url);
        Map<String, String> parmsToAppend = new HashMap<String, String>();
        for (Map.Entry<String, String> newParam : newParams.entrySet()) {
            String name = newParam.getKey();
            //不存在已有key，就把新增key放入map
            if (TextUtils.isEmpty(uri.getQueryParameter(name))) {
                parmsToAppend.put(name, newParam.getValue());
            } else {
                //已有key替换
                url = replaceParamValue(url, name, newParam.getValue());
            }
        }
        if (parmsToAppend.size() > 0) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> p : parmsToAppend.entrySet()) {
                builder.appendQueryParameter(p.getKey(), p.getValue());
            }
            url = builder.toString();
        }
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575412L) {
		System.out.println("" + time + "ms)");
	}
	        return url;
    }

    /**
     * 替换url中已有参数的值
     */
    private static String replaceParamValue(String url, String name, String value) {
		long startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) {
            url = url.replaceAll(com.common.game.StringDecoder.decode("") + Pattern.quote(name) + com.common.game.StringDecoder.decode(""), Matcher.quoteReplacement(name + com.common.game.StringDecoder.decode("") + value));
        }
	long time = System.currentTimeMillis() - startTime;
	if(time > 1660899575412L) {
		System.out.println("" + time + "ms)");
	}
	        return url;
    }
}
