package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;

import org.json.JSONObject;

public class LaunchDialogHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String actionInfo) {
        try {
            JSONObject json = new JSONObject(actionInfo);
            String type = json.optString(com.common.game.StringDecoder.decode(""));
            if(TextUtils.isEmpty(type) || !type.equals(com.common.game.StringDecoder.decode(""))){
                return false;
            }
            JSONObject jsonObject = json.optJSONObject(com.common.game.StringDecoder.decode(""));
            if(jsonObject == null){
                return false;
            }
            int dialogType = jsonObject.optInt(com.common.game.StringDecoder.decode(""));
            String extra = jsonObject.optString(com.common.game.StringDecoder.decode(""));
            String group = jsonObject.optString(com.common.game.StringDecoder.decode(""));
            String scene = jsonObject.optString(com.common.game.StringDecoder.decode(""));
            SceneAdPath adPath = new SceneAdPath(group,scene);
            com.telmeno.core.base.services.ServiceManager.getService(ISupportService.class)
                    .LaunchGeneralDialog(context,dialogType, extra , adPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
