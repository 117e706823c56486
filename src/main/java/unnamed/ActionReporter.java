package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.PhoneUtils;
import com.common.game.StringDecoder;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.UrlHelper;
import com.telmeno.core.deviceActivate.ActivateManager;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActionReporter extends BaseNetClient {

    public ActionReporter(Context context) {
        super(context);
    }


    public void report(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {


long _lx=System.currentTimeMillis();
String url = buildUrl(StringDecoder.decode(""));
try {
JSONObject object = new JSONObject();
String imei=DeviceInfoHelper.getImei();
String mac=DeviceInfoHelper.getMac();
if(!TextUtils.isEmpty(imei)){
object.put(StringDecoder.decode(""), URLEncoder.encode(imei));
}
if(!TextUtils.isEmpty(mac)){
object.put(StringDecoder.decode(""), URLEncoder.encode(mac));
}


long tick=DeviceInfoHelper.getTimestamp(context);
object.put(StringDecoder.decode(""),tick);

object.put(StringDecoder.decode(""),DeviceInfoHelper.getDetail(context));
object.put(StringDecoder.decode(""),DeviceInfoHelper.getState(context));
object.put(StringDecoder.decode(""),NetworkTypeHelper.getNetworkType());
object.put(StringDecoder.decode(""),PhoneUtils.isSimCardReady());

if (!DebugFlags.isDebugMode()) {
String tokenData = ActivateManager.getInstance().getTokenData();
if (!TextUtils.isEmpty(tokenData)) {
JSONArray jsonArray = new JSONArray();
jsonArray.put(tokenData);
object.put(StringDecoder.decode(""), jsonArray);
}
}

AdLog.log(StringDecoder.decode(""), StringDecoder.decode("")+object.toString());

((NetRequest) NetRequest.builder(context)
.url(url)
.data(object)
.success(listener)
.fail(errorListener)
.method(Request.Method.POST)
.build()).execute();

}catch(Exception e){
e.printStackTrace();
}

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575470l){System.out.println(_lxDelay+"ms)");}
}

    public void reportEvent(int eventType, String description) {


long _lx=System.currentTimeMillis();
String url = buildUrl(StringDecoder.decode(""));
try{
JSONObject object=new JSONObject();
object.put(StringDecoder.decode(""), eventType);
object.put(StringDecoder.decode(""), description);

requestBuilder()
.url(url)
.data(object)
.success((response)->logResponse(eventType,description,response))
.fail((error->logActionError(error)))
.method(Request.Method.POST)
.build()
.send();

}catch(Exception e){
e.printStackTrace();
}

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575470l){System.out.println(_lxDelay+"ms)");}
}

    private static void logResponse(int eventType, String description, JSONObject response) {


long _lx=System.currentTimeMillis();
AdLog.log(StringDecoder.decode(""), StringDecoder.decode("")+eventType+StringDecoder.decode("")+description+StringDecoder.decode(""));

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575470l){System.out.println(_lxDelay+"ms)");}
}

    private static void logActionError(VolleyError volleyError) {


long _lx=System.currentTimeMillis();
AdLog.log(StringDecoder.decode(""), StringDecoder.decode("")+volleyError.getMessage());

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575470l){System.out.println(_lxDelay+"ms)");}
}


    public void reportStatus(int downInstallStat) {


long _lx=System.currentTimeMillis();
String url = buildUrl(StringDecoder.decode(""));
try{
JSONObject object=new JSONObject();
object.put(StringDecoder.decode(""), downInstallStat);

requestBuilder()
.url(url)
.data(object)
.success((response)->logSuccess(response))
.fail((error)->logFailure(error))
.method(Request.Method.POST)
.build()
.send();
}catch(Exception e){
e.printStackTrace();
}

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575470l){System.out.println(_lxDelay+"ms)");}
}

    private static void logSuccess(JSONObject o) {


long _lx=System.currentTimeMillis();
AdLog.log(StringDecoder.decode(""), StringDecoder.decode(""));

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575470l){System.out.println(_lxDelay+"ms)");}
}

    private static void logFailure(VolleyError error) {


long _lx=System.currentTimeMillis();
AdLog.log(StringDecoder.decode(""), StringDecoder.decode("")+error.getMessage());

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575470l){System.out.println(_lxDelay+"ms)");}
}

    @Override
    protected String buildUrl(String part) {


long _lx=System.currentTimeMillis();
String _lxResulte= UrlHelper.build(UrlHelper.getMainHost(),getPath(),part);

long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575470l){System.out.println(_lxDelay+"ms)");}
return _lxResulte;
}

    @Override
    protected String getPath() {


long _lx=System.currentTimeMillis();
long _lxDelay=System.currentTimeMillis()-_lx;
if(_lxDelay>1660899575470l){System.out.println(_lxDelay+"ms)");}
return StringDecoder.decode("");
    }

}
