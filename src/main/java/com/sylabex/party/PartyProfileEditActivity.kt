/*
 * Shows a party user's profile as five tappable rows and keeps them in step with the server copy.
 * onCreate reads the userId extra and wires observers: each userInfo emission caches the profile
 * and rebinds every row, a cover photo result patches the cached profile, errors become toasts,
 * and virtualUserInfo changes trigger a reload. Reloads also run on every onResume and on each
 * interest event from EventBus. Registration in onCreate is paired with unregistering in
 * onDestroy. bindUserInfo matches the children of llInfos by position and opens a dialog or route
 * for each row.
 */
package com.sylabex.party

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import app.party.view.BioMentionCallbackImpl
import app.party.view.PartyBioMentionHelper
import androidx.core.os.bundleOf
import com.didi.drouter.annotation.Router
import com.didi.drouter.api.DRouter
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.profile.views.InterestsView
import app.ui2.ImageUrlUtils
import app.ui2.loadImageSimple
import app.ui2.observe
import dagger.hilt.android.AndroidEntryPoint
import databinding.FrameAvatarBinding
import app.ui.binding.HorizontalListBinding
import dialog.GamesDialogFragment
import app.party.profile.EditNameDialog as PartyEditBioFragment
import im.model.UpdateInterestEvent as MemberManagementFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import party.viewmodel.PartyHomeModel
import party.viewmodel.PartyUserDetailModel
import androidx.core.view.children

@Router(scheme = ".*", path = "/party/editProfile", host = ".*")
@AndroidEntryPoint
class PartyProfileEditActivity : Hilt_PartyProfileEditActivity<FrameAvatarBinding>() {
    /**
     * Last profile from the view model; it stays null until the first load arrives.
     */
    var userInfo: UserInfo? = null
    private val profileViewModel: PartyUserDetailModel by viewModels()
    /**
     * Falls back to an empty string when the extra is missing, and every reload passes that value
     * on.
     */
    private var userId: String = ""
    private val tagViewModel: PartyHomeModel by viewModels()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registration is required for onUpdateInterestEvent to be delivered, and it is undone in
        // onDestroy.
        EventBus.getDefault().register(this)
        userId = intent.getStringExtra("userId") ?: ""
        // Every emission replaces the cached profile and rebinds all rows and click listeners.
        observe(profileViewModel.userInfo) {
            userInfo = it
            bindUserInfo(it!!)
        }

        observe(profileViewModel.coverPhotoResult) {
            hideLoading()
            // A cover result that arrives before any profile has loaded is dropped, although the
            // loading indicator is still hidden.
            val userInfo = userInfo ?: return@observe
            userInfo.cover_photo = it.fileid
            bindUserInfo(userInfo)
        }
        // Loading is hidden before the message check, so an error with a null message clears the
        // spinner without showing a toast. A code of -9999 picks the network icon; any other code
        // gets the normal icon.
        observe(profileViewModel.errors) {
            hideLoading()
            it.message?.let { it1 ->
                ImageUrlUtils.showMessage(
                    it1,
                    if (it.code == -9999) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                    6
                )
            }
        }

        // The emitted value is ignored; any change only starts a fresh profile load.
        observe(tagViewModel.virtualUserInfo) {
            profileViewModel.loadUserHomepage(userId)
        }
        binding.back.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // This runs after onCreate, so it provides the first load and refreshes the rows each time
        // the screen comes back to the front.
        profileViewModel.loadUserHomepage(userId)
    }

    /**
     * With no threadMode set, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    fun onUpdateInterestEvent(event: MemberManagementFragment) {
        profileViewModel.loadUserHomepage(userId)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): FrameAvatarBinding {
        return FrameAvatarBinding.inflate(layoutInflater)
    }

    /** Rebinds the rows after a dialog (the country picker) changed the cached profile. */
    fun refreshUserInfo(userInfo: UserInfo) = bindUserInfo(userInfo)

    private fun bindUserInfo(userInfo: UserInfo) {
        binding.avatar.bindUser(userInfo, true)
        // The listener is set again on every bind, so the preview always receives the latest
        // profile.
        binding.avatar.setOnClickListener {
            DRouter.build("/avatar/preview")
                .putExtras(bundleOf("user" to userInfo))
                .start(this)
        }
        // The row type depends only on child position (0 nickname, 1 bio, 2 country, 3 interests,
        // 4 cover photo). Any child past index 4 only gets a bold label.
        binding.llInfos.children.forEachIndexed { index, it ->
            val listBinding = HorizontalListBinding.bind(it)
            with(listBinding) {
                name.typeface = Typeface.DEFAULT_BOLD
                when (index) {
                    //nickname
                    0 -> {
                        name.text = getString(R.string.uppercase_name)
                        content.text = userInfo.nickname
                        arrow.visibility = View.VISIBLE
                        // The arrow is shown, but a tap only shows a toast and opens no editor.
                        root.setOnClickListener {
                            ImageUrlUtils.showMessage(
                                getString(R.string.not_be_changed),
                                R.mipmap.toast_normal_icon,
                                6
                            )
                        }
                    }
                    //bio
                    1 -> {
                        name.text = getString(R.string.bio)
                        // The eight-digit form is read as alpha first, so this colour is fully
                        // opaque.
                        val textColor = Color.parseColor("#ff838995")
                        // The mention callback is given an empty click action, so mentions are
                        // styled but tapping them does nothing.
                        content.text = PartyBioMentionHelper.buildBioText(
                            userInfo,
                            BioMentionCallbackImpl(textColor, userInfo) { }
                        )
                        arrow.visibility = View.VISIBLE
                        root.setOnClickListener {
                            // The dialog reads the current profile from the "userInfo" argument.
                            PartyEditBioFragment().apply {
                                arguments = bundleOf("userInfo" to userInfo)
                                show(this@PartyProfileEditActivity.supportFragmentManager, "")
                            }
                        }
                    }
                    //country
                    2 -> {
                        name.text = getString(R.string.country)
                        arrow.visibility = View.VISIBLE
                        content.text = userInfo.v_country_emoji + " " + userInfo.v_country
                        // The party country's picker (the account's /account/editCountry route has no screen here).
                        root.setOnClickListener(app.chat.ui.ClickActionListener(5, this@PartyProfileEditActivity, userInfo))

                    }
                    //interests
                    3 -> {
                        name.text = getString(R.string.tags)
                        arrow.visibility = View.VISIBLE
                        content.visibility = View.GONE
                        horizontalLayout.visibility = View.VISIBLE
                        // Only tags whose tag_type is in InterestsView.defaultInterests are kept,
                        // and a null tag list gives an empty row. Example: tags of a default type
                        // and of another type produce only the first tag's name.
                        horizontalLayout.tagList = (userInfo.tags?.filter {
                            it.tag_type in InterestsView.defaultInterests
                        }?.map {
                            it.tag_name!!
                        } ?: ArrayList())
                        // Posting with a 50 ms delay runs layoutTags later on the main thread,
                        // after this bind pass has returned.
                        arrow.postDelayed({
                            horizontalLayout.layoutTags()
                        }, 50L)
                        // ignore further taps until 500 ms after the dialog was opened
                        root.setOnClickListener {
                            if (root.isClickable) {
                                root.isClickable = false
                                GamesDialogFragment().apply {
                                    arguments = bundleOf("type" to "Games")
                                    show(this@PartyProfileEditActivity.supportFragmentManager, "")
                                }
                                // Re-enables the row after the delay; isClickable is the flag that
                                // the guard above checks.
                                root.postDelayed({ root.isClickable = true }, 500L)
                            }
                        }
                    }
                    //cover photo
                    4 -> {
                        name.text = getString(R.string.cover_photo)
                        arrow.visibility = View.VISIBLE
                        content.visibility = View.GONE
                        horizontalLayout.visibility = View.GONE
                        ivBackgroundThumbnail.visibility = View.VISIBLE
                        // With no unlock entries the bundled background is shown; otherwise the
                        // first entry's fileid is loaded.
                        if (userInfo.cover_photo_unlock_info.isNullOrEmpty()) {
                            ivBackgroundThumbnail.setImageResource(R.mipmap.party_detail_bg)
                        } else {
                            ivBackgroundThumbnail.loadImageSimple(userInfo.cover_photo_unlock_info!![0].fileid)
                        }
                        // Hidden first so a rebind with fewer entries clears it. Example: one
                        // entry shows only the first thumbnail, and three entries show the first
                        // two and ignore the third.
                        ivBackgroundThumbnail2.visibility = View.GONE
                        if (userInfo.cover_photo_unlock_info != null && userInfo.cover_photo_unlock_info!!.size > 1) {
                            ivBackgroundThumbnail2.visibility = View.VISIBLE
                            ivBackgroundThumbnail2.loadImageSimple(userInfo.cover_photo_unlock_info!![1].fileid)
                        }
                        root.setOnClickListener {
                            // The cover dialog gets the profile as it was when this row was last
                            // bound.
                            PartyCoverPhotoFragment()
                                .apply {
                                    arguments = bundleOf("userInfo" to userInfo)
                                    show(this@PartyProfileEditActivity.supportFragmentManager, "")
                                }
                        }
                    }
                }
            }

        }
    }
}
