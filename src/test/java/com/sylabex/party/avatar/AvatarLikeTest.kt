/*
 * Holds two tests of the avatar screens. The first opens a seeded user's party page, taps the
 * avatar, builds the preview from the intent that the page started, waits for the picture, taps
 * like, and polls the server's store for the like. The second seeds 25 history entries, waits for
 * a first page of 20, asks for the next page the way the refresh layout would, and expects all 25
 * entries in order.
 */
package com.sylabex.party.avatar

import android.content.Intent
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signUp
import appsteps.AppSteps.startedActivity
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.PartyUserDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner
import testsupport.TestBackend

/** N3: the avatar opened from another user's party page is liked from its preview, and the server keeps the like. */
@RunWith(AppRunner::class)
class AvatarLikeTest {
    @Test
    fun theAvatarPreviewFromAPartyPageLikesTheAvatar() {
        signUp()
        // The party page is addressed by the virtual id string that its intent carries.
        val page = Robolectric.buildActivity(PartyUserDetailActivity::class.java, Intent().putExtra("id", "v20005")).setup().get()
        settleUntil { page.userDetailFragment?.userInfo != null }
        page.userDetailFragment!!.binding.avatar.performClick()
        // The preview is built from the intent that the avatar click started, so it gets the same
        // extras.
        val preview = Robolectric.buildActivity(PreviewImageActivity::class.java, startedActivity(PreviewImageActivity::class.java)).setup().get()
        // the picture comes from the server the base-url setting names
        settleUntil { preview.findViewById<android.widget.ImageView>(R.id.photo_view).drawable != null }
        preview.findViewById<android.view.View>(R.id.iv_like).performClick()
        // The lambda reads the store again on each poll; orEmpty covers a user with no likes yet.
        val likes = { TestBackend.server.store.avatarLikes[LoginModel.currentUser.user_id].orEmpty() }
        settleUntil { "20005 seed_photo_20005" in likes() }
    }

    @Test
    fun theHistoryLoadsItsSecondPageAfterTheFirst() {
        signUp()
        // 25 entries split into a first page of 20 and a second page of 5.
        TestBackend.server.store.users.getValue(LoginModel.currentUser.user_id)["manga_avatar_history"] =
            (1..25).map { mutableMapOf<String, Any>("product_id" to "p$it", "fileid" to "f$it", "expire_ts" to -1L) }.toMutableList()
        val screen = Robolectric.buildActivity(AvatarHistoryActivity::class.java).setup().get()
        val list = screen.findViewById<com.sylabex.ofo.business.components.OfoListView>(R.id.list_view)
        @Suppress("UNCHECKED_CAST") val adapter = list.recyclerView.adapter as com.chad.library.adapter.base.BaseQuickAdapter<AvatarHistoryInfo, *>
        settleUntil { adapter.data.size == 20 }
        // A full first page offers more; the list then asks for it as its refresh layout does
        assertTrue(list.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refresh_layout).autoLoadMore())
        // This is the listener call that the refresh layout's load-more would make.
        list.loadDataListener!!.onLoadData(true)
        settleUntil { adapter.data.size > 20 }
        // The order p1 to p25 shows that the second page was appended after the first, not put in
        // its place.
        assertEquals((1..25).map { "p$it" }, adapter.data.map { it.product_id })
    }
}
