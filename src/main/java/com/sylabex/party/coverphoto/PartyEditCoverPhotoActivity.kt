/*
 * Screen for editing a user's two party cover photos, opened by router path and given a UserInfo
 * extra. onCreate reads that extra, logs a page view, wires the view-model results and four click
 * targets, then draws the photos. refreshCoverPhotos runs again whenever the local photo list
 * changes. inflateBinding builds the binding by hand and fails fast on a missing view. Deleting
 * the second photo goes through PhotoDialogListener, which asks the shared PartyUserDetailModel to
 * launch a request.
 */
package com.sylabex.party.coverphoto

import party.ui.DialogClickListener as ActionClickListener
import analytics.GAEvent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.profile.ClickDispatcher as IndexedClickListener
import com.didi.drouter.annotation.Router
import com.valdator.app.widget.corner.LitCornerImageView
import com.sylabex.app.R
import com.sylabex.compat.BaseActivity
import com.sylabex.ofo.business.login.ClickDispatcher as LoginClickListener
import com.sylabex.ofo.business.login.entity.UserInfo
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ActivityEditCoverPhotoBinding
import app.login.register.DeletePictureConfirmDialog
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.dialog.match.ClickDispatcher
import photopicker.PhotoPickerHelper
import app.ui2.loadImageSimple
import app.text2.observe
import app.ui2.showMessage
import party.viewmodel.DeleteCoverPhotoLambda
import party.viewmodel.PartyUserDetailModel
import party.viewmodel.ResultPostConsumer

@Router(host = ".*", path = "/party/edit/coverphoto", scheme = ".*")
@AndroidEntryPoint
class PartyEditCoverPhotoActivity : Hilt_PartyEditCoverPhotoActivity<ViewBinding>() {
    /**
     * User read from the intent; its cover photo list is edited in place after an invite result
     * and drives refreshCoverPhotos.
     */
    private var userInfo: UserInfo? = null
    val viewModel: PartyUserDetailModel by viewModels()
    val lifecycleHelper = PhotoPickerHelper(this)
    /**
     * Bound to the creating thread's looper; its pending messages are cleared in onDestroy.
     */
    val handler = Handler(Looper.myLooper()!!)
    companion object {
        const val DEFAULT_CODE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a UserInfo extra the screen has nothing to render, so it closes before any
        // observer or listener is set up.
        userInfo = intent?.getSerializableExtra("userInfo") as? UserInfo
        if (userInfo == null) {
            finish()
            return
        }
        // The page-view event names the page and campaign; a missing source extra is sent as an
        // empty string.
        GAEvent("pv").apply {
            setPageName("edit_cover_photo")
            setCampaign("party")
            setSource(intent?.getStringExtra("source") ?: "")
            track2()
        }
        observe(this, viewModel.coverPhotoResult) {
            hideLoading()
            finish()
        }
        // When more than one photo is held, the element at index 1 is dropped locally and the view
        // is redrawn; with two photos this leaves one, so the add button reappears and the edit
        // button hides.
        observe(this, viewModel.inviteResult) {
            if (userInfo!!.cover_photo_unlock_info!!.size > 1) {
                userInfo?.cover_photo_unlock_info = userInfo?.cover_photo_unlock_info?.filterIndexed { i, _ -> i != 1 }
                refreshCoverPhotos()
            }
        }
        // Errors end the loading state and show the error's message, if it has one.
        observe(this, viewModel.errors) { err -> hideLoading(); err.message?.also { showMessage(it, 0, 7) } }
        (binding as ActivityEditCoverPhotoBinding).clCover.setOnClickListener(LoginClickListener(this, 21))
        (binding as ActivityEditCoverPhotoBinding).clUnlock.setOnClickListener(ClickDispatcher(this, 14))
        (binding as ActivityEditCoverPhotoBinding).back.setOnClickListener(IndexedClickListener(this, 10))
        (binding as ActivityEditCoverPhotoBinding).ivUnlockEdit.setOnClickListener(ActionClickListener(this, 8))

        // Draws the initial state from the photo list passed in the intent.
        refreshCoverPhotos()
    }

    /**
     * Removes every pending callback and message so that none runs after the activity is gone.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * The lookups nest in a fixed order and stop at the first null. Views such as iv_bottom,
     * iv_cover_edit and the four text views are only checked for presence and are not passed to
     * the binding constructor.
     */
    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_edit_cover_photo, null, false)
        // Binds the required child views; the id of the first missing one is reported.
        var id = R.id.back
        val back = ViewBindings.findChildViewById<ImageView>(view, R.id.back)
        if (back != null) {
            id = R.id.cl_cover
            val clCover = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_cover)
            if (clCover != null) {
                id = R.id.cl_unlock
                val clUnlock = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_unlock)
                if (clUnlock != null) {
                    id = R.id.iv_bottom
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bottom) != null) {
                        id = R.id.iv_cover
                        val ivCover = ViewBindings.findChildViewById<LitCornerImageView>(view, R.id.iv_cover)
                        if (ivCover != null) {
                            id = R.id.iv_cover_edit
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cover_edit) != null) {
                                id = R.id.iv_unlock
                                val ivUnlock = ViewBindings.findChildViewById<LitCornerImageView>(view, R.id.iv_unlock)
                                if (ivUnlock != null) {
                                    id = R.id.iv_unlock_add
                                    val ivUnlockAdd = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_unlock_add)
                                    if (ivUnlockAdd != null) {
                                        id = R.id.iv_unlock_edit
                                        val ivUnlockEdit = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_unlock_edit)
                                        if (ivUnlockEdit != null) {
                                            // This check uses the title id as resolved through the
                                            // appsflyer library's R class, not the app's own.
                                            id = com.appsflyer.R.id.title
                                            if (ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.title) != null) {
                                                id = R.id.tv_cover
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_cover) != null) {
                                                    id = R.id.tv_desc
                                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc) != null) {
                                                        id = R.id.tv_unlock
                                                        if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_unlock) != null) {
                                                            return ActivityEditCoverPhotoBinding(
                                                                view as ConstraintLayout, back, clCover, clUnlock,
                                                                ivCover, ivUnlock, ivUnlockAdd, ivUnlockEdit
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the id set just before
        // that lookup goes into the exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Both images are cleared first so that an image from an earlier state does not linger. A null
     * or empty list shows the default background and leaves the add and edit buttons as they were;
     * sizes above two match no branch, so both images stay blank.
     */
    private fun refreshCoverPhotos() {
        (binding as ActivityEditCoverPhotoBinding).ivCover.setImageResource(0)
        (binding as ActivityEditCoverPhotoBinding).ivUnlock.setImageResource(0)
        when (userInfo!!.cover_photo_unlock_info?.size) {
            null, 0 -> { // 未解锁展示默认
                (binding as ActivityEditCoverPhotoBinding).ivCover.setImageResource(R.mipmap.party_detail_bg)
            }
            1 -> { // 只展示第一张
                (binding as ActivityEditCoverPhotoBinding).ivCover.loadImageSimple(userInfo!!.cover_photo_unlock_info!![0].fileid)
                (binding as ActivityEditCoverPhotoBinding).ivUnlockAdd.isVisible = true
                (binding as ActivityEditCoverPhotoBinding).ivUnlockEdit.isVisible = false
            }
            2 -> { // 两张都展示
                (binding as ActivityEditCoverPhotoBinding).ivCover.loadImageSimple(userInfo!!.cover_photo_unlock_info!![0].fileid)
                (binding as ActivityEditCoverPhotoBinding).ivUnlock.loadImageSimple(userInfo!!.cover_photo_unlock_info!![1].fileid)
                (binding as ActivityEditCoverPhotoBinding).ivUnlockAdd.isVisible = false
                (binding as ActivityEditCoverPhotoBinding).ivUnlockEdit.isVisible = true
            }
        }
    }

    /**
     * Handles the delete-confirmation dialog's callbacks: cancel does nothing, and delete asks the
     * view model to run a DeleteCoverPhotoLambda request with a ResultPostConsumer.
     */
    class PhotoDialogListener(private val activity: PartyEditCoverPhotoActivity) : DeletePictureConfirmDialog.PhotoActionListener {
        override fun cancel() {}
        override fun delete() {
            val model = activity.viewModel
            val params = HashMap<String, Any>()
            // Index 1 is the second slot, the one refreshCoverPhotos loads into ivUnlock.
            params["photo_idx"] = 1
            model.launchRequest(DeleteCoverPhotoLambda(model, params, null), ResultPostConsumer(model), null)
        }
    }
}
