/*
 * Listens for IM connection status changes, stores each status on RongImManager, reacts to three
 * of them and reports every non-null status as an analytics event. CONNECTED posts
 * ImConnectedEvent on the default EventBus, and being kicked by another client logs the user out
 * silently. A lost network schedules a reconnect on the main looper after 3000 ms, unless
 * RongImManager.connectionState is 3. The reconnect runs through ConnectionTokenRunnable, which
 * reads the current user's token when it runs.
 */
package app.chat

import android.os.Handler
import android.os.Looper
import events.ImConnectedEvent
import app.chat.ui.RongImManager
import app.core2.ThreadUtils
import com.sylabex.ofo.business.login.LoginModel
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus

class ConnectionStatusHandler : RongIMClient.ConnectionStatusListener {
    internal class ConnectionTokenRunnable(private val dispatcher: ThreadUtils.Dispatcher) :
        Runnable {
        /**
         * The token is read when the runnable fires, not when it is scheduled, so a token that
         * changed during the delay is the one used.
         */
        override fun run() {
            RongImManager.connect(LoginModel.currentUser.rongyun_token, true)
        }
    }

    override fun onChanged(connectionStatus: ConnectionStatus?) {
        // Stored before any branch, including null, so readers of RongImManager see the newest
        // status even when no event is sent.
        RongImManager.connectionStatus = connectionStatus
        when (connectionStatus)  {
            ConnectionStatus.CONNECTED -> {
                org.greenrobot.eventbus.EventBus.getDefault()
                    .post(ImConnectedEvent())
            }
            ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT -> {
                LoginModel.logoutSilently()
            }
            ConnectionStatus.NETWORK_UNAVAILABLE -> {
                // Each callback posts a new delayed runnable and none are removed, so several
                // NETWORK_UNAVAILABLE calls within 3 s queue several connect attempts.
                if (RongImManager.connectionState != 3) {
                    // retry the connection after a short delay
                    Handler(Looper.getMainLooper()).postDelayed(
                        ConnectionTokenRunnable(ThreadUtils.dispatcher),
                        3000
                    )
                }
            }
            else -> {
            }
        }

        if (connectionStatus != null) {
            // Statuses not listed here get the action label unknown; the numeric value, enum name
            // and message are sent alongside the label.
            val event = androidx.appcompat.app.EventBuilders.eventWith("rongyun_app_status", "action", when(connectionStatus) {
                ConnectionStatus.UNCONNECTED -> "unconnected"
                ConnectionStatus.CONNECTING -> "connecting"
                ConnectionStatus.CONNECTED -> "connected"
                ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT -> "kicked_offline"
                ConnectionStatus.CONN_USER_BLOCKED -> "disconn_exception"
                ConnectionStatus.NETWORK_UNAVAILABLE -> "network_unavailable"
                ConnectionStatus.TOKEN_INCORRECT -> "token_incorrect"
                ConnectionStatus.SIGN_OUT -> "signout"
                ConnectionStatus.SUSPEND -> "suspend"
                ConnectionStatus.TIMEOUT -> "timeout"
                ConnectionStatus.CONNECTION_STATUS_PROXY_UNAVAILABLE -> "proxy_unavailable"
                ConnectionStatus.USER_LOGOUT -> "user_abandon"
                else -> "unknown"
            })
            event.putInt(connectionStatus.value, "code")
            event.putString("name", connectionStatus.name)
            event.putString("message", connectionStatus.message)
            event.track2()
        }
    }
}
