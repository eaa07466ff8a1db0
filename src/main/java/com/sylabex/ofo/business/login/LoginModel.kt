/*
 * Holds the signed-in user as a process-wide singleton, restored from a key-value store when first
 * accessed and written back by saveUser. login2 saves the user and opens the age-limit, main or
 * registration screen. It then connects chat, sets up config and the upload client, and records
 * analytics. logout2 resets the user to an empty UserInfo and clears state held by the chat,
 * party, voice, upload, gift and sign-in helpers before posting an event. A non-empty session from
 * hasSession is the test for being signed in throughout. Per-user usage durations are cached in
 * memory and stored as JSON keyed by user id.
 */
package com.sylabex.ofo.business.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import analytics.GAEvent
import app.chat.ui.ConversationTopManager
import app.chat.ui.RongImManager
import com.alibaba.sdk.android.oss.OSSClient
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.reflect.TypeToken
import com.sylabex.OfoApp
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.MyMinorAgeLimitActivity
import com.sylabex.party.dialog.starter.StarterShowInfo
import com.sylabex.third.voice.VoiceCallManager
import com.tencent.mmkv.MMKV
import app.config3.AsrConfig
import app.config3.ConfigModel
import app.config3.StrategyConfigHolder
import org.greenrobot.eventbus.EventBus as AppEventBus
import im.model.IndexLabelPair
import app.ui.EyeIdManager
import friendrequest.FriendRequestNotifier
import party.chat2.UserInfoCache
import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import org.json.JSONObject
import app.party.PartyChatManager
import app.party.VoiceEngineHolder
import starter.StarterGiftHelper
import com.facebook.login.LoginManager as SyncManager
import analytics2.AnalyticsManager
import app.util3.ImageUploader
import app.util3.JsonUtils
import app.util3.MmkvStore
import app.util3.OssFederationTokenProvider

object LoginModel {
    const val TAG = "LoginModel"

    /**
     * A response refused a signed-in user's request (GsonResponseBodyConverter): the user is signed
     * out and the app starts again at the splash screen, which shows the ban dialog for a banned
     * account (-14, -11203, -11102) and the message for the other codes.
     */
    @JvmStatic
    fun handleResultError(code: Int, message: String?) {
        // Logout empties the session, so further refused responses that arrive afterwards return
        // here and do not restart the splash screen again.
        if (!hasSession()) return
        logoutSilently()
        val context = OfoApp.getAppContext()
        context.startActivity(Intent(context, com.sylabex.ofo.business.SplashActivity::class.java).apply {
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // removes the existing activities so the splash screen is left alone.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            putExtra("errorCode", code)
            putExtra("message", message)
        })
    }

    val registerActionStore by lazy {
        MMKV.q("user_register_action")
    }
    private val userInfoStore: MMKV = MMKV.p(2, "user_info")
    /**
     * Backed by the userInfo field. The getter is renamed on the JVM because its default name
     * would clash with the explicit getCurrentUser().
     */
    var currentUser: UserInfo
        @JvmName("readCurrentUser") get() = userInfo
        set(value) { userInfo = value }

    /** The signed-in user and the checks on it, under the other names that callers use. */
    fun getCurrentUser(): UserInfo = currentUser
    fun getUser(): UserInfo = currentUser
    /**
     * Renamed for the same reason: the default getter name would clash with getUser().
     */
    @get:JvmName("userValue")
    val user: UserInfo get() = currentUser
    val userCurrent: UserInfo get() = currentUser
    val loginInfo: UserInfo get() = currentUser
    /** During registration the user being registered is the current one. */
    val registerInfo: UserInfo get() = currentUser
    fun isMe(uid: String?): Boolean = isCurrentUser(uid)
    fun isCurrentLogin(uid: String?): Boolean = isCurrentUser(uid)
    @JvmStatic fun isLogin(): Boolean = hasSession()
    fun saveUserInfo(userInfo: UserInfo) = saveUser(userInfo)
    /**
     * Reads and writes loginAttempts, so a change through either name shows in the other.
     */
    var loginAttemptsCount: Int
        get() = loginAttempts
        set(value) {
            loginAttempts = value
        }

    /** The same user under the name that Java callers (a static field) and some Kotlin callers use. */
    @JvmField var userInfo: UserInfo = UserInfo()
    var loginSource = ""
    var loginAttempts = 0
    var loginRetries = 0
    var loginToken = ""
    /**
     * Null means the map has not been loaded for the current user. logout2 sets it back to null so
     * the next user's map is read from the store.
     */
    var usageDurations:MutableMap<String,Long>? = null

    /**
     * Returns the cached map when there is one. Otherwise it parses the JSON stored under the
     * current user id, for example {"chat":120} gives chat=120, or returns an empty map when
     * nothing is stored. The result is not cached here; addUsageDuration caches it.
     */
    fun loadUsageDurations(): MutableMap<String, Long> {
        var json = registerActionStore.getString(currentUser.user_id,"")?:""

        var durations = usageDurations
        if (durations==null){
            if (json.isNotEmpty()){
                var map = JsonUtils.GSON.fromJson<Map<String, Long>>(json,object : TypeToken<Map<String, Long>>(){}.type)
                durations = map.toMutableMap()

            }else{
                durations = mutableMapOf()

            }
        }
        return durations

    }


    /**
     * Runs on first access to LoginModel and restores the user last written by saveUser. An empty
     * stored string keeps the default UserInfo.
     */
    init {
        if (userInfoStore.b("user_info")) {
            val userInfoString = userInfoStore.getString("user_info", "")?:""
            if (!TextUtils.isEmpty(userInfoString))
                currentUser = JsonUtils.GSON.fromJson(userInfoString, UserInfo::class.java)
        }
    }

    @JvmStatic fun hasSession():Boolean {
        // TextUtils.isEmpty treats null and "" alike, so either value means signed out.
        return !TextUtils.isEmpty(currentUser.session)
    }

    fun isCurrentUser(uid: String?): Boolean {
        // The uid is matched against both the real and the virtual id. TextUtils.equals is true
        // for two nulls, so a null uid matches when either id is null.
        return TextUtils.equals(uid, currentUser.user_id) || TextUtils.equals(uid, currentUser.virtual_uid)
    }

    /**
     * log_type is set before saveUser so that it is persisted. Saving first makes currentUser
     * equal info before the screens and the chat profile read it.
     */
    fun login2(context: Context, info: UserInfo,loginType: String){
        info.log_type = loginType
        saveUser(info)
        if (info.finishInfo) {
            // Only reached for users whose info is finished. The age check reads currentUser,
            // which saveUser has just made equal to info.
            if (currentUser.isInvalidAge()){
                context.startActivity(Intent(context, MyMinorAgeLimitActivity::class.java))
            }else {
                MainActivity.lastPage = "login"
                context.startActivity(Intent(context, MainActivity::class.java))
            }
        }else
            context.startActivity(Intent(context, RegisterActivity::class.java))

        RongImManager.connect(info.rongyun_token, true)

        AnalyticsManager.get().tracker.login(info.user_id)
        // The chat profile uses gened_id as its id and builds the avatar from the ofo.base_url
        // system property, or its default, plus uid. The whole user is attached as JSON in extra.
        RongUserInfoManager.getInstance().setCurrentUserInfo(io.rong.imlib.model.UserInfo(currentUser.gened_id,currentUser.nickname, Uri.parse(System.getProperty("ofo.base_url", "https://api.server.example/") + "api/sns/v1/ofo/simage/${currentUser.uid}.png"))
            .apply { extra = JsonUtils.toJson(currentUser) })
        Log.i("DebugTest", "LoginModel-login()\u65b9\u6cd5-\u89e6\u53d1http")

        ConfigModel.fetchConfig()
        StrategyConfigHolder.loadStrategies()
        EyeIdManager.instance.refreshToken()

        // Prepare the image upload client chosen by remote config
        val uploadMethod = AsrConfig.getString("upload_img_method_v3", "server")
        // Only "oss" and "cos" create a client, and only when none exists, so repeated logins
        // reuse it. Any other value creates no client.
        if (uploadMethod == "oss") {
            if (ImageUploader.ossClient == null) ImageUploader.ossClient = OSSClient(OfoApp.getAppContext(), "https://oss-cn-hongkong.aliyuncs.com", OssFederationTokenProvider())
        }else if(uploadMethod == "cos"){
            if (ImageUploader.cosClient == null) ImageUploader.cosClient = ImageUploader.createCosClient()
        }

        var event = GAEvent("login")
        event.putString("action","login_success")
        event.putString("login_type",info.log_type)
        event.track2()
        var properties = JSONObject()
        // Equal to info.log_type, since info is the current user by now.
        properties.put("login_type", currentUser.log_type)
        AnalyticsManager.get().tracker.user_set(properties)
    }

    /**
     * The user and its stored copy are cleared first, so hasSession is false for everything below.
     * category and searchKey are used only in the event posted at the end.
     */
    fun logout2(category: Int, searchKey: String?) {
        currentUser = UserInfo()
        // Forces addUsageDuration to reload the map for whichever user signs in next.
        usageDurations = null
        userInfoStore.remove("user_info")
        RongIM.getInstance().logout()
        RongImManager.retryCount = 0
        RongImManager.connectionState = 0
        AnalyticsManager.get().tracker.logout()
        UserInfoCache.instance.userInfoCache.evictAll()
        UserInfoCache.instance.pendingKeys.clear()
        ConversationTopManager.topTargetIds = ArrayList()
        ConversationTopManager.topConversations = ArrayList()
        ConversationTopManager.loaded = false
        ImageUploader.ossClient = null
        ImageUploader.cosClient = null
        VoiceCallManager.getInstance().endCall()
        FriendRequestNotifier.pendingUsers.clear()
        signOutGoogle()
        MmkvStore.remove("sp_account_info")
        val partyManager = PartyChatManager.getInstance()
        partyManager.pendingList.clear()
        val room = partyManager.session
        // A party session is released only when one is active.
        if (room != null) {
            partyManager.releaseSession(room, 0)
        }
        partyManager.partyLevelInfo = null
        MMKV.f().remove("sp_party_level_info")
        VoiceEngineHolder.getInstance().destroy()
        StarterGiftHelper.showInfo.setValue(StarterShowInfo())
        StarterGiftHelper.packsSynced = false

        // Posted after all state is cleared, so subscribers see a signed-out app.
        AppEventBus.getDefault().post(IndexLabelPair(category, searchKey))
        SyncManager.getInstance().logOut()
    }

    /**
     * Logs out with category 0 and an empty search key.
     */
    fun logoutSilently(){
       logout2(0,"")
    }

    fun signOutGoogle(){
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
        // The sign-out is not awaited: the listener is empty, and logout2 carries on at once.
        GoogleSignIn.getClient(OfoApp.getAppContext(), gso).signOut().addOnCompleteListener { }
    }

    /**
     * Adds time to the running total for key, then writes the whole map under the current user id
     * on every call. For example, chat=120 plus 30 for "chat" gives 150, and a new key simply
     * stores time.
     */
    fun addUsageDuration(time:Long,key:String){
        if (usageDurations==null){
            usageDurations = loadUsageDurations()
        }
        if (usageDurations != null) {
            if (usageDurations!!.containsKey(key)){
                var value = usageDurations!![key]?:0L
                usageDurations!![key]= value+time
            }else{
                usageDurations!![key] = time
            }
        }

        registerActionStore.putString(currentUser.user_id, JsonUtils.toJson(usageDurations))
    }

    fun saveUser(userInfo: UserInfo) {
        currentUser = userInfo
        // The user is updated in memory first, then persisted so that init restores it on the next
        // start.
        userInfoStore.putString("user_info", JsonUtils.toJson(userInfo))
    }}
