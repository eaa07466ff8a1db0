/*
 * Dialog fragment that replaces the current user's first profile photo. A picked image goes
 * through onPick or pickPhoto to OriginFileUploader, and uploaded file ids and their sizes are
 * kept in originalSizes. The uploadPicResult observer then builds a six-slot pictures list from
 * the user's photos, puts the new file id in slot 0 and submits the filled slots as "photos_v2".
 * The userInfo observer then starts photo authentication with the stored uploadedFileId and posts
 * the new avatar on EventBus. Finally, the authResultLive observer saves the certified flag and
 * dismisses the dialog, so each step depends on the previous one's result.
 */
package app.fragment3

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import analytics.GAEvent
import app.config3.ConfigCache
import app.photopicker.DoOnPickListener
import app.photopicker.FragmentCompositePhotoPicker as FragmentLauncherPicker
import app.photopicker.OriginFileUploader
import app.profile.InvalidPicFragment
import app.ui.binding.NestedCardBinding
import app.ui2.loadImageWithPlaceholder
import app.ui2.observe
import app.ui2.showFragment
import app.ui2.showMessage
import app.util3.FileSizeUtils
import app.util3.getFileSizeKb
import app.viewmodel.LoginViewModel
import com.sylabex.app.R
import com.sylabex.config.AppConfigValue
import com.sylabex.config.ImageSizeControl
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.LoginModel
import kotlin.jvm.internal.Ref
import com.sylabex.ofo.business.login.entity.PhotosRequest
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import app.base.ext.ScreenUtils
import home.viewmodel.OfoHomeModel
import im.model.AvatarHolder
import org.greenrobot.eventbus.EventBus

class ReUploadPhotoDialog : GeneratedFragmentDelta() {

    private lateinit var binding: NestedCardBinding
    private val photoViewModel: LoginViewModel by viewModels()
    private val authViewModel: OfoHomeModel by viewModels()
    private var tag = ""

    /**
     * Maps an uploaded file id to its original size in KB; ids absent from the map are sent with
     * size 0.
     */
    val originalSizes = mutableMapOf<String, Int>()

    /**
     * Set on a successful upload result and consumed once by the userInfo observer, which clears
     * it so later user updates don't authenticate again.
     */
    private var uploadedFileId: String? = null

    /**
     * Reset to false at the start of each pick handled by onPick or pickPhoto.
     */
    var pickInProgress = false

    /** The tag the picker sets (gallery, camera, ...), sent with the upload as its source. */
    var uploadSource = ""

    val photoPicker: FragmentLauncherPicker
        get() = picker

    @JvmName("photoViewModelOf")
    fun getPhotoViewModel(): LoginViewModel = photoViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.reupload_photo_dialog, null, false)
        // Tracks the id of the first required view that is missing
        var viewId = R.id.avatar
        val avatar = root.findViewById<ImageView>(R.id.avatar)
        if (avatar != null) {
            viewId = R.id.cl_content
            val card = root.findViewById<ConstraintLayout>(R.id.cl_content)
            if (card != null) {
                viewId = R.id.close_btn
                val constraintLabel = root.findViewById<ConstraintLayout>(R.id.close_btn)
                if (constraintLabel != null) {
                    viewId = R.id.edit_profile_btn
                    val text = root.findViewById<TextView>(R.id.edit_profile_btn)
                    if (text != null) {
                        viewId = R.id.tip
                        val tip = root.findViewById<TextView>(R.id.tip)
                        if (tip != null) {
                            // Built only after all five lookups succeed; the tip view is checked
                            // but not kept in the binding.
                            binding = NestedCardBinding(root as ConstraintLayout, avatar, constraintLabel, text)
                            return binding.root
                        }
                    }
                }
            }
        }
        val missingId = NullPointerException(
            "Missing required view with ID: ".plus(root.resources.getResourceName(viewId))
        )
        throw missingId
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentUser = LoginModel.currentUser
        // The second argument is 10 dp converted through ScreenUtils for this fragment.
        binding.icon.loadImageWithPlaceholder(currentUser.avatar, ScreenUtils.dp(this, 10f))
        binding.text.setOnClickListener(
            ChangePhotoClickListener(
                binding.text,
                this
            )
        )
        binding.card.setOnClickListener(
            CloseClickListener(
                binding.card,
                this
            )
        )
        // Loading shown by onPick or pickPhoto is hidden here first; the success path shows it
        // again so it stays up until the userInfo observer hides it.
        observe(this, photoViewModel.uploadPicResult) {
            hideLoading()
            if (it.code == 0) {
                uploadedFileId = it.file_id
                // Must run before pictures[0] is written below, because pictures starts empty and
                // only resetPictures fills it with six entries.
                resetPictures()
                if (!it.headable) {
                    showFragment(requireContext(), InvalidPicFragment().apply {
                        campaign = "common"
                        contentType = "personal"
                    })
                    // Non-headable images stop here, so no photo list is submitted for them.
                    return@observe Unit
                } else {
                    showLoading()
                    var photos = arrayListOf<PhotosRequest>()
                    // Only slot 0 takes the new id; the other slots keep the user's existing
                    // photos in order. Example: photos [a, b, c] with new id n give slots [n, b,
                    // c, -, -, -] and a request for n, b and c.
                    pictures[0].filedId = it.file_id
                    for (pic in pictures) {
                        // Empty slots are skipped, so the request holds only as many entries as
                        // there are filled slots.
                        if (pic.filedId.isNullOrEmpty()) {
                            continue
                        }
                        // Only files uploaded through this dialog's doOnFileId have a recorded
                        // size; earlier photos fall back to 0.
                        val originalSize = originalSizes[pic.filedId ?: ""] ?: 0
                        Log.d(
                            "ReUploadPhotoDialog",
                            "originalSize: $originalSize, cutPath: ${pic.cutPath}, filedId: ${pic.filedId}"
                        )
                        photos.add(
                            PhotosRequest(
                                pic.filedId ?: "",
                                originalSize
                            )
                        )
                    }
                    photoViewModel.uploadPhotos(
                        mapOf("photos_v2" to photos.toMutableList()),
                        showToast = true,
                        campaign = "personal",
                        reload = true
                    )
                }
            } else if (it.code == -2) {
                // With no error message, a -2 result shows nothing and sends no risk event, but
                // still reaches the failure handling below.
                it.errorMsg?.let {
                    showFragment(requireContext(), InvalidPicFragment().apply {
                        campaign = "common"
                        contentType = "personal"
                        message = it
                    })
                    GAEvent("impr").apply {
                        putString("page_name", "home")
                        putString("page_element", "front_pic_risk_warn")
                        putString("campaign", "risk")
                        putString("other_user_id", LoginModel.currentUser.user_id)
                        track2()
                    }
                }
            } else {
                it.errorMsg?.let { it1 -> showMessage(it1, 0, 7) }
            }

            // Every non-zero code, whatever branch ran above, resets the slots and reports an
            // upload failure.
            if (it.code != 0) {
                resetPictures()
                GAEvent("impr").apply {
                    putString("page_name", "personal")
                    putString("page_element", "upload_fail")
                    putString("campaign", "common")
                    track2()
                }
            }
        }
        observe(this, photoViewModel.userInfo) {
            hideLoading()
            resetPictures()
            // The id is read and cleared in one step, so authentication starts once per successful
            // upload.
            uploadedFileId?.let { authViewModel.photoAuthentication(it); uploadedFileId = null }
            EventBus.getDefault().post(AvatarHolder(LoginModel.currentUser.avatar))
            // The registration event is skipped for users flagged fake.
            if (!LoginModel.currentUser.fake) {
                GAEvent("register").apply {
                    putString("action", "register_success")
                    putString("is_mute_transfer", "true")
                    putString("login_type", LoginModel.currentUser.log_type)
                    track2()
                }
            }
        }
        observe(this, authViewModel.authResultLive) {
            // Copies the certify result onto the stored user and persists it before dismissing;
            // dismissAllowingStateLoss still dismisses if the fragment state has already been
            // saved.
            LoginModel.currentUser.let { currentUser ->
                currentUser.certified = it.certify
                LoginModel.saveUser(currentUser)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Empty until resetPictures runs; after that it always has exactly six entries.
     */
    private var pictures = arrayListOf<UploadPictureBean>()

    val picker = FragmentLauncherPicker(this)

    private fun resetPictures() {
        pictures = ArrayList<UploadPictureBean>().apply {
            // Indices past the user's photo count get a default bean with no file id, which the
            // upload loop skips.
            for (index in 0 until 6) {
                add(UploadPictureBean().apply {
                    if (index < LoginModel.currentUser.photos.size) {
                        filedId = LoginModel.currentUser.photos[index]
                    }
                })
            }
        }
    }

    fun onPick(sourceFile: String, cutFile: String) {
        try {
            showLoading()
            // Size comes from the cropped file and falls back to the source file only when it
            // reads as 0 KB.
            var originalSize = cutFile.getFileSizeKb()
            if (originalSize == 0) {
                originalSize = sourceFile.getFileSizeKb()
            }
            var filedId: String? = null

            val control =
                ConfigCache.getObject(ImageSizeControl::class.java, "image_size_control")
                    ?: AppConfigValue.imageSizeControl

            // The picked image is smaller than the configured minimum size
            val isLess =
                control.enable_intercept && control.min_size != 0 && originalSize < control.min_size && originalSize != 0
            pickInProgress = false
            // The listener shares the local filedId with this method, so doOnPick's check depends
            // on whether doOnFileId ran before it.
            val doOnPickListener = object : DoOnPickListener {
                override fun doOnPick(udPicResult: UploadPicResult?) {
                    // Loading is hidden here only when no file id arrived or the image is under
                    // the minimum; otherwise the uploadPicResult observer hides it.
                    if (filedId == null || isLess) {
                        hideLoading()
                    }
                }

                override fun doOnFileId(_filedId: String?) {
                    filedId = _filedId
                    if (_filedId != null) {
                        // Records the size under the returned id so the photo request can send it
                        // later; a null id records nothing.
                        originalSizes[_filedId] = originalSize
                    }
                }
            }
            OriginFileUploader.startUpload(sourceFile, cutFile, doOnPickListener)
        } catch (e: Exception) {
            // Any exception from size reading, config lookup or starting the upload is logged and
            // not rethrown.
            Log.e("ReUploadPhotoDialog", "onPick error,msg:" + e.message)
        }
    }

    companion object {
        /**
         * Uploads the cropped image (cutPath); the picked file (path) gives the original size. An
         * image under the configured minimum size is uploaded but reported as blurry and not
         * registered (UploadCallback's checkSize).
         */
        fun pickPhoto(owner: ReUploadPhotoDialog, cutPath: String, path: String?) {
            owner.showLoading()
            // The size is read from path first, then from cutPath when that reads as 0 KB, which
            // is the reverse of onPick.
            var originalSize = FileSizeUtils.getFileSizeKb(path)
            if (originalSize == 0) {
                originalSize = FileSizeUtils.getFileSizeKb(cutPath)
            }
            val control = ConfigCache.getObject(ImageSizeControl::class.java, "image_size_control")
                ?: AppConfigValue.imageSizeControl
            val isLess = control.enable_intercept && control.min_size != 0 && originalSize < control.min_size && originalSize != 0
            owner.pickInProgress = false
            // Mutable holders passed to UploadCallback; the float starts at 0 and the int holds
            // the computed original size.
            val sizeRef = Ref.FloatRef()
            val pathRef = Ref.IntRef().apply { element = originalSize }
            // Argument order here is cropped path first, while onPick passes the source file
            // first.
            OriginFileUploader.startUpload(cutPath, path, UploadCallback(sizeRef, owner, pathRef, isLess))
        }
    }
}
