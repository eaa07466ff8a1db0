/*
 * Applies a picture upload result to the registration picture step. The result code picks the
 * first branch: 0 accepts the picture unless face analysis rejects it, -2 and -666 handle
 * rejections through a dialog or a gender check screen, and other codes show a toast. An error
 * flag then drives the avatar preview, button text, icons and tips. A ConstraintSet adds an insist
 * button only when an errored upload still has a file id.
 */
package app.login.register

import app.profile.GenderInvalidPicFragment
import app.base.ext.ScreenUtils
import app.config3.ConfigCache
import app.ui2.ImageUrlUtils
import app.ui2.showFragment
import com.bumptech.glide.load.resource.bitmap.RoundedCorners as RoundCornerTransform
import com.bumptech.glide.load.resource.bitmap.CenterCrop as CropTransform
import com.bumptech.glide.Glide
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.UploadPicResult
import common.bundle.BundleUtils
import cache.CacheStrategies
import app.base.ext.ScreenUtils as DensityUtils
import com.bumptech.glide.signature.ObjectKey as BannerImageLoadListener
import app.login.register.StepPictureSingleFragment.Companion.trackEditPictureView
import app.login.register.StepPictureSingleFragment.Companion.trackRiskWarningImpression
import unnamed.newFromStrings
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet

class UploadResultHandler(
    private val fragment: StepPictureSingleFragment
) : (UploadPicResult) -> Unit {
    override fun invoke(picResult: UploadPicResult) {
            with(fragment) {
                hideLoading()

                when(picResult.code) {
                    0 -> {
                        // When headable is false, the enableFaceAnalysis flag decides: true
                        // rejects the picture and clears avatarUrl, false accepts it just like the
                        // headable case.
                        if (picResult.headable) {
                            avatarUrl = picResult.file_id
                            showPreviewImage(picResult.localPath)
                            trackEditPictureView("view_picture")
                        } else {
                            if(ConfigCache.getBoolean( "enableFaceAnalysis", false)) {
                                showUploadFailedDialog(null)
                                avatarUrl = null
                                trackEditPictureView("view_picture_no_face")
                            } else {
                                avatarUrl = picResult.file_id
                                showPreviewImage(picResult.localPath)
                                trackEditPictureView("view_picture")
                            }
                        }
                    }

                    -2 -> {
                        // The dialog only shows when errorMsg is non-null, but avatarUrl is
                        // cleared and the impression tracked either way.
                        picResult.errorMsg?.let(::showUploadFailedDialog)
                        avatarUrl = null
                        trackRiskWarningImpression()
                    }

                    -666 -> {
                        // A null errorMsg skips this whole branch, leaving avatarUrl untouched;
                        // otherwise a first check opens the gender screen, while a second check
                        // only clears avatarUrl.
                        picResult.errorMsg?.let { msg ->
                            if(!picResult.isGenderSecondCheck) {
                                GenderInvalidPicFragment().apply {
                                    message = msg
                                    // this@with is the StepPictureSingleFragment, not the
                                    // GenderInvalidPicFragment being built inside apply.
                                    onGenderSelected = GenderSelectedHandler(this@with)
                                    arguments = BundleUtils.toBundle(Pair("showPag", true))
                                }.let { showFragment(requireContext(), it) }
                                trackRiskWarningImpression()
                            } else {
                                avatarUrl = null
                            }
                        }
                    }

                    else -> {
                        picResult.errorMsg?.let { errorMessage ->
                            ImageUrlUtils.showMessage(msg = errorMessage)
                        }
                        avatarUrl = null
                    }
                }

                // Every non-zero code, including -2 and -666, builds and tracks one upload_fail
                // impression for the picture page in the register campaign.
                if (picResult.code != 0) {
                    newFromStrings(
                        "impr",
                        "page_name", "picture",
                        "page_element", "upload_fail"
                    ).putString("campaign", "register").track2()
                }

                // Repeats the face-analysis rejection test from the code 0 branch by reading the
                // same config key again.
                val noHeadable = picResult.code == 0 && !picResult.headable && ConfigCache.getBoolean( "enableFaceAnalysis", false)

                // Example: code 0, headable false and enableFaceAnalysis true give isError true
                // despite the success code, while code 0 with headable true gives false.
                var isError = picResult.code != 0 || noHeadable

                val photoUrl = picResult.file_id
                with(binding) {
                    // The preview loads whenever there is a file id, even when isError is true, so
                    // a rejected picture can still be shown.
                    if (!photoUrl.isNullOrEmpty()) {
                        // The 60dp value in pixels is used as the corner radius of the rounded
                        // transform.
                        val avatarSize = ScreenUtils.dpToPx(fragment,60f)
                        val avatarId = picResult.file_id
                        if (!avatarId.isNullOrEmpty() && ActivityCompatHelper.assertValidRequest(ivAvatar.context)) {
                            // Ids starting with http load as they are; other ids are appended to
                            // the ofo.base_url system property, or its fallback host, plus the
                            // simage path. The ObjectKey signature on the id gives each new id its
                            // own cache entry.
                            Glide.with(ivAvatar)
                                .load(if (avatarId.startsWith("http")) avatarId
                                      else System.getProperty("ofo.base_url", "https://prod.imagehost.example/") + "api/sns/v1/app/simage/" + avatarId)
                                .transform(CropTransform(), RoundCornerTransform(avatarSize))
                                .apply(CacheStrategies.defaultOptions())
                                .signature(BannerImageLoadListener(avatarId))
                                .into(ivAvatar)
                        }
                    }
                    // INVISIBLE keeps the container's space in the layout, so toggling it with
                    // name does not shift the views around it.
                    infoContainer.visibility = if (isError) View.INVISIBLE else View.VISIBLE

                    subtitle.isEnabled = true

                    // The same subtitle reads upload now after an error and next after a success.
                    subtitle.text = getString(if (isError) R.string.upload_now else R.string.next)

                    name.visibility = if (isError) View.VISIBLE else View.INVISIBLE
                    
                    moreIcon.visibility = View.VISIBLE

                    // Example: code 0 with headable true but an empty file_id leaves isError false
                    // and still shows the wrong icon.
                    val showWrongIcon = isError || photoUrl.isNullOrEmpty()
                    
                    moreIcon.setImageResource(if (showWrongIcon) R.mipmap.icon_step_picture_wrong else R.mipmap.icon_step_picture_right)
                }

                // GONE removes both tip views from the layout on success, unlike the INVISIBLE
                // used above.
                binding.photoErrTipLl.visibility = if (isError) View.VISIBLE else View.GONE
                binding.gapTips.visibility = if (isError) View.VISIBLE else View.GONE

                // 只有在错误情况下才设置标签文本，正确情况下让binding.tagText使用布局中的默认文本
                if(isError && !picResult.shortErrorTip.isNullOrEmpty()) {
                    binding.tagText.text = picResult.shortErrorTip
                }

                // Example: a -2 result that still carries a file_id shows insistTv; without a
                // file_id, the else branch hides it.
                if (isError && !picResult.file_id.isNullOrEmpty()) {
                    binding.insistTv.visibility = View.VISIBLE
                    // clone copies the constraints currently on binding.root, so applyTo changes
                    // only the connections set below.
                    ConstraintSet().apply {
                        clone(binding.root)
                        // The stack from the bottom is insistTv 30dp up, subtitle 17.5dp above it,
                        // and name 20dp above subtitle.
                        connect(binding.insistTv.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtils.dpToPx(30f))
                        connect(binding.insistTv.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(binding.insistTv.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                        connect(binding.subtitle.id, ConstraintSet.BOTTOM, binding.insistTv.id, ConstraintSet.TOP, DensityUtils.dpToPx(17.5f))
                        connect(binding.subtitle.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(binding.subtitle.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                        connect(binding.name.id,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START)
                        connect(binding.name.id,ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END)
                        connect(binding.name.id,ConstraintSet.BOTTOM,binding.subtitle.id,
                            ConstraintSet.TOP, ScreenUtils.dpToPx(fragment,20f))

                        val paddingHorizontal = ScreenUtils.dpToPx(fragment, 15f)
                        val paddingVertical = ScreenUtils.dpToPx(fragment, 15f)
                        // setPadding is called on the view directly, not through the
                        // ConstraintSet, and its arguments are left, top, right, bottom, so both
                        // 15dp values land on left and right.
                        binding.name.setPadding(paddingHorizontal, 0, paddingVertical, 0)

                        applyTo(binding.root)
                    }
                    // The listener captures this picResult; a later error result replaces it with
                    // a new listener.
                    binding.insistTv.setOnClickListener(PhotoUploadClickListener(binding.insistTv, fragment, picResult))

                } else {
                    // With insistTv gone, subtitle takes its bottom slot 30dp above the parent,
                    // and name still sits 20dp above subtitle.
                    binding.insistTv.visibility = View.GONE
                    ConstraintSet().apply {
                        clone(binding.root)

                        connect(binding.subtitle.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, DensityUtils.dpToPx(30f))
                        connect(binding.subtitle.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        connect(binding.subtitle.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

                        connect(binding.name.id,ConstraintSet.START,ConstraintSet.PARENT_ID,ConstraintSet.START)
                        connect(binding.name.id,ConstraintSet.END,ConstraintSet.PARENT_ID,ConstraintSet.END)
                        connect(binding.name.id,ConstraintSet.BOTTOM,binding.subtitle.id,
                            ConstraintSet.TOP, ScreenUtils.dpToPx(fragment,20f))
                        
                        val paddingHorizontal = ScreenUtils.dpToPx(fragment, 15f)
                        val paddingVertical = ScreenUtils.dpToPx(fragment, 15f)
                        binding.name.setPadding(paddingHorizontal, 0, paddingVertical, 0)
                        
                        applyTo(binding.root)
                    }
                }

            }
    }
}
