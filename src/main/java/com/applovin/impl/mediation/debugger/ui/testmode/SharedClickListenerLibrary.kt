/*
 * Dispatches a view click to one of several actions chosen by type, casting target to the class
 * that branch expects, so a mismatched pair throws ClassCastException at click time. Type 1 flips
 * whether a text field masks its content while keeping the caret where it was. Type 9 builds a
 * picker style from a dialog's state and launches one of two photo pickers. Type 25 swipes the top
 * register card left and counts the skip, while types 0, 2 and 3 pass the target and view to a
 * static method of the target's class. A type not listed falls through the when, so the click does
 * nothing.
 */
package com.applovin.impl.mediation.debugger.ui.testmode

import android.view.View
import android.content.Intent
import android.graphics.Color
import android.text.method.PasswordTransformationMethod
import android.view.animation.AccelerateInterpolator
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.g_2
import com.inmobi.media.g8_2
import com.inmobi.media.u9_2
import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.ConversationBatchUnreadListActivity
import com.sylabex.ofo.business.chat.ConversationUnreadListActivity
import com.sylabex.ofo.business.home.category.LikeYouActivity
import com.sylabex.ofo.business.home.category.NearYouActivity
import com.sylabex.ofo.business.home.heartfoot.HeartbeatFootprintsActivity
import com.sylabex.ui.cardstackview.CardStackLayoutManager
import app.util3.PermissionHelper
import anim.ViewAnimator
import app.match.MatchModel
import app.match.viewmodel.MatchLikeSuspend
import app.match.viewmodel.MatchLikedConsumer
import app.match.viewmodel.MatchUserModel
import app.base.ext.ScreenUtils as DensityUtils
import app.photopicker.FragmentPhotoPicker
import app.photopicker.FragmentCompositePhotoPicker
import app.category.actions.PermissionCallback
import app.login.register.StepCardFragment
import app.superlike.SuperLikeBuyV2Dialog
import dialog.BioEditDialog
import dialog.BioEditDialog.DismissSafelyAction
import dialog.BioEditDialog.GalleryCropResultCallback
import dialog.BioEditDialog.GalleryCropLauncher
import dialog.BioEditDialog.DismissSafelyAction2
import dialog.BioEditDialog.PhotoPickerResultCallback
import dialog.BioEditDialog.GalleryLauncher
import cardstack.SwipeAnimationSetting
import cardstack.SwipeDirection
import analytics.GAEvent

/**
 * Kinds of the R8 bin [SharedClickListener] that stay out of the build.
 * Library internal: 0 (AppLovin test mode a_2), 1 (Material's password toggle, g_2), 2 and 3 (InMobi
 * g8_2, u9_2).
 * Target missing: 9 (a photo-picker dialog with singleMode, maxCount, initialPhotos, pickerLaunched and
 * its Dismiss/GalleryCrop/GalleryLauncher callbacks; dialog.BioEditDialog stands nowhere, and neither
 * app BioEditDialog has those members).
 * Duplicate: 25 (StepCardFragment skip: dislikeIv's listener swipes the card left; skipCount and
 * getRegisterActivity stand nowhere).
 */
class SharedClickListenerLibrary(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * The branch is fixed at construction and read again on every click; v may be null here, and
     * only type 25 insists on it, with !!.
     */
    override fun onClick(v: View?) {
        when(type) {
            /* 0 */ 0 -> {
                // The cast target and the possibly null view are passed on unchanged; types 2 and
                // 3 below follow the same shape.
                a_2.c(target as a_2, v)
            }
            /* 1 */ 1 -> {
                val delegate = target as g_2
                val tv = delegate.f
                if (tv != null) {
                    // selectionEnd is captured before the transformation is swapped so it can be
                    // put back afterwards; restoring a single index collapses a range, so a
                    // selection from 3 to 7 comes back as a caret at 7.
                    val selectionStart = tv.selectionEnd

                    // Masked text becomes plain, and anything else, including a field with no
                    // transformation at all, becomes masked, so each click flips the state.
                    if (delegate.f != null && delegate.f.getTransformationMethod() is PasswordTransformationMethod) {
                        delegate.f.setTransformationMethod(null)
                    } else {
                        delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance())
                    }

                    // selectionEnd is -1 when the text has no selection, and in that case the
                    // caret is left wherever the swap put it.
                    if (selectionStart >= 0) {
                        delegate.f.setSelection(selectionStart)
                    }

                    delegate.q()
                }
            }
            /* 2 */ 2 -> {
                g8_2.a(target as g8_2, v)
            }
            /* 3 */ 3 -> {
                u9_2.a(target as u9_2, v)
            }
            /* 9 */ 9 -> {
                val bioEditDialog = target as BioEditDialog
                // The flag is set and the select action tracked before the style is built or
                // either picker is cast, so both happen even if a later cast throws.
                bioEditDialog.pickerLaunched = true
                bioEditDialog.trackAction("select")
                // A fresh style is made on every launch, and only singleMode fills in its title
                // bar, list and bottom bar, so the non-single path hands the launcher an unfilled
                // style.
                val pictureSelectorStyle = PictureSelectorStyle()
                if (bioEditDialog.singleMode) {
                    val titleBarStyle = TitleBarStyle()
                    titleBarStyle.setTitleLeftBackResource(R.mipmap.report_picture_selector_close)
                    titleBarStyle.setTitleTextColor(Color.parseColor("#141C2F"))
                    titleBarStyle.setTitleTextSize(20)
                    titleBarStyle.setTitleDrawableRightResource(R.mipmap.report_picture_selector_arrow)
                    titleBarStyle.setHideTitleBar(false)
                    titleBarStyle.setTitleBackgroundColor(Color.parseColor("#FFFFFF"))
                    val selectMainStyle = SelectMainStyle()
                    selectMainStyle.setStatusBarColor(Color.parseColor("#FFFFFF"))
                    selectMainStyle.setDarkStatusBarBlack(true)
                    selectMainStyle.setMainListBackgroundColor(Color.parseColor("#FFFFFF"))
                    selectMainStyle.setAdapterItemSpacingSize(DensityUtils.dp(2f))
                    selectMainStyle.setSelectNumberStyle(true)
                    selectMainStyle.setPreviewSelectNumberStyle(true)
                    selectMainStyle.setSelectBackground(R.drawable.report_checkbox_selector)
                    selectMainStyle.setAdapterSelectTextSize(14)
                    selectMainStyle.setAdapterSelectTextColor(Color.parseColor("#141C2F"))
                    selectMainStyle.setPreviewSelectBackground(R.drawable.report_preview_checkbox_selector)
                    selectMainStyle.setSelectTextSize(16)
                    selectMainStyle.setSelectTextColor(Color.parseColor("#141C2F"))
                    selectMainStyle.setSelectNormalTextColor(Color.parseColor("#B3BAC5"))
                    selectMainStyle.setSelectNormalTextSize(16)
                    val bottomNavBarStyle = BottomNavBarStyle()
                    bottomNavBarStyle.setBottomPreviewNormalTextSize(16)
                    bottomNavBarStyle.setBottomPreviewNormalTextColor(Color.parseColor("#141C2F"))
                    bottomNavBarStyle.setBottomPreviewSelectTextColor(Color.parseColor("#141C2F"))
                    bottomNavBarStyle.setBottomNarBarBackgroundColor(Color.parseColor("#FFFFFF"))
                    bottomNavBarStyle.setBottomNarBarHeight(DensityUtils.dp(55f))
                    bottomNavBarStyle.setCompleteCountTips(false)
                    pictureSelectorStyle.setTitleBarStyle(titleBarStyle)
                    pictureSelectorStyle.setSelectMainStyle(selectMainStyle)
                    pictureSelectorStyle.setBottomBarStyle(bottomNavBarStyle)
                }

                // singleImagePicker holds only for singleMode with maxCount of 1 or less; with
                // singleMode and maxCount 3 it is false and the else branch runs.
                val singleImagePicker: Boolean = bioEditDialog.singleMode && bioEditDialog.maxCount <= 1
                // The composite picker serves non-single mode and single mode with at most one
                // image; single mode allowing several uses FragmentPhotoPicker, and photoPicker
                // must be of the matching class or the cast throws.
                if (!bioEditDialog.singleMode || singleImagePicker) {
                    (bioEditDialog.photoPicker as FragmentCompositePhotoPicker).let { compositeFragmentPicker ->
                        compositeFragmentPicker.selectedPhotos = bioEditDialog.initialPhotos
                        // Both selections are set before launchSinglePicker, which itself receives
                        // only the callbacks and the style.
                        compositeFragmentPicker.selectedUrls = bioEditDialog.initialUrls
                        // Each callback wraps the same dialog, so dismissal and results go back to
                        // it; only the launcher receives the style built above.
                        compositeFragmentPicker.launchSinglePicker(DismissSafelyAction(bioEditDialog), GalleryCropResultCallback(bioEditDialog), GalleryCropLauncher(bioEditDialog, pictureSelectorStyle))
                    }
                } else {
                    (bioEditDialog.photoPicker as FragmentPhotoPicker).launchMultiPicker(DismissSafelyAction2(bioEditDialog), PhotoPickerResultCallback(bioEditDialog), GalleryLauncher(bioEditDialog, pictureSelectorStyle))
                }
            }
            /* 25 */ 25 -> {
                val stepCardFragment = target as StepCardFragment
                // v is asserted non-null, so calling onClick(null) with type 25 throws
                // NullPointerException before any swipe starts.
                ViewAnimator.animateClick(v!!)
                // The direction Left, the value 200 and an accelerating interpolator are stored in
                // the layout manager's settings ahead of swipe(), the call that starts the card's
                // motion.
                val swipeSetting = SwipeAnimationSetting(SwipeDirection.Left, 200, AccelerateInterpolator())
                // The card stack must use a CardStackLayoutManager; any other layout manager makes
                // this cast throw ClassCastException.
                val layoutManager = stepCardFragment.binding.cardStackView.layoutManager as CardStackLayoutManager
                layoutManager.settings.swipeAnimationSetting = swipeSetting
                stepCardFragment.binding.cardStackView.swipe()
                // skipCount rises by one on each click once swipe() has been called, whatever the
                // animation then does.
                stepCardFragment.getRegisterActivity().skipCount++
            }
        }
    }
}
