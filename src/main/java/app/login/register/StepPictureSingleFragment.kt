/*
 * Runs the profile-picture step of registration: the user picks a photo, the photo is uploaded,
 * and the step then hands control back to the hosting RegisterActivity. A tap on the avatar goes
 * through openPictureChooser. That path either opens the gallery picker directly or shows
 * PicTypeDialog, and both routes end in handlePickedPicture, which starts OriginFileUploader with
 * a PictureUploadListener. Results return through the view-model LiveData handlers set up in
 * onViewCreated, and through the EventBus PageFlag subscriber, which finishes registration via
 * completeRegistration. The fragment is registered on EventBus in onViewCreated and unregistered
 * in onDestroy, and it owns the static PicTypeDialog callback only while that callback is still
 * the one it set.
 */
package app.login.register

import analytics.GAEvent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base.third.MediaCropCallback
import app.base.third.PicTypeDialog
import app.config3.AsrConfig
import app.certify.CertifyNavigator
import app.photopicker.FragmentCompositePhotoPicker as FragmentLauncherPicker
import app.photopicker.OriginFileUploader
import app.photopicker.resolveMediaPath
import app.profile.AvatarUploadSuccessDialog
import app.profile.InvalidPicTwoFragment
import app.ui.LiteEyeUtils
import app.ui.binding.LoginStepPictureSingle2Binding
import app.ui.binding.TextOverlayBinding
import app.ui2.loadPlaceholderImage
import app.ui2.observe
import app.ui2.showFragment
import app.ui2.showShowable
import app.util3.AppUtils
import app.util3.FileSizeUtils
import app.viewmodel.LoginViewModel
import com.appsflyer.AppsFlyerLib
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.valdator.app.widget.corner.LitCornerImageView
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.ClickDispatcher
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.RegisterActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import home.viewmodel.OfoHomeModel
import im.model.PageFlag
import app.base.ext.ScreenUtils as DensityUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.base.DeviceInfo
import app.login.register.CropResultCallback as ActivityBinding
import app.login.register.OpenGalleryAction as TabPageChangeListener
import unnamed.ViewUtils2

/**
 * Registration step whose Next button stays disabled until the user already has an avatar or a
 * newly uploaded picture has been previewed.
 */
class StepPictureSingleFragment : LoginState() {
    /**
     * Path of the last picked picture, stored by handlePickedPicture just before its upload
     * starts.
     */
    var localPath: String = ""
    /**
     * Where the current picture came from; it is set to "upload_from_gallery" when the picker
     * opens and overwritten by the source given to onCropped.
     */
    var source: String = ""
    val trackingParams = linkedMapOf<String, Any>()
    /**
     * Assigned in onCreateView, so any code that touches it must run after the view has been
     * created.
     */
    lateinit var binding: LoginStepPictureSingle2Binding
    var isFromSelfie = false


    /**
     * Holds the user's existing avatar URL when one was found in onViewCreated; it stays null
     * otherwise.
     */
    var avatarUrl: String? = null
    var pageTitle = ""

    var photoRotation = 0
    var scale = 0f

    private val mediaPicker = FragmentLauncherPicker(this)

    /**
     * pictureViewModel is scoped to this fragment, while registerViewModel is shared with
     * everything else in the same activity.
     */
    val pictureViewModel: LoginViewModel by viewModels()
    val registerViewModel: OfoHomeModel by activityViewModels()

    var userInfo: UserInfo? = null
    var isUploading: Boolean = false

    private var pictureCallback: MediaCropCallback? = null


    /**
     * When no steps have been visited yet, only the subtitle is hidden. Otherwise the include
     * layout's overlay is shown for 3000 ms and then hidden. The coroutine runs in the view
     * lifecycle scope, so it is cancelled if the view is destroyed first, and the STARTED check
     * skips the hide while the fragment is stopped.
     */
    private fun updateUI() {
        if (getRegisterActivity()?.visitedSteps.isNullOrEmpty()) {
            binding.subTitle.isVisible = false
            binding.button.text = getString(R.string.next)
        } else {
            binding.includeLayout.requestLayout.visibility = View.VISIBLE
            binding.includeLayout.tv1.typeface =
                Typeface.create("sans-serif-medium", Typeface.NORMAL)
            binding.button.text = getString(R.string.next)
            binding.subTitle.isVisible = false
            viewLifecycleOwner.lifecycleScope.launch {

                delay(3000)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    binding.includeLayout.requestLayout.visibility = View.GONE
                }
            }
        }
    }

    fun getRegisterActivity(): RegisterActivity? {
        return activity as? RegisterActivity
    }

    /**
     * Returns at once when the fragment is detached. Otherwise it installs a callback on the
     * static PicTypeDialog and either opens the picker directly or shows the dialog.
     */
    fun openPictureChooser() {
        val ra = activity ?: return
        pictureCallback = object : MediaCropCallback {
            override fun onCropFinished() {
                source = "upload_from_gallery"
                // The two helper objects receive this fragment so the picker can route its results
                // back here.
                mediaPicker.launchSinglePicker(
                    null,
                    ActivityBinding(this@StepPictureSingleFragment),
                    TabPageChangeListener(this@StepPictureSingleFragment)
                )
            }

            override fun onMediaSelected(list: List<String?>?) {
            }

            // The parameter named source shadows the field, so the field is written through the
            // qualified this. The cropped file path and the resolved original path are then passed
            // on for upload.
            override fun onCropped(media: LocalMedia, source: String) {
                this@StepPictureSingleFragment.source = source
                val path = media.cutPath
                val src = resolveMediaPath(media)
                handlePickedPicture(this@StepPictureSingleFragment, path, src)
            }

        }
        // These are static fields, so the newest caller's callback replaces any earlier one;
        // onDestroy clears it only while it is still this fragment's.
        PicTypeDialog.callback = pictureCallback
        PicTypeDialog.autoShow = true
        PicTypeDialog.source = "picture"
        // A remote config value of 1, which is also the default when the key is absent, skips the
        // type dialog and opens the gallery picker straight away.
        if (AsrConfig.getInt("upload_pic_type", 1) == 1) {
            PicTypeDialog.callback?.onCropFinished()
        } else {
            PicTypeDialog().showShowable(ra)
        }
    }

    /** Callers that hold the fragment hand the picked paths in here. */
    fun handlePickedPicture(pickedPicturePath: String?, src: String?) = handlePickedPicture(this, pickedPicturePath, src)

    companion object {
        const val TYPE_PIC_CLICK = 6

        @JvmStatic
        fun trackEditPictureView(sourcePageName: String) {
            // Builds a "pv" tracking record from the given strings, adds the register campaign tag
            // and sends it.
            ViewUtils2.newFromStrings(
                "pv",
                "page_name",
                sourcePageName,
                "refer_page_name",
                "edit_picture"
            )
                .apply {
                    putString("campaign", "register")
                }
                .track2()
        }


        @JvmStatic
        fun trackRiskWarningImpression() {
            // Builds a home-page impression record for the front-picture risk warning, tagged with
            // the risk campaign and the current user's id.
            ViewUtils2.newFromStrings(
                "impr",
                "page_name",
                "home",
                "page_element",
                "front_pic_risk_warn",
            )
                .apply {
                    putString("campaign", "risk")
                    putString("other_user_id", LoginModel.getCurrentUser().user_id)
                }
                .track2()
        }



        // Shared entry point for picked pictures. It does nothing when the path is null or empty,
        // or when the fragment has no activity or that activity is destroyed.
        @JvmStatic
        fun handlePickedPicture(
            fragment: StepPictureSingleFragment,
            pickedPicturePath: String?,
            src: String?
        ) {
            if (pickedPicturePath.isNullOrEmpty() || fragment.activity == null || fragment.requireActivity().isDestroyed) {
                return
            }
            GAEvent("picture").apply {
                putString("action", "get_picture")
                putString("campaign", "register")
            }.track2()
            // The loading indicator is dismissed 100 ms later on the main thread, whatever thread
            // this was called from.
            Handler(Looper.getMainLooper()).postDelayed({
                LiteEyeUtils.dismissLoading()
            }, 100)
            fragment.localPath = pickedPicturePath
            fragment.photoRotation = FileSizeUtils.getFileSizeKb(src)
            // Upload progress and results are reported to PictureUploadListener, which receives
            // the fragment and the picked path.
            OriginFileUploader.startUpload(
                path = pickedPicturePath,
                localPath = src,
                callback = PictureUploadListener(fragment, pickedPicturePath))
        }
    }

    /**
     * A null or blank URL shows nothing. Otherwise the upload-success dialog is shown, and only
     * after it is dismissed does the page switch from the empty avatar container to the rounded 10
     * dp preview.
     */
    fun showPreviewImage(localPictureUrl: String?) {
        if (localPictureUrl.isNullOrBlank()) return
        val ra = context
        val dialog = AvatarUploadSuccessDialog().apply {
            arguments = bundleOf("path" to localPictureUrl)
            onDismissCallback = {
                Glide.with(this@StepPictureSingleFragment.binding.imageView)
                    .load(localPictureUrl)
                    .transform(
                        CenterCrop(),
                        RoundedCorners(DensityUtils.dp2px(10F))
                    )
                    .into(this@StepPictureSingleFragment.binding.imageView)

                this@StepPictureSingleFragment.binding.imageView.visibility = View.VISIBLE
                this@StepPictureSingleFragment.binding.clAvatarContainer.visibility = View.GONE
                this@StepPictureSingleFragment.binding.bottomTips.visibility = View.GONE
                this@StepPictureSingleFragment.binding.title.visibility = View.GONE
                this@StepPictureSingleFragment.binding.otherTitle.visibility = View.VISIBLE
                // The picture has arrived: Next (disabled until then) sends it.
                this@StepPictureSingleFragment.binding.button.isEnabled = true
                updateUI()
            }
        }
        LiteEyeUtils.showDialogSafely(ra, dialog)
    }

    /**
     * Has effect only when hosted by a RegisterActivity. It advances the activity to its next step
     * with muteTransfer copied from isFromSelfie, then logs the completed registration to
     * AppsFlyer, AppUtils and GA. A missing user id or device id is sent as an empty string.
     */
    fun completeRegistration() {
        val ra = activity
        if (ra is RegisterActivity) {
            ra.muteTransfer = isFromSelfie
            ra.nextStep()
            val param: MutableMap<String, Any> = LinkedHashMap()
            param["ta_account_id"] = userInfo?.user_id ?: ""
            param["uuid"] = DeviceInfo.deviceId ?: ""
            AppsFlyerLib.getInstance()
                .logEvent(OfoApp.getContext(), "af_complete_registration", param)
            AppUtils.logEvent("af_complete_registration")
            GAEvent("register").apply {
                putString("action", "load_success")
                putString("login_type", LoginModel.getCurrentUser().log_type)
            }.track2()

            // Attribution reporting and auto-follow run in GlobalScope, so they are not cancelled
            // when this fragment or its activity goes away.
            GlobalScope.launch {
                ra.reportAolAttribution()
                ra.auto_follow_after_register(dnow = System.currentTimeMillis())
            }
        }
    }

    /**
     * The photo step is done without authentication: reports the completed registration, as
     * completeRegistration does, whether or not the host is a RegisterActivity.
     */
    fun onPhotoConfirmed() {
        // Sends the same three analytics events as completeRegistration but does not call
        // nextStep.
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["ta_account_id"] = userInfo?.user_id ?: ""
        param["uuid"] = DeviceInfo.deviceId ?: ""
        AppsFlyerLib.getInstance()
            .logEvent(OfoApp.getContext(), "af_complete_registration", param)
        AppUtils.logEvent("af_complete_registration")
        GAEvent("register").apply {
            putString("action", "load_success")
            putString("login_type", LoginModel.getCurrentUser().log_type)
        }.track2()
    }

    /**
     * A null error message falls back to the default text about the first photo needing to show
     * the user's face. The dialog's retry action records a click and reopens the picture chooser.
     */
    fun showUploadFailedDialog(errorMessage: String?) {
        val dialog = InvalidPicTwoFragment().apply {
            campaign = "register"
            message = errorMessage
                ?: OfoApp.getContext().getString(R.string.it_looks_like_this_photo_doesn_t_show_your_face_your_first_photo_must_show_your_face)
            callback = {
                androidx.exifinterface.media.TrackingHelpers.trackPageEvent("click", "picture", "fail_upload_now", "register")
                openPictureChooser()
            }
        }
        requireContext().showFragment(dialog)
    }

    /**
     * Receives the authentication result while the fragment is registered on EventBus, that is,
     * from onViewCreated until onDestroy.
     */
    @Subscribe
    fun onAuthenticationSubmitSuccessEvent(event: PageFlag) {
        // Fast path: a successful result while the activity asks to finish with a dialog marks the
        // stored user as certified, bumps the success count and completes registration without
        // going through the navigator.
        if (event.flag) {
            val ra = activity as? RegisterActivity
            if (ra?.shouldFinishWithDialog() == true) {
                val user = LoginModel.getCurrentUser()
                user.certified = true
                LoginModel.saveUser(user)
                pictureViewModel.updateCertifiedSuccessTimes(LoginModel.getCurrentUser().user_id)
                completeRegistration()
                return
            }
        }
        // Every other case, including a false flag, is handed to CertifyNavigator with a block
        // that bumps the success count and completes registration. The certified flag is not set
        // on this path.
        CertifyNavigator.showCertifyResult(event) {
            pictureViewModel.updateCertifiedSuccessTimes(LoginModel.getCurrentUser().user_id)
            completeRegistration()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated without a parent, so the root takes no layout params from the
        // container.
        val rootView = inflater.inflate(R.layout.login_step_picture_single2, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + parent.resources.getResourceName(id)
                )

        // Lookups whose results are discarded only assert that these views exist, so a layout
        // without them fails here when the view is created rather than later.
        requireChild<AppCompatImageView>(rootView, R.id.animation)
        val bottomTips = requireChild<TextView>(rootView, R.id.bottom_tips)
        val button = requireChild<TextView>(rootView, R.id.button)
        val clAvatarContainer = requireChild<ConstraintLayout>(rootView, R.id.cl_avatar_container)
        requireChild<AppCompatImageView>(rootView, R.id.face_cover)
        val gapTips = requireChild<View>(rootView, R.id.gap_tips)
        val imageView = requireChild<LitCornerImageView>(rootView, R.id.image_view)
        val findViewById = requireChild<View>(rootView, R.id.includeLayout)
        requireChild<ImageView>(findViewById, R.id.iv_send)
        // The include layout's root must be a ConstraintLayout, and it fills two slots of the
        // overlay binding.
        val includeRoot = findViewById as ConstraintLayout
        val tv = requireChild<TextView>(findViewById, R.id.tv1)
        requireChild<TextView>(findViewById, R.id.tv2)
        val topBar =
            TextOverlayBinding(tv, includeRoot, includeRoot)
        val insistTv = requireChild<TextView>(rootView, R.id.insist_tv)
        val ivAvatar = requireChild<AppCompatImageView>(rootView, R.id.iv_avatar)
        requireChild<AppCompatImageView>(rootView, R.id.landscape)
        val negativeSampleCl = requireChild<ConstraintLayout>(rootView, R.id.negative_sample_cl)
        val otherTitle = requireChild<TextView>(rootView, R.id.otherTitle)
        val photoErrTipLl = requireChild<LinearLayout>(rootView, R.id.photo_err_tip_ll)
        val photoErrTipTv = requireChild<TextView>(rootView, R.id.photo_err_tip_tv)
        val photoStatusIv = requireChild<AppCompatImageView>(rootView, R.id.photo_status_iv)
        requireChild<AppCompatImageView>(rootView, R.id.photos_of_others)
        val subTitle = requireChild<TextView>(rootView, R.id.subTitle)
        requireChild<LinearLayout>(rootView, R.id.tip_ll)
        val title = requireChild<TextView>(rootView, com.appsflyer.R.id.title)
        requireChild<LinearLayout>(rootView, R.id.whole_tip_ll)
        // The positional arguments have to follow the binding constructor's parameter order.
        binding = LoginStepPictureSingle2Binding(
            rootView as ConstraintLayout,
            bottomTips,
            button,
            clAvatarContainer,
            gapTips,
            imageView,
            topBar,
            insistTv,
            ivAvatar,
            negativeSampleCl,
            otherTitle,
            photoErrTipLl,
            photoErrTipTv,
            photoStatusIv,
            subTitle,
            title
        )

        return rootView
    }

    /**
     * Unregisters from EventBus here rather than when the view is destroyed, matching the
     * once-only registration in onViewCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // The static callback is cleared only if it is still the one this fragment installed, so a
        // callback set by another screen is left in place.
        if (PicTypeDialog.callback === pictureCallback) PicTypeDialog.callback = null
        pictureCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run more than once while the fragment is alive. The isRegistered check
        // avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        val currentAvatar = LoginModel.getCurrentUser().avatar
        // An existing avatar is shown at once and Next is enabled. Without one, Next stays
        // disabled until showPreviewImage's dismiss callback enables it.
        if (!currentAvatar.isNullOrEmpty()) {
            binding.clAvatarContainer.visibility = View.GONE
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.loadPlaceholderImage(
                currentAvatar,
                10
            )
            avatarUrl = currentAvatar
            binding.button.isEnabled = true
        } else {
            binding.button.isEnabled = false
        }
        // Users who already have photos are tracked as viewing "view_picture"; all others as
        // "picture".
        val viewName =
            if (!LoginModel.getCurrentUser().photos.isNullOrEmpty()) "view_picture" else "picture"
        GAEvent("pv").apply {
            putString("page_name", viewName)
            putString("refer_page_name", RegisterActivity.pageTag)
            putString(
                "login_type",
                LoginModel.getCurrentUser().log_type
            )
            putString("campaign", "register")
        }.track2()
        // Next is handled by ClickDispatcher under TYPE_PIC_CLICK, not by a listener in this
        // class.
        binding.button.setOnClickListener(ClickDispatcher(this, TYPE_PIC_CLICK))
        binding.ivAvatar.setOnClickListener(
            DebouncedClickListener(binding.ivAvatar) {
                openPictureChooser()
            }
        )
        val vm = pictureViewModel
        // Each LiveData gets its own handler built with this fragment; the handlers are registered
        // through the observe helper.
        observe(vm.uploadPicResult, UploadResultHandler(this))
        observe(vm.userInfo, RegisterResultHandler(this))
        observe(vm.errors, StepPictureErrorHandler(this))
        observe(
            vm.certifiedUserInfo,
            PhotoSaveHandler(this)
        )
    }
}
