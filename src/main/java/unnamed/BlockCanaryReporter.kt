package unnamed

import android.content.Context
import com.common.game.StringDecoder

class BlockCanaryReporter : com.github.moduth.blockcanary.BlockCanaryContext() {
    
    override fun onBlock(context: Context?, info: BlockRecord?) {
        super.onBlock(context, info)
        AnalyticsLogger.instance.log(StringDecoder.decode("") + info)
    }
    
    override fun lichun(): Int {
        return 1000
    }
    
    override fun yushui(): Boolean = false
}
