/*
 * Lets the user choose where a picture comes from (camera, a single-image gallery pick or a
 * Facebook album) and passes the chosen image to the shared companion callback. Launcher.show
 * either skips the sheet and calls onCropFinished directly or shows it, depending on a remote
 * config value. Each button opens its picker only while callback is set. Camera and gallery
 * results, and the Facebook EventBus events, reach callback.onCropped or onMediaSelected tagged
 * with where they came from, and the handlers then dismiss the sheet. callback and source live in
 * the companion, so they are shared by every instance and must be set before show.
 */
package app.base.third

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.config3.AsrConfig
import app.ui.binding.TakePicBinding
import app.ui2.showShowable
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import org.greenrobot.eventbus.Subscribe
import im.model.MutableLabel
import im.model.StringListSlot

class PicTypeDialog : BaseBottomSheetDialog() {

    lateinit var binding: TakePicBinding
    object Launcher {
        fun show(context : FragmentActivity){
            // With the default of 1, or a stored 1, no sheet appears: callback gets onCropFinished
            // at once, and nothing happens if callback is null. Any other value, e.g. 2, shows the
            // bottom sheet.
            if (AsrConfig.getInt("upload_pic_type",1) == 1) {
                callback?.onCropFinished()
            }else{
                PicTypeDialog().showShowable(context)
            }
        }
    }

    val width: Float = 330f
    val height: Float = 440f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TakePicBinding.inflate(inflater)
        return binding.root
    }

    /**
     * EventBus handler for a multi-image Facebook upload: the whole list goes to onMediaSelected,
     * then the sheet closes, and any exception from the dismiss is ignored.
     */
    @Subscribe
    fun onFacebookMultiUploadEvent(event: StringListSlot) {
        callback?.onMediaSelected(event.items)
        try{
            dismissAllowingStateLoss()
        }catch (e:Exception){
        }

    }

    /**
     * A single Facebook image's label becomes the cutPath of a fresh LocalMedia, so it reaches the
     * same onCropped path as camera and gallery results, tagged upload_from_facebook.
     */
    @Subscribe
    fun onFacebookSingleUploadEvent(event: MutableLabel){
        callback?.let {
            it.onCropped( LocalMedia.obtain().also {
                it.cutPath = event.label
            }, "upload_from_facebook")
        }
        try{
            dismissAllowingStateLoss()
        }catch (e:Exception){
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            // With a callback set, this button sends a tracking event and opens the Facebook album (SwitchClickListener 16).
            facebookPhoto.setOnClickListener {
                callback?.let {
                    val event = GAEvent("modal", "data")
                    event.putString("modal_type", "part")
                    event.putString("type","ace")
                    event.track2()
                    ui.click.SwitchClickListener(this@PicTypeDialog, 16).onClick(facebookPhoto)
                }
            }
            // The take_photo click is logged even when callback is null, although the camera does
            // not open in that case.
            photo.setOnClickListener {
                callback?.let {
                    takePhoto()
                }
                logChooseType("take_photo")

            }
            picture.setOnClickListener {
                callback?.let {
                    selectPhoto()
                }
            }
        }
        // The impression is tracked each time the view is created, with the current source as page
        // name.
        GAEvent("impr")
            .setPageName(source)
            .setPageElement("choose_picture_type")
            .setCampaign("media_control")
            .track2()
    }

    private fun takePhoto() {
        PictureSelector.create(requireActivity())
            .openCamera(SelectMimeType.ofImage())
            .forResult(PhotoResultListener(this))
    }

    /**
     * The gallery allows only one image, and the listener below passes on only the first entry.
     */
    private fun selectPhoto() {
        PictureSelector.create(requireActivity())
                .openGallery(SelectMimeType.ofImage())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    logChooseType("upload_image_or_video")

                    // An empty result sends nothing to the callback, but the choice is still
                    // logged and the sheet can still close.
                    if (result.size > 0) {
                        callback?.let {
                            it.onCropped(
                                result[0],
                                "select_from_album"
                            )
                        }
                    }

                    // Unlike the camera path, the sheet stays open here if callback has become
                    // null by the time the result arrives.
                    callback?.let {
                        try{
                            dismissAllowingStateLoss()
                        }catch (e:Exception){

                        }
                    }
                }

                // Cancelling the picker leaves the sheet open, so the user can choose another
                // source.
                override fun onCancel() {

                }
            })
    }


    companion object {
        /**
         * Page name for every analytics event this class sends; it stays empty unless a caller
         * sets it.
         */
        var source = ""
        /**
         * Receives every result. It is shared by all instances and nothing here clears it, so it
         * keeps the last value a screen assigned.
         */
        var callback: MediaCropCallback? = null

        /** Set while a screen has the picker open for its callback. */
        var active = false

        var autoShow = true

        /** Launcher under the name the profile photo grid shows the dialog by. */
        val launcher: Launcher get() = Launcher

        fun logChooseType(type: String) {
            GAEvent("click")
                .setPageName(source)
                .setPageElement("choose_picture_type")
                .setCampaign("media_control")
                .putString("type", type)
                .track2()
        }
    }

    /**
     * Camera result handler that holds the dialog under the name activity so it can dismiss it.
     * The first captured image goes out tagged take_photo, and the sheet closes whether or not
     * callback is set.
     */
    class PhotoResultListener(val activity: PicTypeDialog) : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            if (result.size > 0) {
                callback?.onCropped(result[0], "take_photo")
            }
            try{
                activity.dismissAllowingStateLoss()
            }catch (e:Exception){

            }
        }

        override fun onCancel() {

        }
    }

}
