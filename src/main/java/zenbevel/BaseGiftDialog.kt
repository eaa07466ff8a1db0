package zenbevel

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.base.ext.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

/**
 * Base of the gift dialogs: a dialog at the bottom of the screen, as wide as the screen and, when
 * [isFullscreen], as high too. It is registered with EventBus while it exists, so its @Subscribe
 * methods (a finished suit-gift send, for one) reach it.
 */
abstract class BaseGiftDialog : BaseDialogFragment() {

    open fun isFullscreen(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (isFullscreen()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
