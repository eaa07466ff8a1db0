/*
 * Dispatches a click to one of seven actions chosen by action, casting target to the class each
 * branch needs. Action 10 puts a list's loading, empty and error views into a loading state and
 * then asks its listener for data. Action 19 sends a greeting by rules that depend on the popup
 * type, and action 23 marks one gender view selected. Action 25 uploads a picture list at most
 * once, action 28 saves a trimmed bio, action 0 forwards to a static method and 11 runs an
 * optional callback. Unknown actions do nothing.
 */
package com.applovin.mediation.nativeAds

import com.blankj.utilcode.util.KeyboardUtils
import analytics.GAEvent
import android.view.View
import anim.ViewAnimator
import com.facebook.shimmer.ShimmerFrameLayout
import com.sylabex.app.R
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.components.ListLoadingEmptyView
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import com.sylabex.ofo.business.home.tipsdialog.RecommendBean
import coroutines.CoroutineLauncher
import coroutines.GlobalCoroutineScope
import app.ui.binding.RoomPageBinding
import home.viewmodel.RecommendLikeCoroutine
import app.iterators.MapUtils
import popup.DismissPopupRunnable
import profile.BioEditDialog
import app.recharge.PayConfirmDialog
import app.inject.DailyRecommendDialog
import app.login.register.BoyGirlGenderFragment
import app.login.register.RegisterPictureFragment
import app.core2.TimeUtils
import app.ui2.ImageUrlUtils
import unnamed.MiscUtils
import unnamed.ViewUtils2
import app.util3.MmkvStore

/**
 * Kinds of the R8 bin [a_2] that stay out of the build.
 * Library internal: 0 (AppLovin's MaxNativeAdView click).
 * Target missing: 11 (DismissPopupRunnable.onClickAction stands nowhere).
 * App kinds whose view already has a listener, naming members the build lacks: 10 (ListLoadingEmptyView
 * retry: retryView's listener reloads), 19 (GetNewFriendActivity2 send: RoomPageBinding has no
 * etMessage/btnSend; btSend's listener stands), 23 (BoyGirlGenderFragment, the gender step used only
 * when select_gender_v2 is off: frameStart/frameEnd have listeners, and its Next (text) reads the stored
 * gender, so a selection alone would not pass; the step's other Next is app.clicks.ClickDispatcher
 * kind 26, constructed by nothing), 25 (RegisterPictureFragment next:
 * binding.next uploads the photos; showProgress stands nowhere), 28 (profile BioEditDialog save:
 * binding.confirm shows loading and sends updateBio; mViewModel.uploadPhotos stands nowhere there).
 */
class a_2Library(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // The target is cast to MaxNativeAd, not to this file's class, and the view goes on as
            // received.
            0 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            10 -> {
                val listLoadingEmptyView = target as ListLoadingEmptyView
                // Without a loadDataListener the click returns before any view changes, so no
                // loader is shown with no load behind it.
                val callback = listLoadingEmptyView.loadDataListener ?: return
                val firstPageView = listLoadingEmptyView.firstPageView
                // Each view is optional and a null one is skipped: the first page and loading
                // layout are shown, the empty and error views hidden.
                if (firstPageView != null) {
                    firstPageView.setVisibility(View.VISIBLE)
                }
                val loadingLayout = listLoadingEmptyView.loadingLayout
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.VISIBLE)
                }
                val emptyView = listLoadingEmptyView.emptyView
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE)
                }
                val errorLayout = listLoadingEmptyView.errorLayout
                if (errorLayout != null) {
                    errorLayout.setVisibility(View.GONE)
                }
                val loadingView = listLoadingEmptyView.loadingView
                if (loadingView != null) {
                    loadingView.showGreenLoading()
                }
                val loadingLayout2 = listLoadingEmptyView.loadingLayout
                // loadingLayout is read a second time, and only when it is a ShimmerFrameLayout
                // does it get the b() call.
                if (loadingLayout2 is ShimmerFrameLayout) {
                    loadingLayout2.b()
                }
                // onLoadData runs only after every view is in its loading state, so anything the
                // callback changes lands on top of that state.
                callback.onLoadData(false)
            }
            // The callback is nullable and invoked through ?., so a DismissPopupRunnable without
            // one ignores the click.
            11 -> (target as DismissPopupRunnable).onClickAction?.invoke()
            19 -> {
                val newFriendActivity2 = target as GetNewFriendActivity2
                // Popup types other than 2, 3 and 4 match no branch, and nothing is sent.
                when (newFriendActivity2.popupType) {
                    2 -> {
                        val binding2 = newFriendActivity2.getBinding() as RoomPageBinding
                        val etMessage = binding2.etMessage
                        val string = etMessage.text.toString()
                        // Type 2 always sends: an empty field falls back to the hint's text, so an
                        // empty field with hint "Hi" sends "Hi".
                        val isEmpty = string.length == 0
                        var s = string
                        if (isEmpty) {
                            s = etMessage.hint.toString()
                        }
                        // The flag is true when the text is one of greetings or the field was
                        // empty; typed text that matches no greeting sends false.
                        newFriendActivity2.sendMessage(
                            s, newFriendActivity2.greetings.contains(s) || isEmpty
                        )
                    }
                    3, 4 -> {
                        val binding3 = newFriendActivity2.getBinding() as RoomPageBinding
                        // Types 3 and 4 send only while btnSend is selected, and then the flag is
                        // true only for a known greeting; otherwise a prompt is shown and nothing
                        // is sent.
                        if (binding3.btnSend.isSelected) {
                            newFriendActivity2.sendMessage(
                                binding3.etMessage.text.toString(),
                                newFriendActivity2.greetings.contains(binding3.etMessage.text.toString())
                            )
                        } else {
                            val string = newFriendActivity2.getString(R.string.please_enter_the_greeting_content)
                            ImageUrlUtils.showMessage(string, 0, 5)
                        }
                    }
                }
            }
            23 -> {
                val boyGirlGenderFragment = target as BoyGirlGenderFragment
                val binding = boyGirlGenderFragment.binding
                // The clicked view decides the selection: only the matching view is selected, so a
                // click from any other view clears both.
                binding.boyView.setSelected(v == binding.boyView)
                binding.girlView.setSelected(v == binding.girlView)
                // Next is enabled on every click, even one that selected neither view.
                binding.nextButton.setEnabled(true)
                val event = GAEvent("click")
                event.putString("page_name", "gender")
                androidx.exifinterface.media.TrackingHelpers.trackWith(
                    event,
                    "page_element",
                    "choose_gender",
                    "campaign",
                    "register"
                )
            }
            25 -> {
                val registerPictureFragment = target as RegisterPictureFragment
                // hasPending blocks repeated taps: the first click sets it, later clicks do
                // nothing, and this file never clears it.
                if (!registerPictureFragment.hasPending) {
                    registerPictureFragment.hasPending = true
                    val event = ViewUtils2.newFromStrings("click", "page_name", "view_picture", "page_element", "next")
                    event.putString("campaign", "register")
                    event.track2()
                    ViewAnimator.animateClick(v!!)
                    registerPictureFragment.showProgress()
                    val arrayList = ArrayList<String>()
                    val filedId = registerPictureFragment.pictures.iterator()
                    // Only pictures with a non-empty filedId are kept; pictures with ids "a", null
                    // and "" yield the list [a].
                    while (filedId.hasNext()) {
                        val filedId2 = filedId.next().filedId
                        if (filedId2 != null && filedId2.length > 0) {
                            arrayList.add(filedId2)
                        }
                    }
                    // The ids go under the key photos, with source set to personal.
                    registerPictureFragment.getViewModel().uploadPhotos(
                        MapUtils.mapOf(Pair("photos", arrayList)), source = "personal"
                    )
                }
            }
            28 -> {
                val bioEditDialog = target as BioEditDialog
                // v is asserted non-null, so onClick(null) with action 28 throws
                // NullPointerException before loading shows.
                ViewAnimator.animateClick(v!!)
                bioEditDialog.showLoading()
                val etBio = bioEditDialog.binding.etBio
                // The keyboard is hidden from the bio field before the request starts.
                KeyboardUtils.hideSoftInput(etBio)
                val loginViewModel2 = bioEditDialog.mViewModel.value
                // The bio is trimmed, so "  hi " is sent as "hi" and a field of only spaces sends
                // an empty string.
                val trim = bioEditDialog.binding.etBio.text.toString().trim()
                loginViewModel2.uploadPhotos(
                    androidx.room.ViewTextHelpers.mapWith("bio", trim)
                )
            }
        }
    }
}
