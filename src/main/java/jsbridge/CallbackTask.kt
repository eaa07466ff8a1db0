/*
 * Defers one of three calls until the task runs, by carrying six untyped payloads and a kind
 * selector. When run, it casts the payloads back to concrete types and forwards them. Kind 0
 * dispatches a bridge call to a module, passing the bridge's current web view. Kind 1 forwards to
 * an image adapter helper. Any other kind forwards a history-message request to a channel client.
 * The payload order given at construction must match the casts for the chosen kind, or run fails
 * with a cast exception.
 */
package jsbridge

import android.net.Uri
import io.rong.imkit.activity.PicturePagerActivity
import io.rong.imlib.ChannelClientImpl
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.HistoryMessageOption
import org.json.JSONObject
import android.widget.ImageView as PagerHelper

class CallbackTask(
    private val payload1: Any?,
    private val payload2: Any?,
    private val payload3: Any?,
    private val payload4: Any?,
    private val payload5: Any?,
    private val payload6: Any?,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val module = payload1 as BridgeModule
                val bridge = payload2 as ProtocolBridge
                val method = payload3 as String
                val action = payload4 as String
                val callbackId = payload5 as String
                // Only params may be null here; a null in any other kind 0 payload makes its
                // non-null cast fail.
                val params = payload6 as JSONObject?
                module.dispatch(bridge.webView, method, action, callbackId, params)
            }

            1 -> {
                val adapter = payload1 as PicturePagerActivity.ImageAdapter
                val imageView = payload2 as PagerHelper
                val options = payload3 as Map<*, *>
                val glideException = payload4 as PicturePagerActivity.ImageAdapter.ViewHolder
                val resource = payload5 as Uri
                val model = payload6 as PicturePagerActivity.ImageInfo
                PicturePagerActivity.ImageAdapter.h(resource, imageView, glideException, adapter, model, options)
            }

            else -> {
                // Every kind other than 0 and 1 reaches this branch, so an unexpected kind is
                // treated as a history request.
                val client = payload1 as ChannelClientImpl
                val conversationType = payload2 as Conversation.ConversationType
                val targetId = payload3 as String
                val channelId = payload4 as String
                val option = payload5 as HistoryMessageOption
                val callback = payload6 as IRongCoreCallback.IGetMessageCallbackEx
                ChannelClientImpl.a(client, conversationType, targetId, channelId, option, callback)
            }
        }
    }
}
