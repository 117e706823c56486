package com.common.game.vm

import android.os.Build
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.AppCore
import com.base.channel.ChannelConfig
import com.base.channel.ChannelManager
import com.base.util.SignedPayloadBuilder
import com.common.game.StringDecoder
import com.common.game.common.AnalyticsTracker
import com.common.game.data.model.ResponseData
import com.common.game.data.repository.GameRepository
import com.google.gson.Gson
import com.google.gson.JsonArray
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import unnamed.JsonConfigStore
import unnamed.LongStore

class MainViewModel : ViewModel() {

    private val gameRepository by lazy {
        GameRepository()
    }

    val _bindWeChatLiveData = MutableLiveData<ResponseData>()

    val needGoHome = ObservableBoolean(false)
    val isBannerDialogEnabled = ObservableBoolean(false)


    var isFistInto = true
    var isJustShowStart = false

    var isStartViewFinish = false


    var isGameMusicPlaying = true
    var needToReplayGameMusic = false


    var isGameLoaded = false

    var isPaused: Boolean = true

    var isReadyForFirstLoad = false


    fun postSetDeviceInfo() = viewModelScope.launch(Dispatchers.IO) {
        gameRepository.fetchAppConfig()
    }


    fun postGetSystemConfig() = viewModelScope.launch {
        val flow = gameRepository.getSystemConfig {
            SignedPayloadBuilder.buildSignedJson().apply {
                val jsonArray = JsonArray()
                jsonArray.add(StringDecoder.decode(""))
                add(StringDecoder.decode(""), jsonArray)
            }
        }

        flow.collect { value ->
            try {
                val json = Gson().toJson(value)
                if (!TextUtils.isEmpty(json)) {
                    val jsonResult = JSONObject(json)
                    val data = jsonResult.optJSONObject(StringDecoder.decode(""))
                    AppCore.splashDuration = (
                        data?.optInt(
                            ChannelConfig.getSplashKey(),
                            10
                        ) ?: 10
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun postCommonFilter() = viewModelScope.launch {
        AnalyticsTracker.track(StringDecoder.decode(""), null)
        LongStore.commonFilterStartTime = System.currentTimeMillis()
        val eventParam = JSONObject()
        eventParam.put(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        eventParam.put(StringDecoder.decode(""), (LongStore.commonFilterStartTime - LongStore.slot10))
        AnalyticsTracker.track(StringDecoder.decode(""), eventParam)
        val flow = gameRepository.getShieldConfig()
        flow.collect { value ->
            if (value == null) {
                ChannelConfig.advertShield = true
                ChannelManager.auditMode = true
                needGoHome.set(true)
            } else {
                ChannelConfig.advertShield = value.advertShield
                ChannelManager.auditMode = value.storeCheckHide
                needGoHome.set(true)
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return@collect
                if (ChannelManager.reported) return@collect
                val shieldParam = JSONObject()
                try {
                    shieldParam.put(StringDecoder.decode(""), true)
                    shieldParam.put(StringDecoder.decode(""), value.storeCheckHide)
                    shieldParam.put(StringDecoder.decode(""), value.advertShield)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                AnalyticsTracker.track(StringDecoder.decode(""), shieldParam)
            }
        }

    }


    fun postAdConfig() = viewModelScope.launch {
        val flow = gameRepository.getSystemConfig()
        flow.collect { value ->
            if (value != null) {
                val json = JSONObject(value).toString()
                JsonConfigStore.configJson = json
            }
        }
    }


}
