/*
 * Provides the native side of a bridge registered as "LitBridge", whose methods are callable from
 * WebView JavaScript (@JavascriptInterface) and from Flutter (@FlutterInterface). Most actions
 * take a JSON string argument, parse it on the caller's thread, then hand work to the main thread
 * via runOnMainThread, where companion helpers act on the current top activity or start deep
 * links. Getter-style methods return JSON text synchronously. Other actions reach the rest of the
 * app through EventBus events, the LoginModel current user, and MmkvStore keys such as
 * "sp_key_all_notification", which the notification methods here both read and write.
 */
package com.sylabex.multiple

import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.ActivityUtils
import kotlinx.coroutines.launch
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import analytics.GAEvent
import app.base.DeviceInfo
import app.base.ext.ScreenUtils as DisplayHelper
import json.GsonProvider
import app.core2.ThreadUtils.Dispatcher.runOnMainThread
import app.network.ApiService
import app.network.launchInScope
import app.party.PartyChatManager
import app.party.ShowGiftEvent
import app.route.DeepLinkBuilder
import app.ui.EyeIdManager
import app.ui.LiteEyeUtils
import app.util3.JsonUtils
import app.util3.LogManager
import app.util3.LogHelper as LogWriter
import app.util3.MmkvStore
import app.util3.PartyNotificationManager
import app.util3.ReportToFeishuCoroutine
import app.dispatch2.ToastUtils as ToastUtil
import com.google.gson.reflect.TypeToken
import com.valdator.app.browser.LitWebView
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.PayMethodDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.compat.BaseActivity
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.multiple.flutter.bridge.FlutterInterface
import com.sylabex.multiple.flutter.bridge.IFlutterBridge
import com.sylabex.multiple.flutter.engine.EngineDelegate
import com.sylabex.ofo.business.BasicWebBottomDialog
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.timeline.UserDetailActivity
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.avatar.PreviewImageActivity
import party.dialog.PartyInviteFollowFragment
import party.dialog.PartyProfileDialog
import party.gift2.GiftAnimPreviewDialog
import im.model.CloseSelfEvent
import im.model.UserAvatarUpdateEvent
import im.model.UserInfoUpdate
import org.greenrobot.eventbus.EventBus
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import androidx.core.app.NotificationManagerCompat
import org.json.JSONException
import org.json.JSONObject
import kotlinx.coroutines.GlobalScope
import webplugin.WebViewPlugin

@Keep
class OfoBridge : WebViewPlugin, IFlutterBridge {
    /**
     * Identifier the bridge reports to its host, which differs from the Kotlin class name.
     */
    override val name: String get() {
        return "LitBridge"
    }

    override val isOfficial: Boolean get() {
        return true
    }

    /**
     * No per-WebView state is held, so attaching needs no setup.
     */
    override fun onAttach(targetView: LitWebView) {
    }

    /**
     * Nothing was set up in onAttach, so there is nothing to release here.
     */
    override fun onDetach(targetView: LitWebView) {
    }

    /**
     * Keeps the default handling from IFlutterBridge for Flutter calls that are routed manually.
     */
    override fun onManualHandleMethodCall(
        delegate: EngineDelegate?,
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        super.onManualHandleMethodCall(delegate, call, result)
    }

    /**
     * Keeps the interface's default decision on which Flutter method calls this bridge intercepts.
     */
    override fun shouldInterceptMethodCall(call: MethodCall): Boolean {
        return super.shouldInterceptMethodCall(call)
    }

    @JavascriptInterface
    @FlutterInterface
    fun onDressUpChange(data: String?) {
        // Null or empty input triggers no profile refresh.
        if (data.isNullOrEmpty()) return

        val `object` = JSONObject(data)
        // getString throws JSONException when "type" is absent, so payloads without that key stop
        // here and never refresh the profile.
        `object`.getString("type")
        // Requests the current user's profile from the server by user_id; the second lambda
        // receives the fetched user info.
        launchInScope(GlobalScope, {
            ApiService.api.create(SnsApi::class.java)
                .getUserInfo(LoginModel.getCurrentUser().user_id)
        }, {
            val userInfo = it
            // The fetched profile replaces the stored user, so the messaging token and session of
            // the current login are copied onto it first; otherwise saving it would overwrite
            // them.
            userInfo.rongcloud_token = LoginModel.getCurrentUser().rongyun_token
            userInfo.session = LoginModel.getCurrentUser().session
            // virtual_uid is lifted from the nested virtual_user_info to the top level of the
            // saved user.
            userInfo.virtual_uid = userInfo.virtual_user_info.virtual_uid
            LoginModel.saveUser(userInfo)
            // Listeners receive the user as read back from LoginModel after saving.
            EventBus.getDefault().post(UserInfoUpdate(LoginModel.getCurrentUser()))
        }, null)
    }

    @JavascriptInterface
    fun getDFPToken(): String {
        try {
            // JSONObject.quote wraps the serialized object as a JSON string literal, so the caller
            // gets quoted text such as "{\"dfp_token\":\"...\"}" and must parse it twice.
            return JSONObject.quote(
                JSONObject()
                    .put(
                        "dfp_token",
                        EyeIdManager.instance.getDfpId()
                    )
                    .toString()
            )
        } catch (e: Exception) {
            // Any failure returns the bare key name instead of an id.
            return "dfp_token"
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun onBackPress() {
        runOnMainThread {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity != null) {
                // Only BaseActivity pages are searched for dialogs; any other top activity is
                // finished straight away.
                if (topActivity is BaseActivity) {
                    val fm = topActivity.getSupportFragmentManager()
                    val fragments: List<Fragment> = fm.fragments
                    // Close the top-most visible dialog first, otherwise finish the page
                    for (fragment in fragments.reversed()) {
                        if (fragment is DialogFragment) {
                            if (fragment.isVisible()) {
                                // dismissAllowingStateLoss avoids an exception if the activity has
                                // already saved its state.
                                fragment.dismissAllowingStateLoss()
                                return@runOnMainThread
                            }
                        }
                    }
                }
                // Reached when no visible DialogFragment was found, or when the top activity is
                // not a BaseActivity.
                topActivity.finish()
            }
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun jumpToFlutterPage(data: String?) {
        val jsonObject = JSONObject(data)
        // optString returns a nested object as its JSON text, so "params" may be sent either as an
        // object or as a string holding JSON; a missing key gives "".
        val params = jsonObject.optString("params")

        val type = object : TypeToken<HashMap<String, String>?>() {}.getType()
        // Gson returns null for empty input, so a missing "params" reaches FlutterHelper as a null
        // map.
        val paramsMap: MutableMap<String, String>? = GsonProvider.getGson().fromJson(params, type)

        val router = jsonObject.optString("router")
        runOnMainThread(Runnable {
            // Opens the Flutter route on the current BaseActivity, passing the string map as route
            // arguments.
            FlutterHelper.jumpTo(ActivityHolder.getCurrentBaseActivity(), router, paramsMap)
        })
    }

    @JavascriptInterface
    @FlutterInterface
    fun showMiniProfileDialog(data: String?) {
        if (data.isNullOrEmpty()) return
        // Parsing happens inside the main-thread block, so malformed JSON is caught and logged
        // there rather than thrown back to the caller.
        runOnMainThread {
            ActivityHolder.getCurrentBaseActivity()?.let {
                try {
                    val json = JSONObject(data)
                    // Both fields default to "" when missing; the final false is passed straight
                    // to showProfile.
                    val uid = json.optString("virtual_uid", "")
                    val source = json.optString("source", "")
                    PartyProfileDialog.PartyProfileUtils.showProfile(it, uid, source, false)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun jumpToWeb(data: String?) {
        val json = JSONObject(data)
        runOnMainThread {
            // getString runs on the main thread and throws there if "url" is missing.
            val string = json.getString("url")
            // Opens the in-app browser route with the given url as an extra.
            DeepLinkBuilder.buildUri("/browser").putExtra("url", string).start(null)
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun jumpToParty(data: String) {
        // Parsed on the calling thread, so malformed JSON throws back to the JS or Flutter caller
        // before any navigation happens.
        val jsonObject = JSONObject(data)
        runOnMainThread {
            // Opens the party room. "source" defaults to "chat_list_real_identity", "tab" to ""
            // and "openSuitDialog" to false; a missing "partyId" gives an empty id.
            DeepLinkBuilder.buildUri("/party/room")
                .putExtra("id", jsonObject.optString("partyId"))
                .putExtra(
                    "fromParam",
                    jsonObject.optString(
                        "source",
                        "chat_list_real_identity"
                    )
                ).putExtra(
                    "tab",
                    jsonObject.optString("tab", "")
                )
                .putExtra(
                    "openSuitDialog",
                    jsonObject.optBoolean("openSuitDialog", false)
                )
                .start(null)
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun jumpToProfile(data: String?) {
        val json = JSONObject(data)
        runOnMainThread {
            // Reads "userId" with getString, so a payload without it throws on the main thread.
            runJumpToProfile(json)
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun jumpToVirtualProfile(data: String?) {
        val json = JSONObject(data)
        runOnMainThread {
            // Opens the party user page. Missing "userId", "source" or "tab" each become ""
            // because optString is used with no fallback given.
            DeepLinkBuilder.buildUri("/party/user")
                .putExtra("id", json.optString("userId"))
                .putExtra(
                    "source",
                    json.optString("source")
                )
                .putExtra(
                    "tab",
                    json.optString("tab")
                )
                .start(null)
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun jumpToChannelSetting(data: String?) {
        if (data.isNullOrEmpty()) return
        // Accepts "chat", "official", "request", "all" or a raw channel id; see
        // runJumpToChannelSetting for how each is handled.
        val channelId = JSONObject(data).optString("channel")
        runOnMainThread {
            runJumpToChannelSetting(channelId)
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun toast(msg: String?) {
        if (msg.isNullOrEmpty()) return
        val jsonObject = JSONObject(msg)
        runOnMainThread {
            // Expects a JSON object with "message" and an optional "code", not plain text.
            runToast(jsonObject)
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun getAppIsDebug(): String {
        // Always reports a release build to callers, whatever the actual build type.
        return "false"
    }

    @JavascriptInterface
    @FlutterInterface
    fun getDeviceSize(): String {
        val map = HashMap<String, Any>()
        // Screen pixels are divided by the density to give dp, for example 1080 px at density 3.0
        // becomes 360.0; the values are floats.
        map.put(
            "width",
            DisplayHelper.getScreenWidth() / Resources.getSystem().displayMetrics.density
        )
        map.put(
            "height",
            DisplayHelper.getScreenHeight() / Resources.getSystem().displayMetrics.density
        )
        return JsonUtils.toJson2(map)
    }

    @JavascriptInterface
    @FlutterInterface
    fun getUserInfo(): String {
        val entity = LoginModel.getCurrentUser()
        // Serializes the whole current user object, session fields included.
        return JsonUtils.toJson2(entity)
    }

    @JavascriptInterface
    @FlutterInterface
    fun logout() {
        // Logout runs on the main thread through runLogout.
        runOnMainThread { runLogout() }
    }

    @JavascriptInterface
    @FlutterInterface
    fun closeFlutterDialog() {
        // Posts a CloseSelfEvent with no target; every subscriber to that event receives it.
        EventBus.getDefault().post(CloseSelfEvent())
    }

    @JavascriptInterface
    @FlutterInterface
    fun editAvatarConfirm(data: String?) {
        if (data.isNullOrEmpty()) return
        try {
            val type = object : TypeToken<HashMap<String, String>?>() {}.getType()
            val map: MutableMap<String, String> = GsonProvider.getGson().fromJson(data, type)
            // Expects the key "fileid" in lowercase, unlike preViewGiftResource, which reads
            // "fileId"; a missing key posts no event.
            val fileId = map.get("fileid") ?: return
            // Parse errors are swallowed, so bad input posts nothing.
            EventBus.getDefault().post(UserAvatarUpdateEvent(fileId))
        } catch (ignored: Exception) {
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun writeLog(data: String?) {
        if (data.isNullOrEmpty()) return
        try {
            // Only the "log" field is written; an empty value is dropped by printLog.
            printLog(JSONObject(data).optString("log"))
        } catch (ignored: Exception) {
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun analyse(data: String?) {
        if (data.isNullOrEmpty()) return
        try {
            val type = object : TypeToken<HashMap<String, String>?>() {}.getType()
            // The payload is a flat JSON object of string values, for example
            // {"eventName":"click","page":"home"}.
            val maps: MutableMap<String, String> = GsonProvider.getGson().fromJson(data, type)
            val eventName = maps.get("eventName") ?: return
            // eventName is removed so it is not copied again as a parameter; for the example above
            // only "page" is added to the event.
            maps.remove("eventName")
            val view = GAEvent(eventName)
            try {
                if (!maps.isEmpty()) {
                    val keys = maps.keys
                    for (key in keys) {
                        view.params.put(key, maps[key])
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The event is still tracked if copying parameters fails partway; only a failure to
            // parse or a missing eventName sends nothing.
            view.track2()
        } catch (ignored: Exception) {
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun submitFeedbackUploadLog() {
        runOnMainThread {
            runSubmitFeedbackUploadLog()
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun getProxyIp(): String {
        // Always returns an empty string, so no proxy IP is ever reported.
        return ""
    }

    @JavascriptInterface
    @FlutterInterface
    fun getQueryParam(): String {
        val params = HashMap<String, String?>()
        params.put("loc", DeviceInfo.countryCode)
        params.put("uuid", DeviceInfo.deviceId)
        params.put("version", DeviceInfo.appVersionName)
        // Language saved in the app settings, falling back to the system locale
        val locale = LanguageUtils.getAppliedLanguage()
        // An applied app language takes precedence; only when none is applied is the system
        // language used.
        val language = (locale ?: LanguageUtils.getSystemLanguage()).getLanguage()
        params.put("lang", language ?: "")
        params.put("platform", "android")
        params.put("model", DeviceInfo.deviceModel)
        // Includes the current session id, so the result carries the user's login session.
        params.put("sid", LoginModel.getCurrentUser().session)
        // The "ofo.base_url" system property overrides the base URL, otherwise the built-in
        // default is used.
        params.put("base_url", System.getProperty("ofo.base_url", "https://prod.service.example/"))
        params.put("app_source", OfoApp.getInstance().getString(R.string.app_source))
        return JsonUtils.toJson2(params)
    }

    @JavascriptInterface
    @FlutterInterface
    fun checkImgWithZoom(data: String?) {
        if (data.isNullOrEmpty()) return
        try {
            val json = JSONObject(data)
            // Runs on the calling thread, not through runOnMainThread; it does nothing when there
            // is no top activity.
            ActivityUtils.getTopActivity()?.let {
                PreviewImageActivity.Launcher.start(it, json.optString("url"))
            }
        } catch (ignored: Exception) {
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun backToPrePage() {
        runOnMainThread {
            // Sends the top activity a normal back press, so that activity's own back handling
            // decides what closes.
            ActivityUtils.getTopActivity()?.onBackPressed()
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun showCoinReceivedPopup(data: String?) {
        // The argument is a plain integer string, not JSON. For example "50" shows a popup for 50
        // coins, while "abc", "0" or "-5" become zero or less and return early.
        val coinInt = data?.toIntOrNull() ?: 0
        if (coinInt <= 0) return
        runOnMainThread {
            printLog("showCoinReceivedPopup data = $data")
            // The top activity is only checked for presence; the popup itself is shown by
            // PartyNotificationManager with just the coin count.
            ActivityUtils.getTopActivity()?.let {
                PartyNotificationManager.showCoinReceivedPopup(coinInt)
            }
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun showVClubPage(data: String?) {
        val json = JSONObject(data)
        runOnMainThread {
            val activity = ActivityHolder.getCurrentBaseActivity()
            val source: String = json.optString("source")
            // Only "source" is forwarded to the Flutter v-club route; a missing value becomes "".
            FlutterHelper.jumpTo(activity, "/party/v-club", mapOf(Pair("source", source)))
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun getAllNotificationsStatus(): String {
        // "sp_key_all_notification" is the in-app master switch and defaults to on;
        // runJumpToChannelSetting flips it for the "all" key.
        val show = MmkvStore.getBoolean("sp_key_all_notification", true)
        val showChat = if (PartyNotificationManager.isNotificationEnabled()) {
            "true"
        } else {
            "false"
        }
        // Both flags are returned as the strings "true" or "false", not JSON booleans.
        val sp = if (show) {
            "true"
        } else {
            "false"
        }
        val map = HashMap<String, String>()
        map.put("all_notification", sp)
        map.put("system_notification", showChat)
        val json = JsonUtils.toJson2(map)
        printLog("getAllNotificationsStatus---$json")
        return json
    }

    @JavascriptInterface
    @FlutterInterface
    fun getChannelStatus(): String {
        val channels: MutableMap<String, Any> = HashMap()
        // The keys chat, official and request map to the same channel ids that
        // runJumpToChannelSetting resolves, so callers can pass these keys back to open that
        // channel's settings.
        val chat = PartyNotificationManager.getChannelStatus(app.util3.NotificationRegistry.defaultChannel())
        val official = PartyNotificationManager.getChannelStatus("ofo_official")
        val request = PartyNotificationManager.getChannelStatus("fcm_fallback_notification_channel")
        // Channels with an empty status are left out of the map, so callers must handle missing
        // keys.
        if (chat.isNotEmpty()) {
            channels.put("chat", chat)
        }
        if (official.isNotEmpty()) {
            channels.put("official", official)
        }
        if (request.isNotEmpty()) {
            channels.put("request", request)
        }
        val json = JsonUtils.toJson2(channels)
        printLog("getChannelStatus---$json")
        return json
    }

    @JavascriptInterface
    @FlutterInterface
    fun startActivityCenterRewardedAd() {
        runOnMainThread {
            // Opens the rewarded-ad deep link on the main thread.
            runStartActivityCenterRewardedAd()
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun openInviteFriendsDialog() {
        runOnMainThread {
            // Takes effect only when the top activity is a PartyChatActivity.
            runOpenInviteFriendsDialog()
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun openInviteRoomFollowersDialog() {
        runOnMainThread {
            // Takes effect only when the top activity is a PartyChatActivity, which then shows the
            // follower invite dialog.
            runOpenInviteRoomFollowersDialog()
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun showActivityCenterRedPoint(data: String?) {
        if (data.isNullOrEmpty()) return
        // Only the exact string "1" turns the red point on; any other value, including a missing
        // key, turns it off.
        val en = JSONObject(data).optString("hasRedPoint", "")
        runOnMainThread {
            runShowActivityCenterRedPoint(en)
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun jumpToPartyAndShowPartyGiftDialog(data: String?) {
        if (data.isNullOrEmpty()) return
        val json = JSONObject(data)
        runOnMainThread {
            // The room id falls back to the current party session when "party_id" is absent; see
            // runJumpToPartyAndShowPartyGiftDialog.
            runJumpToPartyAndShowPartyGiftDialog(json)
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun showPartyGiftDialog(data: String?) {
        if (data.isNullOrEmpty()) return
        val json = JSONObject(data)
        // -1 is the tab index used when none is given, the same value openSendGiftDialog sends.
        val tabIndex = json.optInt("tabIndex", -1)
        val source = json.optBoolean("showAll", false)
        val dismissPrePage = json.optBoolean("dismissPrePage", false)
        val giftId = json.optString("giftId", "")
        // onBackPress dismisses the top visible dialog or finishes the page through
        // runOnMainThread, while the gift event below is posted directly from this call.
        if (dismissPrePage) {
            onBackPress()
        }

        // The "showAll" flag is passed as the third event argument.
        EventBus.getDefault().post(ShowGiftEvent(tabIndex, giftId, source))
    }

    @JavascriptInterface
    @FlutterInterface
    @Deprecated("")
    fun showPayDialog() {
        runOnMainThread {
            // Opens the recharge dialog with an empty source; see showPayDialogNew for the variant
            // that passes one.
            runShowPayDialog()
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun showPayDialogNew(data: String?) {
        // Parsed on the calling thread; "source" is read later with getString, so it must be
        // present.
        val json = JSONObject(data)
        runOnMainThread {
            runShowPayDialogNew(json)
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun openWebBottomDialog(data: String?) {
        if (data.isNullOrEmpty()) return
        runOnMainThread(Runnable {
            // The raw string is parsed inside the helper, on the main thread.
            runOpenWebBottomDialog(data)
        })
    }

    @JavascriptInterface
    @FlutterInterface
    fun preViewGiftResource(data: String?) {
        if (data.isNullOrEmpty()) return
        printLog("preViewGiftResource data = $data")
        try {
            val type = object : TypeToken<HashMap<String, String>?>() {}.getType()
            val map: MutableMap<String, String> = GsonProvider.getGson().fromJson(data, type)
            // Expects "fileId" in camel case; "source_bridge" marks the bridge as the caller, and
            // the final true is passed straight to the preview launcher.
            val fileId = map["fileId"] ?: return
            ActivityUtils.getTopActivity()?.let {
                GiftAnimPreviewDialog.Launcher.show(it, fileId, "source_bridge", true)
            }
        } catch (ignored: Exception) {
        }
    }

    @JavascriptInterface
    @FlutterInterface
    fun openSendGiftDialog() {
        // Uses the defaults: no tab (-1), no gift id and showAll false.
        EventBus.getDefault().post(ShowGiftEvent(-1, "", false))
    }

    @JavascriptInterface
    @FlutterInterface
    fun queryProductInfo(data: String?): String? {
        if (data.isNullOrEmpty()) return null
        try {
            val json = JSONObject(data)
            val productId = json.optString("productId", "")
            // A missing "productId" returns null without any lookup.
            if (productId.isNullOrEmpty()) return null
            val productType = json.optString("productType", "")
            // Only "activity" and "onSale" are recognized; any other productType falls through to
            // null.
            if (productType == "activity") {
                // Returns the raw SkuDetails JSON of the product, or null if the product or its
                // details are not loaded.
                return PaymentManager.getActivityProduct(productId)?.getSkuDetails()?.originalJson
            } else if (productType == "onSale") {
                return PaymentManager.getOnSaleProduct(productId)?.getSkuDetails()?.originalJson
            }
        } catch (ignored: Exception) {
        }
        return null
    }

    @JavascriptInterface
    @FlutterInterface
    fun startPayDialog(data: String?) {
        if (data.isNullOrEmpty()) return
        try {
            val json = JSONObject(data)
            val productId = json.optString("productId", "")
            if (productId.isNullOrEmpty()) return
            // Runs on the calling thread and looks up activity products only, whatever the caller
            // sends as productType.
            ActivityUtils.getTopActivity()?.let { activity ->
                PaymentManager.getActivityProduct(productId)?.let {
                    printLog("skuDetails = ${it.getSkuDetails()}", "startPayDialog")
                    // This return leaves startPayDialog itself, because let is inline; no dialog
                    // opens when the product has no SkuDetails.
                    if (it.getSkuDetails() == null) return
                    PayMethodDialog.Launcher.startPay(activity, it)
                }
            }
        } catch (ignored: Exception) {
        }
    }

    companion object {

        fun runJumpToChannelSetting(channelId: String) {
            // "all" toggles the app-wide notification switch; other keys open the channel's system settings
            val channelId = when (channelId) {
                "chat" -> app.util3.NotificationRegistry.defaultChannel()
                "official" -> "ofo_official"
                "request" -> "fcm_fallback_notification_channel"
                "all" -> {
                    // Turns the master switch off only when system notifications are allowed and
                    // the switch is on; every other state turns it on.
                    if (PartyNotificationManager.isNotificationEnabled() && MmkvStore.getBoolean("sp_key_all_notification", true)) {
                        MmkvStore.putBoolean("sp_key_all_notification", false)
                    } else {
                        MmkvStore.putBoolean("sp_key_all_notification", true)
                        // When system notifications are blocked, Android 13+ shows the runtime
                        // permission request, while older versions open the app's notification
                        // settings.
                        if (!PartyNotificationManager.isNotificationEnabled()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                ActivityUtils.getTopActivity()?.let {
                                    PartyNotificationManager.requestNotificationPermission(it)
                                }
                            } else {
                                PartyNotificationManager.openNotificationSetting(OfoApp.getInstance())
                            }
                        }
                    }
                    // The "all" key never opens a channel settings page.
                    return
                }
                else -> channelId
            }
            val application = OfoApp.getInstance()
            val compat = NotificationManagerCompat.from(application)
            // Notification channels exist only from Android 8.0, so on older versions nothing is
            // opened.
            val channel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                compat.getNotificationChannel(channelId)
            } else {
                null
            }
            // A channel id that was never created returns null and nothing opens.
            if (channel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val intent = Intent().apply {
                    action = android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                    putExtra(
                        android.provider.Settings.EXTRA_APP_PACKAGE,
                        OfoApp.getInstance().getPackageName()
                    )
                    // The id is taken from the channel that was found, so the settings page opens
                    // for that exact channel.
                    putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, channel.getId())
                }
                ActivityUtils.getTopActivity()?.let {
                    it.startActivity(intent)
                }
            }
        }

        private fun runToast(msg1: JSONObject) {
            var code = ""
            try {
                // "code" is optional; a missing value leaves "" and selects the normal icon.
                code = msg1.getString("code")
            } catch (e: Exception) {
            }
            // "message" is required; getString throws when it is missing.
            val message = msg1.getString("message")
            // For example code "1" gives the success icon, "2" the network icon, and anything else
            // the normal icon.
            val resId = when (code) {
                "1" -> {
                    R.mipmap.toast_success_icon
                }

                "2" -> {
                    R.mipmap.toast_network_icon
                }

                else -> {
                    R.mipmap.toast_normal_icon
                }
            }
            ToastUtil.show(message, resId, 6)
        }

        private fun runLogout() {
            LoginModel.logoutSilently()
        }

        private fun runJumpToProfile(msg: JSONObject) {
            ActivityUtils.getTopActivity()?.let {
                val intent = Intent(it, UserDetailActivity::class.java)
                         .putExtra("id", msg.getString("userId"))
                it.startActivity(intent)
            }
        }

        private fun runShowPayDialog() {
            printLog("show pay dialog")
            // Requires a top activity; the non-null assertion throws when none exists.
            val activity = ActivityUtils.getTopActivity()!!
            RechargeDialogFragment.PaymentDialogLauncher.start2(activity, "")
        }

        private fun runOpenInviteRoomFollowersDialog() {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is PartyChatActivity) {
                // Shown through LiteEyeUtils.showDialogSafely, and only when the top activity is a
                // PartyChatActivity.
                LiteEyeUtils.showDialogSafely(topActivity, PartyInviteFollowFragment())
            }
        }

        private fun runStartActivityCenterRewardedAd() {
            DeepLinkBuilder.buildUri("/activity_center/rewarded_ad").start(null)
        }

        private fun runOpenInviteFriendsDialog() {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity is PartyChatActivity) {
                topActivity.openInviteFriend()
            }
        }

        private fun runShowActivityCenterRedPoint(hasRedPoint: String) {
            // Stored per user, so the flag does not carry over to another account.
            MmkvStore.putUserBoolean("sp_key_party_show_activity_center_banner", hasRedPoint == "1")
        }

        fun runOpenWebBottomDialog(msg: String) {
            // Returns before parsing when there is no current BaseActivity, so malformed JSON is
            // ignored in that case.
            val topAc = ActivityHolder.getCurrentBaseActivity() ?: return
            val jsonObject = JSONObject(msg)
            val url = jsonObject.optString("url", "")
            // The height is passed on as text, "" when absent; full_screen defaults to false.
            val h5Height = jsonObject.optString("h5_height", "")
            val isFullScreen = jsonObject.optBoolean("full_screen", false)
            BasicWebBottomDialog.Launcher.launch(topAc, url, h5Height, isFullScreen)
        }

        private fun runSubmitFeedbackUploadLog() {
            // Uploads the log first, then reports the feedback with the user's gened_id and the
            // app version.
            LogManager.uploadLog(null)
            val params = mapOf<String, Any?>(Pair("type", "提交feedback"))
            val map = params.toMutableMap()
            map.put("gened_id", LoginModel.getCurrentUser().gened_id)
            map.put("appVersion", DeviceInfo.appVersionName ?: "")
            // Runs the report in GlobalScope, so it is not cancelled when the calling page closes.
            GlobalScope.launch(block = ReportToFeishuCoroutine(map, null))
        }

        private fun runJumpToPartyAndShowPartyGiftDialog(msg: JSONObject) {
            val session = PartyChatManager.getInstance().session
            var parentId = msg.optString("party_id")
            // An empty or missing "party_id" falls back to the current party session's room id,
            // and to "" when there is no session.
            if (TextUtils.isEmpty(parentId)) {
                parentId = session?.room?.id ?: ""
            }

            val tabIndex = msg.optInt("tabIndex", -1)
            val showGiftDialog = msg.optBoolean("showAll", false)
            val giftId = msg.optString("giftId", "")
            DeepLinkBuilder.buildUri("/party/room")
                .putExtra("id", parentId)
                .putExtra(
                    "fromParam",
                    msg.optString("source", "chat_list_real_identity")
                )
                .putExtra("tab", msg.optString("tab", ""))
                .putExtra("openSuitDialog", msg.optBoolean("openSuitDialog", false))
                .putExtra("showPartyGiftDialog", true)
                .putExtra("tabIndex", tabIndex)
                .putExtra("showAll", showGiftDialog)
                .putExtra("giftId", giftId)
                .start(null)
        }

        private fun runShowPayDialogNew(msg: JSONObject) {
            printLog("show pay dialog")
            val activity = ActivityUtils.getTopActivity()!!
            // Requires a top activity and a "source" field; either missing throws on the main
            // thread.
            RechargeDialogFragment.PaymentDialogLauncher.start2(activity, msg.getString("source"))
        }

        // Writes a verbose log line under the given tag, skipping empty messages
        private fun printLog(message: String, tag: String = "OfoBridge") {
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val text = builder.toString()
            // Nothing is written when the tag or the message is empty.
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
                LogWriter.write(Log.VERBOSE, tag, text)
            }
        }
    }
}
