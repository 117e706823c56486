package com.common.game.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.base.base.SimpleActivity
import com.blankj.utilcode.util.LogUtils
import com.common.game.R
import com.common.game.StringDecoder
import com.common.game.databinding.ActivityAdDebugBinding
import com.telmeno.core.adcore.core.AdWorkerParams
import com.telmeno.core.adcore.core.bean.ErrorInfo
import com.telmeno.core.base.common.ad.SceneAdRequest
import com.telmeno.core.ext.AdWorkerExt
import com.telmeno.core.ext.SimpleAdListenerExt
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class AdDebugActivity : SimpleActivity<ActivityAdDebugBinding>(R.layout.activity_ad_debug) {
    private var mSplashAdWorker: AdWorkerExt? = null
    private var mVideoAdWorker: AdWorkerExt? = null
    private var mFeedAdWorker: AdWorkerExt? = null
    private var mSplashAdLoading = false
    private var mVideoAdLoading = false
    private var mFeedAdLoading = false

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnSplashDebug.setOnClickListener {
            showSplashAd(binding.etSplashId.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnVideoDebug.setOnClickListener {
            showVideoAd(binding.etVideoId.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnFeedDebug.setOnClickListener {
            showFeedAd(binding.etFeedId.text.toString())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun showSplashAd(position: String) {
        if (TextUtils.isEmpty(position)) return
        if (mSplashAdLoading) return
        mSplashAdWorker?.destroy()
        val params = AdWorkerParams()
        params.bannerContainer = binding.splashAdContainer
        mSplashAdWorker = AdWorkerExt(this, SceneAdRequest(position), params, object : SimpleAdListenerExt() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                LogUtils.e(TAG, StringDecoder.decode(""))
                binding.splashAdContainer.removeAllViews()
                binding.splashAdContainer.visibility = View.VISIBLE
                mSplashAdWorker?.show(this@AdDebugActivity)
                mSplashAdLoading = false
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                mSplashAdLoading = false
            }

            override fun onAdClicked() {
                super.onAdClicked()
            }

            override fun onAdShowed() {
                super.onAdShowed()
                LogUtils.e(TAG, StringDecoder.decode(""))
            }

            override fun onAdShowFailed() {
                super.onAdShowFailed()

            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                super.onAdShowFailed(errorInfo)

            }

            override fun onAdClosed() {
                super.onAdClosed()
                clearContainer()

            }

            override fun onSkippedVideo() {
                super.onSkippedVideo()
                clearContainer()

            }

            override fun onVideoFinish() {
                super.onVideoFinish()
                clearContainer()

            }

            override fun onStimulateSuccess() {
                super.onStimulateSuccess()

            }

            override fun onRewardFinish() {
                super.onRewardFinish()

            }

            fun clearContainer() {
                binding.splashAdContainer.removeAllViews()
                binding.splashAdContainer.visibility = View.GONE
            }
        })
        mSplashAdWorker?.load()
        mSplashAdLoading = true
    }

    private fun showVideoAd(position: String) {
        if (TextUtils.isEmpty(position)) return
        if (mVideoAdLoading) return
        mVideoAdWorker?.destroy()
        mVideoAdWorker = AdWorkerExt(
            this,
            SceneAdRequest(position),
            AdWorkerParams(),
            object : SimpleAdListenerExt() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    mVideoAdWorker?.show(this@AdDebugActivity)
                    mVideoAdLoading = false
                    LogUtils.e(TAG, position + StringDecoder.decode(""))
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    mVideoAdLoading = false
                    LogUtils.e(TAG, position + StringDecoder.decode("") + msg)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    LogUtils.e(TAG, position + StringDecoder.decode(""))

                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    LogUtils.e(TAG, position + StringDecoder.decode(""))

                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()
                    LogUtils.e(TAG, position + StringDecoder.decode(""))

                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    super.onAdShowFailed(errorInfo)
                    LogUtils.e(TAG, position + StringDecoder.decode("") + errorInfo?.message)

                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    LogUtils.e(TAG, position + StringDecoder.decode(""))

                }

                override fun onSkippedVideo() {
                    super.onSkippedVideo()
                }

                override fun onVideoFinish() {
                    super.onVideoFinish()
                    LogUtils.e(TAG, position + StringDecoder.decode(""))

                }

                override fun onStimulateSuccess() {
                    super.onStimulateSuccess()
                    LogUtils.e(TAG, position + StringDecoder.decode(""))

                }

                override fun onRewardFinish() {
                    super.onRewardFinish()
                    LogUtils.e(TAG, position + StringDecoder.decode(""))

                }
            })
        mVideoAdWorker?.load()
        mVideoAdLoading = true
    }

    private fun showFeedAd(position: String) {
        if (TextUtils.isEmpty(position)) return
        if (mFeedAdLoading) return
        val params = AdWorkerParams()
        params.bannerContainer = binding.feedAdContainer
        mFeedAdWorker?.destroy()
        mFeedAdWorker = AdWorkerExt(
            this,
            SceneAdRequest(position),
            params,
            object : SimpleAdListenerExt() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    LogUtils.e(TAG, StringDecoder.decode(""))
                    binding.feedAdContainer.removeAllViews()
                    binding.feedAdContainer.visibility = View.VISIBLE
                    mFeedAdWorker?.show(this@AdDebugActivity)
                    mFeedAdLoading = false
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    mFeedAdLoading = false
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    LogUtils.e(TAG, StringDecoder.decode(""))
                }

                override fun onAdShowFailed() {
                    super.onAdShowFailed()

                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    super.onAdShowFailed(errorInfo)

                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    clearContainer()

                }

                override fun onSkippedVideo() {
                    super.onSkippedVideo()
                    clearContainer()

                }

                override fun onVideoFinish() {
                    super.onVideoFinish()
                    clearContainer()

                }

                override fun onStimulateSuccess() {
                    super.onStimulateSuccess()

                }

                override fun onRewardFinish() {
                    super.onRewardFinish()

                }

                fun clearContainer() {
                    binding.feedAdContainer.removeAllViews()
                    binding.feedAdContainer.visibility = View.GONE
                }
            })
        mFeedAdWorker?.load()
        mFeedAdLoading = true
    }

    override fun onDestroy() {
        super.onDestroy()
        mSplashAdWorker?.destroy()
        mVideoAdWorker?.destroy()
        mFeedAdWorker?.destroy()
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("")
    }

}
