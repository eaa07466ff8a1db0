/*
 * Serves JavaScript bridge calls coming from a web view. attach adds this module to a plugin's
 * listeners, supportsAction accepts only names from a fixed set, and dispatch runs the matching
 * action. Each action posts a method call back to the web view, opens native UI, or reads or
 * writes the local key-value store. Some actions instead reply to the page through pushToWeb,
 * using the caller's method and callback id. A loading dialog reference is kept between
 * showLoading and hideLoading.
 */
package app.web2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import common.bundle.BundleUtils
import com.valdator.app.browser.LitWebView
import com.sylabex.ActivityHolder
import com.sylabex.multiple.web.H5ShareParams
import dimen.pxToDp
import app.base.ext.ScreenUtils
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.model.Conversation
import jsbridge.AbstractBridgeModule
import app.base.third.LoadingDialogFragment
import org.json.JSONObject
import com.didi.drouter.router.Request as RouteRequest
import app.click.InviteFriendsFragment
import app.bridge.LocalWebStore
import app.dispatch2.ToastUtils
import app.util3.JsonUtils
import webplugin.AbstractWebViewPlugin
import webplugin.BridgeData
import webplugin.WebViewJsBridge

class WebBridgeHandler : AbstractBridgeModule() {

    /**
     * An action missing from this set is rejected by supportsAction, so a new branch in dispatch
     * also needs its name added here.
     */
    private val supportedActions = setOf(
        "showToast",
        "setNavbarType",
        "closePage",
        "dismissHalfPage",
        "showLoading",
        "hideLoading",
        "pushNewWeb",
        "getAppThemeInfo",
        "getDeviceSizeInfo",
        "setKeyValue",
        "getValueForKey",
        "showShareDialog",
        "takeSnapshots",
        "shareSnapshots",
        "jumpToChat",
        "submitFeedbackUploadLog"
    )
    /**
     * Set by showLoading and dismissed by hideLoading. A second showLoading replaces the reference
     * to the earlier dialog.
     */
    private var loadingHelper: LoadingDialogFragment? = null

    override fun onPluginAttached(bridge: AbstractWebViewPlugin) {
    }

    override fun onPluginDetached(bridge: AbstractWebViewPlugin) {

    }

    override fun supportsAction(action: String): Boolean {
        return action in supportedActions
    }

    /**
     * Replies carry method and callBackId back so the page can match each response to its request.
     */
    override fun dispatch(
        webView: LitWebView?,
        method: String,
        action: String,
        callBackId: String,
        params: JSONObject?
    ) {
        when (action) {
            "showToast" -> ToastUtils.show(webView?.context, params?.optString("text"))
            "setNavbarType" -> {
                // Missing keys fall back to "show" for hideNavBar and "default" for statusBarType.
                webView?.postMethodCall(
                    BundleUtils.toBundle(
                        "hideNavBar" to (params?.optString("hideNavBar", "show") ?: "show"),
                        "statusBarType" to (params?.optString("statusBarType", "default") ?: "default")
                    ),
                    "setNavbarType"
                )
            }

            "closePage" -> webView?.postMethodCall(null, "closePage")
            "dismissHalfPage" -> webView?.postMethodCall(null, "dismissHalfPage")
            "showShareDialog" -> {
                // Handling stops silently when there is no current activity or it is not an
                // AppCompatActivity.
                val activity = ActivityHolder.getCurrentBaseActivity() as? AppCompatActivity ?: return
                // The raw params JSON is mapped by Gson into share parameters, which the dialog
                // receives under the key "data".
                val shareParams = JsonUtils.gson.fromJson(params.toString(), H5ShareParams::class.java)
                val dialog = InviteFriendsFragment()
                dialog.arguments = BundleUtils.toBundle("data" to shareParams)
                dialog.show(activity.supportFragmentManager, "WebShareDialog")
            }

            "showLoading" -> loadingHelper =
                LoadingDialogFragment.Launcher.showLoadingDialog(webView!!.context)

            "hideLoading" -> loadingHelper?.dismiss()

            "pushNewWeb" -> {
                // Opens the browser route with the page-supplied url as an extra.
                RouteRequest
                    .build("/browser")
                    .putExtra("url", params?.optString("url"))
                    .start(null)
            }

            "jumpToChat" -> {
                // conversation_type defaults to 1. With null params both values are null, and the
                // empty-target check returns before routing.
                val conversationType = params?.optInt("conversation_type", 1)
                val targetId = params?.optString("target_id", "")
                if (targetId.isNullOrEmpty()) return
                // Type 1 opens a private chat, any other value a group chat
                RouteUtils.routeToConversationActivity(
                    com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                    if (conversationType == 1) Conversation.ConversationType.PRIVATE
                    else Conversation.ConversationType.GROUP,
                    targetId,
                    Bundle.EMPTY
                )
            }

            "getAppThemeInfo" -> {
                // The theme is always reported as "light".
                WebViewJsBridge.pushToWeb(
                    webView, method = method,
                    params = BridgeData.genRespData(
                        cbId = callBackId,
                        data = mapOf("theme" to "light")
                    )
                )
            }

            "getDeviceSizeInfo" -> {
                val context = webView?.context ?: return
                // Both bar heights are converted from pixels to dp, while both safe heights are
                // always reported as 0.
                val ph = ScreenUtils.getStatusBarHeight(context).pxToDp()
                val pb = ScreenUtils.getNavBarHeight(context).pxToDp()
                WebViewJsBridge.pushToWeb(
                    webView, method = method,
                    params = BridgeData.genRespData(
                        cbId = callBackId,
                        data = mapOf(
                            "systemStatusBarHeight" to ph,
                            "systemNavBarHeight" to pb,
                            "topSafeHeight" to 0,
                            "bottomSafeHeight" to 0
                        )
                    )
                )
            }

            "getValueForKey" -> {
                // optString returns an empty string for an absent key, so only null params ends
                // handling here.
                val key = params?.optString("key") ?: return
                // A key with nothing stored reads back as an empty string.
                val value = LocalWebStore.mmkv.getString(key, "") ?: ""
                WebViewJsBridge.pushToWeb(
                    webView, method = method,
                    params = BridgeData.genRespData(
                        cbId = callBackId,
                        data = mapOf("key" to key, "value" to value)
                    )
                )
            }

            "submitFeedbackUploadLog" -> {

            }

            "setKeyValue" -> {
                val key = params?.optString("key") ?: return
                // Past the key check params is non-null, and a missing value comes back as an
                // empty string, which is what gets stored.
                val value = params?.optString("value")
                LocalWebStore.mmkv.putString(key, value!!)
            }

            "takeSnapshots", "shareSnapshots" -> {
                //ignore
            }
        }
    }

    /**
     * A null plugin leaves nothing registered, so dispatch is never reached through it.
     */
    override fun attach(plugin: AbstractWebViewPlugin?) {
        plugin?.listeners?.add(this)
    }
}
