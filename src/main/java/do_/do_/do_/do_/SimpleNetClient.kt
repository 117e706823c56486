/*
 * A minimal BaseNetClient whose getTag returns null and which adds nothing else.
 */
package do_.do_.do_.do_

import android.content.Context
import com.telmeno.core.base.net.BaseNetClient

class SimpleNetClient (context: Context) : BaseNetClient(context) {
    override fun getTag(): String? {
        return null
    }
}
