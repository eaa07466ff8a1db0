/*
 * Shows a bottom sheet where the user picks photos from the camera, the gallery or a Facebook
 * album, passes each result to callback and then closes itself. Callers set the fields, or their
 * alias properties, before the sheet is shown, because onViewCreated reads them once to build the
 * picker launcher, the header and which buttons are visible. A single-pick album tap goes through
 * a cropping flow that reports one LocalMedia via onCropped; a multi-pick tap reports a list of
 * paths via onMediaSelected. On Android 13 and later FragmentCompositePhotoPicker is used; older
 * versions use PictureSelector with the two listener classes.
 */
package app.base.third

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.photopicker.FragmentCompositePhotoPicker
import app.base.third.FragmentPhotoBinding
import app.util2.MaxImagesPickContract
import app.util3.LogHelper
import im.model.MutableLabel as FacebookImageUploadEvent
import im.model.StringListSlot as MultiFacebookImageUploadEvent
import analytics.GAEvent
import app.config3.AsrConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.photopicker.model.PhotoPickerResult
import com.sylabex.ofo.photopicker.facebookalbum.FaceBookAlbumActivity as FacebookPictureActivity
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList

class PhotoUploadDialog : BaseBottomSheetDialog() {

    /**
     * Receives every result; because each call on it is null-safe, a pick made with no callback
     * set is dropped but the sheet still closes.
     */
    var callback: MediaCropCallback? = null
    /**
     * Only "register", "profile" and "manga_avatar" send analytics; "register" and "manga_avatar"
     * go out as the campaign, while "profile" is sent as "common".
     */
    var pageSource: String? = null
    var showTemplate: Boolean = false
    /**
     * Set to true when a camera result arrives; while it is false, onDismiss reports a "cancel"
     * click.
     */
    var isSelected = false
    lateinit var binding: FragmentPhotoBinding
    var hintText: String? = null
    var showPhoto: Boolean = true
    /**
     * Crop box size given to AppCropFileEngine for camera and single gallery picks; the defaults
     * give a 330 by 440 box.
     */
    var cropWidth = 330f
    var cropHeight = 440f
    /**
     * Built in onViewCreated together with its result launcher and null before that, so the
     * Android 13 gallery paths open nothing if called earlier.
     */
    var photoPicker: FragmentCompositePhotoPicker? = null
    /**
     * When true, the single-pick path skips both cropping and the system picker and uses the
     * styled PictureSelector gallery without a camera tile.
     */
    var useSelectorStyle = false
    /**
     * Above 1, the album button opens multi-pick; at 1, it opens the crop flow.
     */
    var maxSelectNum = 9

    /** The names the avatar upload screen sets: the crop callback, the crop size and the page source. */
    var listener: MediaCropCallback?
        get() = callback
        set(value) { callback = value }
    var width: Float
        get() = cropWidth
        set(value) { cropWidth = value }
    var height: Float
        get() = cropHeight
        set(value) { cropHeight = value }
    var scene: String?
        get() = pageSource
        set(value) { pageSource = value }

    /** The names the register and find-my-one screens set: the template header, several picks, a title, camera and album. */
    var showTitle: Boolean
        get() = showTemplate
        set(value) { showTemplate = value }
    /**
     * Maps onto maxSelectNum: true sets 9 and false sets 1, and it reads as true for any limit
     * above 1, such as 3.
     */
    var allowMultiple: Boolean
        get() = maxSelectNum > 1
        set(value) { maxSelectNum = if (value) 9 else 1 }
    /**
     * When set, replaces the header text and shows the header even without the template.
     */
    var title: String? = null
    var showCamera: Boolean
        get() = showPhoto
        set(value) { showPhoto = value }
    /**
     * False hides the album button.
     */
    var showAlbum: Boolean = true

    /** useSelectorStyle under the name the report screen sets: the styled selector, without cropping. */
    var singleSelect: Boolean
        get() = useSelectorStyle
        set(value) { useSelectorStyle = value }

    /**
     * Every dismissal, including one after a finished pick, reports "cancel" unless isSelected was
     * set first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isSelected) {
            trackClick("cancel")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept for onViewCreated, which reads it after this returns.
        binding = FragmentPhotoBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The impression goes out once per view creation, for the tracked sources only.
        if (pageSource == "register" || pageSource == "profile" ||
            pageSource == "manga_avatar") {
            GAEvent("impr")
                .putString("page_name", "picture")
                .putString("page_element", "choose_picture")
                .putString("campaign",
                    if (pageSource == "manga_avatar" || pageSource == "register") {
                        pageSource
                    } else {
                        "common"
                    })
                .track2()
        }
        val photoPicker = FragmentCompositePhotoPicker(this)
        // Limit given to the picker contract. On Android 13 and later it is capped by the system
        // maximum, so 9 stays 9 under a system limit of 100. On older versions a limit of 1
        // becomes 9, while larger limits stay as they are.
        var maxPickNum = maxSelectNum
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            maxPickNum = if (MediaStore.getPickImagesMaxLimit() > maxPickNum) {
                maxPickNum
            } else {
                MediaStore.getPickImagesMaxLimit()
            }
        } else {
            maxPickNum = if (maxPickNum > 1) {
                maxPickNum
            } else {
                9
            }
        }
        // Registered while the fragment is being created; each result goes back to the picker's
        // onPickResult.
        photoPicker.launcher = registerForActivityResult(MaxImagesPickContract(maxPickNum)) {
            photoPicker.onPickResult(it)
        }
        this.photoPicker = photoPicker
        // The template header shows example images chosen by the current user's isGirl flag, and
        // also shows both tip lines and the background.
        if (showTemplate) {
            val tempRes1 =
                if (LoginModel.currentUser.isGirl) R.mipmap.girl_right_pic_temp else R.mipmap.boy_right_pic_temp
            binding.tempIv1.setImageResource(tempRes1)
            val tempRes2 =
                if (LoginModel.currentUser.isGirl) R.mipmap.first_pic_girl_wrong_temp else R.mipmap.first_pic_boy_wrong_temp
            binding.tempIv2.setImageResource(tempRes2)
            binding.title.visibility = View.VISIBLE
            binding.tempIv1.visibility = View.VISIBLE
            binding.tempIv2.visibility = View.VISIBLE
            binding.tip1Tv.visibility = View.VISIBLE
            binding.tip2Tv.visibility = View.VISIBLE
            binding.uploadPicBg.visibility = View.VISIBLE
        }
        if (!hintText.isNullOrEmpty()) {
            binding.picture.text = hintText
        }
        // One button serves both modes, and maxSelectNum decides between multi-pick and crop.
        binding.picture.setOnClickListener {
            if (maxSelectNum > 1) {
                galleryLauncher()
            } else {
                galleryCropLauncher()
            }
        }
        binding.photo.setOnClickListener {
            smallPhotoTake()
        }
        var stringRes = if (LoginModel.currentUser.isGirl) {
            R.string._2657_people_like_her
        } else {
            R.string._2657_people_like_him
        }
        // Both tip texts are filled in for every sheet, but only the template block above makes
        // them visible.
        var text = getString(stringRes)
        var spannable: SpannableStringBuilder = SpannableStringBuilder(text)
        val colorSpan = ForegroundColorSpan(Color.parseColor("#14DA9F"))
        // Colors characters 0 to 3 of the first tip.
        spannable.setSpan(colorSpan, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tip1Tv.text = spannable
        stringRes = if (LoginModel.currentUser.isGirl) {
            R.string._0_people_like_her
        } else {
            R.string._0_people_like_him
        }
        text = getString(stringRes)
        spannable = SpannableStringBuilder(text)
        // The same span object is set on the second text and colors only its first character.
        spannable.setSpan(colorSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        binding.tip2Tv.text = spannable
        if (!showPhoto) {
            binding.photo.visibility = View.GONE
        }
        if (!showAlbum) {
            binding.picture.visibility = View.GONE
        }
        title?.let {
            binding.title.text = it
            binding.title.visibility = View.VISIBLE
        }
        // The Facebook button is hidden when the remote config value "upload_pic_type" is 1, which
        // is also the fallback given to getInt.
        binding.facebookPhoto.visibility =
            if (AsrConfig.getInt("upload_pic_type", 1) == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // The third argument is true only when no callback is set.
        binding.facebookPhoto.setOnClickListener {
            if (callback == null) {
                FacebookPictureActivity.jumpTo(context, false, true)
            } else {
                FacebookPictureActivity.jumpTo(context, false, false)
            }
        }
    }

    /**
     * For "profile" this sends page_name "picture", page_element "choose_picture" and campaign
     * "common". For "register" it sends "view_picture", "change_photo" and "register". Any other
     * source sends nothing.
     */
    private fun trackClick(type: String) {
        if (pageSource == "register" || pageSource == "profile" ||
            pageSource == "manga_avatar") {
            GAEvent("click")
                .putString(
                    "page_name",
                    if (pageSource == "register") {
                        "view_picture"
                    } else {
                        "picture"
                    }
                )
                .putString(
                    "page_element",
                    if (pageSource == "register") {
                        "change_photo"
                    } else {
                        "choose_picture"
                    }
                )
                .putString("type", type)
                .putString("campaign",
                    if (pageSource == "manga_avatar" || pageSource == "register") {
                        pageSource
                    } else {
                        "common"
                    })
                .track2()
        }
    }

    /**
     * Closes the sheet even after its state is saved. Any exception is printed and written as a
     * verbose log under the tag "Report" instead of being thrown, so result handlers can call this
     * as their last step.
     */
    fun dismissSafely() {
        try {
            dismissAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
            val builder = StringBuilder()
            val message = "dismissAllowStateLossSafely-----$e"
            if (!TextUtils.isEmpty(message)) {
                builder.append(message)
            }
            val logText = builder.toString()
            if (!TextUtils.isEmpty("Report") && !TextUtils.isEmpty(logText)) {
                LogHelper.writeLog(Log.VERBOSE, "Report", logText)
            }
        }
    }

    /**
     * Opens the camera for one image and crops it to cropWidth by cropHeight before
     * compositePhotoTakenResultListener receives it.
     */
    private fun smallPhotoTake() {
        val cropEngine = AppCropFileEngine()
        cropEngine.cropWidth = cropWidth
        cropEngine.cropHeight = cropHeight
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(cropEngine)
            .forResult(compositePhotoTakenResultListener())
    }

    /**
     * Reports the first photo taken as "take_photo", setting isSelected first so that onDismiss
     * skips the cancel event.
     */
    private fun compositePhotoTakenResultListener() = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            if (result.size > 0) {
                isSelected = true
                callback?.onCropped(result[0], "take_photo")
            }
            dismissSafely()
        }

        override fun onCancel() {
        }
    }

    /**
     * On Android 13 and later, unless useSelectorStyle is set, the composite picker returns the
     * cropped and original paths, which are wrapped in a new LocalMedia; a cancel just closes the
     * sheet. Otherwise PictureSelector runs with a default style.
     */
    private fun galleryCropLauncher() {
        val selectorStyle = PictureSelectorStyle()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !useSelectorStyle) {
            photoPicker?.compositePhotoPicker(
                { cutPath: String, originalPath: String ->
                    callback?.onCropped(LocalMedia.obtain().apply {
                        this.cutPath = cutPath
                        this.originalPath = originalPath
                    }, "upload_from_gallery")
                    dismissSafely()
                },
                {
                    dismissSafely()
                }
            )
        } else {
            compositeGalleryCropLauncher(selectorStyle)
        }
    }

    private fun compositeGalleryCropLauncher(selectorStyle: PictureSelectorStyle) {
        // Nothing opens when the fragment has no activity.
        if (activity != null) {
            val selectionModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.SingletonHolder.INSTANCE)
            // Either crops to the configured box, or, in selector-style mode, shows the styled
            // gallery with no camera tile and no crop.
            if (!useSelectorStyle) {
                val cropEngine = AppCropFileEngine()
                cropEngine.cropWidth = cropWidth
                cropEngine.cropHeight = cropHeight
                selectionModel.setCropEngine(cropEngine)
            } else {
                selectionModel.setSelectorUIStyle(selectorStyle)
                selectionModel.isDisplayCamera(false)
            }
            // Limited to one image, which GalleryUploadListener forwards before closing the sheet.
            selectionModel.setMaxSelectNum(1).forResult(GalleryUploadListener(this))
        }
    }

    /**
     * On Android 13 and later, results with an empty absoluteFilePath are dropped before the list
     * goes to onMediaSelected. Older versions use PictureSelector, which allows up to maxSelectNum
     * images and copies them into the sandbox.
     */
    private fun galleryLauncher() {
        val selectorStyle = PictureSelectorStyle()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            photoPicker?.standardPhotoPicker(
                { photoPickerResult: List<PhotoPickerResult> ->
                    callback?.onMediaSelected(photoPickerResult.filter {
                        it.absoluteFilePath.isNotEmpty()
                    }.map {
                        it.absoluteFilePath
                    })
                    dismissSafely()
                },
                {
                    dismissSafely()
                }
            )
        } else if (activity != null) {
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideImageEngine.SingletonHolder.INSTANCE)
                .setMaxSelectNum(maxSelectNum)
                .setSelectorUIStyle(selectorStyle)
                .isDisplayCamera(false)
                .setSandboxFileEngine(UriToFileTransformEngine { context, srcPath, mineType, call ->
                    // Copies the picked file into the app sandbox and hands back its path
                    call?.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType))
                })
                .forResult(MultiGalleryUploadListener(this))
        }
    }

    /**
     * EventBus handler: the label of a single Facebook photo becomes the cutPath of a new
     * LocalMedia, which is reported as "upload_from_facebook".
     */
    @Subscribe
    fun onFacebookSingleUploadEvent(event: FacebookImageUploadEvent) {
        callback?.onCropped(LocalMedia.obtain().apply {
            cutPath = event.label
        }, "upload_from_facebook")
        dismissSafely()
    }

    /**
     * EventBus handler: the event's items go to onMediaSelected unchanged, and then the sheet
     * closes.
     */
    @Subscribe
    fun onFacebookMultiUploadEvent(event: MultiFacebookImageUploadEvent) {
        callback?.onMediaSelected(event.items)
        dismissSafely()
    }

    companion object {
        const val ZERO = 0
    }
}
