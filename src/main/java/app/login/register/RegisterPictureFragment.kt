/*
 * Runs the registration photo step as a two-column grid of four slots. Slot 0 holds the user's
 * existing photo, and slots 1 to 3 show tips until filled. Choosing an image goes through
 * uploadPicture, which shows the picked file with a loading animation. It then measures file
 * sizes, decides whether the image is too small, and hands the upload to an UploadResultCallback.
 * The Next button depends on slots 1 and 2 and sends every non-empty file id. Upload results, user
 * info and errors come back through view model observers registered in onViewCreated.
 */
package app.login.register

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
import analytics.GAEvent
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.config.AppConfigValue
import com.sylabex.config.ImageSizeControl
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import app.ui.binding.RecyclerHeaderBinding
import app.base.ext.ScreenUtils as DisplayUtils
import kotlin.jvm.internal.Ref
import listadapter.BaseListAdapter
import app.screens.CompositeListener
import org.libpag.PAGImageView
import app.photopicker.FragmentCompositePhotoPicker as FragmentLauncherPicker
import app.photopicker.OriginFileUploader
import app.config3.ConfigCache
import app.ui2.loadPlaceholderImage
import app.text2.observe
import app.ui2.pausePag
import app.ui2.playPagFileDefault
import app.util3.FileSizeUtils
import app.viewmodel.LoginViewModel

class RegisterPictureFragment : BaseStepFragment2() {

    /**
     * Assigned only in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: RecyclerHeaderBinding
    var adapter: PictureAdapter? = null
    val viewModel by viewModels<LoginViewModel>({ this })
    /**
     * Read by slot index 1 to 3 in onViewCreated, so entry 0 is never used and the list needs at
     * least four entries.
     */
    val tipTexts =
        arrayListOf(OfoApp.appContext.getString(R.string.register_upload_picture_tip_1), OfoApp.appContext.getString(R.string.register_upload_picture_tip_1),
            OfoApp.appContext.getString(R.string.register_upload_picture_tip_2),

            OfoApp.appContext.getString(R.string.register_upload_picture_tip_5))
    /**
     * Indexed the same way as tipTexts: slot i takes tipIcons[i] for i in 1..3.
     */
    val tipIcons = arrayListOf(R.mipmap.register_upload_picture_tip_1, R.mipmap.register_upload_picture_tip_1, R.mipmap.register_upload_picture_tip_2, R.mipmap.register_upload_piture_tip_3)
    /**
     * Rebuilt in onViewCreated with exactly four slots, and updateNextButton indexes into it, so
     * it must be filled before that call.
     */
    val pictures = ArrayList<UploadPictureBean>()
    val pictureHelper = FragmentLauncherPicker(this@RegisterPictureFragment)
    var hasPending = false
    /**
     * Passed to uploadFile as uploadSource and logged as "source" by UploadResultCallback.onStart.
     */
    var source = ""

    /**
     * Instance shortcut that delegates to the companion function with this fragment.
     */
    fun uploadPicture(selectPath: String?, sourcePath: String?, itemView: View, data: UploadPictureBean, layoutPosition: Int) =
        uploadPicture(this, selectPath, sourcePath, itemView, data, layoutPosition)
    companion object {
        const val DEFAULT_INDEX = 0
        // Does nothing when selectPath is null or the activity is missing or destroyed, so no
        // upload starts in those cases.
        fun uploadPicture(context: RegisterPictureFragment, selectPath: String?, sourcePath: String?, itemView: View, data: UploadPictureBean, layoutPosition: Int) {
            if (selectPath != null) {
                if (context.activity != null && !context.requireActivity().isDestroyed) {
                    val pagView = itemView.findViewById<PAGImageView>(R.id.pag_view)
                    val imageView = itemView.findViewById<ImageView>(R.id.image_view)
                    val maskView = itemView.findViewById<ImageView>(R.id.image_view_dim)
                    val defaultIcon = itemView.findViewById<ImageView>(R.id.default_iv)
                    val defaultTxt = itemView.findViewById<TextView>(R.id.default_tv)
                    val add = itemView.findViewById<ImageView>(R.id.add)
                    val modify = itemView.findViewById<ImageView>(R.id.modify_iv)
                    val finalAction = GAEvent("picture").apply {
                        putString("action", "get_picture")
                        putString("campaign", "register")
                    }
                    finalAction.track2()
                    // Hides the empty-slot controls so only the chosen image and the loading
                    // overlay stay visible on this item view.
                    add.visibility = View.GONE
                    defaultIcon.visibility = View.GONE
                    defaultTxt.visibility = View.GONE
                    modify.visibility = View.GONE
                    // Storing cutPath while filedId is still empty makes later rebinds in convert
                    // show this image with the loading animation.
                    data.cutPath = selectPath
                    Glide.with(imageView)
                        .load(selectPath)
                        .transform(CenterCrop(),
                            RoundedCorners(DisplayUtils.dp2px(10f)))
                        .into(imageView)
                    // Ref holders let UploadResultCallback read and write these values after this
                    // function returns; fileSize stays 0 until onStart sets it.
                    val fileSize = Ref.FloatRef()
                    val originalFileSize = Ref.IntRef()
                    // Size in KB of the source file, or of the selected file when the source
                    // yields 0.
                    originalFileSize.element = FileSizeUtils.getFileSizeKb(sourcePath)
                    if (originalFileSize.element == 0) {
                        originalFileSize.element = FileSizeUtils.getFileSizeKb(selectPath)
                    }
                    // Uses the cached "image_size_control" config when present, otherwise the
                    // built-in default.
                    val imageSizeControl =
                        ConfigCache.getObject(
                            ImageSizeControl::class.java,
                            "image_size_control"
                        ) ?: AppConfigValue.imageSizeControl
                    // Compares the KB size directly with min_size. For example, min_size 100 and
                    // size 80 gives true, while size 0 or min_size 0 gives false. A true value is
                    // only acted on in UploadResultCallback.onSuccess, after the upload finishes.
                    val needIntercept = imageSizeControl.enable_intercept &&
                            0 != imageSizeControl.min_size &&
                            originalFileSize.element < imageSizeControl.min_size && originalFileSize.element != 0
                    maskView.visibility = View.VISIBLE
                    pagView.visibility = View.VISIBLE
                    // The item view may be recycled, so any running animation is paused before the
                    // loading animation starts.
                    pagView.pausePag()
                    pagView.playPagFileDefault("loading_white_new.pag")
                    // layoutPosition travels with the callback so results can be tied back to this
                    // grid slot.
                    OriginFileUploader.startUpload(
                        selectPath,
                        sourcePath,
                        UploadResultCallback(fileSize, context, originalFileSize, needIntercept, layoutPosition)
                    )
                }
            }
        }
    }

    /**
     * Counts only slots 1 and 2; slot 0 and slot 3 are ignored. For example, a file id in slot 3
     * alone leaves Next disabled, and one in slot 2 enables it.
     */
    fun updateNextButton() {
        var count = 0
        for (index in 1..2) {
            if (pictures[index].filedId?.isNotEmpty() == true) {
                count ++
            }
        }
        if (count >= 1) {
            binding.next.isEnabled = true
        } else {
            binding.next.isEnabled = false
        }
    }


    /**
     * Binds views by hand. Each required child is checked in order, and missingId tracks the first
     * one not found so the exception can name it. sub_content and title are only checked for
     * presence, not kept.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_step_picture_four, null, false)
        var missingId = R.id.list_view
        val listView = ViewBindings.findChildViewById(view, R.id.list_view) as RecyclerView?
        if (listView != null) {
            missingId = R.id.next
            val next = ViewBindings.findChildViewById(view, R.id.next) as TextView?
            if (next != null) {
                missingId = R.id.sub_content
                if (ViewBindings.findChildViewById(view, R.id.sub_content) as TextView? != null) {
                    missingId = R.id.title
                    if (ViewBindings.findChildViewById(view, R.id.title) as TextView? != null) {
                        // The layout root must be a ConstraintLayout; any other root type fails
                        // this cast.
                        val root = view as ConstraintLayout
                        binding = RecyclerHeaderBinding(next, root, listView)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without any photo or avatar the page goes back, but the observers are still registered.
        run setup@{
            // If there are no photos but an avatar exists, the avatar becomes the single photo
            // used for slot 0.
            if (LoginModel.currentUser.photos.isEmpty()) {
                if (LoginModel.currentUser.avatar?.isNotEmpty() == true) {
                    LoginModel.currentUser.photos = arrayListOf(LoginModel.currentUser.avatar!!)
                } else {
                    activity?.onBackPressed()
                    return@setup
                }
            }
            // Clearing first keeps the list at four slots when the view is created again.
            pictures.clear()
            pictures.add(UploadPictureBean().apply {
                filedId = LoginModel.currentUser.photos[DEFAULT_INDEX]
            })
            // Slot i takes photos[i] when it exists. For example, with two photos slot 1 is
            // filled, and slots 2 and 3 show their tips.
            for (i in 1..3) {
                val picture = UploadPictureBean().apply {
                    defaultTip = tipTexts[i]
                    defaultIcon = tipIcons[i]
                    if (i < LoginModel.currentUser.photos.size) filedId = LoginModel.currentUser.photos[i]
                }
                pictures.add(picture)
            }
            // Runs before the adapter is attached so Next reflects photos restored from the
            // current user.
            updateNextButton()
            val adapter = PictureAdapter(R.layout.view_upload_picture_item_four, null)
            binding.listView.adapter = adapter
            adapter.setNewInstance(pictures)
            // Item child clicks go to CompositeListener, which receives both this adapter and this
            // fragment.
            adapter.setOnItemChildClickListener(CompositeListener(adapter, this))
            this.adapter = adapter

            // Two columns with four slots gives a 2x2 grid.
            val layoutManager = GridLayoutManager(requireContext(), 2)
            binding.listView.layoutManager = layoutManager

            binding.next.setOnClickListener {
                // Sends file ids in slot order, with nulls and empties dropped and slot 0
                // included. For example, ["a", "", null, "d"] becomes ["a", "d"].
                viewModel.uploadPhotos(mapOf("photos" to pictures.mapNotNull { it.filedId }.filter { it.isNotEmpty() }))
            }
        }
        viewModel.apply {
            // Upload results, the user info response and errors are each routed to their own
            // handler object holding this fragment.
            this@RegisterPictureFragment.observe(uploadPicResult, PhotoUploadResultHandler(this@RegisterPictureFragment))
            this@RegisterPictureFragment.observe(userInfo, RegisterSuccessHandler(this@RegisterPictureFragment))
            this@RegisterPictureFragment.observe(errors, PhotoUploadErrorHandler(this@RegisterPictureFragment))
        }

        // Logged on each view creation, including when setup went back early.
        GAEvent("pv").apply {
            putString("page_name", "photos")
            putString("campaign", "register")
        }.track2()
    }

    /**
     * Shows each slot in one of three states: it has a file id, it is uploading (cutPath set but
     * no file id yet), or it is empty with its tip.
     */
    inner class PictureAdapter(layoutResId: Int, data: MutableList<UploadPictureBean>?) : BaseListAdapter<UploadPictureBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: UploadPictureBean) {
            val imageView = holder.getView<ImageView>(R.id.image_view)
            val maskView = holder.getView<ImageView>(R.id.image_view_dim)
            val defaultIcon = holder.getView<ImageView>(R.id.default_iv)
            val defaultTxt = holder.getView<TextView>(R.id.default_tv)
            val add = holder.getView<ImageView>(R.id.add)
            val modify = holder.getView<ImageView>(R.id.modify_iv)
            val cover = holder.getView<ImageView>(R.id.cover)
            val pagView = holder.getView<PAGImageView>(R.id.pag_view)
            // Views are recycled, so the animation and mask are reset on every bind before the
            // state is applied.
            pagView.pausePag()
            pagView.visibility = View.GONE
            maskView.visibility = View.GONE
            if (!item.filedId.isNullOrEmpty()) {
                defaultIcon.visibility = View.GONE
                defaultTxt.visibility = View.GONE
                add.visibility = View.GONE
                modify.visibility = View.VISIBLE
                // Position 0 gets the edit icon and cover; other filled slots get the delete icon
                // and no cover.
                if (holder.absoluteAdapterPosition == 0) {
                    modify.setImageResource(R.mipmap.register_upload_picture_edit)
                    cover.visibility = View.VISIBLE
                } else {
                    modify.setImageResource(R.mipmap.register_upload_picture_four_delete)
                    cover.visibility = View.GONE
                }
                // Prefers the local picked file when present; otherwise the image is loaded from
                // the file id.
                if (!item.cutPath.isNullOrEmpty()) {
                    Glide.with(imageView)
                        .load(item.cutPath)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(DisplayUtils.dp2px(10f))
                        )
                        .into(imageView)
                } else {
                    imageView.loadPlaceholderImage(item.filedId!!, DisplayUtils.dp2px(10f))
                }
                // Overrides the visibility set above, so slot 0 shows the cover but no modify
                // button.
                if (holder.absoluteAdapterPosition == DEFAULT_INDEX) {
                    modify.visibility = View.GONE
                }
            } else {
                // A local file without a file id means an upload is still running, so the loading
                // animation plays over the image.
                if (!item.cutPath.isNullOrEmpty()) {
                    Glide.with(imageView)
                        .load(item.cutPath)
                        .transform(
                            CenterCrop(),
                            RoundedCorners(DisplayUtils.dp2px(10f))
                        )
                        .into(imageView)
                    pagView.visibility = View.VISIBLE
                    pagView.playPagFileDefault("loading_white_new.pag")
                    defaultIcon.visibility = View.GONE
                    defaultTxt.visibility = View.GONE
                    add.visibility = View.GONE
                    modify.visibility = View.GONE
                    cover.visibility = View.GONE
                } else {
                    defaultIcon.visibility = View.VISIBLE
                    defaultTxt.visibility = View.VISIBLE
                    add.visibility = View.VISIBLE
                    modify.visibility = View.GONE
                    defaultIcon.setImageResource(item.defaultIcon)
                    defaultTxt.text = item.defaultTip
                    // Resource 0 clears any image left from a recycled view.
                    imageView.setImageResource(0)
                    cover.visibility = View.GONE
                }
            }
        }
    }

}
