/*
 * Handles a tap on the change-photo control. It blocks repeat taps for 1.5 seconds, puts a
 * GalleryPickCallback into PicTypeDialog's shared static fields, then either starts the gallery
 * flow directly or shows the picker dialog, and tracks the click.
 */
package app.fragment3

import analytics.GAEvent
import android.view.View
import android.widget.TextView
import app.base.third.PicTypeDialog
import app.config3.AsrConfig
import app.ui2.showShowable
import com.sylabex.ActivityHolder

class ChangePhotoClickListener(private val view: TextView, private val owner: ProfileEditController) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        // The debounce flag lives on the constructor's view, not on clickedView.
        if (!view.isClickable) return
        
        view.isClickable = false
        val activity = ActivityHolder.currentActivity()
        if (activity != null) {
            PicTypeDialog.callback = GalleryPickCallback(owner, activity)
            PicTypeDialog.active = true
            PicTypeDialog.source = "personal"
            // With config upload_pic_type at its default of 1, the dialog is skipped and the
            // callback's gallery flow runs at once.
            if (AsrConfig.getInt("upload_pic_type", 1) == 1) {
                PicTypeDialog.callback?.onCropFinished()
            } else {
                PicTypeDialog().showShowable(activity)
            }
        }
        
        GAEvent("click").apply {
            pageName = "home"
            pageElement = "curb_user_change_photo_notice_page_change"
            campaign = "social"
        }.track2()
        
        view.postDelayed({ view.isClickable = true }, 1500)
    }
}
