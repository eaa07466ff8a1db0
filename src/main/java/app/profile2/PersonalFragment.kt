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
import androidx.core.view.isVisible
import app.chat.ui.ClickActionListener
import app.config3.ConfigCache
import app.core2.TimeUtils
import app.profile.ClickDispatcher
import app.profile.OnClickDispatcher
import app.text2.observe
import app.user.progress.computeProgress
import app.user.progress.firstPhotoUrl
import app.util3.AppUtils
import app.util3.DateFormatter
import app.util3.MmkvStore
import app.viewmodel.BeLikedCountHandler
import app.viewmodel.beLikedCountCoroutine
import com.bumptech.glide.Glide
import com.sylabex.ofo.business.Placeholder
import com.sylabex.ofo.business.login.entity.OtherSettingResult
import com.sylabex.ofo.business.login.entity.UserInfo
import kotlin.jvm.internal.Ref
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import app.util3.FileSizeUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
    var unlimitedLikesCountdown: UnlimitedLikesCountdown? = null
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
        // Each row opens the editor its listener names; the editors save and refresh this tab.
        binding.avatarRight.setOnClickListener(ProfileInfoClickListener(this, 1))
        binding.progressGo.setOnClickListener(ProgressGoClickListener(binding.progressGo, this))
        binding.nameInput.setOnClickListener(ClickDispatcher(this, 2))
        binding.bioText.setOnClickListener(ClickActionListener(3, this, LoginModel.currentUser))
        binding.goalText.setOnClickListener(OnClickDispatcher(this, 1))
        binding.orientationText.setOnClickListener(app.login.ClickDispatcher(this, 26))
        binding.tagsText.setOnClickListener(app.recharge.ClickDispatcher(6, this, "personal"))
        binding.zodiacText.setOnClickListener(ProfileTagClickListener(this, 0))
        binding.locationText.setOnClickListener(ProfileInfoClickListener(this, 0))
        binding.socialTexts.forEachIndexed { index, row ->
            val type = Ref.ObjectRef<Any?>().apply { element = SOCIAL_TYPES[index] }
            row.setOnClickListener(SocialAccountClickListener(this, index, type))
        }
        binding.likedLl.setOnClickListener(ProfileTagClickListener(this, 1))
        binding.boostText.setOnClickListener(ProfileClickListener(this, 1))
        binding.accostText.setOnClickListener(ProfileActionListener(this, 1))
        binding.authenticationLl.setOnClickListener(ProfileClickListener(this, 0))
        observe(viewLifecycleOwner, loginViewModel.uploadPicResult, UploadPhotoResultHandler(this))
        observe(viewLifecycleOwner, loginViewModel.userInfo) { user: UserInfo ->
            UserInfoSavedHandler(this).invoke(user)
            updatePhotoUi()
        }
        observe(viewLifecycleOwner, loginViewModel.beLikedCount, LikedCountHandler(this))
        observe(viewLifecycleOwner, homeModel.value.authResultLive, CertificationHandler(this))
        observe(viewLifecycleOwner, tagsViewModel.settingLive) { result: OtherSettingResult? -> result?.let(AptitudesHandler(this)) }
        observe(viewLifecycleOwner, tagsViewModel.saveSettingLive) { result: OtherSettingResult? -> result?.let(ShowAptitudeSaver) }
        observe(viewLifecycleOwner, loginViewModel.errors) { _: Any? -> hideLoading() }
        loginViewModel.launchWithResult({ loginViewModel.beLikedCountCoroutine() }, BeLikedCountHandler(loginViewModel))
        startUnlimitedLikesCountdown()
        updatePhotoUi()
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        unlimitedLikesCountdown?.cancel()
        super.onDestroyView()
    }

    /** The name and zodiac editors post this once they saved. */
    @Subscribe
    fun onProfileEdited(event: Placeholder) = updatePhotoUi()

    /** The orientation editor posts the saved orientations. */
    @Subscribe
    fun onOrientationSaved(event: im.model.GoalList) = updatePhotoUi()

    /** The unlimited-likes row counts down to the user's deadline (in seconds), as the swipe purchase does. */
    fun startUnlimitedLikesCountdown() {
        unlimitedLikesCountdown?.cancel()
        val deadline = LoginModel.currentUser.deadline
        if (deadline > TimeUtils.nowSeconds()) {
            val remaining = Ref.LongRef().apply { element = deadline - TimeUtils.nowSeconds() }
            binding.unlimitedLikesText.text = getString(R.string.time_left_s, DateFormatter.formatDuration(remaining.element))
            unlimitedLikesCountdown = UnlimitedLikesCountdown(remaining, this, remaining.element * 1000).also { it.start() }
        } else {
            binding.unlimitedLikesText.text = getString(R.string.unlimited_likes)
        }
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
        binding.nameInput.setText(user.nickname)
        binding.bioText.text = user.bio
        binding.ageValueText.text = getString(R.string.personal_age, user.age)
        binding.goalText.text = user.relationship_goal?.translation
        binding.orientationText.text = user.aptitudes?.joinToString(", ") { it.translation }
        binding.tagsText.text = user.tags?.joinToString(", ") { it.tag_name.orEmpty() }
        binding.zodiacText.text = AppUtils.getZodiacItems(user.zodiac_index).getOrNull(2) as String?
        binding.locationText.text = user.countryCityEditText
        val accounts = listOf(user.snapchat_account, user.tiktok_account, user.facebook_account, user.instagram_account)
        binding.socialTexts.forEachIndexed { index, row -> row.text = accounts[index] }
        binding.progressText.text = getString(R.string.personal_progress, user.computeProgress().total)
        binding.signatureText.text = getString(if (user.certified == true) R.string.kai_home_card_tag_certified else R.string.uncertified)
        binding.authenticationLl.isVisible = ConfigCache.getBoolean("enable_authentication", false)
        if (user.firstPhotoUrl().isNotEmpty()) Glide.with(binding.avatarRight).load(user.firstPhotoUrl()).placeholder(R.drawable.personal_placeholder).error(R.drawable.personal_placeholder).into(binding.avatarRight)
        binding.newBioView.visibility = if (user.bio.isNullOrEmpty() && !MmkvStore.getBoolean("click_bio_tag", false)) View.VISIBLE else View.GONE
    }

    /** Puts back the slot that a refused cover photo took. */
    fun resetPhotoUpload() {
        isUploading = false
        photoList[0].cutPath = null
        photoAdapter.notifyItemChanged(0)
    }

    /**
     * The picked photo for position is stored: ProfileUploadCallback has the server check it (upload_detect),
     * and UploadPhotoResultHandler then saves it as the slot's photo.
     */
    fun reloadAfterSuccess(position: Int, url: String?, fileId: String?) {
        isUploading = false
        if (position !in 0 until PHOTO_SLOTS || url.isNullOrEmpty()) return noShowLoadingDialog()
        val originalSize = Ref.IntRef().apply { element = FileSizeUtils.getFileSizeKb(photoList[position].cutPath) }
        ProfileUploadCallback(Ref.FloatRef(), this, position, originalSize, false).onUploadSuccess(UploadImageInfo(url))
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
        /** The user fields that EditSocialFragment edits, in the order of the social rows. */
        val SOCIAL_TYPES = listOf("snapchat_account", "tiktok_account", "facebook_account", "instagram_account")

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
