/*
 * Shows four picture slots in a two-column grid and lets the user add, replace or remove pictures.
 * The first slot holds the user's existing main photo, or the avatar if there is none, and slots
 * 1–3 hold further photos or empty tips. A picked and cropped picture reaches updatePictureView
 * through GalleryPickListener. That method shows the crop with a loading animation and starts
 * OriginFileUploader with an UploadResultListener, whose outcome comes back through the view
 * model's LiveData. The pictures list is shared by the adapter, RemovePictureCallback and the
 * subtitle and confirm-button updaters, and binding must be set in onCreateView before
 * onViewCreated uses it.
 */
package app.bio

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.third.MediaCropCallback
import app.base.ext.ScreenUtils as DensityUtils
import app.login.register.DeletePictureConfirmDialog
import app.photopicker.FragmentLauncherPicker
import app.photopicker.OriginFileUploader
import app.photopicker.resolveMediaPath
import app.profile.rerank.ProfileDialogCallback
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import app.ui.binding.RecyclerTextBinding
import app.ui2.highlightText
import app.ui2.loadPlaceholderImage
import app.ui2.observe
import app.ui2.pausePag
import app.ui2.playPagFileDefault
import app.util3.FileSizeUtils
import androidx.viewbinding.ViewBindings
import app.viewmodel.LoginViewModel
import analytics.GAEvent
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import kotlin.jvm.internal.Ref
import org.libpag.PAGImageView

class ChatTipDialog : HiltListFragment() {
    /**
     * Upload origin tag sent with each upload and its analytics; the picker callbacks set it
     * before updatePictureView starts an upload.
     */
    var source: String = ""
    /** Set while the chosen pictures are being saved; the result handlers clear it. */
    var isUploading = false

    lateinit var binding: RecyclerTextBinding
    val viewModel by viewModels<LoginViewModel>()
    /**
     * Four slots, built in onViewCreated: index 0 is the main photo and 1–3 are extra photos or
     * empty tips. updateSubtitle, updateConfirmButton and RemovePictureCallback index 0..3
     * directly, so they must run only after the list holds four entries.
     */
    val pictures = ArrayList<UploadPictureBean>()
    /**
     * Indexed by slot number in onViewCreated; only entries 1–3 are read there, so entry 0 is
     * never used.
     */
    private val defaultTips = arrayListOf(
        OfoApp.AppHelper.getAppContext().getString(R.string.register_upload_picture_tip_1),
        OfoApp.AppHelper.getAppContext().getString(R.string.register_upload_picture_tip_1),
        OfoApp.AppHelper.getAppContext().getString(R.string.register_upload_picture_tip_2),
        OfoApp.AppHelper.getAppContext().getString(R.string.register_upload_picture_tip_5))
    private val defaultIcons = arrayListOf(
        R.mipmap.register_upload_picture_tip_1,
        R.mipmap.register_upload_picture_tip_1,
        R.mipmap.register_upload_picture_tip_2,
        R.mipmap.register_upload_piture_tip_3
    )

    private val pickerHelper = FragmentLauncherPicker(this)

    private var initialized = false
    /**
     * Told in onDestroy that the dialog has gone.
     */
    var tracker: ProfileDialogCallback? = null

    /** The tracker under the name the home card stack sets. */
    var drawerHelper: ProfileDialogCallback?
        get() = tracker
        set(value) {
            tracker = value
        }
    /**
     * Set in onViewCreated, which returns early without it when the user has neither photo nor
     * avatar, hence the nullable adapter getter.
     */
    private lateinit var pictureAdapter: PictureAdapter

    /** isUploading under the name the confirm click reads. */
    var loadingMore: Boolean
        get() = isUploading
        set(value) {
            isUploading = value
        }

    /** The picture list's adapter, once onViewCreated has made it. */
    val adapter: PictureAdapter? get() = if (::pictureAdapter.isInitialized) pictureAdapter else null

    /** After an upload result: the confirm button follows the number of uploaded pictures. */
    fun updateUploadState() = updateConfirmButton()

    /** After a successful upload: the subtitle shows the bonus for the pictures now held. */
    fun submitPictures() = updateSubtitle()
    override fun canDismiss(): Boolean {
        return false
    }

    /**
     * Counts slots whose filedId is non-empty and enables binding.title only for two or more. For
     * example, the main photo plus one new upload gives 2 and enables it, while the main photo
     * alone gives 1 and leaves it disabled. Pictures still uploading have only a cutPath and are
     * not counted.
     */
    private fun updateConfirmButton() {
        var userCount = 0
        for (i in 0..3) {
            if (pictures[i].filedId?.isNotEmpty() == true) {
                userCount++
            }
        }
        if (userCount > 1) {
            binding.title.isEnabled = true
        } else {
            binding.title.isEnabled = false
        }
    }

    /**
     * Uses the same count as updateConfirmButton. Two to four pictures show count × 40 with that
     * number highlighted (2 → 80%, 3 → 120%, 4 → 160%). One picture shows the fixed 160% text with
     * an empty highlight, and zero leaves the subtitle as it was.
     */
    private fun updateSubtitle() {
        var userCount = 0
        for (i in 0..3) {
            if (pictures[i].filedId?.isNotEmpty() == true) {
                userCount++
            }
        }
        if (userCount == 1) {
            binding.subtitle.highlightText(getString(R.string.get_120_more, "160%"), "", resources.getColor(R.color.colorPrimary, null))
        } else if (userCount > 1) {
            val value = userCount * 40
            binding.subtitle.highlightText(getString(R.string.get_120_more, "$value%"), "$value", resources.getColor(R.color.colorPrimary, null))
        }
    }

    /**
     * Shows a freshly cropped picture in its cell and starts its upload; it does nothing when
     * cutPath is null or the activity is gone. Storing cutPath on the bean means a rebind before
     * the upload ends sees a cutPath without filedId, and convert keeps the loading animation.
     */
    fun updatePictureView(cutPath: String?, path: String?, view: View, bean: UploadPictureBean, position: Int) {
        if (cutPath != null) {
            if (activity != null && !requireActivity().isDestroyed) {
                val pagView = view.findViewById<PAGImageView>(R.id.pag_view)
                val imageView = view.findViewById<ImageView>(R.id.image_view)
                val imageDim = view.findViewById<ImageView>(R.id.image_view_dim)
                val imageDefault = view.findViewById<ImageView>(R.id.default_iv)
                val tvDefault = view.findViewById<TextView>(R.id.default_tv)
                val imageAdd = view.findViewById<ImageView>(com.appsflyer.R.id.add)
                val modifyIv = view.findViewById<ImageView>(R.id.modify_iv)
                imageAdd!!.visibility = View.GONE
                imageDefault!!.visibility = View.GONE
                tvDefault!!.visibility = View.GONE
                modifyIv!!.visibility = View.GONE
                bean.cutPath = cutPath
                Glide.with(imageView).load(cutPath)
                    .transform(CenterCropTransformation(), RoundCornerTransform(DensityUtils.dp(10f))).into(imageView)
                // Shared with UploadResultListener: onUploadStart writes the uploaded size in KB
                // and onUploadSuccess reads it back for uploadFile.
                val sizeHolder = Ref.FloatRef()
                // Size of the uncropped original, reported next to the uploaded size.
                val originalSize = FileSizeUtils.getFileSizeKb(path)
                imageDim!!.visibility = View.VISIBLE
                pagView!!.visibility = View.VISIBLE
                // Stops any earlier animation on this view before the loading one starts.
                pagView.pausePag()
                playPagFileDefault(pagView, "loading_white_new.pag")
                OriginFileUploader.upload(cutPath, path, UploadResultListener(sizeHolder, this, originalSize, position))
            }
        }
    }

    /**
     * Checks the required child views in order, recording in id the one being looked up, so the
     * exception names the first missing view. The title view must exist but is not passed to the
     * binding constructor.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val inflate = inflater.inflate(R.layout.dialog_home_picture_four, null, false)
        var id = R.id.confirm
        val confirm = ViewBindings.findChildViewById(inflate, R.id.confirm) as TextView?
        if (confirm != null) {
            id = R.id.list_view
            val listView = ViewBindings.findChildViewById(inflate, R.id.list_view) as RecyclerView?
            if (listView != null) {
                id = R.id.subtitle
                val subtitle = ViewBindings.findChildViewById(inflate, R.id.subtitle) as TextView?
                if (subtitle != null) {
                    id = com.appsflyer.R.id.title
                    if ((ViewBindings.findChildViewById(inflate, com.appsflyer.R.id.title) as TextView?) != null) {
                        val constraintLayout = inflate as ConstraintLayout
                        binding = RecyclerTextBinding(confirm, subtitle, constraintLayout, listView)
                        return constraintLayout
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        super.onDestroy()
        tracker?.showPhotoTipDialog("3")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no photos, the avatar becomes the only photo and is written back into the current
        // user. With neither, the dialog closes before pictures or the adapter are set up.
        if (LoginModel.currentUser.photos.isEmpty()) {
            if (LoginModel.currentUser.avatar.isNullOrEmpty()) {
                dismissAllowingStateLoss()
                return
            }
            LoginModel.currentUser.photos = arrayListOf(
                LoginModel.currentUser.avatar)
        }
        val userPicture = UploadPictureBean()
        userPicture.filedId = LoginModel.currentUser.photos[0]
        pictures.add(userPicture)

        // Slots 1–3 always get their tip and icon, but a filedId only where the user already has
        // that photo. For example, with two photos slot 1 is filled and slots 2 and 3 show tips.
        for (i in 1..3) {
            val defPicture = UploadPictureBean()
            defPicture.defaultTip = defaultTips[i]
            defPicture.defaultIcon = defaultIcons[i]
            if (i < LoginModel.currentUser.photos.size) {
                defPicture.filedId = LoginModel.currentUser.photos[i]
            }
            pictures.add(defPicture)
        }

        // Both read all four slots built above.
        updateSubtitle()
        updateConfirmButton()

        pictureAdapter = PictureAdapter(R.layout.view_home_upload_picture_item_four, null)

        binding.recyclerView.adapter = pictureAdapter
        // The adapter's items are the beans that updatePictureView and RemovePictureCallback edit
        // in place, and those edits show once a cell is rebound.
        pictureAdapter.setNewInstance(pictures)
        pictureAdapter.setOnItemClickListener(androidx.room.ItemClickDispatcher(0, pictureAdapter, this))
        val gridLayoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.title.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener(this, 18))
        // Upload results arrive through uploadPicResult, including the failure that
        // UploadResultListener posts there.
        observe(this, viewModel.uploadPicResult, UploadResultHandler(this))
        observe(this, viewModel.userInfoResult, UserInfoHandler(this))
        observe(this, viewModel.netError, NetErrorHandler(this))
        // Logs an impression once the grid is set up.
        GAEvent("impr").apply {
            setPageElement("more_picture")
            setPageName("home")
            setCampaign("social")
        }.track2()
    }

    inner class PictureAdapter(layoutResId: Int, data: MutableList<UploadPictureBean>?) :
        com.chad.library.adapter.base.BaseQuickAdapter<UploadPictureBean, BaseViewHolder>(layoutResId, data) {
        /**
         * Hides the loading animation and dim overlay on every bind, since a recycled cell may
         * still show another slot's upload. Three states follow: uploaded (filedId set), uploading
         * (only cutPath set) and empty.
         */
        override fun convert(holder: BaseViewHolder, item: UploadPictureBean) {
            val imageView = holder.getView<ImageView>(R.id.image_view)
            holder.getView<ImageView>(R.id.image_view_dim).visibility = View.GONE
            val imageDefault = holder.getView<ImageView>(R.id.default_iv)
            val tvDefault = holder.getView<TextView>(R.id.default_tv)
            val imageAdd = holder.getView<ImageView>(com.appsflyer.R.id.add)
            val modifyIv = holder.getView<ImageView>(R.id.modify_iv)
            val coverView = holder.getView<ImageView>(R.id.cover)
            val pagView = holder.getView<PAGImageView>(R.id.pag_view)
            pagView.pausePag()
            pagView.visibility = View.GONE
            if (item.filedId?.isNotEmpty() == true) {
                imageDefault.visibility = View.GONE
                tvDefault.visibility = View.GONE
                imageAdd.visibility = View.GONE
                modifyIv.visibility = View.VISIBLE

                // Slot 0 gets the cover and, after the check below, no action icon; slots 1–3 get
                // the delete icon.
                if (holder.absoluteAdapterPosition == 0) {
                    modifyIv.setImageResource(R.mipmap.register_upload_picture_edit)
                    coverView.visibility = View.VISIBLE
                } else {
                    modifyIv.setImageResource(R.mipmap.register_upload_picture_four_delete)
                    coverView.visibility = View.GONE
                }

                // Prefers the local crop when present, so a just-uploaded picture is not fetched
                // again by filedId.
                if (item.cutPath?.isNotEmpty() == true) {
                    Glide.with(imageView).load(item.cutPath!!)
                        .transform(CenterCropTransformation(), RoundCornerTransform(DensityUtils.dp(10f))).into(imageView)
                } else {
                    imageView.loadPlaceholderImage(item.filedId!!, DensityUtils.dp(10f))
                }

                if (holder.absoluteAdapterPosition == 0) {
                    modifyIv.visibility = View.GONE
                }
            } else {
                // A cutPath with no filedId means the upload is still running.
                if (item.cutPath?.isNotEmpty() == true) {
                    Glide.with(imageView).load(item.cutPath!!)
                        .transform(CenterCropTransformation(), RoundCornerTransform(DensityUtils.dp(10f))).into(imageView)
                    pagView.visibility = View.VISIBLE
                    playPagFileDefault(pagView, "loading_white_new.pag")
                    imageDefault.visibility = View.GONE
                    tvDefault.visibility = View.GONE
                    imageAdd.visibility = View.GONE
                    modifyIv.visibility = View.GONE
                    coverView.visibility = View.GONE
                } else {
                    imageDefault.visibility = View.VISIBLE
                    tvDefault.visibility = View.VISIBLE
                    imageAdd.visibility = View.VISIBLE
                    modifyIv.visibility = View.GONE
                    imageDefault.setImageResource(item.defaultIcon)
                    tvDefault.text = item.defaultTip
                    // Clears a picture left over from a recycled cell.
                    imageView.setImageResource(0)
                    coverView.visibility = View.GONE
                }
            }
        }
    }

    class RemovePictureCallback internal constructor(private val bean: UploadPictureBean, private val position: Int, private val dialog: ChatTipDialog, private val adapter: PictureAdapter) : DeletePictureConfirmDialog.PhotoActionListener {
        /**
         * Clears the slot, then, if any later slot holds a picture, shifts every following slot
         * forward by one and clears slot 3. For example, deleting slot 1 with slots 2 and 3 filled
         * moves 2→1 and 3→2 and empties 3. Only filedId and cutPath move, so each slot keeps its
         * own default tip and icon.
         */
        override fun delete() {
            bean.filedId = null
            bean.cutPath = null
            var i = position
            var later = i + 1
            // If any later slot holds a picture, shift the following pictures forward to fill the gap
            while (later < 4) {
                if (dialog.pictures[later].filedId != null) {
                    while (i < 3) {
                        dialog.pictures[i].filedId = dialog.pictures[i + 1].filedId
                        dialog.pictures[i].cutPath = dialog.pictures[i + 1].cutPath
                        i++
                    }
                    dialog.pictures[3].filedId = null
                    dialog.pictures[3].cutPath = null
                    break
                }
                later++
            }
            // Refreshes positions 1–3, the slots this shift can change.
            adapter.notifyItemRangeChanged(1, 3)
            dialog.updateSubtitle()
            dialog.updateConfirmButton()
        }

        /**
         * Nothing was changed before the confirmation, so there is nothing to undo.
         */
        override fun cancel() {

        }
    }

    class GalleryPickListener internal constructor(
        private val dialog: ChatTipDialog,
        private val containerView: View,
        private val bean: UploadPictureBean,
        private val position: Int,
    ) : MediaCropCallback {
        /**
         * Left empty; pictures reach the dialog only through onCropped.
         */
        override fun onMediaSelected(medias: List<String?>?) {
            return
        }

        override fun onCropFinished() {
            // Marks the next upload as coming from the gallery, then launches the picker for this
            // slot's cell.
            dialog.source = "upload_from_gallery"
            dialog.pickerHelper.launch(
                null,
                CutPathCallback(dialog, containerView, bean, position),
                GalleryLauncher(dialog, containerView, bean, position))
        }

        override fun onCropped(media: LocalMedia, source: String) {
            // Records where the picture came from before updatePictureView sends it with the
            // upload.
            dialog.source = source
            dialog.updatePictureView(media.cutPath, media.resolveMediaPath(), containerView, bean, position)
        }
    }
}
