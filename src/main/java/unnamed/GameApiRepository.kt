package unnamed

import com.base.net.NetworkManager
import com.base.net.sandwich.handler.lichun
import com.base.util.JsonParams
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
    
    private val api: AccountApi3
    
    init {
        api = NetworkManager.instance.retrofit()
            .buildClient()
            .create(AccountApi3::class.java)
    }
    
    suspend fun fetchUserInfo(): lichun<out ResponseData> {
        return api.fetchUserInfo()
    }
    
    suspend fun fetchShieldConfig(): lichun<ShieldConfigResponse> {
        return api.fetchShieldConfig()
    }
    
    suspend fun login(
        token: String,
        accessToken: String,
        openId: String,
        account: String,
        channel: String
    ): lichun<AuthResponse> {
        val params = JsonParams.instance.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), token)
            addProperty(StringDecoder.decode(""), accessToken)
            addProperty(StringDecoder.decode(""), openId)
            addProperty(StringDecoder.decode(""), account)
            addProperty(StringDecoder.decode(""), channel)
        }
        val response = api.login(params)
        return response
    }
    
    suspend fun sendCode(phone: String): lichun<out ResponseData> {
        val params = JsonParams.instance.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), phone)
        }
        return api.sendCode(params)
    }
    
    suspend fun checkAlipay(): lichun<CheckAlipayResponse> {
        val params = JsonParams.instance.buildSignedJson()
        return api.checkAlipay(params)
    }
    
    suspend fun reportAdStat(expireTime: Double): lichun<out ResponseData> {
        val params = JsonParams.instance.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), expireTime)
            addProperty(StringDecoder.decode(""), 1)
        }
        val response = api.reportAdStat(params)
        return response
    }
    
    suspend fun reportPrice(expireTime: Double): lichun<out ResponseData> {
        val params = JsonParams.instance.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), expireTime)
        }
        val response = api.reportRevenue(params)
        return response
    }
    
    suspend fun reportEcpm(expireTime: Double): lichun<out ResponseData> {
        val params = JsonParams.instance.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), expireTime)
        }
        val response = api.reportEcpm(params)
        return response
    }
    
    suspend fun fetchFirstEcpm(timezone: Int, localTime: Double): lichun<FirstEcpmResponse> {
        val params = JsonParams.instance.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), timezone)
            addProperty(StringDecoder.decode(""), localTime)
        }
        val response = api.fetchFirstEcpm(params)
        return response
    }
    
    suspend fun submitFeedback(title: String, content: String): lichun<out ResponseData> {
        val params = JsonParams.instance.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), title)
            addProperty(StringDecoder.decode(""), content)
        }
        return api.submitFeedback(params)
    }
    
    suspend fun checkAppUpdate(): lichun<CheckUpdateData> {
        return api.checkAppUpdate()
    }
    
    suspend fun fetchSystemConfigWith(provider: NoArgFunction<JsonObject>): lichun<SystemConfigResponse> {
        val params = provider.invoke()
        val response = api.fetchSystemConfigWith(params)
        return response
    }
    
    suspend fun fetchCommonFilter(filterType: Int): lichun<CommonFilterResponse> {
        val params = JsonParams.instance.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), filterType)
        }
        return api.fetchCommonFilter(params)
    }
    
    suspend fun reportStatus(switchType: Int): lichun<out ResponseData> {
        val params = JsonParams.instance.buildSignedJson().apply {
            addProperty(StringDecoder.decode(""), switchType)
        }
        return api.reportStatus(params)
    }
    
    suspend fun fetchSystemConfig(): lichun<SystemConfigResponse> {
        return api.fetchSystemConfig()
    }
    
    suspend fun fetchH5Url(): lichun<H5LoadUrlData> {
        return api.fetchH5Url()
    }
}
