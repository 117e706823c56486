package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.SdkContext;

import org.json.JSONObject;

public class OpenActivityHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String actionInfo) {
        try {
            JSONObject json = new JSONObject(actionInfo);
            String type = json.optString(com.common.game.StringDecoder.decode(""));
            if(TextUtils.isEmpty(type) || !type.equals(com.common.game.StringDecoder.decode(""))){
                return false;
            }
            // Without a configured activity class the action is still treated as handled
            if(SdkContext.getParams() != null && SdkContext.getParams().getActivityClass() != null){
                Intent intent = new Intent(context, SdkContext.getParams().getActivityClass());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            // ignored
        }
        return false;
    }
}
