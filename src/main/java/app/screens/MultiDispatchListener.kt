/*
 * Routes list clicks for three screens by kind. onItemChildClick sends kind 3 to the registration
 * upload picture slots, kind 5 to the JalsaZo sort bar and every other kind to the emoji animation
 * list, and onItemClick forwards to the same dispatch. callback and arguments are untyped, and
 * each handler casts them to the pair its screen uses, so kind must match them or a
 * ClassCastException follows. onActivityResult ignores kind and always expects a Fragment and a
 * FragmentPhotoPicker.
 */
package app.screens

import com.chad.library.adapter.base.listener.OnItemChildClickListener as ResultCallback2
import analytics.GAEvent
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sylabex.ActivityHolder as ActivityStack
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import com.sylabex.party.jalsazo.PartyJalsaZoSortLayout
import com.sylabex.party.dialog.animation.AvatarAnim
import com.sylabex.party.entity.SystemMessage
import com.sylabex.party.view.CenteredImageSpan
import party.dialog.RemoveMembersCheckDialog
import coroutines.CoroutineLauncher
import app.ui2.DialogExtensionsKt
import app.ui2.ImageUrlUtils
import app.party.avatar.EmojiAnimFragment
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import app.base.third.PhotoUploadDialog
import org.libpag.PAGImageView
import app.photopicker.FragmentMultiPickTask
import app.photopicker.FragmentPhotoPicker
import app.util3.MmkvStore as SharedPrefs
import registration.ChangePhotoAction
import app.login.register.DeletePictureConfirmDialog
import app.login.register.ImagePickAction
import app.login.register.PhotoDeleteCallback
import app.login.register.UploadPictureFragment
import app.login.register.UploadPictureHandler
import result.Callback
import text.SpanBuilder
import com.chad.library.adapter.base.listener.OnItemClickListener

class MultiDispatchListener(
    @JvmField val kind: Int,
    @JvmField val callback: Any?,
    @JvmField val arguments: Any?
) : OnItemClickListener,
    ResultCallback2, Callback, SystemMessage.MessageMarker {

    /**
     * Does nothing when the sort adapter is null or the tapped item is already selected. Otherwise
     * the item goes to onClickItem before selectedPosition changes, so the callback runs while the
     * old selection is still set. Example: with 2 selected, tapping 4 calls onClickItem(data[4]),
     * selects 4 and redraws; tapping 4 again does nothing.
     */
    private fun onJalsaZoItemClick(i: Int) {
        val sortLayout = callback as PartyJalsaZoSortLayout
        // Only the Function1 type is checked at runtime; the parameter and return types are
        // erased.
        @Suppress("UNCHECKED_CAST")
        val onClickItem = arguments as (Any?) -> Any?
        val sortAdapter = sortLayout.adapter
        if (sortAdapter != null && sortAdapter.selectedPosition != i) {
            onClickItem(sortAdapter.data[i])
            sortAdapter.selectedPosition = i
            // A full refresh redraws both the previously selected row and the newly selected one.
            sortAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Unlike the registration handler in CompositeListener, this one handles slot 0. A filled slot
     * 0 offers to change the photo, other filled slots offer deletion, and an empty slot opens the
     * single picker.
     */
    private fun onUploadPictureClick(view: View, i: Int) {
        val pictureAdapter = callback as UploadPictureFragment.PictureAdapter
        val uploadPictureFragment = arguments as UploadPictureFragment
        val pagImageView = view.findViewById<PAGImageView>(R.id.pag_view)
        if (pagImageView.visibility == View.VISIBLE) {
            return
        }
        val uploadPictureBean = pictureAdapter.data[i] as UploadPictureBean
        val filedId = uploadPictureBean.filedId
        val str = "picture"
        val input: GAEvent
        val pageElement: String
        if (filedId != null && filedId.length > 0) {
            if (i == 0) {
                val click = GAEvent("click")
                click.putString(
                    "page_name",
                    if (uploadPictureFragment.binding.nextButton.isEnabled) "view_picture" else "picture"
                )
                // The click is tracked before the activity check, so it is recorded even when no
                // dialog can be shown.
                androidx.exifinterface.media.TrackingHelpers.trackWith(click, "page_element", "front_picture", "campaign", "register")
                // Returning here also skips the impression and the final tracking call.
                val fragmentActivity = uploadPictureFragment.activity ?: return
                val photoUploadDialog = PhotoUploadDialog()
                photoUploadDialog.showTitle = true
                photoUploadDialog.pageSource = "register"
                photoUploadDialog.allowMultiple = false
                photoUploadDialog.title = "Change this photo"
                photoUploadDialog.callback = ChangePhotoAction(uploadPictureFragment, view, uploadPictureBean, i)
                DialogExtensionsKt.showShowable(photoUploadDialog, fragmentActivity)
                input = GAEvent("impr")
                input.putString(
                    "page_name",
                    if (uploadPictureFragment.binding.nextButton.isEnabled) "view_picture" else str
                )
                pageElement = "change_photo"
            } else {
                val click = GAEvent("click")
                click.putString(
                    "page_name",
                    if (uploadPictureFragment.binding.nextButton.isEnabled) "view_picture" else "picture"
                )
                click.putString("page_element", "normal_picture")
                click.putString("campaign", "register")
                click.track()
                // Without a current activity, the click stays tracked but no dialog or impression
                // follows.
                val baseActivity: BaseActivity = ActivityStack.current() ?: return
                val deletePictureConfirmDialog = DeletePictureConfirmDialog()
                deletePictureConfirmDialog.listener = PhotoDeleteCallback(
                    uploadPictureBean,
                    i,
                    uploadPictureFragment,
                    pictureAdapter
                )
                DialogExtensionsKt.showShowable(deletePictureConfirmDialog, baseActivity)
                input = GAEvent("impr")
                input.putString(
                    "page_name",
                    if (uploadPictureFragment.binding.nextButton.isEnabled) "view_picture" else str
                )
                pageElement = "delete_photo"
            }
        } else {
            // The click event below is tracked as soon as the picker is launched, whatever the
            // pick result. The handler and the action both receive this slot's view, bean and
            // position.
            uploadPictureFragment.uploader.launchSinglePicker(
                null,
                UploadPictureHandler(
                    uploadPictureFragment,
                    view,
                    uploadPictureBean,
                    i
                ),
                ImagePickAction(uploadPictureFragment, view, uploadPictureBean, i)
            )
            input = GAEvent("click")
            input.putString(
                "page_name",
                if (uploadPictureFragment.binding.nextButton.isEnabled) "view_picture" else str
            )
            pageElement = "upload"
        }
        // Every path that did not return reaches this call with its own event and page element.
        androidx.exifinterface.media.TrackingHelpers.trackWith(input, "page_element", pageElement, "campaign", "register")
    }

    /**
     * Nothing happens while isAnimLocked is true. Otherwise, users without V Club get a message
     * and the handler stops. For a "pay" emoji type the purchase is confirmed first unless the
     * stored skip flag is set, and any other type is purchased at once with purchaseAnim.
     */
    private fun onEmojiAnimClick(i: Int) {
        val animItemAdapter = callback as EmojiAnimFragment.AnimItemAdapter
        val emojiAnimFragment = arguments as EmojiAnimFragment
        if (!animItemAdapter.isAnimLocked) {
            if (!animItemAdapter.isVClubUser) {
                ImageUrlUtils.showMessage("Only available for V Club members", 0, 7)
                return
            }
            val anim: AvatarAnim = animItemAdapter.data[i]
            if (emojiAnimFragment.emojiType == "pay") {
                // The flag defaults to false, so the confirmation is shown until the flag is
                // stored as true. After that, buyPayEmojiAnim runs directly.
                if (SharedPrefs.getVirtualUserBoolean("sp_key_no_show_emoji_anim_buy_check", false)) {
                    animItemAdapter.buyPayEmojiAnim(i)
                } else {
                    val drawable: Drawable = OfoApp.appContext.resources.getDrawable(R.mipmap.coin_icon_small)
                    // A Drawable's bounds start empty, so they are set to its minimum size before
                    // it goes into the image span.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    val price = SpannableString(anim.price.toString())
                    // The color covers the whole price text: a price of 120 colors the range 0 to
                    // 3.
                    price.setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFFCAD1C")), 0,
                        anim.price.toString().length, 33
                    )
                    // The impression is tracked just before the confirmation dialog is shown.
                    val input = GAEvent("impr")
                    input.setPageName("party_room")
                    input.setCampaign("party")
                    input.setPageElement("emoji_pay_confirm")
                    input.putString("name", anim.name)
                    input.track()
                    val context: Context = animItemAdapter.context
                    // The message reads "Sure to spend", then the coin icon and the colored price,
                    // then a new line and "to use <name> once".
                    val spanBuilder = SpanBuilder()
                    spanBuilder.appendPlain("Sure to spend ")
                    spanBuilder.appendIcon(CenteredImageSpan(drawable))
                    spanBuilder.appendPlain(" ")
                    spanBuilder.appendPlain(price)
                    spanBuilder.appendPlain("\n")
                    spanBuilder.appendPlain("to use " + anim.name + " once")
                    val dontShowMe = emojiAnimFragment.getString(R.string.don_t_show_me)
                    // BuyConfirmListener is built with the same position i whose name and price
                    // the message shows.
                    RemoveMembersCheckDialog.Launcher.showWithDefaults(
                        context,
                        "",
                        spanBuilder,
                        dontShowMe,
                        emojiAnimFragment.getString(R.string.cancel),
                        emojiAnimFragment.getString(R.string.confirm),
                        animItemAdapter.BuyConfirmListener(i),
                        false
                    )
                }
            } else {
                // Non-pay types get no confirmation. This path passes the AvatarAnim, while the
                // pay path passes the position.
                animItemAdapter.purchaseAnim(anim)
            }
        }
    }

    /**
     * An empty result list means nothing was picked, and only onCancel runs, if it is set.
     * Otherwise a FragmentMultiPickTask is launched in the host's lifecycleScope.
     */
    override fun onActivityResult(p0: Any?) {
        val host = callback as Fragment
        val photoPicker = arguments as FragmentPhotoPicker
        val list = p0 as List<*>
        if (!list.isEmpty()) {
            CoroutineLauncher.launch(
                host.lifecycleScope, null, null,
                FragmentMultiPickTask(list, host, photoPicker, null), 3
            )
        } else {
            photoPicker.onCancel?.invoke()
        }
    }

    /** The background shop's sort bar (kind 5) sets this listener as an item click listener. */
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) = onItemChildClick(adapter, view, position)

    /**
     * kind alone selects the handler. The adapter argument is not passed on; each handler reads
     * its own adapter from callback.
     */
    override fun onItemChildClick(baseQuickAdapter: ItemAdapter<*, *>, view: View, t2: Int) {
        when (kind) {
            3 -> onUploadPictureClick(view, t2)
            5 -> onJalsaZoItemClick(t2)
            else -> onEmojiAnimClick(t2)
        }
    }

}
