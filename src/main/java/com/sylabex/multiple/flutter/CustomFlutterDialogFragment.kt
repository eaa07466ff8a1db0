/*
 * Shows a Flutter page as a dialog by nesting a transparent FlutterFragment, on the cached engine
 * FlutterHelper.ENGIN_ID, as a child fragment. FlutterHelper.openDialogFragment supplies the JSON
 * route in the arguments, and onViewCreated sets up the engine group if needed, creates a
 * CustomEngine for that route and attaches the fragment. A CloseSelfEvent on the default EventBus
 * dismisses the dialog, back releases go to Flutter, and onDestroy drops the subscription and
 * detaches the engine.
 */
package com.sylabex.multiple.flutter

import android.app.Application
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.sylabex.app.R
import com.sylabex.multiple.OfoBridge
import com.sylabex.multiple.flutter.engine.impl.CustomEngine

import im.model.CloseSelfEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.TransparencyMode

import app.base.ext.BaseDialogFragment

class CustomFlutterDialogFragment : BaseDialogFragment() {

    companion object {
        const val TAG_FLUTTER_DIALOG_FRAGMENT = "flutter_dialog_fragment"
    }

    private var flutterFragment: FlutterFragment? = null
    private var customEngine: CustomEngine? = null

    /**
     * Each registered instance dismisses itself on any CloseSelfEvent; allowing state loss lets
     * this run even after state is saved.
     */
    @Subscribe
    fun onCloseSelf(event: CloseSelfEvent) {
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            // Null discards saved state; if the base onCreate throws, the dialog is dismissed
            // without joining the bus.
            super.onCreate(null)
        } catch (e: Exception) {
            dismissAllowingStateLoss()
            return
        }
        if (savedInstanceState != null) {
            // 处于后台，或因内存不足被销毁。
            dismissAllowingStateLoss()
            return
        }

        // The early returns above skip this call, which is why onDestroy checks isRegistered before calling
        // unregister.
        EventBus.getDefault().register(this)

        // Must run in onCreate, before the dialog itself is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_flutter, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // 仅在已注册时注销
        with(EventBus.getDefault()) {
            val registered = isRegistered(this@CustomFlutterDialogFragment)
            if (registered) EventBus.getDefault().unregister(this@CustomFlutterDialogFragment)
        }
        // customEngine is null when no engine group or context was available.
        customEngine?.detach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // JSON string of route and params built by openDialogFragment, or empty without arguments.
        val dbgDevUrl: String = arguments?.getString("route") ?: "";

        FlutterHelper.run {
            if (engineGroup == null) {
                // 引擎组尚未初始化时，在这里补做初始化
                val activeNetwork: Application = requireActivity().application;
                try {
                    registerBridge(OfoBridge()).initWithGroupEngines(activeNetwork);
                } catch (e: Exception) {
                }
            }
        }
        // No CustomEngine is made if the group is still null or the fragment has no context.
        FlutterHelper.engineGroup?.let { customEngine = context?.let { ctx -> CustomEngine(ctx, it, route = dbgDevUrl)}}
        super.onViewCreated(view, savedInstanceState)

        // 创建并挂载一个 [FlutterFragment] 作为子 Fragment。
        val fragmentManager = childFragmentManager
        // The child manager ties the Flutter fragment to this dialog; one already under the tag is
        // reused.
        flutterFragment =
            fragmentManager.findFragmentByTag(TAG_FLUTTER_DIALOG_FRAGMENT) as? FlutterFragment
        if (flutterFragment == null) {
            flutterFragment = FlutterFragment
                .withCachedEngine(FlutterHelper.ENGIN_ID)
                .transparencyMode(TransparencyMode.transparent)
                .build()
            fragmentManager.beginTransaction().run {
                add(
                    R.id.fl_container,
                    flutterFragment!!,
                    TAG_FLUTTER_DIALOG_FRAGMENT
                )
                commit()
            }
        }

        dialog?.let {
            it.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    // Only an uncancelled back release is consumed, so the dialog never closes
                    // itself on back; other keys and the press itself return false.
                    if (keyCode == KeyEvent.KEYCODE_BACK &&
                        event != null &&
                        event.action == KeyEvent.ACTION_UP &&
                        !event.isCanceled
                    ) {
                        // 返回键交给 Flutter 页面处理
                        flutterFragment?.onBackPressed()
                        return true
                    }
                    return false
                }
            })
        }
    }
}
