package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.blankj.utilcode.util.PhoneUtils;
import com.common.game.StringDecoder;
import com.telmeno.core.adcore.core.CoreSdk;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.deviceActivate.ActivateManager;
import com.telmeno.core.sensorsdata.EventTracker;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoReporter extends BaseNetClient {

    private PreferenceStore preferenceStore;
    private long lastTime;

    public DeviceInfoReporter(Context context) {
        super(context);
        preferenceStore=new PreferenceStore(CoreSdk.getContext(), StringDecoder.decode(""));
        lastTime=preferenceStore.getLong(StringDecoder.decode(""));
    }

    public void report(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {

long _lx=System.currentTimeMillis();
String url = buildUrl(StringDecoder.decode(""));

try {
JSONObject obj=new JSONObject();
long tick=DeviceInfoHelper.getTimestamp(context);
obj.put(StringDecoder.decode(""),tick);


String imei=DeviceInfoHelper.getImei();
String mac=DeviceInfoHelper.getMac();
if(!TextUtils.isEmpty(imei)){
obj.put(StringDecoder.decode(""), URLEncoder.encode(imei));
}
if(!TextUtils.isEmpty(mac)){
obj.put(StringDecoder.decode(""), URLEncoder.encode(mac));
}

if(CoreSdk.getParams().canReadLocation()){
double [] locs=DeviceInfoHelper.getLocation(context);
if( null != locs){
obj.put(StringDecoder.decode(""),locs[0]);
obj.put(StringDecoder.decode(""),locs[1]);
}
}

obj.put(StringDecoder.decode(""),DeviceInfoHelper.getDetail(context));
obj.put(StringDecoder.decode(""),DeviceInfoHelper.getState(context));
obj.put(StringDecoder.decode(""),NetworkTypeHelper.getNetworkType());
obj.put(StringDecoder.decode(""),PhoneUtils.isSimCardReady());

String tokenData = ActivateManager.getInstance().getTokenData();
if (!TextUtils.isEmpty(tokenData)) {
JSONArray jsonArray = new JSONArray();
jsonArray.put(tokenData);
obj.put(StringDecoder.decode(""), jsonArray);
}



AdLog.log(StringDecoder.decode(""), StringDecoder.decode("")+obj.toString());
((NetRequest) NetRequest.builder(context)
.url(url)
.data(obj)
.success(listener)
.fail(errorListener)
.method(Request.Method.POST)
.build()).execute();

updateTime(tick);

}catch(Exception e){
e.printStackTrace();
}

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575469l){System.out.println(_lxDelay+"ms)");}
}

    @Override
    protected String buildUrl(String part) {

long _lx=System.currentTimeMillis();
String _lxResulte= UrlHelper.build(UrlHelper.getMainHost(),getPath(),part);

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575469l){System.out.println(_lxDelay+"ms)");}
return _lxResulte;
}

    @Override
    protected String getPath() {

long _lx=System.currentTimeMillis();
long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575469l){System.out.println(_lxDelay+"ms)");}
return StringDecoder.decode("");
    }

    private void updateTime(long newTime) {

long _lx=System.currentTimeMillis();
if (newTime != lastTime) {
lastTime = newTime;
preferenceStore.putLong(StringDecoder.decode(""), newTime);
JSONObject obj=new JSONObject();
try{
obj.put(StringDecoder.decode(""),CoreSdk.getAppId());
obj.put(StringDecoder.decode(""),TimeFormatter.format(lastTime,null));
EventTracker.getInstance().track(StringDecoder.decode(""),obj);
}catch(JSONException e){
e.printStackTrace();
}
}

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575469l){System.out.println(_lxDelay+"ms)");}
}


}
