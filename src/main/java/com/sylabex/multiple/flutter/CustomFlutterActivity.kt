/*
 * Hosts a Flutter page in a FlutterFragment bound to the cached engine FlutterHelper.ENGIN_ID.
 * onCreate sets up the engine group if it is still missing, builds a CustomEngine for the intent's
 * route and attaches the fragment, and onDestroy detaches that engine. Recharge updates from
 * PaymentManager are sent on to Flutter, and back, permission, memory and intent callbacks are
 * passed to the fragment.
 */
package com.sylabex.multiple.flutter

import android.annotation.SuppressLint
import android.app.Application
import android.content.Intent
import android.os.Bundle

import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.multiple.OfoBridge
import com.sylabex.multiple.flutter.engine.impl.CustomEngine

import dagger.hilt.android.AndroidEntryPoint

import io.flutter.embedding.android.FlutterFragment

@AndroidEntryPoint
class CustomFlutterActivity : Hilt_CustomFlutterActivity() , PaymentManager.DiamondListener {
    companion object {
        private const val TAG_FLUTTER_FRAGMENT = "flutter_fragment"
    }


    /**
     * [CustomEngine] 跟随此 Activity 的生命周期，在 onDestroy 时解绑。
     */
    private var customEngine: CustomEngine? = null

    /**
     * [FlutterFragment] 在此页面显示具体的 Flutter 用户界面（UI）。
     */
    private var flutterFragment: FlutterFragment? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        // FlutterHelper.jumpTo stores a JSON string holding route and params here; a missing extra
        // becomes an empty route.
        val route = intent.getStringExtra("route") ?: ""
        FlutterHelper.run {
            if (engineGroup == null) {
                // 引擎组尚未初始化时，在这里补做初始化
                val activeNetwork: Application = application;
                try {
                    // Exceptions are ignored; if engineGroup is still null afterwards, the let
                    // below is skipped and customEngine stays null.
                    registerBridge(OfoBridge()).initWithGroupEngines(activeNetwork);
                } catch (e: Exception) {
                }
            }
        }
        FlutterHelper.engineGroup?.let { customEngine = CustomEngine(this, it, route = route)}
        // Null is passed so the activity restores no saved fragments; the CustomEngine already
        // exists by this point.
        super.onCreate(null)
        // A recreated activity closes itself instead of rebuilding the page; onDestroy still
        // detaches the engine made above.
        if (savedInstanceState != null) {
            // 处于后台，或因内存不足被销毁。
            finish()
            return
        }
        setContentView(R.layout.activity_flutter)

        // 创建并挂载 [FlutterFragment]。
        val fragmentManager = supportFragmentManager
        flutterFragment = fragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT) as FlutterFragment?
        if (flutterFragment == null) {
            // withCachedEngine looks the id up in FlutterEngineCache, so an engine must be cached
            // under ENGIN_ID by the time the fragment attaches.
            flutterFragment = FlutterFragment.withCachedEngine(FlutterHelper.ENGIN_ID).build()
            fragmentManager.beginTransaction().run {
                add(
                    R.id.root_container,
                    flutterFragment!!,
                    TAG_FLUTTER_FRAGMENT
                )
                commit()
            }
        }
        PaymentManager.addListener(this)
    }
    override fun onDestroy() {
        PaymentManager.removeListener(this)
        super.onDestroy()
        customEngine?.detach()
    }

    // 监听充值成功回调
    override fun onUpdate(amount: Long) {
        // Every recharge sends the same method with an empty argument; the amount itself is not
        // passed on.
        customEngine?.native2Flutter("rechargedSuccessfully","")
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.animator.slide_left_in, R.animator.slide_right_out)
    }

    override fun onStart() {
        super.onStart()
        overridePendingTransition(R.animator.slide_right_in, R.animator.slide_left_out)

    }

    override fun onPostResume() {
        super.onPostResume()
        flutterFragment?.onPostResume()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        flutterFragment?.onNewIntent(intent)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back goes only to Flutter and the activity's own handling is skipped, hence the
        // MissingSuperCall suppression.
        flutterFragment?.onBackPressed()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        flutterFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    @SuppressLint("MissingSuperCall")
    override fun onUserLeaveHint() {
        flutterFragment?.onUserLeaveHint()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        flutterFragment?.onTrimMemory(level)
    }
}
