package unnamed

import com.common.game.StringDecoder
import java.net.InetAddress
import java.net.InetSocketAddress
import org.java_websocket.WebSocket as SocketConnection
import org.java_websocket.handshake.ClientHandshake as SocketHandshake
import org.java_websocket.server.WebSocketServer as SocketServer

class LogSocketServer(port: Int) : SocketServer(InetSocketAddress(InetAddress.getLoopbackAddress(), port)) {
    
    private val logTag = StringDecoder.decode("")
    private var connections = ArrayList<SocketConnection>()
    
    override fun onOpen(conn: SocketConnection?, handshake: SocketHandshake?) {
        AnalyticsLogger.log(StringDecoder.decode(""), logTag)
        conn?.let { connections.add(it) }
    }
    
    override fun onClose(conn: SocketConnection?, code: Int, reason: String?, remote: Boolean) {
        AnalyticsLogger.log(StringDecoder.decode("") + reason, logTag)
        connections.remove(conn)
    }
    
    override fun onMessage(conn: SocketConnection?, message: String?) {
        AnalyticsLogger.log(StringDecoder.decode("") + message, logTag)
        // Hands the received text to the default event bus as a type-7 event
        message?.let {
            org.greenrobot.eventbus.EventBus.getDefault().post(UiEvent(7, it))
        }
    }
    
    override fun onError(conn: SocketConnection?, ex: Exception?) {
        AnalyticsLogger.log(StringDecoder.decode("") + ex?.message, logTag)
    }
    
    override fun onStart() {
        AnalyticsLogger.log(StringDecoder.decode(""), logTag)
    }
    
    override fun isDaemon(): Boolean = true
}
