package unnamed

import com.base.net.ApiConfig

/**
 * NetApi's endpoints: the app's server (the server_url setting) and, for each call, the path the
 * app's Retrofit API (GameApi) names for the same request.
 */
object ApiUrls {
    /**
     * Read from ApiConfig at each call, so a changed server setting applies to the next request.
     * The paths below are relative to this base.
     */
    fun getBaseUrl() = ApiConfig.baseUrl
    fun getShieldConfigUrl() = "/callshow-account/api/feature/shieldConfig"
    fun getReportUrl() = "/callshow-account/api/user/active"
    fun getUpdateTypeUrl() = "/callshow-account/api/common_filter"
    fun getBindWechatUrl() = "/idiom-account/api/user/login/weChat"
    fun getBindAlipayUrl() = "/energize-account/api/aliPay/save"
    fun getAlipayBindStatusUrl() = "/energize-account/api/aliPay/checkBind"
    fun getPushStatusUrl() = "/callshow-account/api/user/updatePushStatus"
    fun getEcpmUrl() = "/idiom-account/api/user/openEcpm"
    /**
     * Matches GameApi.uploadFirstEcpm; getEcpmUrl above matches reportEcpm.
     */
    fun getAdImpressionUrl() = "/idiom-account/api/user/firstEcpmUpload"
    fun getFeedbackUrl() = "/callshow-account/api/user/feedback"
    fun getEventUrl() = "/callshow-account/api/user/middleGround/setDeviceInfo"
    fun getAdClickUrl() = "/amuse-account/api/watchAdVideo/adStat"
    fun getSystemConfigUrl() = "/callshow-account/api/sys/confList"
    fun getCheckUpdateUrl() = "/callshow-account/api/sys/app/update"
    /**
     * Same path as getSystemConfigUrl; both match GameApi.fetchConfigList.
     */
    fun getKeyListUrl() = "/callshow-account/api/sys/confList"
}
