package androidx.room

import android.view.View
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import app.ui2.DialogExtensionsKt.showShowable
import app.config3.AsrConfig as LoggingConfig
import app.login.register.DeletePictureConfirmDialog
import app.base.third.PicTypeDialog as ConfirmDialogFragment
import org.libpag.PAGImageView
import app.bio.ChatTipDialog

/**
 * Shared callback holder; [kind] selects which of the handled callbacks the two arguments belong to.
 */
class c_2(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : com.chad.library.adapter.base.listener.OnItemClickListener {


    /**
     * Kind 0 handles taps on the picture grid. A mismatched kind fails at the casts below.
     */
    override fun onItemClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val launcher = first as ChatTipDialog.PictureAdapter
                val chatTipDialog = second as ChatTipDialog
                // View.VISIBLE is 0, so taps are ignored while the PAG animation is showing.
                // Position 0 is also ignored, so launcher.j[0] is never acted on here.
                if (view.findViewById<PAGImageView>(R.id.pag_view).visibility != 0 && position != 0) {
                    val item: UploadPictureBean = launcher.data[position]
                    val filedId = item.filedId
                    // A non-empty filedId means the picture is already uploaded, so the tap offers
                    // deletion. An empty or null filedId starts picking a new picture for that
                    // slot.
                    if (filedId != null && filedId.length > 0) {
                        val currentBaseActivity = ActivityHolder.getCurrentBaseActivity()
                        if (currentBaseActivity != null) {
                            val deletePictureConfirmDialog = DeletePictureConfirmDialog()
                            deletePictureConfirmDialog.listener = ChatTipDialog.RemovePictureCallback(item, position, chatTipDialog, launcher)
                            showShowable(deletePictureConfirmDialog, currentBaseActivity)
                        }
                    } else {
                        val activity = chatTipDialog.activity
                        if (activity != null) {
                            // The callback and scene are stored in static fields before any dialog
                            // is shown, because the picker path and the dialog path both read them
                            // from there.
                            ConfirmDialogFragment.callback = ChatTipDialog.GalleryPickListener(chatTipDialog, view, item, position)
                            ConfirmDialogFragment.active = true
                            ConfirmDialogFragment.source = "photos"
                            // When the config key is missing, the default of 1 skips the dialog
                            // and calls onPick directly. Any other value shows
                            // ConfirmDialogFragment first.
                            if (LoggingConfig.getInt("upload_pic_type", 1) == 1) {
                                val callBack = ConfirmDialogFragment.callback
                                callBack?.onCropFinished()
                            } else {
                                showShowable(ConfirmDialogFragment(), activity)
                            }
                        }
                    }
                }
                return
            }
        }
    }
}
