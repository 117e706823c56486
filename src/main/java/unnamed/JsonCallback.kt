package unnamed

import org.json.JSONObject

/** A request's answer as JSON ({body, code, msg} from NetApi). */
interface JsonCallback {
    /**
     * Implementations read any fields they need from the object themselves; this interface
     * declares only the result hook.
     */
    fun onResult(jsonObject: JSONObject)
}
