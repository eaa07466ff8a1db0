/*
 * Shows a picked photo in a profile list item and covers it with a dim overlay and a looping PAG
 * loading animation while the photo uploads. The upload callbacks then update the fragment's
 * adapter data or undo the overlay. Everything runs inside fragment.run, so activity, context,
 * adapter and the dialog calls all refer to the PersonalFragment.
 */
package app.profile2

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CenterCropTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import app.photopicker.OriginFileUploader
import app.ui2.pausePag
import app.ui2.playPagFileDefault
import app.base.ext.ScreenUtils as DensityUtils
import app.util3.FileSizeUtils
import com.bumptech.glide.Glide
import com.sylabex.app.R
import org.libpag.PAGImageView

class PhotoLoadRunnable(
    private val i: Int,
    private val itemView: View,
    private val addIcon: ImageView,
    private val imageView: ImageView,
    private val fragment: PersonalFragment,
    private val imagePath: String,
    private val text: String,
) : Runnable {
    override fun run() {
        fragment.run {
            try {
                addIcon.visibility = View.GONE
                // The corner radius is 15 dp, converted to pixels for the current screen.
                Glide.with(imageView)
                    .load(imagePath)
                    .transform(
                        CenterCropTransformation(),
                        RoundCornerTransform(DensityUtils.dp(15f))
                    )
                    .into(imageView)

                // The item layout must contain all four ids. A missing one makes a !! below throw
                // a NullPointerException, which the catch logs, and then the upload is never
                // started.
                val pagView = itemView.findViewById<PAGImageView>(R.id.pag_view)
                val dimImageView = itemView.findViewById<ImageView>(R.id.image_view_dim)
                val tvType = itemView.findViewById<TextView>(R.id.tv_type)
                val progressText = itemView.findViewById<TextView>(R.id.progress_text)
                dimImageView!!.visibility = View.VISIBLE
                pagView!!.visibility = View.VISIBLE
                tvType!!.visibility = View.GONE
                progressText!!.visibility = View.GONE
                // Any running animation is paused before the loading file starts, so the loading
                // animation replaces it.
                pagView.pausePag()
                playPagFileDefault(pagView, "loading_white_new.pag")

                // 使用文件大小校验
                var isTooLarge = false

                val fileSizeKb = FileSizeUtils.getFileSizeKb(text)
                OriginFileUploader.startUpload(
                    imagePath,
                    text,
                    object : OriginFileUploader.UploadFileCallback {

                        // The item index used by onSuccess; it starts as the constructor's i.
                        var realIndex = i

                        override fun onSuccess(picFieldId: String?, url: String?) {
                            activity?.runOnUiThread {
                                if (context == null) {
                                    return@runOnUiThread
                                }
                                noShowLoadingDialog()
                                // The upload URL is stored on the adapter's item at realIndex, and
                                // that item is rebound.
                                adapter.getData(realIndex).photo_url = url
                                adapter.notifyItemChanged(realIndex)
                                if (realIndex == 0 && isNeedGetMediaDuration) {
                                    getMediaDuration(url)
                                }
                            }
                        }

                        override fun onFail(
                            errorMsg: String?,
                            file: String?,
                            path: String?
                        ) {
                            // On failure the overlay and the animation are removed so the plain
                            // photo shows again, and a toast appears only when the error message
                            // is non-empty.
                            activity?.runOnUiThread {
                                if (context == null) {
                                    return@runOnUiThread
                                }
                                noShowLoadingDialog()
                                pagView.pausePag()
                                pagView.visibility = View.GONE
                                dimImageView.visibility = View.GONE
                                if (!errorMsg.isNullOrEmpty()) {
                                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                        // Each progress report pauses the PAG view on the UI thread.
                        override fun onProgress(progress: DoubleArray?) {
                            activity?.runOnUiThread {
                                pagView.pausePag()
                            }
                        }

                        override fun onFinish() {
                        }

                        override fun onTooLarge() {
                            isTooLarge = true
                        }

                        override fun onTooSmall() {
                        }

                    }
                )
            } catch (e: Exception) {
                // This logs only errors raised synchronously in run(); callbacks run later,
                // outside this try.
                Log.e("ProfileActivity", "onPick error,msg:" + e.message)
            }
        }
    }
}
