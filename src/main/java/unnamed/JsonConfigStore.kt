package unnamed

import android.text.TextUtils

import com.common.game.StringDecoder
import org.json.JSONObject

/**
 * JsonConfigStore: 保存一份 JSON 配置字符串，并按 key 查询其中的字段。
 */
object JsonConfigStore {
    /** JSON 配置字符串 */
    var configJson: String = StringDecoder.decode("")
    @JvmField
    val labelFirst = StringDecoder.decode("")
    @JvmField
    val labelSecond = StringDecoder.decode("")
    @JvmField
    val labelThird = StringDecoder.decode("")

    /**
     * 根据 key 读取对应的字符串字段，若 JSON 未命中则返回兜底值。
     */
    fun stringOrDefault(key: String, fallback: String): String {
        val obj = JSONObject(configJson)
        val value = obj.optString(key)
        return if (TextUtils.isEmpty(value)) fallback else value
    }
}
