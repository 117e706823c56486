/*
 * Stand-in for DSBridge x5's DWebView (wendu.dsbridgex5, not served): the X5 WebView (tbssdk) through
 * which the page calls the app's bridge object and gets its answers. Members the app calls only:
 * setJavascriptInterface(Object) and evaluateJavascript(String).
 *
 * The page reaches it as window._dsbridge: call(method, '{"data": arg, "_dscbstub": "cbName"}') runs
 * the bridge object's public @JavascriptInterface method of that name. A method (arg) answers at once,
 * {"code":0,"data":value}; a method (arg, CompletionHandler) answers later: each answer calls
 * cbName({"code":0,"data":value}) in the page, and complete() ends the call. An unknown method or a
 * failing one answers {"code":-1,"data":reason}.
 */
package wendu.dsbridgex5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DWebView extends WebView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private Object bridge;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageEntry(), "_dsbridge");
    }

    /** The app's bridge object: its @JavascriptInterface methods are what the page may call. */
    public void setJavascriptInterface(Object bridge) {
        this.bridge = bridge;
    }

    /** Runs the script in the page, on the main thread. */
    public void evaluateJavascript(String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            main.post(() -> evaluateJavascript(script, null));
        }
    }

    private static String answer(int code, Object data) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("code", code);
            if (data != null) {
                answer.put("data", JSONObject.wrap(data));
            }
        } catch (JSONException ignored) {
            // "code" and a wrapped value are always accepted
        }
        return answer.toString();
    }

    /** The bridge method of that name: with a callback the async form (arg, handler) first. */
    private Method find(String name, boolean async) {
        Method now = null;
        Method later = null;
        for (Method method : bridge == null ? new Method[0] : bridge.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || !method.isAnnotationPresent(JavascriptInterface.class)
                    || types.length == 0 || (types[0] != Object.class && types[0] != JSONObject.class)) {
                continue;
            }
            if (types.length == 1) {
                now = method;
            } else if (types.length == 2 && types[1].isAssignableFrom(Answer.class)) {
                later = method;
            }
        }
        return async ? (later != null ? later : now) : (now != null ? now : later);
    }

    /** What the page reaches as window._dsbridge. */
    public final class PageEntry {
        @JavascriptInterface
        public String call(String method, String argsJson) {
            try {
                JSONObject args = new JSONObject(argsJson == null ? "{}" : argsJson);
                String callback = args.optString("_dscbstub", null);
                Method target = find(method, callback != null);
                if (target == null) {
                    return answer(-1, "no method " + method);
                }
                Object arg = args.opt("data");
                if (target.getParameterTypes()[0] == JSONObject.class && !(arg instanceof JSONObject)) {
                    arg = new JSONObject();
                }
                if (target.getParameterTypes().length == 1) {
                    return answer(0, target.invoke(bridge, arg));
                }
                target.invoke(bridge, arg, new Answer(callback));
                return answer(0, null);
            } catch (InvocationTargetException e) {
                return answer(-1, String.valueOf(e.getCause()));
            } catch (JSONException | IllegalAccessException e) {
                return answer(-1, String.valueOf(e));
            }
        }
    }

    /** The handler of one async call. */
    private final class Answer implements CompletionHandler<String> {
        private final String callback;
        private boolean ended;

        Answer(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(String data) {
            send(data, true);
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void setProgressData(String data) {
            send(data, false);
        }

        private synchronized void send(String data, boolean last) {
            if (ended || callback == null) {
                return;
            }
            ended = last;
            String script = callback + "(" + answer(0, data) + ")";
            DWebView.this.evaluateJavascript(last ? script + ";delete window." + callback : script);
        }
    }
}
