/*
 * Runs a multi-step sign-up flow inside one activity. It builds an ordered list of step fragment
 * classes from remote config and the current user's profile, picks the first step the profile has
 * not completed, and shows one step at a time. nextStep moves forward and onBackPressed moves
 * back; both go through showStep. showStep rebuilds the list on every call, so answers such as
 * gender and preferred gender can add or drop steps and shift stepIndex. Moving past the last step
 * runs onRegistrationComplete, which sends attribution and analytics events, opens the next screen
 * and finishes. The static pageTag records which page the current step was reached from.
 */
package com.sylabex.ofo.business.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import analytics2.AnalyticsManager
import app.certify.CertifyNavigator
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.SplashActivity
import com.sylabex.ofo.business.login.entity.RegisterPhotoOptimizationConfig
import com.sylabex.ofo.business.login.steps.StepPetFragment
import com.sylabex.ofo.business.user.MyMinorAgeLimitActivity
import app.ui.binding.ProgressStatusBinding
import app.base.ext.ScreenUtils as ScreenMetrics
import im.model.IndexLabelPair
import org.json.JSONObject
import reflection.instantiateNoArgs
import app.login.register.BioFragment
import app.login.register.BioStepFragment
import app.login.register.BirthdayStepFragment
import app.login.register.BoyGirlGenderFragment
import app.login.register.ChooseCountryFragment
import app.login.register.InterestsFragment
import app.login.register.InterestsFlowFragment
import app.login.register.MaleFemaleGenderFragment
import app.login.register.PreferStepFragment
import app.login.register.RegisterNameFragment
import app.login.register.RegisterNeedFragment
import app.login.register.RegisterPictureFragment
import app.login.register.RelationshipGoalFragment
import app.login.register.SexualOrientationFragment
import app.login.register.StepCardFragment
import app.login.register.StepPictureSingleFragment
import app.login.register.UploadPictureFragment
import app.config3.AppConfigProvider
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.config3.StrategyConfigHolder
import app.base.DeviceInfo
import app.base.PreDrawListener
import app.base.StartUpState
import statusbar.StatusBarHelper
import analytics.GAEvent
import app.util3.AgeCalculator
import app.util3.AppUtils
import app.util3.MmkvStore
import java.lang.ref.WeakReference
import kotlin.reflect.KClass
import com.sylabex.ofo.business.login.entity.RegisterCardData
import app.util3.JsonUtils
import app.viewmodel.updateLocByAf
import kotlinx.coroutines.coroutineScope

class RegisterActivity : Hilt_RegisterActivity() {
    private lateinit var binding: ProgressStatusBinding
    /**
     * Position in stepClasses. A value at or past stepClasses.size means the flow is done. Values
     * below 0 are clamped to 0 by showStep.
     */
    var stepIndex: Int = 0
    /**
     * Read only in onRegistrationComplete. When true, the extra register_success event is not
     * sent.
     */
    var muteTransfer = false
    var pendingStep = 0
    var hasPendingFlag = false
    private var isSkipping = false

    // 定义步骤类集合
    val stepClasses = arrayListOf<KClass<*>>()
    /**
     * Read once when the activity is constructed. It decides whether SexualOrientationFragment can
     * join the list when the user's gender equals prefer_meet.
     */
    private val sexualOrientationV2 = AsrConfig.getBoolean("sexual_orientation_v2", true)
    private val stepHistory = ArrayList<Any>()
    /** The cards skipped and liked in the card step; the photo step sends them on. */
    val skippedSteps = ArrayList<RegisterCardData>()
    val visitedSteps = ArrayList<RegisterCardData>()

    /**
     * Going back first records the leaving step's page name in pageTag, then steps the index down.
     * showStep(true) leaves that pageTag in place instead of overwriting it.
     */
    override fun onBackPressed() {
        if (stepIndex > 0) {
            // stepIndex can sit past the end after the list shrinks, so indexing can throw. The
            // catch falls back to the last step's name, and "login" is used for classes with no
            // name.
            val page = try {
                pageNames[stepClasses[stepIndex]] ?: "login"
            } catch (e: Exception) {
                pageNames[stepClasses.last()] ?: "login"
            }
            pageTag = page
            stepIndex--
            if (LoginModel.currentUser.age < 17 && stepClasses.getOrNull(stepIndex).let { it == RegisterNeedFragment::class || it == RelationshipGoalFragment::class }) {
                stepIndex--
            }
            showStep(true) // 回退处理时不更新 pageTag
        } else {
            // Backing out of the first step signs the user out silently before the activity
            // closes.
            LoginModel.logoutSilently()
            super.onBackPressed()
        }
    }

    /**
     * Maps each step class to its analytics page name. Several classes share a name, such as
     * "gender" and "bio". The photo-step entry is fixed when the activity is constructed:
     * "picture" if the user had no photos then, otherwise "view_picture". ChooseCountryFragment
     * has no entry.
     */
    private val pageNames = linkedMapOf<KClass<*>, String>(
        RegisterNameFragment::class to "name",
        BirthdayStepFragment::class to "birthday",
        BoyGirlGenderFragment::class to "gender",
        MaleFemaleGenderFragment::class to "gender",
        PreferStepFragment::class to "prefer",
        SexualOrientationFragment::class to "sexual_orientation",
        getPhotoStepClass() to (if (LoginModel.currentUser.photos.isEmpty()) "picture" else "view_picture"),
        BioStepFragment::class to "bio",
        InterestsFlowFragment::class to "interests",
        RelationshipGoalFragment::class to "need",
        BioFragment::class to "bio",
        InterestsFragment::class to "interests",
        RegisterNeedFragment::class to "need",
        RegisterPictureFragment::class to "photos",
        StepPetFragment::class to "pet",
        UploadPictureFragment::class to "picture",
        StepCardFragment::class to "register_experience"
    )


    /**
     * Falls back to the last class when stepIndex is past the end, and to an empty string when the
     * class has no entry. This throws if stepClasses is still empty.
     */
    override fun getPageName(): String
        = pageNames[stepClasses.getOrElse(stepIndex) { stepClasses.last() }] ?: ""

    //返照片步骤类
    fun getPhotoStepClass(): KClass<*> = StepPictureSingleFragment::class


    /**
     * Receives the EventBus logout event, which can arrive because onCreate registers the
     * activity. It restarts at SplashActivity in a cleared task and passes the pair's index and
     * label as the error code and message. A null label is sent as an empty string.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onLogout(event: IndexLabelPair) {
        val logoutIntent = Intent(this, SplashActivity::class.java)
        logoutIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        logoutIntent.putExtra("errorCode", event.index)
        logoutIntent.putExtra("message", event.label ?: "")
        startActivity(logoutIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy. Without that call the bus would keep a
        // reference to the destroyed activity.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        setSwipeBackEnable(false)
        val statusBar = StatusBarHelper.with(this)
        statusBar.barParams.statusBarColor =
            ContextCompat.getColor(statusBar.activity, R.color.ps_color_transparent)
        statusBar.darkFont(true)
        statusBar.init()
        val root = layoutInflater.inflate(R.layout.activity_register, null, false)
        // Builds the exception used when a required view is missing from the layout. Its message
        // carries the view's resource name rather than its numeric ID.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val back = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.back) as ImageView? ?: throw missingView(R.id.back)
        val fragmentRoot =
            androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.fragment_root) as FrameLayout? ?: throw missingView(R.id.fragment_root)
        val progressBar =
            androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.progressBar) as ProgressBar? ?: throw missingView(R.id.progressBar)
        val skip = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.skip) as TextView? ?: throw missingView(R.id.skip)
        binding = ProgressStatusBinding(
            root as ConstraintLayout,
            back,
            fragmentRoot,
            progressBar,
            skip
        )
        // The pre-draw listener receives the root only through this WeakReference.
        val rootWeak = WeakReference<View?>(binding.root);
        // Only the first activity to get here sets the start-up variant and flag and attaches the
        // listener. Once isStartUpFlagOne is true, later instances skip this block.
        if (ConfigCache.getBoolean("enable_startUp_model", true) && !StartUpState.isStartUpFlagOne) {
            StartUpState.startUpVariant = 2
            StartUpState.isStartUpFlagOne = true
            rootWeak.get()?.viewTreeObserver?.addOnPreDrawListener(PreDrawListener(rootWeak))
        }
        // The status bar is made transparent above, so the root is padded by the status bar's
        // height to keep content below it.
        binding.root.setPadding(0, ScreenMetrics.statusBarHeight(), 0, 0)
        setContentView(binding.root)
        // Warms Glide's cache with the second value of each preloaded pair so the steps can show
        // those images without waiting.
        AppUtils.preloadImagePairs().forEach {
            com.bumptech.glide.Glide.with(this).load(it.second).preload()
        }
        // The list must exist before the indexOf lookups below. Otherwise every lookup returns -1
        // and showStep falls back to the first step.
        buildStepList()

        binding.iconImage.setOnClickListener { finish() }
        pageTag = "login"


        // Picks where to resume. The checks run in profile order, and the first missing item wins:
        // nickname, birth date (only when age is also 0 or less), gender, preferred age range,
        // sexual orientation, and finally photos.
        if (AsrConfig.getBoolean("register_step", true)) {

            val currentUser = LoginModel.currentUser;
            if (currentUser.nickname.isNullOrEmpty()) {
                stepIndex = stepClasses.indexOf(RegisterNameFragment::class)
            } else {
                if (currentUser.birthdate.isNullOrEmpty() && currentUser.age <= 0) {
                    stepIndex = stepClasses.indexOf(BirthdayStepFragment::class)
                } else if (currentUser.gender == "unknown" || currentUser.gender.isNullOrEmpty()) {
                    // 如果性别不存在或未知
                    stepIndex =
                        if (ConfigCache.getBoolean("select_gender_v2", true)) stepClasses.indexOf(
                            MaleFemaleGenderFragment::class
                        ) else stepClasses.indexOf(BoyGirlGenderFragment::class)
                } else if (currentUser.prefer_age_range.isNullOrEmpty()) {
                    stepIndex = stepClasses.indexOf(PreferStepFragment::class);
                } else if (sexualOrientationV2 && currentUser.gender != null && TextUtils.equals(
                        currentUser.gender, currentUser.prefer_meet
                    )
                ) {
                    stepIndex = stepClasses.indexOf(
                        if (OfoApp.AppHelper.isLiteVariant()) InterestsFlowFragment::class else SexualOrientationFragment::class
                    )
                } else if (currentUser.has_first_photo && currentUser.photos.isNotEmpty() && (((AsrConfig.getInt(
                        "register_authentication", 0
                    ) == 1 || AsrConfig.getInt(
                        "register_authentication",
                        0
                    ) == 2) && currentUser.certified == true) || (AsrConfig.getInt(
                        "register_authentication", 0
                    ) == 0))
                ) {
                    // When relationship_goal is already set, the step after the goal step is used.
                    if (currentUser.relationship_goal == null) {  // 仅当无旧值时
                        stepIndex = stepClasses.indexOf(
                            if (OfoApp.AppHelper.isLiteVariant()) InterestsFlowFragment::class else RelationshipGoalFragment::class
                        )
                    } else {
                        // With a goal already set, the flow resumes one past
                        // RelationshipGoalFragment. Lite builds resume at InterestsFlowFragment in
                        // either case.
                        stepIndex = if (OfoApp.AppHelper.isLiteVariant()) stepClasses.indexOf(InterestsFlowFragment::class)
                        else stepClasses.indexOf(RelationshipGoalFragment::class) + 1
                    }
                } else {
                    stepIndex = stepClasses.indexOf(
                        if (OfoApp.AppHelper.isLiteVariant()) BioStepFragment::class else getPhotoStepClass()
                    )
                }
            }
            // 如果通过 Intent 提示补首图
            if (intent.getBooleanExtra("showDialog", false) && !OfoApp.AppHelper.isLiteVariant()) {
                stepIndex = stepClasses.indexOf(getPhotoStepClass())
            }
            showStep(false)
        } else {
            // Same resume order as above for the older step list. Here the photo step is
            // UploadPictureFragment when the photo_optimization config has same set to true,
            // otherwise the single-photo step.
            val currentUser = LoginModel.currentUser;
            if (currentUser.nickname.isNullOrEmpty()) {
                stepIndex = stepClasses.indexOf(RegisterNameFragment::class)
            } else {
                if (currentUser.birthdate.isNullOrEmpty() && currentUser.age <= 0) {
                    stepIndex = stepClasses.indexOf(BirthdayStepFragment::class)
                } else if (currentUser.gender == "unknown" || currentUser.gender.isNullOrEmpty()) {
                    stepIndex =
                        if (ConfigCache.getBoolean("select_gender_v2", true)) stepClasses.indexOf(
                            MaleFemaleGenderFragment::class
                        ) else stepClasses.indexOf(BoyGirlGenderFragment::class)
                } else if (currentUser.prefer_age_range.isNullOrEmpty()) {
                    stepIndex = stepClasses.indexOf(PreferStepFragment::class);
                } else if (sexualOrientationV2 && currentUser.gender != null && TextUtils.equals(
                        currentUser.gender, currentUser.prefer_meet
                    )
                ) {
                    stepIndex = stepClasses.indexOf(
                        if (OfoApp.AppHelper.isLiteVariant()) InterestsFlowFragment::class else SexualOrientationFragment::class
                    )
                } else if (currentUser.has_first_photo && currentUser.photos.isNotEmpty() && (((AsrConfig.getInt(
                        "register_authentication", 0
                    ) == 1 || AsrConfig.getInt(
                        "register_authentication",
                        0
                    ) == 2) && currentUser.certified == true) || (AsrConfig.getInt(
                        "register_authentication", 0
                    ) == 0))
                ) {
                    val config: RegisterPhotoOptimizationConfig? =
                        AsrConfig.getObject(
                            RegisterPhotoOptimizationConfig::class.java,
                            "photo_optimization"
                        );
                    if (config != null && config.same == true) {
                        // A finished photo step resumes at the step right after whichever photo
                        // step this config puts in the list.
                        stepIndex = stepClasses.indexOf(UploadPictureFragment::class) + 1
                    } else {
                        stepIndex = stepClasses.indexOf(getPhotoStepClass()) + 1
                    }
                } else {
                    val config: RegisterPhotoOptimizationConfig? =
                        AsrConfig.getObject(
                            RegisterPhotoOptimizationConfig::class.java,
                            "photo_optimization"
                        );
                    if (config != null && config.same == true) {
                        stepIndex = stepClasses.indexOf(UploadPictureFragment::class)
                    } else {
                        stepIndex = stepClasses.indexOf(getPhotoStepClass());
                    }
                }
            }
            // 如果通过 Intent 提示补首图
            if (intent.getBooleanExtra("showDialog", false) && !OfoApp.AppHelper.isLiteVariant()) {
                val config: RegisterPhotoOptimizationConfig? =
                    AsrConfig.getObject(
                        RegisterPhotoOptimizationConfig::class.java,
                        "photo_optimization"
                    );
                if (config != null && config.same == true) {
                    stepIndex = stepClasses.indexOf(UploadPictureFragment::class)
                } else {
                    stepIndex = stepClasses.indexOf(getPhotoStepClass())
                }
            }
            showStep(false)
        }
        // Unlike the photo-step override above, this runs in every build whenever the showDialog
        // extra is set.
        if (intent.getBooleanExtra("showDialog", false)) {
            CertifyNavigator.showHomeResult()
        }
    }

    override fun onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * 带 showDialog 进入且已到达补图步骤之后时，直接结束注册流程
     * */
    fun shouldFinishWithDialog() =
        !OfoApp.AppHelper.isLiteVariant() && intent.getBooleanExtra(
            "showDialog", false
        ) && stepIndex >= findResumeIndex() && findResumeIndex() > 0

    /** 注册完成：上报事件并进入主页 */
    private fun onRegistrationComplete() {
        // Uses the stored age when it is positive, otherwise derives it from the birth date. The
        // same rule is repeated for the female 18+ event below.
        val age =
            if (LoginModel.currentUser.age > 0) LoginModel.currentUser.age else AgeCalculator.getAgeFromBirthday(
                LoginModel.currentUser.birthdate
            )
        if (age >= 18) {
            val map = HashMap<String, Any>()
            map["af_customer_user_id"] = AnalyticsManager.getInstance().sdk.distinctId
            map["ta_account_id"] = LoginModel.currentUser.user_id
            AppsFlyerLib.getInstance().logEvent(applicationContext, "af_complete_registration_18", map)
            AppUtils.logEvent("af_complete_registration_18")
            val params = Bundle()
            params.putString("user_id", LoginModel.currentUser.user_id)
            FirebaseAnalytics.getInstance(applicationContext).logEvent("sign_up_18", params)
            // The age bands overlap. A 30-year-old gets the 18+, 18–35 and 26+ events, and a
            // 40-year-old gets 18+ and 26+.
            if (age in 18..35) {
                AppUtils.logEvent("af_register_18_35")
                AppsFlyerLib.getInstance().logEvent(applicationContext, "af_register_18_35", map)
            }
            if (age >= 26) {
                AppUtils.logEvent("af_register_26")
                AppsFlyerLib.getInstance().logEvent(applicationContext, "af_register_26", map)
            }
        }

        if (LoginModel.currentUser.isGirl) {
            val map = HashMap<String, Any>()
            map["af_customer_user_id"] = AnalyticsManager.getInstance().sdk.distinctId
            map["ta_account_id"] = LoginModel.currentUser.user_id
            AppsFlyerLib.getInstance().logEvent(applicationContext, "af_register_female", map)
            AppUtils.logEvent("af_register_female")
        }

        if (LoginModel.currentUser.isGirl && (if (LoginModel.currentUser.age > 0) LoginModel.currentUser.age else AgeCalculator.getAgeFromBirthday(
                LoginModel.currentUser.birthdate
            )) >= 18
        ) {
            val map = HashMap<String, Any>()
            map["af_customer_user_id"] = AnalyticsManager.getInstance().sdk.distinctId
            map["ta_account_id"] = LoginModel.currentUser.user_id
            AppsFlyerLib.getInstance().logEvent(applicationContext, "af_register_female_18", map)
            AppUtils.logEvent("af_register_female_18")
        }
        MainActivity.lastPage = "login"
        val source = LoginModel.loginSource
        // The next screen opens before the remaining analytics run. finish() is called only at the
        // end of this method.
        if (LoginModel.currentUser.isInvalidAge) {
            startActivity(
                Intent(
                    this,
                    MyMinorAgeLimitActivity::class.java
                )
            )
        } else {
            startActivity(
                Intent(
                    this, MainActivity::class.java
                )
            )
        }

        // This map carries the account ID and a device ID, which is empty when none is available.
        // It is reused for the Malaysia event.
        val map = HashMap<String, Any>()
        map["ta_account_id"] = LoginModel.currentUser.user_id
        map["uuid"] = DeviceInfo.deviceId ?: ""
        AppsFlyerLib.getInstance()
            .logEvent(OfoApp.AppHelper.getAppContext(), "af_complete_all_registration", map)
        AppUtils.logEvent("af_complete_all_registration")

        if (LoginModel.currentUser.country == "MY") {
            AppUtils.logEvent("af_registration_MY")
            AppsFlyerLib.getInstance().logEvent(applicationContext, "af_registration_MY", map)
        }
        // The low-quality check below compares stored usage values against remote thresholds. Time
        // thresholds are given in seconds and scaled to milliseconds. too_quick_birthday_action is
        // compared unscaled, as a count.
        val time = LoginModel.loadUsageDurations()
        //前端埋点统计
        val bdTime = 1000 * AsrConfig.getInt("too_quick_birthday_time", 3);
        val bdAction = AsrConfig.getInt("too_quick_birthday_action", 4);
        val trTime = 1000 * AsrConfig.getInt("too_quick_tags_time", 3);
        val skipTimes = AsrConfig.getInt("skip_too_much", 3);
        // Counts how many of four profile parts were left empty: tags, bio, goal translation, and
        // photos (one or none). The default threshold is 3. For example, no tags, no bio and one
        // photo gives 3, which marks the signup as skipping too much.
        var isLowSkip = 0;
        if (LoginModel.currentUser.tags.isNullOrEmpty()) {
            isLowSkip++;
        }
        if (LoginModel.currentUser.bio.length == 0) {
            isLowSkip++;
        }
        if (LoginModel.currentUser.relationship_goal?.translation.isNullOrEmpty()) {
            isLowSkip++;
        }
        if (LoginModel.currentUser.photos.size <= 1) {
            isLowSkip++;
        }
        // A missing usage entry defaults to Int.MAX_VALUE, which is never below a threshold, so an
        // unrecorded value never counts as too quick.
        val isBirthdayShort = (time["too_quick_birthday_time"] ?: Int.MAX_VALUE.toLong()) < bdTime;
        val isAddChangeShort = (time["too_quick_birthday_action"] ?: Int.MAX_VALUE.toLong()) < bdAction;
        val isRemoveAddShort = (time["too_quick_tags_time"] ?: Int.MAX_VALUE.toLong()) < trTime;
        val isMuchSkip = isLowSkip >= skipTimes;

        // Slot order must match timeKeyMapping below, because the indices of the 1s are turned
        // into reason names. Slot 4 is set only when the homosexual config is on and gender equals
        // prefer_meet, with prefer_meet not "both".
        val checkMapping = intArrayOf(
            if (isBirthdayShort) 1 else 0,
            if (isAddChangeShort) 1 else 0,
            if (isRemoveAddShort) 1 else 0,
            if (isMuchSkip) 1 else 0,
            if (LoginModel.currentUser.gender != null
                && LoginModel.currentUser.prefer_meet != "both" && LoginModel.currentUser.gender
                == LoginModel.currentUser.prefer_meet
                && AsrConfig.getBoolean("homosexual", false)
            ) 1 else 0
        )

        val positiveIndices = mutableListOf<Int>()
        // 遍历数组，收集值为 1 的索引
        checkMapping.forEachIndexed { index, value ->
            if (value == 1) {
                positiveIndices.add(index)
            }
        }
        val isLow = isBirthdayShort || isAddChangeShort || isRemoveAddShort || isMuchSkip || checkMapping[4] == 1;
        val timeKeyMapping = listOf(
            "too_quick_birthday_time",
            "too_quick_birthday_action",
            "too_quick_tags_time",
            "skip_too_much",
            "homosexual"
        )
        val lowReason: List<String> =
            positiveIndices.map { index ->
                timeKeyMapping[index]
            }

        // Wraps the reasons in brackets separated by commas. For example, slots 0 and 3 give
        // "[too_quick_birthday_time,skip_too_much]". With no reasons the string stays empty.
        val showReason: String = buildString {
            lowReason.forEachIndexed { index, str ->
                if (index == 0) {
                    append("[")
                }
                append(str)
                if (index != lowReason.size - 1) {
                    append(",")
                }
                if (index == lowReason.size - 1) {
                    append("]")
                }
            }
        }
        GAEvent("register").setAction("register_all_success").putBoolean("is_low", isLow)
            .putString("reason", showReason).putString("login_type", LoginModel.currentUser.log_type)
            .track2()
        if (!muteTransfer) {
            GAEvent("register").putString("action", "register_success").putString("is_mute_transfer", "false")
                .putString("login_type", LoginModel.currentUser.log_type).track2();
        }

        //绑定用户统计
        val customInfo = JSONObject()
        customInfo.put("distinct_id", AnalyticsManager.getInstance().sdk.distinctId)
        customInfo.put("account_id", LoginModel.currentUser.user_id)
        AnalyticsManager.getInstance().sdk.user_set(customInfo)

        // Exceptions from the VPN and proxy checks are dropped, so storing the register time and
        // finishing still happen.
        try {
            GAEvent("register").setAction("vpn_proxy_check")
                .putBoolean("is_vpn", com.blankj.utilcode.util.NetworkUtils.isUsingVPN())
                .putBoolean("is_proxy", com.blankj.utilcode.util.NetworkUtils.isBehindProxy()).track2()
        } catch (e: Exception) {

        }
        // Stores the completion time in milliseconds under REGISTER_DATE_KEY.
        MmkvStore.putUserLong(System.currentTimeMillis(), "REGISTER_DATE_KEY")
        finish()
    }

    /**
     * Returns the index of the photo step that buildStepList adds under the same config, or -1
     * when the list has no photo step, as in lite builds.
     */
    private fun findResumeIndex(): Int {
        val resumeCls = if (AsrConfig.getBoolean("register_step", true)) {
            getPhotoStepClass()
        } else {
            val config: RegisterPhotoOptimizationConfig? =
                AsrConfig.getObject(
                    RegisterPhotoOptimizationConfig::class.java,
                    "photo_optimization"
                )
            if (config != null && config.same == true) {
                UploadPictureFragment::class
            } else {
                getPhotoStepClass()
            }
        }
        return stepClasses.indexOf(resumeCls)
    }

    // 前进到下一步；带 showDialog 且已过补图步骤时直接进入主页
    fun nextStep() {
        // Checked before the index advances, so leaving the photo step while entered with
        // showDialog goes to MainActivity in a new cleared task instead of the next step.
        if (shouldFinishWithDialog()) {
            MainActivity.lastPage = "login"
            CertifyNavigator.certified = true
            CertifyNavigator.source = "register"
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra("showDialog", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
            return
        }
        stepIndex++
        showStep(false)       // false = 用户前进
    }


    private fun showStep(fromBack: Boolean) {
        // Clamps -1, which comes from indexOf on a class not in the list or from a double step
        // back, to the first step.
        if (stepIndex < 0) stepIndex = 0

        // Checked before the rebuild because buildStepList reads stepClasses[stepIndex - 1], and
        // checked again after because the rebuilt list can be shorter.
        if (stepIndex >= stepClasses.size) {
            onRegistrationComplete()
            return
        }
        // Rebuilding on every show lets answers given in earlier steps, such as gender versus
        // prefer_meet, add or drop steps. The rebuild can also lower stepIndex by one.
        buildStepList()
        if (stepIndex >= stepClasses.size) {
            onRegistrationComplete()
            return
        }
        var fragment = stepClasses[stepIndex].instantiateNoArgs()
        // Skips at most one goal step for users under 17. Finishing is checked again in case the
        // goal step was last.
        if (LoginModel.currentUser.age < 17 && (fragment is RegisterNeedFragment || fragment is RelationshipGoalFragment)) {
            //用户年龄17岁以下，不要出现恋爱目标
            stepIndex++
            if (stepIndex >= stepClasses.size) {
                onRegistrationComplete()
                return
            }
            fragment = stepClasses[stepIndex].instantiateNoArgs()
        }

        // Moving forward records the previous step's page name as pageTag, the page this step was
        // reached from. Index 0 leaves pageTag unchanged.
        if (!fromBack && stepIndex > 0) {
            pageTag = pageNames[stepClasses[stepIndex - 1]] ?: "login"
        }
        showFragment(fragment as Fragment)
        //更新进度
        binding.progressBar.progress = stepIndex + 1
        // The clickable status text appears only on optional later steps, and tapping it advances
        // without finishing the step.
        binding.statusText.visibility =
            if (fragment is BioFragment || fragment is InterestsFragment || fragment is RegisterNeedFragment || fragment is RelationshipGoalFragment || fragment is InterestsFlowFragment || fragment is RegisterPictureFragment || fragment is StepCardFragment || fragment is BioStepFragment) View.VISIBLE else View.GONE
        binding.statusText.setOnClickListener { nextStep() }

    }


    private fun buildStepList() {
        // Read from the old list before it is cleared: whether the step just before the current
        // one was SexualOrientationFragment. The instance is created only for the type check.
        val isBackPrefer = (stepIndex - 1) >= 0 && stepClasses[stepIndex - 1].instantiateNoArgs() is SexualOrientationFragment
        stepClasses.clear()
        stepClasses.add(RegisterNameFragment::class)
        stepClasses.add(BirthdayStepFragment::class)
        stepClasses.add(if (ConfigCache.getBoolean("select_gender_v2", true)) MaleFemaleGenderFragment::class else BoyGirlGenderFragment::class)
        stepClasses.add(PreferStepFragment::class)
        // The card step joins only when ofo_newuser_register_swipe is on, and it sits before the
        // orientation step.
        if (AsrConfig.getBoolean("ofo_newuser_register_swipe", false)) {
            stepClasses.add(StepCardFragment::class)
        }
        // The orientation step is listed only when the v2 flag is on and gender equals
        // prefer_meet. If it drops out while it was the step before the current one, stepIndex
        // moves back by one so it still points at the same step. For example, with the photo step
        // at 5 and the orientation step at 4, the photo step becomes 4.
        if (!sexualOrientationV2 || LoginModel.currentUser.gender == null || !TextUtils.equals(
                LoginModel.currentUser.gender, LoginModel.currentUser.prefer_meet
            )
        ) {
            if (isBackPrefer) {
                stepIndex--
            }
        } else {
            stepClasses.add(SexualOrientationFragment::class)
        }
        // The older step set is used only when register_step is off and the build is not lite.
        // Every other case, including lite builds with register_step off, uses the newer set
        // below.
        if (!AsrConfig.getBoolean("register_step", true) && !OfoApp.AppHelper.isLiteVariant()) {
            val config: RegisterPhotoOptimizationConfig? =
                AsrConfig.getObject(
                    RegisterPhotoOptimizationConfig::class.java,
                    "photo_optimization"
                );
            if (config != null && config.same == true) {
                stepClasses.add(UploadPictureFragment::class)
            } else {
                stepClasses.add(getPhotoStepClass())
            }
            //自定义
            val customProgress =
                StrategyConfigHolder.getStrategySettings().register_data?.custom_progress
            // custom_progress sets which later steps appear and in what order. Names not handled
            // here are ignored, and "Bio" adds a step only when enable_register_bio_new is on.
            // Without custom_progress, all three steps are added, including Bio.
            if (!customProgress.isNullOrEmpty()) {
                val customProgress =
                    StrategyConfigHolder.getStrategySettings().register_data!!.custom_progress!!
                customProgress.forEach { progress ->
                    when (progress) {
                        "Need" -> stepClasses.add(RegisterNeedFragment::class)
                        "Interest" -> stepClasses.add(InterestsFragment::class)
                        "Bio" -> if (ConfigCache.getBoolean(
                                "enable_register_bio_new", false
                            )
                        ) stepClasses.add(BioFragment::class)
                    }
                }
            } else {
                stepClasses.add(RegisterNeedFragment::class)
                stepClasses.add(InterestsFragment::class)
                stepClasses.add(BioFragment::class)
            }

            // The pet step needs a pet setting with at least one selection and enable_pets set.
            if (AppConfigProvider.getPetSetting() != null && !AppConfigProvider.getPetSetting()!!.pet_selections.isNullOrEmpty() && AppConfigProvider.getPetSetting()!!.enable_pets) {
                stepClasses.add(StepPetFragment::class) //配置开关
            }

        } else {
            stepClasses.add(getPhotoStepClass())

            //自定义
            val customProgress =
                StrategyConfigHolder.getStrategySettings().register_data?.custom_progress
            if (!customProgress.isNullOrEmpty()) {
                val customProgress =
                    StrategyConfigHolder.getStrategySettings().register_data!!.custom_progress!!
                customProgress.forEach { progress ->
                    when (progress) {
                        "Need" -> stepClasses.add(RelationshipGoalFragment::class)
                        "Interest" -> stepClasses.add(InterestsFlowFragment::class)
                        "Bio" -> if (ConfigCache.getBoolean(
                                "enable_register_bio_new", false
                            )
                        ) stepClasses.add(BioStepFragment::class)
                        "Photos" -> stepClasses.add(RegisterPictureFragment::class)
                    }
                }
            } else {
                stepClasses.add(RelationshipGoalFragment::class)
                stepClasses.add(InterestsFlowFragment::class)
                stepClasses.add(BioStepFragment::class)
                stepClasses.add(RegisterPictureFragment::class)
            }

            if (AppConfigProvider.getPetSetting() != null && !AppConfigProvider.getPetSetting()!!.pet_selections.isNullOrEmpty() && AppConfigProvider.getPetSetting()!!.enable_pets) {
                stepClasses.add(StepPetFragment::class) //配置开关
            }
            // Lite builds remove the orientation, goal and both photo steps after the list is
            // built. The resume logic and findResumeIndex rely on this, which is why lite paths
            // point at other steps.
            if (OfoApp.AppHelper.isLiteVariant()) {
                stepClasses.remove(SexualOrientationFragment::class)
                stepClasses.remove(RelationshipGoalFragment::class)
                stepClasses.remove(getPhotoStepClass())
                stepClasses.remove(RegisterPictureFragment::class)
            }
        }

        // The country step is appended last. It appears only when the config is on and the system
        // language is English, unless the system region is PH, MY, ID or VN or the user's
        // ip_country is one of those four countries.
        if (ConfigCache.getBoolean("register_choose_country", false)) {
            val locale = com.blankj.utilcode.util.LanguageUtils.getSystemLanguage()
            if (locale.language.lowercase() == "en" && locale.country.uppercase() !in listOf(
                    "PH", "MY", "ID", "VN"
                ) && LoginModel.currentUser.ip_country !in listOf(
                    "Philippines", "Malaysia", "Indonesia", "Vietnam"
                )
            ) {
                stepClasses.add(ChooseCountryFragment::class)
            }
        }

        // Kept in step with the rebuilt list so the progress bar set in showStep ends at the last
        // step.
        binding.progressBar.max = stepClasses.size
    }

    /**
     * Reports the install attribution the app holds (the AppsFlyer conversion data kept in
     * OfoApp.extraParams) to the server through update_loc_by_af, as the profile update does.
     * Nothing is sent when no conversion data has arrived; failures are ignored.
     */
    suspend fun reportAolAttribution() {
        val afData = OfoApp.extraParams
        if (afData.isNullOrEmpty()) return
        // coroutineScope suspends this function until all work started inside the scope has
        // finished.
        coroutineScope { updateLocByAf(JsonUtils.toJson2(afData)) }
    }

    /**
     * Follow-after-register hook, called once registration completes with the time it completed.
     * The app's API has no follow-after-register endpoint (batch_follow is the paid batch friend
     * request), so there is nothing to send.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun auto_follow_after_register(dnow: Long) {
    }

    /**
     * pageTag is static, so its value carries across activity instances and can be read without a
     * reference to this activity. Both getters below return pageTag unchanged.
     */
    companion object {
        @JvmField
        var pageTag: String = "login"
        /** pageTag under the names the steps read it by as their refer page. */
        val referPage: String get() = pageTag
        val currentPageName: String get() = pageTag
    }
}
