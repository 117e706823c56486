package unnamed

import com.base.util.SignedPayloadBuilder
import org.json.JSONObject

/** The common request body: the app's signed parameters, built afresh at each read. */
class BaseParams {
    /**
     * Signed again at every read and copied through its string form, so each read gives a fresh
     * object.
     */
    val json: JSONObject
        get() = JSONObject(SignedPayloadBuilder.buildSignedJson().toString())
}
