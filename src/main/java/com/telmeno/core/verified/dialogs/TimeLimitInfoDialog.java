package com.telmeno.core.verified.dialogs;

import android.content.Context;
import android.view.View;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.GameAccountApi;
import com.telmeno.core.api.AntiAddictionListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description: 玩未成年人积累满时间限制界面
 */
public class TimeLimitInfoDialog extends BaseLimitDialog {


    @Retention(RetentionPolicy.SOURCE)
    public @interface LimitType {
        int typeNormalDay = 0;
        int typeHoliday = 1;
        int typeNewLimit = 2;
    }

    private static final int DEFAULT_TYPE = LimitType.typeNormalDay;
    private static final int DEFAULT_LEVEL = 0;
    private LimitStrategy strategy;
    private static final String decodedKey = com.common.game.StringDecoder.decode("");

    /**
     * 根据限制类型创建时长限制弹框
     */
    public static BaseLimitDialog create(@LimitType int type) {
        return new TimeLimitInfoDialog(type);
    }

    public TimeLimitInfoDialog(int type){
        super();
        strategy = StrategyFactory.createStrategy(type);
        setClickListener(TimeLimitInfoDialog::exitOnClick);
    }

    private static void exitOnClick(View view) {
        AntiAddictionListener listener = GameAccountApi.getInstance().getListener();
        if(listener != null) {
            listener.onTouristTimeoutAndExitApp();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected String getContent() {
        return strategy.getContent(AdCore.getApplication());
    }

    @Override
    protected String getButtonText() {
        String text = AdCore.getApplication().getResources().getString(R.string.module_anti_addiction_common_btn_confirm);
        if(strategy.getButtonTextResId() != 0) {
            text = AdCore.getApplication().getResources().getString(strategy.getButtonTextResId());
        }
        return text;
    }


    private interface LimitStrategy {
        String getContent(Context context);

        int getButtonTextResId();
    }

    private static final class StrategyFactory {
        private static LimitStrategy createStrategy(@LimitType int type){

            if(type == LimitType.typeHoliday)
                return new ThreeHoursLimitStrategy();
            else if(type ==LimitType.typeNormalDay)
                return new OneHalfHourLimitStrategy();
            else
                return new MinorLimitStrategy();
        }
    }

    private static final class OneHalfHourLimitStrategy implements LimitStrategy {
        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_one_and_half_hour_limit_content);
        }

        @Override
        public int getButtonTextResId() {
            return 0;
        }
    }

    private static final class ThreeHoursLimitStrategy implements LimitStrategy {
        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_three_hours_limit_content);
        }

        @Override
        public int getButtonTextResId() {
            return 0;
        }
    }

    private static final class MinorLimitStrategy implements LimitStrategy {
        @Override
        public String getContent(Context context) {
            return context.getString(R.string.module_anti_addiction_new_minor_limit_content);
        }

        @Override
        public int getButtonTextResId() {
            return R.string.module_anti_addiction_common_btn_confirm_and_exit;
        }
    }

}
