package unnamed

import com.common.game.StringDecoder
import java.net.InetAddress
import java.net.InetSocketAddress

class LogSocketServer(port: Int) : SocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), port)) {
    
    private val logTag = StringDecoder.decode("")
    private var connections = ArrayList<SocketConnection>()
    
    override fun onOpen(conn: SocketConnection?, handshake: SocketHandshake?) {
        AnalyticsLogger.instance.logWithTag(StringDecoder.decode(""), logTag)
        conn?.let { connections.add(it) }
    }
    
    override fun onClose(conn: SocketConnection?, code: Int, reason: String?, remote: Boolean) {
        AnalyticsLogger.instance.logWithTag(StringDecoder.decode("") + reason, logTag)
        connections.remove(conn)
    }
    
    override fun onMessage(conn: SocketConnection?, message: String?) {
        AnalyticsLogger.instance.logWithTag(StringDecoder.decode("") + message, logTag)
        // Hands the received text to the default event bus as a type-7 event
        message?.let {
            org.greenrobot.eventbus.EventBus.getDefault().chunfen(UiEvent(7, it))
        }
    }
    
    override fun onError(conn: SocketConnection?, ex: Exception?) {
        AnalyticsLogger.instance.logWithTag(StringDecoder.decode("") + ex?.message, logTag)
    }
    
    override fun onStart() {
        AnalyticsLogger.instance.logWithTag(StringDecoder.decode(""), logTag)
    }
    
    override fun isDaemon(): Boolean = true
}
