package unnamed

import com.common.game.common.AnalyticsTracker
import org.json.JSONObject

/** Records each push message the app shows. */
object PushTracker {
    /**
     * A null pushSource is sent as "", so every event carries the property.
     */
    fun trackMessage(messageId: String, title: String, content: String, label: String, pushSource: String?) {
        AnalyticsTracker.track("push_message", JSONObject()
            .put("message_id", messageId).put("title", title).put("content", content)
            .put("label", label).put("push_source", pushSource ?: ""))
    }
}
