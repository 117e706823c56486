package com.telmeno.core.adcore.ad.adsources.mustang;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.common.game.StringDecoder;
import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;

/**
 * Asks before an ad's app is downloaded (DownloadHandler opens it with the ad plan): download starts
 * it through MustangDownloadManager, cancel drops it.
 */
public class ConfirmDownloadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DownloadHandler's extra key (hidden)
        final AdPlanDto adPlanDto = (AdPlanDto) getIntent().getSerializableExtra(StringDecoder.decode(""));
        // Without a plan or its download info there is nothing to ask about, so it closes at once.
        if (adPlanDto == null || adPlanDto.getCommonAdDownloadInfo() == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_confirm_download);
        TextView message = findViewById(R.id.confirm_download_message);
        message.setText(getString(R.string.confirm_download_message, adPlanDto.getCommonAdDownloadInfo().getAppName()));
        findViewById(R.id.confirm_download_ok).setOnClickListener(v -> {
            // The download starts only here, then the screen closes.
            MustangDownloadManager.getInstance(this).download(adPlanDto);
            finish();
        });
        // Cancel only closes. No download is recorded.
        findViewById(R.id.confirm_download_cancel).setOnClickListener(v -> finish());
    }
}
