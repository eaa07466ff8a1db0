/*
 * Base screen for the app's activities. attachBaseContext applies the app locale. onCreate resets
 * the orientation on Android 8.0 when ReconnectedEvent.needsOrientationFix allows it, lets the
 * layout run under the status bar, styles the status bar and plays a slide-in; finish plays the
 * matching slide-out. A single loading dialog is shared between showLoading and hideLoading
 * through progressDialog and the isDialogShow flag; cancel, dismiss and onDestroy clear the flag.
 * It also gives subclasses a lazily built activity-scoped ViewModelProvider and replaces fragments
 * inside R.id.fragment_root.
 */
package com.sylabex.compat

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import app.base.DeviceInfo as AppInfo
import app.ui.DialogUtils as DialogHelper
import events.ReconnectedEvent
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.base.third.LoadingDialogFragment
import locale.LocaleHelper
import app.util3.LogHelper as LogUtil
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import monitor.EventReporter
import app.util3.LogHelper
import unnamed.CommonUtils
import app.base.ext.StatusBarUtils

abstract class BaseActivity : SwipeBackActivity() {

    /**
     * The one loading dialog: showLoading reuses it while it is non-null, and hideLoading sets it
     * back to null.
     */
    private var progressDialog: LoadingDialogFragment? = null
    private var mActivityProvider: ViewModelProvider? = null
    /**
     * True from showLoading until hideLoading, cancel or dismiss; while true, showLoading returns
     * at once, so repeated calls never stack dialogs.
     */
    var isDialogShow = false
    /**
     * Kept as a field because the dialog only gets a WeakReference to it; the field keeps the
     * listener alive as long as the activity.
     */
    private val loadingCancelListener = DialogInterface.OnCancelListener {
        isDialogShow = false
    }

    val isUIAvailable: Boolean
        get() = !this.isDestroyed && !this.isFinishing

    /**
     * onCreate passes this to setLightStatusBar; override it to return false for a dark status
     * bar.
     */
    open fun isLightStatusBar(): Boolean {
        return true
    }

    /**
     * Only when the decor view is not a ViewGroup does this report the activity name, the current
     * user's gened_id and the app version (empty when versionName is null).
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        try {
            // DecorView 不是 ViewGroup 时上报页面信息
            if (window.decorView !is ViewGroup) {
                val simpleName = javaClass.simpleName
                val data = mapOf<String, Any?>("activityName" to simpleName).toMutableMap()
                data["gened_id"] = LoginModel.currentUser.gened_id
                data["appVersion"] = AppInfo.versionName ?: ""
                // The report runs in GlobalScope, so it is not tied to this activity's lifecycle
                // and does not hold up onPostCreate.
                GlobalScope.launch {
                    EventReporter.report(data)
                }
            }
            super.onPostCreate(savedInstanceState)
        } catch (e: Exception) {
        }
    }

    /**
     * The exit animation is set right after super.finish so that it applies to this finish.
     */
    override fun finish() {
        super.finish()
        onTransitionFinish()
    }

    /**
     * Runs at the end of onCreate; subclasses override it to change or drop the enter animation.
     */
    open fun onTransitionCreate() {
        //自定义跳转动画
        overridePendingTransition(R.animator.slide_right_in, R.animator.slide_left_out)
    }

    open fun onTransitionFinish() {
        overridePendingTransition(R.animator.slide_left_in, R.animator.slide_right_out)
    }

    open fun getPageName(): String {
        return ""
    }

    /**
     * Sets the JVM default locale and the new context's resources before super, so this activity
     * resolves strings in the app locale. A null newBase throws at the !!, which is logged, and
     * super still runs.
     */
    override fun attachBaseContext(newBase: Context?) {
        try {
            val locale = LocaleHelper.getAppLocale()
            Locale.setDefault(locale)
            val config = Configuration()
            config.setLocale(locale)
            newBase!!.resources.updateConfiguration(config, newBase.resources.displayMetrics)
        } catch (e: Exception) {
            LogUtil.logException(e, StringBuilder("onAttach error: "), "BaseActivity")
        }
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the reset orientation is already in place when the
        // framework's onCreate runs.
        fixOrientation()
        super.onCreate(savedInstanceState)
        // 状态栏透明，布局延伸到状态栏下方
        try {
            getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        } catch (e: Exception) {
        }
        // The status bar style is applied after the layout flags, then the enter transition runs.
        setLightStatusBar(isLightStatusBar())
        onTransitionCreate()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // The title also goes to the support action bar when there is one; without one, only the
        // window title changes.
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setTitle(title)
        }
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Same condition as fixOrientation: on 8.0 with the fix active, requests are dropped so
        // the UNSPECIFIED orientation stays; every other case passes through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ReconnectedEvent.needsOrientationFix(this)) {
            val tag = "avoid calling setRequestedOrientation when Oreo."
            val message = ""
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                LogHelper.log(Log.VERBOSE, tag, message)
            }
        } else {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the loading dialog so neither it nor isDialogShow outlives the activity.
        hideLoading()
    }

    open fun setLightStatusBar(isLight: Boolean) {
        StatusBarUtils.applyLightStatusBar(getWindow(), isLight)
    }

    /**
     * Android 8.0 上重置 Activity 的屏幕方向
     */
    private fun fixOrientation() {
        // Reflection reaches Activity's private mActivityInfo and sets its screenOrientation;
        // result becomes true only if every step succeeds, and a failure is logged without
        // stopping onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ReconnectedEvent.needsOrientationFix(this)) {
            var result = false
            try {
                val field = Activity::class.java.getDeclaredField("mActivityInfo")
                field.setAccessible(true)
                val activityInfo = field.get(this) as ActivityInfo
                activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                field.setAccessible(false)
                result = true
            } catch (e: Exception) {
                CommonUtils.logExceptionDetails(e, StringBuilder("error msg:"), "fixOrientation")
            }
            val tag = "onCreate fixOrientation when Oreo, result = $result"
            val message = ""
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                LogHelper.log(Log.VERBOSE, tag, message)
            }
        }
    }

    override fun onBackPressed() {
        // On API 29 only, back goes through finishAfterTransition instead of the default handling.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            this.finishAfterTransition()
        } else {
            super.onBackPressed()
        }
    }

    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T? {
        // The provider is built on the first call and reused; it is scoped to this activity, so
        // calls with the same class return the same ViewModel.
        if (mActivityProvider == null) {
            mActivityProvider = ViewModelProvider(this)
        }
        return mActivityProvider?.get(modelClass)
    }

    /**
     * Three paths: already showing returns the current dialog; no dialog creates one through the
     * Launcher; a dialog that exists but is not added is shown again. Each path that shows a
     * dialog attaches the listeners; a dialog that is added but has the flag cleared only gets the
     * flag set. The dismiss listener is attached only if the Dialog exists at that moment.
     */
    fun showLoading(): LoadingDialogFragment? {
        if (isDialogShow) {
            return progressDialog
        }
        if (progressDialog == null) {
            progressDialog = LoadingDialogFragment.Launcher.showLoadingDialog(this)
            progressDialog!!.cancelListener = WeakReference(loadingCancelListener)
            if (progressDialog!!.dialog != null) {
                progressDialog!!.dialog!!.setOnDismissListener {
                    isDialogShow = false
                }
            }
        } else if (!progressDialog!!.isAdded) {
            DialogHelper.show(this, progressDialog!!)
            progressDialog!!.cancelListener = WeakReference(loadingCancelListener)
            if (progressDialog!!.dialog != null) {
                progressDialog!!.dialog!!.setOnDismissListener {
                    isDialogShow = false
                }
            }
        }
        isDialogShow = true
        return progressDialog
    }

    fun hideLoading() {
        // If either the flag or the dialog is missing, both are reset without a dismiss call.
        if (!isDialogShow || progressDialog == null) {
            isDialogShow = false
            progressDialog = null
            return
        }
        try {
            // Dismissal allows state loss, so it works even after onSaveInstanceState, as when
            // called from onDestroy; both fields are cleared even if it throws.
            progressDialog!!.dismissAllowingStateLoss()
        } catch (e: Exception) {
            CommonUtils.logExceptionDetails(e, StringBuilder("hideLoading error, msg:"), "BaseActivity")
        }
        isDialogShow = false
        progressDialog = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home/up arrow, such as the one BaseToolbar.attachToActivity enables, finishes the
        // activity; the result still comes from super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun transaction(): FragmentTransaction {
        return supportFragmentManager.beginTransaction()
    }

    fun showFragment(fragment: Fragment) {
        showFragment(fragment, false)
    }

    fun showFragment(fragment: Fragment, addToBack: Boolean) {
        val transaction = transaction()

        // Replaces whatever is in R.id.fragment_root; with addToBack, back pops to the previous
        // fragment.
        transaction.replace(R.id.fragment_root, fragment)

        if (addToBack) {
            transaction.addToBackStack(null)
        }
        // A plain commit throws if called after the activity's state has been saved.
        transaction.commit()
    }

    /**
     * The isDialogShow property already generates isDialogShow()/setDialogShow() accessors, so
     * these functions need other JVM names to avoid a signature clash.
     */
    @JvmName("dialogShowing")
    fun isDialogShow(): Boolean {
        return isDialogShow
    }

    @JvmName("updateDialogShow")
    fun setDialogShow(isDialogShow: Boolean) {
        this.isDialogShow = isDialogShow
    }
}
