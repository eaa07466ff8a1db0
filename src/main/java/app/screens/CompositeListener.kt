/*
 * Serves three screens from one class. callback and arguments are untyped, and each override casts
 * them to the pair its screen passes, so an instance registered under one interface must carry
 * that screen's pair or the cast throws ClassCastException. A child click on a registration
 * picture slot opens a delete confirmation for a filled slot or starts an upload for an empty one,
 * tracking analytics either way. A photo picker result starts a multi-pick task or reports a
 * cancel. An item becoming visible in the footprints list sends one impression per UserInfo item.
 */
package app.screens

import com.chad.library.adapter.base.listener.OnItemChildClickListener as ResultCallback2
import analytics.GAEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sylabex.ActivityHolder as ActivityStack
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.chat.OfoConversationFragment
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.ofo.business.login.entity.UserInfo
import app.config3.AsrConfig
import coroutines.CoroutineLauncher
import app.ui2.DialogExtensionsKt
import app.hilt3.HeartbeatFootprintsFragment
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.base.third.PicTypeDialog
import org.libpag.PAGImageView
import app.photopicker.ChatListMultiPickTask
import app.photopicker.ChatListPhotoPicker
import app.login.register.DeletePictureConfirmDialog
import app.login.register.PhotoDeleteListener
import app.login.register.RegisterPictureUploadCallback
import app.login.register.RegisterPictureFragment
import result.Callback
import app.party.view.VisibilityListener

class CompositeListener(
    @JvmField val callback: Any?,
    @JvmField val arguments: Any?
) : VisibilityListener, ResultCallback2, Callback {

    override fun onItemChildClick(
        baseQuickAdapter: ItemAdapter<*, *>,
        view: View,
        i: Int
    ) {
        val baseQuickAdapter2 = callback as RegisterPictureFragment.PictureAdapter
        val registerPictureFragment = arguments as RegisterPictureFragment
        val pagImageView = view.findViewById<PAGImageView>(R.id.pag_view)
        // A visible PAG view or position 0 ends the click at once, so slot 0 never opens a dialog
        // here.
        if (pagImageView.visibility == View.VISIBLE || i == 0) {
            return
        }
        val uploadPictureBean: UploadPictureBean = baseQuickAdapter2.data[i]
        val filedId: String? = uploadPictureBean.filedId
        val viewPicture = "view_picture"
        val input: GAEvent
        val pageElement: String
        // A slot counts as filled only when filedId is non-null and non-empty; otherwise it is
        // treated as an upload slot.
        if (filedId != null && filedId.length > 0) {
            val genAsk = if (registerPictureFragment.binding.nextButton.isEnabled) "view_picture" else "photos"
            val click = GAEvent("click")
            click.putString("page_name", genAsk)
            click.putString("page_element", "normal_picture")
            click.putString("campaign", "register")
            click.track()
            // With no current activity the handler returns after the click event, so no impression
            // is tracked.
            val baseActivity: BaseActivity = ActivityStack.current() ?: return
            val deletePictureConfirmDialog = DeletePictureConfirmDialog()
            deletePictureConfirmDialog.listener = PhotoDeleteListener(
                uploadPictureBean,
                i, registerPictureFragment, baseQuickAdapter2
            )
            DialogExtensionsKt.showShowable(deletePictureConfirmDialog, baseActivity)
            input = GAEvent("impr")
            input.putString(
                "page_name",
                if (!registerPictureFragment.binding.nextButton.isEnabled) "photos" else viewPicture
            )
            pageElement = "delete_photo"
        } else {
            // A null activity skips the upload flow, but the click event below is still tracked.
            val fragmentActivity = registerPictureFragment.activity
            if (fragmentActivity != null) {
                // These are set on PicTypeDialog itself, before either the direct callback call or
                // the dialog uses them.
                PicTypeDialog.callback = RegisterPictureUploadCallback(registerPictureFragment, view, uploadPictureBean, i)
                PicTypeDialog.autoShow = true
                PicTypeDialog.source = "photos"
                // With the default of 1, the crop-finished callback is invoked directly and no
                // dialog is shown. Any other value shows PicTypeDialog.
                if (AsrConfig.getInt("upload_pic_type", 1) == 1) {
                    PicTypeDialog.callback?.onCropFinished()
                } else {
                    DialogExtensionsKt.showShowable(PicTypeDialog(), fragmentActivity)
                }
            }
            input = GAEvent("click")
            input.putString(
                "page_name",
                if (!registerPictureFragment.binding.nextButton.isEnabled) "photos" else viewPicture
            )
            pageElement = "upload"
        }
        androidx.exifinterface.media.TrackingHelpers.trackWith(input, "page_element", pageElement, "campaign", "register")
    }

    override fun onActivityResult(p0: Any?) {
        val host = callback as OfoConversationFragment
        val photoPicker = arguments as ChatListPhotoPicker
        // The result must be a List. An empty one means nothing was picked, and only onCancel
        // runs, if it is set.
        val list = p0 as List<*>
        if (!list.isEmpty()) {
            CoroutineLauncher.launch(
                host.lifecycleScope, null, null,
                ChatListMultiPickTask(list, host, photoPicker, null), 3
            )
        } else {
            photoPicker.onCancel?.invoke()
        }
    }

    override fun onItemViewVisible(
        b: Boolean,
        i: Int
    ) {
        val footprintsAdapter = this.callback as HeartbeatFootprintsFragment.FootprintsAdapter
        val fragment = this.arguments as HeartbeatFootprintsFragment
        val userInfo = footprintsAdapter.data[i] as UserInfo
        // hasImpressionTrack is stored on the UserInfo item, so a row that scrolls out and back
        // does not send a second impression. Becoming invisible sends nothing.
        if (b && !userInfo.hasImpressionTrack) {
            userInfo.hasImpressionTrack = true
            val input = GAEvent("impr")
            input.setPageName("heartbeat_footprints")
            input.setPageElement("profile")
            input.setCampaign("social")
            // The tab label is "likes" when tabType is "tab_my_likes" and "skips" for any other
            // value.
            val str: String = if (fragment.tabType == "tab_my_likes") "likes" else "skips"
            input.putString("tab", str)
            input.putString("other_user_id", userInfo.user_id)
            input.putInt(i, "index")
            input.putString("footprint_status", footprintsAdapter.getBubbleType(userInfo))
            input.track()
        }
    }
}
