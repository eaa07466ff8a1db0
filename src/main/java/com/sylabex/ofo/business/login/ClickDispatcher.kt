/*
 * Dispatches one view click to one of many handlers, chosen only by the integer kind fixed when
 * the listener is built. Each branch casts target to the single type that branch expects, so the
 * kind and target type must be paired correctly where the listener is created, or the click throws
 * ClassCastException. A typical branch reads state from the target, sends a click tracking event,
 * then calls the target's view model, dismisses a dialog or opens another screen. Some branches
 * use a loading or uploading flag on the target to ignore repeated taps, and some need a non-null
 * clicked view.
 */
package com.sylabex.ofo.business.login

import app.viewmodel.LoginFlagHandler
import app.viewmodel.smsCodeCoroutine
import analytics.GAEvent as TrackEvent
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import anim.ViewAnimator
import common.bundle.BundleUtils
import app.charisma.CharismaContributionFragment
import app.charisma.CharismaCounterDialog
import app.charisma.CharismaCounterRuleDialog
import app.charisma.SwitchCounterClickListener
import com.sylabex.ActivityHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.RechargeDialogFragment
import com.sylabex.config.AppConfigValue
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.FlutterHelper
import com.sylabex.ofo.business.BasicWebActivity
import com.sylabex.ofo.business.home.authentication.AuthenticationTipDialog
import com.sylabex.ofo.business.login.entity.PhotosRequest
import com.sylabex.ofo.business.login.phone.PhoneLoginActivity
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.avatar.AvatarFactoryActivity
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import com.sylabex.party.dailytask.DailyTaskSignInDialog
import com.sylabex.party.dailytask.PartyDailyTaskListActivity
import com.sylabex.party.dialog.NotifyFollowView
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.base.third.ConfirmDialogFragment
import app.hilt8.CutPathUploadAction
import app.hilt8.GalleryPickAction
import app.hilt8.NoOpAction
import app.pribenia.PribeNiaRuleDialog
import app.pribenia.DailyBenefitsDialog
import app.party.dailytask.dailySignIn
import app.party.dailytask.DailySignInResultHandler
import app.base.ext.ScreenUtils as DensityUtils
import app.ui.LiteEyeUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import party.activitynotice.ActivityNoticeDialog
import party.activitynotice.CreateActivityCoroutine
import party.activitynotice.DurationPickerDialog
import party.activitynotice.ShareResultForwarder
import party.ui.KickDialogFragment
import party.ui.PartyLockDialog
import party.dialog.AnnouncementEditDialog
import party.dialog.GiftColorfulDetailDialog
import party.dialog.PartyAdminDialog
import party.dialog.PartyProfileDialog
import party.info.PartyInfoDialog
import app.party.AvatarReviewFragment
import app.party.PartyChatManager
import app.party.PartyUserDetailFragment
import party.viewmodel.KickMemberCoroutine
import partyvm.KickMemberResult
import party.viewmodel.LikeOtherUserRequest
import partyvm.LikeOtherUserResult
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import app.profile.EditRelationshipDialog
import app.profile.InvalidPicFragment
import app.login.register.DeletePictureConfirmDialog
import app.login.register.MaleFemaleGenderFragment
import app.login.register.StepPictureSingleFragment as PictureStepFragment
import app.login.register.SendRequestContinuation
import requests.launchRequest
import app.hilt4.SettingsFragment
import gallarix.BirthdayPickerDialog
import app.util3.DateFormatter
import app.dispatch2.ToastUtils as TipUtils
import app.dispatch2.ToastUtils
import analytics.GAEvent as TrackEvents
import java.util.logging.Level
import kotlin.random.Random
import com.sylabex.ofo.business.login.LoginModel as UserUtils

/**
 * Routes [View.OnClickListener] click events to the appropriate handler on each target object.
 *
 * @param target the object (Activity, Dialog, Fragment, etc.) that owns the click handler.
 * @param kind identifier selecting which handler branch to execute.
 */
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {

    /**
     * Runs on every click. The interface allows a null view, but kinds 5 and 20 always force it
     * non-null, and kind 6 does so once a picture is chosen, so those kinds must be attached to a
     * real view.
     */
    override fun onClick(view: View?) {
        // Only kind decides the branch; the clicked view never changes which branch runs. Kinds 0
        // to 28 have their own branches, and every other value, negative ones included, falls to
        // else.
        when (kind) {
            0 -> {
                // Kind 0: dismiss the dialog
                (target as LoginNoticeDialog).dismissAllowingStateLoss()
            }

            1 -> {
                // Kind 1: report the skip click and advance the registration flow
                val activity = target as RegisterActivity
                // getPageName is read before nextStep runs, so the event carries the page name as
                // it was at click time.
                val event = TrackEvent("click")
                event.put("page_name", activity.getPageName())
                event.put("page_element", "skip")
                event.put("campaign", "register")
                event.send()
                activity.nextStep()
            }

            2 -> {
                // Kind 2: confirm birthday picker selection: report analytics, invoke callback, dismiss
                val target = target as BirthdayPickerDialog
                val event = TrackEvent("click")
                event.pageName("birthday")
                event.pageElement("done")
                event.campaign("register")
                event.send()
                // The callback is optional. When onDateSelected is null nothing is delivered, but
                // the event is still sent and the dialog still closes.
                target.onDateSelected?.invoke(target.selectedTime, target.birthday)
                target.dismissAllowingStateLoss()
            }

            3 -> {
                // Kind 3: validate phone input, parse number, and send SMS verification code
                val activity = target as PhoneLoginActivity
                val phone = activity.binding.inputField.text.toString()
                // TextUtils.isEmpty only catches null or zero-length text. Whitespace-only input
                // gets past this check and then fails the toLong parse below.
                if (TextUtils.isEmpty(phone)) {
                    TipUtils.show(activity.getString(R.string.phone_is_empty), 0, 7)
                } else {
                    // The number object is built by hand from the selected calling code plus the
                    // typed digits, not parsed from a formatted string, so spaces or dashes in the
                    // input make the parse below fail.
                    val countryPhoneNumber = Phonenumber.PhoneNumber()
                    countryPhoneNumber.setCountryCode(activity.countryCode)
                    try {
                        // The national number is stored as a long. Leading zeros are dropped, e.g.
                        // "0912" becomes 912, and a string too long for Long, such as 20 digits,
                        // throws like any non-numeric text.
                        countryPhoneNumber.setNationalNumber(phone.toLong())
                    } catch (e: NumberFormatException) {
                        TipUtils.show("Invalid phone number.Please check your number and region code", 0, 7)
                        // Returning here means only one invalid-number toast is shown per click,
                        // since the toast after the validity check is skipped.
                        return
                    }
                    // The number is valid when its calling code belongs to a region whose
                    // numbering plan gives the national number a known type.
                    val isValid = PhoneNumberUtil.getInstance().isValidNumber(countryPhoneNumber)
                    // On success the branch returns, so the trailing invalid-number toast runs
                    // only when isValidNumber is false.
                    if (isValid) {
                        // The keyboard is hidden before the loading overlay appears, so the
                        // overlay is not shown under an open keyboard.
                        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity.binding.inputField)
                        activity.showLoading()
                        val viewModel = activity.viewModel
                        val zone = activity.countryCode.toString()
                        // The typed digits and the calling code are stored on LoginModel before
                        // the request starts. They stay set even if the request fails, because
                        // nothing in this branch clears them.
                        UserUtils.loginToken = phone
                        UserUtils.loginSource = zone
                        // sends SMS code
                        viewModel.request({ viewModel.smsCodeCoroutine(zone) }, LoginFlagHandler(viewModel), null)
                        return
                    }
                    // Reached only when the number parsed as a long but isValidNumber rejected it.
                    TipUtils.show("Invalid phone number.Please check your number and region code", 0, 7)
                }
            }

            4 -> {
                // Kind 4: notify the listener then dismiss the dialog
                val target = target as DeletePictureConfirmDialog
                // delete is called before dismiss. With no listener set, the dialog still closes
                // and nothing else happens.
                target.listener?.delete()
                target.dismissAllowingStateLoss()
            }

            5 -> {
                // Kind 5: animate button and continue to next registration step with selected gender
                val registerFragment = target as MaleFemaleGenderFragment
                // isLoading is set before any work and is not reset in this branch. Repeat taps
                // are therefore ignored until the flag is cleared, and only the first tap sends
                // the event and starts the upload.
                if (!registerFragment.isLoading) {
                    registerFragment.isLoading = true
                    val event = TrackEvents.create("click", "page_name", "gender", "page_element", "next")
                    event.put("campaign", "register")
                    event.send()
                    // view!! throws when onClick is called with a null view.
                    ViewAnimator.animateClick(view!!)
                    registerFragment.showLoading()
                    // Gender is sent as "boy" only when the male icon is selected. Any other state
                    // sends "girl", including when neither icon is selected.
                    registerFragment.viewModel.uploadPhotos(
                        androidx.room.ViewTextHelpers.mapWith("gender", if (registerFragment.binding.ivMale.isSelected) "boy" else "girl")
                    )
                }
            }

            6 -> {
                // Kind 6: ask for a photo when none is picked, otherwise upload it or continue registration
                val pictureStepFragment = target as PictureStepFragment
                val avatarUrl = pictureStepFragment.avatarUrl
                // A null or empty avatar URL means no picture has been chosen, which leads to the
                // chooser branch at the end. Any non-empty string counts as chosen.
                if (avatarUrl != null && avatarUrl.length != 0) {
                    // This upload event is sent on every tap that has a picture, even when the
                    // isUploading guard below then ignores the tap.
                    val uploadEvent = TrackEvents.create("click", "page_name", "picture", "page_element", "upload")
                    uploadEvent.put("campaign", "register")
                    uploadEvent.send()
                    val clickedView = view!!
                    // isUploading blocks overlapping uploads. Each path below either starts an
                    // upload with the flag still set, or sets the flag back to false.
                    if (!pictureStepFragment.isUploading) {
                        pictureStepFragment.isUploading = true
                        val nextEvent = TrackEvents.create("click", "page_name", "view_picture", "page_element", "next")
                        nextEvent.put("campaign", "register")
                        nextEvent.send()
                        ViewAnimator.animateClick(clickedView)
                        val userInfo = UserUtils.userInfo
                        // An upload is needed only when the chosen URL differs from both the saved
                        // avatar and the first saved photo. For example, with avatar A and photos
                        // [B, C], choosing B skips the upload and choosing D uploads. An empty
                        // photo list skips the photos[0] check, so no index error occurs.
                        if (pictureStepFragment.avatarUrl != userInfo.avatar &&
                            (userInfo.photos.isEmpty() || pictureStepFragment.avatarUrl != userInfo.photos[0])
                        ) {
                            val currentUrl = pictureStepFragment.avatarUrl
                            // avatarUrl is read again here. If it is now null or empty, the flag
                            // is released and nothing is uploaded.
                            if (currentUrl != null && currentUrl.length != 0) {
                                pictureStepFragment.showLoading()
                                // The saved photos are copied into a new list. The chosen picture
                                // replaces slot 0 or becomes the first entry, e.g. [B, C] with D
                                // gives [D, C], and an empty list gives [D].
                                val photoList = userInfo.photos.toMutableList()
                                if (photoList.isNotEmpty()) {
                                    photoList[0] = pictureStepFragment.avatarUrl.toString()
                                } else {
                                    photoList.add(0, pictureStepFragment.avatarUrl.toString())
                                }
                                val photoRequestList = ArrayList<PhotosRequest>()
                                // Empty paths are left out. Each remaining path is paired with its
                                // value from trackingParams, which defaults to 0 when the map has
                                // no entry for that path.
                                for (imagePath in photoList) {
                                    if (imagePath.length > 0) {
                                        val index = (pictureStepFragment.trackingParams[imagePath] as Int?) ?: 0
                                        photoRequestList.add(PhotosRequest(imagePath, index))
                                    }
                                }
                                // isFromSelfie is cleared before the upload call, so whatever
                                // handles the upload result sees false for this picture.
                                pictureStepFragment.isFromSelfie = false
                                val viewModel = pictureStepFragment.pictureViewModel
                                // The photo list is sent under the key photos_v2, together with
                                // the other two arguments exactly as given.
                                viewModel.uploadPhotos(
                                    mapOf("photos_v2" to photoRequestList.toMutableList()),
                                    true,
                                    "register",
                                )
                            } else {
                                // Releasing the flag lets the next tap try again, since no upload
                                // was started.
                                pictureStepFragment.isUploading = false
                            }
                        } else {
                            // No upload is needed because the picture already matches the saved
                            // avatar or first photo. The flag is released at once and the flow
                            // continues without a network upload.
                            pictureStepFragment.isUploading = false
                            // A register_authentication value of 1 or 2 shows the authentication
                            // tip instead of advancing. Any other value, including the default 0
                            // when the key is unset, continues registration.
                            val authLevel = AsrConfig.getInt("register_authentication", 0)
                            if (authLevel != 1 && authLevel != 2) {
                                // as? gives null when the fragment is detached or hosted
                                // elsewhere. In that case nextStep is skipped, but
                                // onPhotoConfirmed and the request still run.
                                val activity = pictureStepFragment.activity as? RegisterActivity
                                if (activity != null) {
                                    activity.muteTransfer = false
                                    activity.nextStep()
                                }
                                pictureStepFragment.onPhotoConfirmed()
                                // The request runs in GlobalScope, so it is not cancelled when the
                                // fragment or activity is destroyed.
                                GlobalScope.launch(block = SendRequestContinuation(pictureStepFragment))
                            } else {
                                // Without an attached activity this branch does nothing, and the
                                // certified flag is not touched either.
                                val activity = pictureStepFragment.activity
                                if (activity != null) {
                                    // certified is cleared and the user is saved before the dialog
                                    // appears, so the stored profile is already updated when the
                                    // tip shows.
                                    userInfo.certified = false
                                    UserUtils.saveUser(userInfo)
                                    AuthenticationTipDialog.show(activity, "register", false)
                                }
                            }
                        }
                    }
                } else {
                    // No picture has been chosen yet, so the tap opens the chooser instead of
                    // uploading.
                    val event = TrackEvent("click")
                    event.pageName("picture")
                    event.pageElement("upload_now")
                    event.campaign("register")
                    event.send()
                    pictureStepFragment.openPictureChooser()
                }
            }

            7 -> {
                // Kind 7: open remote-configured URL for terms of service based on app source
                val settingsFragment = target as SettingsFragment
                // The URL is picked in order: an app_source resource equal to "in" wins, then the
                // knok source check, then the general key. Each choice reads remote config with a
                // fallback; the knok key falls back to an empty string, while the other two fall
                // back to AppConfigValue defaults.
                BasicWebActivity.launch(
                    settingsFragment.context,
                    if (OfoApp.AppHelper.getAppContext().getString(R.string.app_source) == "in") {
                        ConfigCache.getString(
                            "deer_terms_user_url",
                            AppConfigValue.deer_terms_user_url,
                        )
                    } else if (OfoApp.AppHelper.isKnokSource()) {
                        ConfigCache.getString("knok_terms_user_url", "")
                    } else {
                        ConfigCache.getString("terms_user_url", AppConfigValue.terms_user_url)
                    },
                )
            }

            8 -> {
                // Kind 8: dismiss the invalid-pic fragment and report a close event
                val invalidPicFragment = target as InvalidPicFragment
                // contentType and campaign are read from the fragment after dismiss is called, so
                // the close happens before the event is built.
                invalidPicFragment.dismiss()
                val event = TrackEvent("click")
                event.put("page_name", invalidPicFragment.contentType)
                event.put("page_element", "upload_fail")
                event.put("campaign", invalidPicFragment.campaign)
                event.send()
            }

            9 -> {
                // Kind 9: show loading, report the confirmation and submit the selection
                val dialog = target as EditRelationshipDialog
                // Loading is shown before the update call, and no isLoading guard is used here, so
                // each tap submits again.
                dialog.showLoading()
                val event = TrackEvent("click")
                event.put("page_name", "personal")
                event.put("page_element", "sexual_confirm")
                // The switch state goes into the event as "on" or "off", alongside the campaign
                // value.
                androidx.exifinterface.media.TrackingHelpers.trackWith(
                    event,
                    "type",
                    if (dialog.binding.switchButton.isChecked) "on" else "off",
                    "campaign",
                    "common",
                )
                val selectedGoals = dialog.selectedGoals
                // The switch is read a second time here, so the submitted value matches the
                // tracked value unless it changed in between.
                dialog.viewModel.updateAptitudes(selectedGoals, dialog.binding.switchButton.isChecked)
            }

            10 -> {
                // Kind 10: dismiss the avatar review fragment
                val avatarReviewFragment = target as AvatarReviewFragment
                avatarReviewFragment.dismissAllowingStateLoss()
            }

            11 -> {
                // Kind 11: launch the party information dialog
                val activity = target as PartyChatActivity
                // The info dialog is shown first, then the click is logged on the activity.
                LiteEyeUtils.show(activity, PartyInfoDialog())
                activity.logClick("party_info")
            }

            12 -> {
                // Kind 12: finish the host activity that owns this fragment
                (target as PartyUserDetailFragment).activity?.finish()
            }

            13 -> {
                // Kind 13: kick the member from the current party
                val dialog = target as KickDialogFragment
                // Without an active party session there is nothing to kick from. The dialog closes
                // and onClick returns before loading, the request or tracking.
                val partySession = PartyChatManager.getInstance().session ?: run {
                    dialog.dismiss()
                    return
                }
                dialog.showLoading()
                val params = HashMap<String, Any>()
                params["party_id"] = partySession.room.id
                // userInfo must be set before this button is clicked, because !! throws on null.
                params["user_id"] = dialog.userInfo!!.virtual_uid
                // is_forever is 1 only when the forever option is selected, and 0 otherwise.
                params["is_forever"] = if (dialog.binding.forever.isSelected) 1 else 0
                val kickViewModel = dialog.viewModel
                // The kick request is started before the tracking event is built, so the request
                // is sent even if tracking throws.
                launchRequest(
                    kickViewModel,
                    KickMemberCoroutine(kickViewModel, params),
                    KickMemberResult(kickViewModel),
                )
                val event = TrackEvent("click")
                event.put("page_name", "comfirm_page")
                event.put("page_element", "ban")
                androidx.exifinterface.media.TrackingHelpers.trackWith(event, "type", "confirm", "campaign", "party")
            }

            14 -> {
                // Kind 14: dismiss the lock dialog
                val dialog = target as PartyLockDialog
                dialog.dismissAllowingStateLoss()
            }

            15 -> {
                // Kind 15: dismiss the duration picker
                val durationPickerDialog = target as DurationPickerDialog
                durationPickerDialog.dismissAllowingStateLoss()
            }

            16 -> {
                // Kind 16: create an activity notice via view model once a start time is chosen
                val activityNoticeDialog = target as ActivityNoticeDialog
                // Without a chosen start time, a click does nothing at all and shows no message.
                if (activityNoticeDialog.startTime != null) {
                    val viewModel = activityNoticeDialog.viewModel
                    val userId = UserUtils.userInfo.virtual_uid
                    val partyId = activityNoticeDialog.partySession.room.id
                    // The time is formatted with a 24-hour pattern down to seconds before it goes
                    // into the request.
                    val startTime = DateFormatter.format(activityNoticeDialog.startTime!!.time, "yyyy-MM-dd HH:mm:ss")
                    val desc = activityNoticeDialog.binding.etDesc.text.toString()
                    val background = activityNoticeDialog.posterUrl
                    // duration is filled with selectedIndex exactly as it is; no conversion
                    // happens here.
                    val duration = activityNoticeDialog.selectedIndex
                    val params = HashMap<String, Any>()
                    params["user_id"] = userId
                    params["party_id"] = partyId
                    params["start_time"] = startTime
                    params["desc"] = desc
                    params["background"] = background
                    params["duration"] = duration
                    // The request is built from the params map, and ShareResultForwarder receives
                    // its result.
                    viewModel.request(
                        CreateActivityCoroutine(viewModel, params),
                        ShareResultForwarder(viewModel),
                        null,
                    )
                }
            }

            17 -> {
                // Kind 17: finish the factory activity and launch the upload-photo screen with retry context
                val avatarFactoryActivity = target as AvatarFactoryActivity
                // finish only marks the activity for closing, so calling startActivity on it
                // afterwards still launches the upload screen.
                avatarFactoryActivity.finish()
                avatarFactoryActivity.startActivity(
                    Intent(
                        avatarFactoryActivity,
                        AvatarUploadPhotoActivity::class.java,
                    ).apply {
                        // These extras tell the upload screen to show the take-picture dialog and
                        // mark the source as a retry.
                        putExtra("showTakePicDialog", true)
                        putExtra("sourceFrom", "try_again")
                    }
                )
            }

            18 -> {
                // Kind 18: open the recharge dialog
                val jalsaZoActivity = target as PartyJalsaZoActivity
                // The recharge dialog is opened from the activity with an empty string as its
                // second argument.
                RechargeDialogFragment.show(jalsaZoActivity, "")
            }

            19 -> {
                // Kind 19: launch the rule dialog
                val contributionFragment = target as CharismaContributionFragment
                // A new rule dialog is created on every click, so nothing is carried over between
                // opens.
                LiteEyeUtils.show(contributionFragment.requireContext(), CharismaCounterRuleDialog())
            }

            20 -> {
                // Kind 20: ask for confirmation before quitting the counter
                val counterDialog = target as CharismaCounterDialog
                // view!! throws on a null view. The confirm and cancel texts come from the
                // dialog's resources, and SwitchCounterClickListener handles the choice.
                ConfirmDialogFragment.DialogHelper.showSimple(
                    view!!.context,
                    counterDialog.getString(R.string.sure_to_quit_the),
                    counterDialog.getString(R.string.if_you_quit_the_counter),
                    counterDialog.getString(R.string.cancel),
                    counterDialog.getString(R.string.confirm),
                    SwitchCounterClickListener(counterDialog),
                )
            }

            21 -> {
                // Kind 21: open the photo picker for the cover image
                val activity = target as PartyEditCoverPhotoActivity
                // The three actions are handed to lifecycleHelper in this order, and the two
                // actions built from the activity both receive 0 as their first argument.
                activity.lifecycleHelper.start(
                    NoOpAction.INSTANCE,
                    CutPathUploadAction(0, activity),
                    GalleryPickAction(0, activity),
                )
            }

            22 -> {
                // Kind 22: open the daily benefit rules dialog with the gift list
                val benefitsDialog = target as DailyBenefitsDialog
                LiteEyeUtils.show(
                    benefitsDialog.requireContext(),
                    PribeNiaRuleDialog().apply {
                        // The gift list is passed under the key "gifts", as read from
                        // benefitsDialog at click time.
                        arguments = BundleUtils.bundleOf(
                            "gifts" to benefitsDialog.gifts,
                        )
                    },
                )
            }

            23 -> {
                // Kind 23: switch the daily task list tab
                val dailyTaskListActivity = target as PartyDailyTaskListActivity
                // switchTab is called with false on every click, regardless of which tab is
                // showing.
                dailyTaskListActivity.switchTab(false)
            }

            24 -> {
                // Kind 24: initiate a daily sign-in via view model and show loading
                val signInDialog = target as DailyTaskSignInDialog
                val viewModel = signInDialog.viewModel
                // The sign-in request starts before showLoading is called. The result is cast to
                // IResult<Any>, and DailySignInResultHandler receives it.
                viewModel.request(
                    { viewModel.dailySignIn() as com.sylabex.ofo.network.IResult<Any> },
                    DailySignInResultHandler(viewModel),
                    null,
                )
                signInDialog.showLoading()
            }

            25 -> {
                // Kind 25: if the text field is empty: show a validation message; otherwise: report analytics, submit the updated announcement text to the view model
                val announcementEditDialog = target as AnnouncementEditDialog
                // The text is trimmed before the check, so spaces alone count as empty, and the
                // same trimmed text is what gets saved below.
                if (TextUtils.isEmpty(announcementEditDialog.binding.inputView.text.toString().trim())) {
                    ToastUtils.showToast(announcementEditDialog.context, "room rule can not be empty")
                } else {
                    announcementEditDialog.showLoading()
                    val event = TrackEvent("click")
                    event.pageName("party_room")
                    event.pageElement("announcement_save")
                    event.campaign("party")
                    // The dialog's source is added so the save event records where the editor was
                    // opened from.
                    event.put("source", announcementEditDialog.source)
                    event.send()
                    val viewModel = announcementEditDialog.viewModel
                    // Room id and name are copied from the session unchanged, so only the
                    // announcement text differs from the current party data.
                    viewModel.updateParty(
                        announcementEditDialog.partySession.room.id,
                        announcementEditDialog.partySession.room.name,
                        announcementEditDialog.binding.inputView.text.toString().trim(),
                    )
                }
            }

            26 -> {
                // Kind 26: close the gift detail dialog
                val galleryDialog = target as GiftColorfulDetailDialog
                galleryDialog.dismissAllowingStateLoss()
            }

            27 -> {
                // Kind 27: open the like page for the own profile, otherwise float a heart and like the user
                val profileDialog = target as PartyProfileDialog
                // On the user's own profile the tap opens the like page in Flutter from the top
                // activity, and no like is sent.
                if (UserUtils.isCurrentUser(profileDialog.userId)) {
                    FlutterHelper.jumpTo(ActivityHolder.topActivity(), FlutterCons.Route.LIKE_PAGE)
                } else if (profileDialog.canRetry) {
                    val likeFloatLayout = profileDialog.binding.likeLayout
                    val imageView = ImageView(likeFloatLayout.context)
                    // cycle through the heart drawables
                    imageView.setImageDrawable(likeFloatLayout.drawables[likeFloatLayout.likeCount++ % 3])
                    // The new heart reuses the layout's own layoutParams object.
                    imageView.layoutParams = likeFloatLayout.layoutParams
                    likeFloatLayout.addView(imageView)
                    // Phase one runs from 0 to 150 ms: the heart grows from 0 to 1.2, rises 50 dp
                    // and fades in to 0.75 alpha.
                    val scaleXPreShow = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 0.0f, 1.2f)
                    val scaleYPreShow = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 0.0f, 1.2f)
                    val translationYPreShow = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, 0.0f, DensityUtils.dp2px(-50.0f).toFloat())
                    val alphaPreShow = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 0.75f)
                    val showAnimSet = AnimatorSet()
                    showAnimSet.duration = 150L
                    showAnimSet.playTogether(scaleXPreShow, scaleYPreShow, translationYPreShow, alphaPreShow)
                    showAnimSet.interpolator = AccelerateInterpolator()
                    showAnimSet.setTarget(imageView)
                    // Phase two starts at 150 ms and lasts 50 ms: the heart grows to 1.8, rises to
                    // 65 dp and reaches full alpha.
                    val scaleXShow = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1.2f, 1.8f)
                    val scaleYShow = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1.2f, 1.8f)
                    val translationYShow = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, DensityUtils.dp2px(-50.0f).toFloat(), DensityUtils.dp2px(-65.0f).toFloat())
                    val alphaShow = ObjectAnimator.ofFloat(imageView, "alpha", 0.75f, 1.0f)
                    val showAnimSet2 = AnimatorSet()
                    showAnimSet2.duration = 50L
                    showAnimSet2.startDelay = 150L
                    showAnimSet2.playTogether(scaleXShow, scaleYShow, translationYShow, alphaShow)
                    showAnimSet2.interpolator = AccelerateInterpolator()
                    showAnimSet2.setTarget(imageView)
                    // Phase three starts at 200 ms and lasts 1500 ms: the heart shrinks to 0,
                    // rises to 150 dp, drifts sideways and fades out, so the whole effect ends at
                    // 1700 ms.
                    val scaleXHide = ObjectAnimator.ofFloat(imageView, View.SCALE_X, 1.8f, 0.0f)
                    val scaleYHide = ObjectAnimator.ofFloat(imageView, View.SCALE_Y, 1.8f, 0.0f)
                    val translationYHide = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, DensityUtils.dp2px(-65.0f).toFloat(), DensityUtils.dp2px(-150.0f).toFloat())
                    // Random.nextInt(3) returns 0, 1 or 2, so horizontalOffsets must hold at least
                    // three entries.
                    val translationXHide = ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, 0.0f, likeFloatLayout.horizontalOffsets[Random.nextInt(3)])
                    val alphaHide = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f)
                    val hideAnimSet = AnimatorSet()
                    hideAnimSet.startDelay = 200L
                    hideAnimSet.duration = 1500L
                    hideAnimSet.playTogether(scaleXHide, scaleYHide, translationYHide, alphaHide, translationXHide)
                    hideAnimSet.setTarget(imageView)
                    // The three sets are started together, and their start delays turn them into a
                    // sequence on the same image view.
                    val likeAnimSet = AnimatorSet()
                    likeAnimSet.playTogether(showAnimSet, showAnimSet2, hideAnimSet)
                    likeAnimSet.setTarget(imageView)
                    likeAnimSet.addListener(likeFloatLayout.RemoveViewListener(imageView))
                    likeAnimSet.start()
                    profileDialog.trackClickWithoutParams("like")
                    val partyUserModel = profileDialog.partyViewModel()
                    // userId must be non-null here, because !! throws otherwise.
                    val userId = profileDialog.userId!!
                    // The like request is sent right after the animation starts, so the heart
                    // plays no matter what the request returns.
                    partyUserModel.request(
                        LikeOtherUserRequest(partyUserModel, userId),
                        LikeOtherUserResult(partyUserModel),
                        null,
                    )
                }
            }

            28 -> {
                // Kind 28: dismiss the follow notification view
                val notifyFollowView = target as NotifyFollowView
                // Hides the follow notification view that the listener belongs to.
                notifyFollowView.dismiss()
            }

            else -> {
                // Kind 29: close the admin panel dialog
                val partyAdminDialog = target as PartyAdminDialog
                // Every kind without its own branch ends here and closes the admin dialog.
                partyAdminDialog.dismissAllowingStateLoss()
            }
        }
    }
}
