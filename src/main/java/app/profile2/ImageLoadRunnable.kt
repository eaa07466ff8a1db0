/*
 * Runs one of two image jobs, chosen by which constructor built the object, and keeps the chosen
 * constructor's arguments in generic fields that run() casts back. Profile-page jobs, built by the
 * second constructor, show the picked image in its slot and check its size against the
 * "image_size_control" config. They then start an upload, and the upload callbacks drive the
 * PersonalFragment's loading dialog, its adapter item state and toasts or alerts on the UI thread.
 * Engine jobs, built by the first constructor, forward every stored value to
 * GlideKitImageEngine.a.
 */
package app.profile2

import android.app.AlertDialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.config3.ConfigCache
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import app.photopicker.OriginFileUploader
import app.util3.FileSizeUtils
import com.bumptech.glide.Glide
import com.sylabex.app.R
import com.sylabex.config.AppConfigValue
import com.sylabex.config.ImageSizeControl
import io.rong.imkit.GlideKitImageEngine

/**
 * Each field typed Any holds different objects depending on the constructor, so run() must cast
 * them to match the type tag that the same constructor set.
 */
class ImageLoadRunnable : Runnable {
    constructor(
        position: Int,
        context: Context,
        view: ImageView,
        engine: GlideKitImageEngine,
        imagePath: String,
        params: Map<*, *>
    ) {
        // Tag 1 sends run() to the else branch, which casts target to the engine, source to the
        // Context and owner to the params map.
        type = 1
        target = engine
        source = context
        this.imagePath = imagePath
        owner = params
        this.view = view
        this.position = position
    }

    constructor(
        position: Int,
        addIcon: ImageView,
        imageView: ImageView,
        fragment: PersonalFragment,
        imagePath: String,
        text: String
    ) {
        // Tag 0 sends run() to the upload branch, which casts target to the slot's ImageView,
        // owner to the fragment and source to the text passed to the uploader.
        type = 0
        view = addIcon
        target = imageView
        this.imagePath = imagePath
        owner = fragment
        source = text
        this.position = position
    }

    // 0: image picked on the profile page, 1: image loaded by GlideKitImageEngine
    private val type: Int

    private val target: Any

    private val source: Any

    private val imagePath: String

    private val owner: Any

    private val view: ImageView

    private val position: Int

    override fun run() {
        when (type) {
            0 -> {
                // These locals are captured by the callback object below, so the callbacks use the
                // values this job was built with.
                val imageView = target as ImageView
                val container = owner as PersonalFragment
                val text = source as String
                val position = position
                val addIcon = view
                val imagePath = imagePath
                try {
                    // The add icon is hidden before loading so the slot shows the picked image,
                    // center-cropped and given 18 px rounded corners.
                    addIcon.visibility = View.GONE
                    Glide.with(imageView)
                        .load(imagePath)
                        .transform(CenterCropTransformation(), RoundCornerTransform(18))
                        .into(imageView)
                    container.showLoadingDialog()

                    // 使用文件大小校验
                    var isTooLarge = false

                    // The size is read from the text first, and imagePath is used only when that
                    // gives 0 KB.
                    var fileSizeKb = FileSizeUtils.getFileSizeKb(text)
                    if (fileSizeKb == 0) {
                        fileSizeKb = FileSizeUtils.getFileSizeKb(imagePath)
                    }

                    // A missing remote config falls back to the app's built-in ImageSizeControl
                    // default.
                    val imageSizeControl = ConfigCache.instance.getConfig(
                        ImageSizeControl::class.java,
                        "image_size_control"
                    ) ?: AppConfigValue.imageSizeControl
                    // Example: with interception enabled, min_size 50 and a 30 KB file this is
                    // true, so onFinish shows the forbidden-picture alert. It is false when
                    // min_size is 0, when the size is 50 KB or more, or when the size is 0 KB, so
                    // an unreadable size never counts as small.
                    val isSmallImageEnable =
                        imageSizeControl.enable_intercept && imageSizeControl.min_size != 0 && fileSizeKb < imageSizeControl.min_size && 0 != fileSizeKb

                    // The fragment is flagged as uploading before the upload starts.
                    container.isUploading = true
                    OriginFileUploader.startUpload(
                        imagePath,
                        text,
                        object : OriginFileUploader.UploadFileCallback {

                            override fun onSuccess(picFieldId: String?, url: String?) {
                                // All callbacks post to the fragment's activity, and nothing runs
                                // if the activity is gone; a null context means the fragment is
                                // detached, so the item is left untouched.
                                container.activity?.runOnUiThread {
                                    if (container.context == null) return@runOnUiThread
                                    container.reloadAfterSuccess(position, url, picFieldId)
                                    // Media duration is fetched only for the first slot, and only
                                    // when the fragment asks for it.
                                    if (position == 0 && container.isNeedGetMediaDuration) {
                                        container.getMediaDuration(url)
                                    }
                                }
                            }

                            override fun onFail(
                                errorMsg: String?,
                                file: String?,
                                type: String?
                            ) {
                                container.activity?.runOnUiThread {
                                    val context = container.context ?: return@runOnUiThread
                                    Toast.makeText(
                                        context, errorMsg, Toast.LENGTH_SHORT
                                    ).show()
                                    container.noShowLoadingDialog()
                                }
                            }

                            // The item is marked as uploading, and the first progress value is
                            // passed as a partial-rebind payload; a null array gives a null
                            // payload. The !! throws on the UI thread if the adapter has no data
                            // at this position.
                            override fun onProgress(progress: DoubleArray?) {
                                container.activity?.runOnUiThread {
                                    container.adapter.getTransformData(position)!!
                                        .state =
                                        ProfileAdapter.STATE_UPLOADING
                                    container.adapter.notifyItemRangeChanged(
                                        position,
                                        1,
                                        progress?.get(0)
                                    )
                                }
                            }

                            override fun onFinish() {
                                container.activity?.runOnUiThread {
                                    // A rejected image is reset to the normal state, and the
                                    // adapter is updated before the context check so the state
                                    // changes even when the alert cannot be shown.
                                    if (isTooLarge || isSmallImageEnable) {
                                        container.adapter.getTransformData(position)!!
                                            .state =
                                            ProfileAdapter.STATE_NORMAL
                                        container.adapter.notifyItemChanged(position)
                                        val context = container.context ?: return@runOnUiThread
                                        AlertDialog.Builder(context)
                                            .setMessage(R.string.picture_forbidden_reason)
                                            .setPositiveButton(R.string.i_know, null)
                                            .show()
                                    } else {
                                        container.adapter.getTransformData(position)!!
                                            .state = ProfileAdapter.STATE_UPLOAD_FINISH
                                        container.adapter.notifyItemChanged(position)
                                    }
                                }
                            }

                            override fun onTooLarge() {
                                isTooLarge = true
                                container.activity?.runOnUiThread {
                                    val context = container.context ?: return@runOnUiThread
                                    Toast.makeText(
                                        context, R.string.image_too_large, Toast.LENGTH_LONG
                                    ).show()
                                    container.noShowLoadingDialog()
                                }
                            }

                            // The toast text is built with the configured min_size value.
                            override fun onTooSmall() {
                                container.activity?.runOnUiThread {
                                    val context = container.context ?: return@runOnUiThread
                                    Toast.makeText(
                                        context, context.getString(
                                            R.string.image_too_small,
                                            imageSizeControl.min_size
                                        ), Toast.LENGTH_LONG
                                    ).show()
                                    container.noShowLoadingDialog()
                                }
                            }
                        }
                    )
                } catch (e: Exception) {
                    Log.e("ProfileActivity", "onPick error,msg:" + e.message)
                }
            }
            else -> {
                // Any tag other than 0 ends up here, though the constructors only ever set 1.
                val engine = target as GlideKitImageEngine
                val context = source as Context
                val params = owner as Map<*, *>
                GlideKitImageEngine.a(position, context, view, engine, imagePath, params)
            }
        }
    }
}
