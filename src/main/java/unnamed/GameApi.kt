package unnamed

import com.base.net.sandwich.handler.NetworkResponse
import com.base.util.SignedPayloadBuilder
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

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit calls to the app's server, each with a signed JSON body. Calls with a default body send
 * only the common parameters from SignedPayloadBuilder, built when the call is made. Paths must
 * stay equal to ApiUrls for the same request, since NetApi uses those.
 */
interface GameApi {

    /**
     * 系统配置获取，返回 SystemConfigResponse
     */
    @POST("/callshow-account/api/sys/confList")
    suspend fun fetchConfigList(@Body body: JsonObject): NetworkResponse<SystemConfigResponse>

    @POST("/energize-account/api/aliPay/checkBind")
    suspend fun checkAlipayBind(@Body body: JsonObject): NetworkResponse<CheckAlipayResponse>

    @POST("/energize-account/api/aliPay/save")
    suspend fun saveAliPay(@Body body: JsonObject): NetworkResponse<out ResponseData>


    /**
     * Has a default body, so callers may send only the common signed parameters.
     */
    @POST("/idiom-account/api/link/gameUrl")
    suspend fun fetchGameUrl(@Body body: JsonObject = SignedPayloadBuilder.buildSignedJson()): NetworkResponse<H5LoadUrlData>

    @POST("/callshow-account/api/sys/app/update")
    suspend fun checkAppUpdate(@Body body: JsonObject = SignedPayloadBuilder.buildSignedJson()): NetworkResponse<CheckUpdateData>
    @POST("/idiom-account/api/user/firstEcpmUpload")
    suspend fun uploadFirstEcpm(@Body body: JsonObject): NetworkResponse<FirstEcpmResponse>

    @POST("/callshow-account/api/user/feedback")
    suspend fun submitFeedback(@Body body: JsonObject): NetworkResponse<out ResponseData>

    /**
     * No ApiUrls entry names this path.
     */
    @POST("/callshow-account/api/user/openScreenECPM")
    suspend fun reportOpenScreenEcpm(@Body body: JsonObject): NetworkResponse<out ResponseData>

    @POST("/idiom-account/api/user/openEcpm")
    suspend fun reportEcpm(@Body body: JsonObject): NetworkResponse<out ResponseData>

    /**
     * 微信用户注册/登录（对应后端 /user/login/weChat）
     */
    @POST("/idiom-account/api/user/login/weChat")
    suspend fun loginWeChat(@Body body: JsonObject): NetworkResponse<AuthResponse>

    @POST("/callshow-account/api/feature/shieldConfig")
    suspend fun fetchShieldConfig(@Body body: JsonObject = SignedPayloadBuilder.buildSignedJson()): NetworkResponse<ShieldConfigResponse>

    @POST("/amuse-account/api/watchAdVideo/adStat")
    suspend fun reportAdStat(@Body body: JsonObject): NetworkResponse<out ResponseData>

    /**
     * Answers with the same model as fetchConfigList.
     */
    @POST("/idiom-account/api/user/loadAdSpace")
    suspend fun loadAdSpace(@Body body: JsonObject = SignedPayloadBuilder.buildSignedJson()): NetworkResponse<SystemConfigResponse>
    @POST("/callshow-account/api/common_filter")
    suspend fun fetchCommonFilter(@Body body: JsonObject): NetworkResponse<CommonFilterResponse>

    @POST("/callshow-account/api/user/middleGround/setDeviceInfo")
    suspend fun setDeviceInfo(@Body body: JsonObject = SignedPayloadBuilder.buildSignedJson()): NetworkResponse<out ResponseData>

    @POST("/callshow-account/api/user/updatePushStatus")
    suspend fun updatePushStatus(@Body body: JsonObject): NetworkResponse<out ResponseData>
}
