package unnamed

import com.base.net.RetrofitClient
import com.base.net.sandwich.handler.NetworkResponse
import com.base.util.SignedPayloadBuilder
import com.common.game.StringDecoder
import com.common.game.data.model.AuthResponse
import com.common.game.data.model.CheckAlipayResponse
import com.common.game.data.model.CheckUpdateData
import com.common.game.data.model.CommonFilterResponse
import com.common.game.data.model.FirstEcpmResponse
import com.common.game.data.model.H5LoadUrlData
import com.common.game.data.model.ResponseData
import com.common.game.data.model.ShieldConfigResponse
import com.common.game.data.model.SystemConfigResponse
import com.google.gson.JsonObject

class GameApiRepository {
    
    private val api: GameApi
    
    init {
        api = RetrofitClient.instance.defaultRetrofit()
            .create(GameApi::class.java)
    }
    
    suspend fun setDeviceInfo(): NetworkResponse<out ResponseData> {
        return api.setDeviceInfo()
    }
    
    suspend fun fetchShieldConfig(): NetworkResponse<ShieldConfigResponse> {
        return api.fetchShieldConfig()
    }
    
    suspend fun login(
        unionId: String,
        nickname: String,
        openId: String,
        gender: String,
        iconUrl: String
    ): NetworkResponse<AuthResponse> {
        val params = SignedPayloadBuilder.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), unionId)
            addProperty(StringDecoder.decode(""), nickname)
            addProperty(StringDecoder.decode(""), openId)
            addProperty(StringDecoder.decode(""), gender)
            addProperty(StringDecoder.decode(""), iconUrl)
        }
        return api.loginWeChat(params)
    }
    
    suspend fun saveAliPay(aliUserId: String): NetworkResponse<out ResponseData> {
        val params = SignedPayloadBuilder.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), aliUserId)
        }
        return api.saveAliPay(params)
    }
    
    suspend fun checkAlipay(): NetworkResponse<CheckAlipayResponse> {
        val params = SignedPayloadBuilder.buildSignedJson()
        return api.checkAlipayBind(params)
    }
    
    suspend fun reportAdStat(expireTime: Double): NetworkResponse<out ResponseData> {
        val params = SignedPayloadBuilder.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), expireTime)
            addProperty(StringDecoder.decode(""), 1)
        }
        return api.reportAdStat(params)
    }
    
    suspend fun reportOpenScreenEcpm(ecpm: Double): NetworkResponse<out ResponseData> {
        val params = SignedPayloadBuilder.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), ecpm)
        }
        return api.reportOpenScreenEcpm(params)
    }
    
    suspend fun reportEcpm(ecpm: Double): NetworkResponse<out ResponseData> {
        val params = SignedPayloadBuilder.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), ecpm)
        }
        return api.reportEcpm(params)
    }
    
    suspend fun fetchFirstEcpm(type: Int, ecpm: Double): NetworkResponse<FirstEcpmResponse> {
        val params = SignedPayloadBuilder.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), type)
            addProperty(StringDecoder.decode(""), ecpm)
        }
        return api.uploadFirstEcpm(params)
    }
    
    suspend fun submitFeedback(content: String, contact: String): NetworkResponse<out ResponseData> {
        val params = SignedPayloadBuilder.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), content)
            addProperty(StringDecoder.decode(""), contact)
        }
        return api.submitFeedback(params)
    }
    
    suspend fun checkAppUpdate(): NetworkResponse<CheckUpdateData> {
        return api.checkAppUpdate()
    }
    
    suspend fun fetchSystemConfigWith(provider: () -> JsonObject): NetworkResponse<SystemConfigResponse> {
        val params = provider.invoke()
        return api.fetchConfigList(params)
    }
    
    suspend fun fetchCommonFilter(filterType: Int): NetworkResponse<CommonFilterResponse> {
        val params = SignedPayloadBuilder.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), filterType)
        }
        return api.fetchCommonFilter(params)
    }
    
    suspend fun updatePushStatus(pushStatus: Int): NetworkResponse<out ResponseData> {
        val params = SignedPayloadBuilder.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), pushStatus)
        }
        return api.updatePushStatus(params)
    }
    
    suspend fun loadAdSpace(): NetworkResponse<SystemConfigResponse> {
        return api.loadAdSpace()
    }
    
    suspend fun fetchH5Url(): NetworkResponse<H5LoadUrlData> {
        return api.fetchGameUrl()
    }
}
