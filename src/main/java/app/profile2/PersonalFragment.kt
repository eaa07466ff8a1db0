package app.profile2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.photopicker.FragmentCompositePhotoPicker
import app.profile.photo.PhotoAdapter
import app.profile.photo.PhotoDragCallback
import app.ui.actions.TagsViewModel
import app.ui.binding.FragmentPersonalBinding
import app.util3.BubbleTips
import app.viewmodel.LoginViewModel
import com.cpiz.android.bubbleview.c_2
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UploadPictureBean
import home.viewmodel.OfoHomeModel

/**
 * The "personal" tab of the own profile: the photo grid (slot 0 is the cover), the profile fields
 * and the completion tips. Uploads and their results are handled by the listeners beside it.
 */
class PersonalFragment : BindingHiltFragmentBase() {
    lateinit var binding: FragmentPersonalBinding
    /** The tags and settings model; viewModel() is the login model that uploads photos. */
    val viewModel: Lazy<TagsViewModel> = viewModels<TagsViewModel>()
    val tagsViewModel: TagsViewModel get() = viewModel.value
    val loginModel: Lazy<LoginViewModel> = activityViewModels<LoginViewModel>()
    val loginViewModel: LoginViewModel get() = loginModel.value
    val homeModel: Lazy<OfoHomeModel> = activityViewModels<OfoHomeModel>()
    lateinit var photoAdapter: PhotoAdapter
    val adapter: PhotoAdapter get() = photoAdapter
    lateinit var photoPicker: FragmentCompositePhotoPicker
    var itemTouchHelper: ItemTouchHelper? = null

    /** The six photo slots, shared with photoAdapter. */
    val photoList: MutableList<UploadPictureBean> = MutableList(PHOTO_SLOTS) { UploadPictureBean() }
    val pictures: MutableList<UploadPictureBean> get() = photoList

    /** Uploaded url -> photo slot, and file id -> original size in KB, for the save request. */
    val uploadedIndices = HashMap<String, Int>()
    val originalSizes = HashMap<String, Int>()
    var uploadSource = ""
    var photoSource = ""
    var chageFirstPhotoId: String? = null
    var isRegisterPending = false
    var isFake = false
    var isUploading = false
    var isNeedGetMediaDuration = false
    var uploadBlocked = false
    var likedCount = 0

    /** The completion tip: which incomplete section is shown next, and the tip on screen. */
    var selectedIndex = -1
    var tipShown = false
    var bubbleView: c_2? = null
    var pendingScrollRunnable: Runnable? = null
    var scrollListener: NestedScrollView.OnScrollChangeListener? = null

    enum class ProgressSection(val threshold: Int) {
        PHOTOS(30), BIO(10), RELATIONSHIP(10), INTERESTS(30), INFORMATION(10)
    }

    fun viewModel(): LoginViewModel = loginModel.value

    fun loginViewModel(): LoginViewModel = loginModel.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPersonalBinding.inflate(inflater, container, false)
        photoPicker = FragmentCompositePhotoPicker(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photoAdapter = PhotoAdapter(PhotoGridListener(this))
        binding.photoRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.photoRv.adapter = photoAdapter
        // Slots are filled from the signed-in user's photos, in order; the rest stay empty.
        val photos = LoginModel.currentUser.photos
        for (i in 0 until PHOTO_SLOTS) photoList[i].filedId = photos.getOrNull(i)
        photoAdapter.setNewInstance(photoList)
        itemTouchHelper = ItemTouchHelper(PhotoDragCallback(binding.photoRv, photoAdapter, photoList, UploadedPhotosChecker(this)))
            .also { it.attachToRecyclerView(binding.photoRv) }
        updatePhotoUi()
    }

    /** Redraws the grid and the fields after the slots changed locally (delete, reorder). */
    fun syncPhotos() {
        photoAdapter.notifyDataSetChanged()
        updatePhotoUi()
    }

    /** Called by the edit dialogs this tab hosts once a field is saved. */
    fun refreshProfile() = updatePhotoUi()

    fun updatePhotoUi() {
        val user = LoginModel.currentUser
        binding.titleText.text = user.nickname
        binding.signatureText.text = user.bio
        binding.ageText.text = user.age.toString()
        binding.newBioView.visibility = if (user.bio.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /** Puts back the slot that a refused cover photo took. */
    fun resetPhotoUpload() {
        isUploading = false
        photoList[0].cutPath = null
        photoAdapter.notifyItemChanged(0)
    }

    /** The uploaded photo at position is shown from its url and its file id kept for the save. */
    fun reloadAfterSuccess(position: Int, url: String?, fileId: String?) {
        isUploading = false
        if (position in 0 until PHOTO_SLOTS) {
            if (!fileId.isNullOrEmpty()) photoList[position].filedId = fileId
            photoAdapter.notifyItemChanged(position)
        }
        hideLoading()
    }

    /** Reads the length of an uploaded cover video, when one is asked for; photos have none. */
    fun getMediaDuration(url: String?) {
        isNeedGetMediaDuration = false
    }

    fun noShowLoadingDialog() {
        isUploading = false
        hideLoading()
    }

    fun restoreButtons() {
        binding.authenticationLl.isEnabled = true
        binding.signatureText.isEnabled = true
    }

    fun hideTip() {
        bubbleView?.dismiss()
        bubbleView = null
        tipShown = false
    }

    /** Before the settings reload, the tip and the loading state of the last request go away. */
    fun prepareReload() {
        hideTip()
        showLoadingDialog()
    }

    fun prepareSexualEdit() {
        hideTip()
    }

    fun onLocationConfigChanged() {
        updatePhotoUi()
    }

    /** The tip stays only while its anchor is on screen. */
    fun onContentScrolled(scrollView: NestedScrollView) {
        if (tipShown && scrollView.scrollY > 0) hideTip()
    }

    fun showProgressTip(anchor: View, scrollView: NestedScrollView, section: ProgressSection) {
        if (context == null) return
        val top = anchor.top - scrollView.height / 3
        pendingScrollRunnable = Runnable {
            bubbleView = BubbleTips.show(anchor, getString(R.string.personal_progress_tip))
            tipShown = true
        }
        scrollView.smoothScrollTo(0, if (top > 0) top else 0)
        scrollView.postDelayed(pendingScrollRunnable, 300L)
    }

    companion object {
        const val PHOTO_SLOTS = 6

        /** Shows the cropped photo in its slot and uploads it; ImageLoadRunnable does the work. */
        @JvmStatic
        fun applyCroppedPhoto(position: Int, addIcon: ImageView, imageView: ImageView, fragment: PersonalFragment, cutPath: String?, originPath: String?) {
            if (cutPath.isNullOrEmpty()) return
            fragment.isUploading = true
            fragment.photoList[position].cutPath = cutPath
            imageView.post(ImageLoadRunnable(position, addIcon, imageView, fragment, cutPath, originPath ?: cutPath))
        }
    }
}

/** A cropped photo for grid slot position, from the picker or the crop dialog; itemView is the slot's cell. */
fun onCropResult(position: Int, itemView: View, imageView: ImageView, addIcon: ImageView, fragment: PersonalFragment, cutPath: String?, originPath: String?) =
    PersonalFragment.applyCroppedPhoto(position, addIcon, imageView, fragment, cutPath, originPath)
