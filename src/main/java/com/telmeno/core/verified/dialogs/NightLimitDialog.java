package com.telmeno.core.verified.dialogs;

import android.view.View;

import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.GameAccountApi;
import com.telmeno.core.api.AntiAddictionListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Calendar;

/**
 * @description: 宵禁弹框
 */
public class NightLimitDialog extends BaseLimitDialog {

    public NightLimitDialog() {
        super();
        setClickListener(NightLimitDialog::exitOnClick);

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
        int[] targetDate = getTargetDate();
        return AdCore.getApplication().getString(R.string.module_anti_addiction_night_limit_content, targetDate[0], targetDate[1], targetDate[2]);

    }

    @Override
    protected String getButtonText() {
        return AdCore.getApplication().getString(R.string.module_anti_addiction_common_btn_confirm);
    }

    /**
     * 获取目标日期；
     * 规则： 如果当前时间是 22: 点之前 就返回 今天日期
     * 如果当前时间在 22:00:00之后 就返回 明天的日期
     * 如果是 12 31 跨年也只能 延迟 1 天
     */
    private int[] getTargetDate() {
        Calendar calendar = Calendar.getInstance();
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int day = (timeOfDay >= 22) ? 1 : 0;
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return new int[] {calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
