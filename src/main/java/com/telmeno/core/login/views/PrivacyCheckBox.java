package com.telmeno.core.login.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.game.StringDecoder;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.BaseMinWidthDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PrivacyCheckBox extends LinearLayout {
    private ImageView checkIcon;
    private TextView contentText;
    private boolean checked;
    private BaseMinWidthDialog.ProtocolClickListener listener;


    public PrivacyCheckBox(Context context) {
        this(context, null);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemClickListener(BaseMinWidthDialog.ProtocolClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checked = false;
        checkIcon = findViewById(R.id.iv_check_box);
        contentText = findViewById(R.id.tv_content);
        initContentText();
        setOnClickListener(v -> onCheckClicked(v));
        updateCheckIcon();
    }

    private void onCheckClicked(View view) {
        checked = !checked;
        updateCheckIcon();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public boolean isPrivacyChecked() {
        return checked;
    }

    private void updateCheckIcon() {
        checkIcon.setImageResource(getImageResources());
    }

    private int getImageResources() {
        return checked ? R.mipmap.anti_addiction_privacy_check_box_check : R.mipmap.anti_addiction_privacy_check_box_normal;
    }
    
    /** Builds the tips text with clickable, colored user protocol and privacy policy parts. */
    private void initContentText() {
        String p1 = getResources().getString(R.string.module_anti_addiction_dialog_tips_user_protocol_part);
        String p2 = getResources().getString(R.string.module_anti_addiction_dialog_tips_privacy_part);
        String dialogMessage = getResources().getString(R.string.module_anti_addiction_dialog_tips, p1, p2);
        SpannableStringBuilder message = new SpannableStringBuilder();
        message.append(dialogMessage);
        
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(listener != null){
                    listener.onUserProtocolClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                
            }
        };
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if(listener != null){
                    listener.onPrivacyPolicyClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            
            }
        };
        int index1 = dialogMessage.indexOf(p1);
        int index2 = dialogMessage.indexOf(p2);
        int end1 = index1 + p1.length();
        int end2 = index2 + p2.length();
        
        message.setSpan(span1, index1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.setSpan(span2, index2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(message);
        
        // The two link colours are hidden; where they are absent the links keep the theme's link colour.
        String colour1 = StringDecoder.decode("");
        String colour2 = StringDecoder.decode("");
        if (!colour1.isEmpty() && !colour2.isEmpty()) {
            ForegroundColorSpan color1 = new ForegroundColorSpan(Color.parseColor(colour1));
            ForegroundColorSpan color2 = new ForegroundColorSpan(Color.parseColor(colour2));
            message.setSpan(color1, index1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setSpan(color2, index2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(message);
        
    }
}
