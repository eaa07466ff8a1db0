/*
 * On dismiss, removes the popup's pending backCallback from its mainHandler, so that callback
 * cannot run afterwards.
 */
package app.chat.popup

import android.widget.PopupWindow

class DismissCallbackListener: PopupWindow.OnDismissListener {

    private var followBack: FollowBackPopup

    constructor(followBack: FollowBackPopup) {
        this.followBack = followBack
    }

    override fun onDismiss() {
        followBack.mainHandler.removeCallbacks(followBack.backCallback)
    }
}
