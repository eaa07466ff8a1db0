/*
 * Launch screen that applies the splash theme, shows any ban dialog or message passed in its
 * intent, and then routes the user once. Logged-in users go to registration, a due splash ad or
 * MainActivity, and the splash finishes. Logged-out users get LoginFragment and one automatic
 * Google sign-in attempt. From onCreate to onDestroy the activity is an EventBus subscriber: a
 * LoginSuccessEvent finishes it and a LabelBox shows the ban dialog.
 */
package com.sylabex.ofo.business

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import com.sylabex.app.R
import com.sylabex.ofo.business.login.AccountProhibitDialog
import com.sylabex.ofo.business.login.GoogleSignInCoroutine
import com.sylabex.ofo.business.login.LoginFragment
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import app.config3.ConfigCache
import app.config3.ConfigModel
import app.config3.StrategyConfigHolder
import app.ui.EyeIdManager
import app.core2.ThreadUtils
import app.core2.TimeUtils
import dagger.hilt.android.AndroidEntryPoint
import im.model.LabelBox
import im.model.LoginSuccessEvent
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import splash.SplashThemeHelper
import splash.SplashThemeHelperApi31
import app.base.PreDrawListener
import app.base.StartUpState
import app.ui2.ImageUrlUtils
import app.ui.binding.DoubleFrameBinding

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashActivity : Hilt_SplashActivity() {
    /**
     * Assigned in onCreate after inflation; the early-return relaunch path leaves it unassigned.
     */
    lateinit var binding: DoubleFrameBinding
    /**
     * Set by the first goToNextScreen call, so later calls do nothing.
     */
    var navigated: Boolean = false
    /**
     * Keeps the automatic Google sign-in to one launch per activity instance.
     */
    var googleLoginRequested: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        StartUpState.mainCreateTime = SystemClock.elapsedRealtime()
        var splashThemeHelper: SplashThemeHelper
        // API 31 and above take the Api31 helper; either theme is applied before super.onCreate
        // and before any view is inflated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            splashThemeHelper = SplashThemeHelperApi31(this)
        } else {
            splashThemeHelper = SplashThemeHelper(this)
        }
        splashThemeHelper.applySplashTheme()
        super.onCreate(savedInstanceState)
        setSwipeBackEnable(false)
        // Registered before the relaunch check, so the early finish paths are still unregistered
        // in onDestroy.
        EventBus.getDefault().register(this)
        // Started again from the launcher while the task is already running
        if (!isTaskRoot() && getIntent().hasCategory("android.intent.category.LAUNCHER")
            && getIntent().getAction() != null && getIntent().getAction()!!
                .contains("android.intent.action.MAIN")
        ) {
            // With a route extra it still navigates; otherwise it just finishes and returns to the
            // running task.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("route"))) {
                goToNextScreen()
                return
            }
            finish()
            return
        }
        // Inflated with no parent; the root must be a FrameLayout, which serves as both binding
        // views.
        val view: View? = getLayoutInflater().inflate(R.layout.activity_splash, null, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val layout = view as FrameLayout
        binding = DoubleFrameBinding(layout, layout)
        val login = LoginModel.hasSession()
        if (!login) {
            val reference = WeakReference<View?>(binding.root)
            // Runs only for logged-out starts, and the static flag limits it to once per process;
            // the listener gets only a weak reference to the view.
            if (ConfigCache.getBoolean("enable_startUp_model", true) && !StartUpState.isStartUpFlagOne) {
                StartUpState.startUpVariant = 1
                StartUpState.isStartUpFlagOne = true
                val view1 = reference.get()
                if (view1 != null) {
                    val viewTreeObserver: ViewTreeObserver? = view1.getViewTreeObserver()
                    if (viewTreeObserver != null) {
                        viewTreeObserver.addOnPreDrawListener(PreDrawListener(reference))
                    }
                }
            }
        }
        setContentView(binding.root)
        // Defaults to true; the refresh runs on a background thread, so onCreate does not wait for
        // it.
        if (ConfigCache.getBoolean("fetch_eye_token", true)) {
            ThreadUtils.runOnBackground { EyeIdManager.instance.refreshToken() }
        }
        TimeUtils.markStartup()
        // Only logged-out users fetch config here; goToNextScreen fetches it for logged-in users,
        // so each start runs one of the two fetches.
        GlobalScope.launch {
            val login = LoginModel.hasSession()
            if (!login) {
                ConfigModel.fetchConfig()
                StrategyConfigHolder.loadStrategies()
            }
        }

        val errorCode = getIntent().getIntExtra("errorCode", 0)
        val message = getIntent().getStringExtra("message")

        // These three codes show the ban dialog, with fixed fallback text when message is null or
        // empty. Any other code with a message shows it through ImageUrlUtils. Both paths still
        // navigate afterwards.
        if (errorCode == -14 || errorCode == -11203 || errorCode == -11102) {
            AccountProhibitDialog.AccountProhibitLauncher.show(
                this,
                if (message == null || message.isEmpty())
                    "This account has been banned.If you have any problems, please email us at support@mail.example."
                else
                    message
            )
        } else if (message != null) {
            ImageUrlUtils.showMessage(message, 0, 7)
        }
        goToNextScreen()
    }

    @Subscribe
    public fun onClosePhoneActivityEvent(event: LoginSuccessEvent) {
        finish()
    }

    public override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    public override fun onResume() {
        super.onResume()
    }

    fun goToNextScreen() {
        if (navigated) {
            return
        }
        navigated = true
        val login = LoginModel.hasSession()
        if (login) {
            ThreadUtils.runOnBackground {
                ConfigModel.fetchConfig()
                StrategyConfigHolder.loadStrategies()
            }

            val user = LoginModel.currentUser
            // An unfinished profile goes to RegisterActivity before any splash ad or main screen.
            if (!user.finishInfo) {
                startActivity(Intent(this, RegisterActivity::class.java))
            } else if (getIntent().getExtras() == null && getIntent().getData() == null
                && com.sylabex.ofo.business.splash.OfoSplashAdsActivity.dueItem() != null) {
                // A plain start with a downloaded splash ad due shows it; that screen goes on to main.
                startActivity(Intent(this, com.sylabex.ofo.business.splash.OfoSplashAdsActivity::class.java)
                    .putExtra("splash_item", com.sylabex.ofo.business.splash.OfoSplashAdsActivity.dueItem()))
            } else {
                // Extras and data are copied, so any route or deep link this screen received
                // reaches MainActivity.
                val intent = Intent(this, MainActivity::class.java)
                if (getIntent().getExtras() != null) {
                    intent.putExtras(getIntent().getExtras()!!)
                }
                intent.setData(getIntent().getData())
                startActivity(intent)
            }
            finish()
        } else {
            // commitAllowingStateLoss lets the replace go through, instead of throwing, even after
            // the state has been saved.
            getSupportFragmentManager().beginTransaction().also { fragmentTransaction: FragmentTransaction? ->
                fragmentTransaction!!.replace(R.id.root, LoginFragment())
                fragmentTransaction.commitAllowingStateLoss()
            }
            // Defaults to true; the flag is set right after launch, before the coroutine runs on
            // Main, so no second launch starts from this instance.
            if (!googleLoginRequested && ConfigCache.getBoolean(
                    "login_auto_googleaccount_request", true
                )
            ) {
                GlobalScope.launch(Dispatchers.Main) {
                    GoogleSignInCoroutine(this@SplashActivity).run()
                }
                googleLoginRequested = true
            }
        }
    }

    @Subscribe
    public fun onAccountProhibitEvent(event: LabelBox) {
        // Posted 100 ms later on the main looper; a null or empty label falls back to the fixed
        // ban text.
        Handler(Looper.getMainLooper()).postDelayed({
            val label = event.label
            AccountProhibitDialog.AccountProhibitLauncher.show(
                this,
                if (label == null || label.isEmpty())
                    "This account has been banned.If you have any problems, please email us at support@mail.example."
                else
                    label
            )
        }, 100L)
    }
}
