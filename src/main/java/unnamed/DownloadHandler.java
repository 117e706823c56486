package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloadManager;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

public class DownloadHandler extends ActionHandler {
    @Override
    public boolean handle(Context context, String actionInfo) {
        try {
            JSONObject json = new JSONObject(actionInfo);
            String type = json.optString(com.common.game.StringDecoder.decode(""));
            if (TextUtils.isEmpty(type) || !type.equals(com.common.game.StringDecoder.decode(""))) {
                return false;
            }
            AdPlanDto adPlanDto = JSON.parseObject(json.optString(com.common.game.StringDecoder.decode("")), AdPlanDto.class);
            CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
            if (commonAdDownloadInfo != null) {
                if (PackageUtils.isPackageInstalled(context,commonAdDownloadInfo.getPackageName())){
                    PackageUtils.launchApp(context,commonAdDownloadInfo.getPackageName());
                    MustangDownloadManager.getInstance(context).trackDownloadEvent(
                            com.common.game.StringDecoder.decode(""), commonAdDownloadInfo.getPackageName());
                }else{
                    if(commonAdDownloadInfo.isJumpMarket()){
                        try {
                            Uri uri = Uri.parse(com.common.game.StringDecoder.decode("") + commonAdDownloadInfo.getPackageName());
                            Intent intent = new Intent(com.common.game.StringDecoder.decode(""), uri);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                            fallback(context,adPlanDto);
                        }
                    } else{
                        fallback(context,adPlanDto);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void fallback(Context context , AdPlanDto adPlanDto){
        CommonAdDownloadInfo commonAdDownloadInfo = adPlanDto.getCommonAdDownloadInfo();
        boolean isExist = ApkDownloadManager.isFileExists(commonAdDownloadInfo.getDownloadUrl());
        if (!isExist && commonAdDownloadInfo.isNeedNotify()) {
            boolean isAlreadyStart = ApkDownloadManager.isActive(commonAdDownloadInfo.getDownloadUrl());
            if (!isAlreadyStart) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(com.common.game.StringDecoder.decode(""), adPlanDto);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PackageUtils.startActivitySafely(context, intent);
            }
        }else{
            MustangDownloadManager.getInstance(context).download(adPlanDto);
        }
    }
}
