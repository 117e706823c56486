package com.telmeno.core.verified.dialogs;

import android.view.View;
import android.widget.TextView;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.BaseAntiDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * @description: 限制弹框基类，包含一段内容文字和一个按钮
 */
public abstract class BaseLimitDialog extends  BaseAntiDialog {
    private TextView contentView;
    private TextView buttonView;
    private View.OnClickListener clickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.antiaddiction_dialog_base_content;
    }

    @Override
    protected void initDialog(View view) {
        contentView = view.findViewById(R.id.tv_content);
        buttonView = view.findViewById(R.id.tv_btn);

        String content = getContent();
        if(content != null) {
            contentView.setText(content);
        }

        String buttonText = getButtonText();
        if(buttonText != null) {
            buttonView.setText(buttonText);
        }

        buttonView.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View v) {
        dialog.dismiss();
        if(clickListener != null) {
            clickListener.onClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    protected abstract String getContent();
    protected abstract String getButtonText();

    protected void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
