package unnamed

import android.content.Context
import com.common.game.StringDecoder
import com.github.moduth.blockcanary.internal.BlockInfo

class BlockCanaryReporter : com.github.moduth.blockcanary.BlockCanaryContext() {
    
    override fun onBlock(context: Context?, info: BlockInfo?) {
        super.onBlock(context, info)
        AnalyticsLogger.log(StringDecoder.decode("") + info)
    }
    
    override fun provideBlockThreshold(): Int {
        return 1000
    }
    
    override fun displayNotification(): Boolean = false
}
