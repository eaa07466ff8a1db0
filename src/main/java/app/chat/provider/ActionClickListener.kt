/*
 * Dispatches a View click to one of five handlers chosen by the action code, casting the three
 * constructor values to the types that handler needs. Action 3 toggles preview playback of a cloud
 * music track, action 2 opens a party gift dialog from a gift message, action 1 handles tab clicks
 * inside a GiftDialog (closing the bag page or toggling a sort), action 0 opens the account editor
 * for a friend greeting, and any other value passes everything to GroupNoticeFragment.D. The
 * values are cast only when a click arrives, so a value of the wrong type fails with
 * ClassCastException at that point.
 */
package app.chat.provider

import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.message.FriendGreeting
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import com.sylabex.party.music.entity.CloudMusic
import com.sylabex.party.music.entity.MusicInfo
import io.rong.imkit.usermanage.group.notice.GroupNoticeFragment
import io.rong.imkit.usermanage.group.notice.GroupNoticeViewModel
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.GroupInfo
import java.io.File
import app.party.chat2.GiftMessageItem
import app.party.PartyChatManager
import app.party.PartySession
import app.party.playlist.CloudMusicListFragment
import app.party.playlist.MusicController as PlayingTimerInfo
import app.party.view.ImagePreloader
import app.party.view.getCachedFile
import app.party.view.preload
import app.profile.EditSocialFragment
import app.audio.AudioPlayer
import app.ui.LiteEyeUtils
import app.ui.binding.SortItemBinding
import app.ui2.ImageUrlUtils
import app.ui2.showFragment
import app.util3.JsonUtils
import common.bundle.BundleUtils
import party.gift2.GiftDialog
import party.gift2.PartyGiftDialog
import party.gift3.GiftListFragment
import party.gift3.GiftPanelFragment

// Shared click listener; [action] selects which handler runs and how the three arguments are read.
class ActionClickListener<T0, T1, T2>(
    val first: T0,
    val second: T1,
    val third: T2,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?): Unit {
        when (action) {
            // Action 3: first is the list fragment, second its adapter and third the clicked
            // track. While the party session's timer has a current music whose status is 1, a
            // toast is shown and nothing else happens. A null session, timer or current music
            // skips this check.
            3 -> {
                val fragment: CloudMusicListFragment = this.first as CloudMusicListFragment
                val adapter: CloudMusicListFragment.CloudMusicAdapter =
                    this.second as CloudMusicListFragment.CloudMusicAdapter
                val cloudMusic: CloudMusic = this.third as CloudMusic
                val session: PartySession? =
                    PartyChatManager.getInstance().session
                if (session != null) {
                    val timer: PlayingTimerInfo? = session.timer
                    if (timer != null) {
                        val currentMusic: MusicInfo? = timer.currentMusic
                        if (!(currentMusic == null) &&
                            currentMusic.status == 1
                        ) {
                            ImageUrlUtils.showToast(
                                fragment.getString(
                                    R.string.party_play_music_stop_first
                                ), 0, 7
                            )
                            // Returning here leaves playingId and selectedId exactly as they were.
                            return
                        }
                    }
                }
                // Clicking the track that is already playing works as a toggle: playback stops,
                // playingId is cleared and the list is redrawn.
                if (adapter.playingId == cloudMusic.r_id) {
                    AudioPlayer.stop()
                    adapter.playingId = ""
                    adapter.notifyDataSetChanged()
                    return
                }
                // selectedId holds the id of a track whose file is being preloaded. It is cleared
                // here and set again below only when the file is not cached yet.
                adapter.selectedId = ""
                val preloader: ImagePreloader = ImagePreloader.instance
                // A null result means the file is not cached, so the code falls through to the
                // preload branch.
                val file: File? = preloader.getCachedFile(cloudMusic.fileid)
                if (!(file == null)) {
                    // playingId is set and the list redrawn before playback starts, so the row
                    // shows the playing state right away. The adapter is also passed to
                    // AudioPlayer.play.
                    adapter.playingId = cloudMusic.r_id
                    adapter.notifyDataSetChanged()
                    AudioPlayer.play(
                        adapter.context,
                        Uri.fromFile(file),
                        adapter
                    )
                    return
                }
                // File not cached yet: the track is marked by selectedId and a preload is started
                // with its fileid and md5. Nothing plays on this click.
                adapter.selectedId = cloudMusic.r_id
                preloader.preload(cloudMusic.fileid, cloudMusic.md5)
                adapter.notifyDataSetChanged()
            }
            // Action 2: first is the gift message item, second a list of strings sent as JSON
            // under "data", and third the gift whose accelerate_value is passed on. send_id stays
            // the empty string unless the item's targetMode is 2, in which case it is the item's
            // sendId.
            2 -> {
                val giftMessageItem: GiftMessageItem = this.first as GiftMessageItem
                val arrayList: ArrayList<String> = this.second as ArrayList<String>
                val gift: Gift = this.third as Gift
                val context = giftMessageItem.getContext2()
                var sendId: String? = ""
                if (giftMessageItem.targetMode == 2) {
                    sendId = giftMessageItem.sendId
                }
                val accelerateValue: Int = gift.accelerate_value.toInt()
                val giftDialog = PartyGiftDialog()
                val bundle: Bundle = Bundle()
                bundle.putString("data", JsonUtils.toJson(arrayList))
                bundle.putString("send_id", sendId)
                bundle.putInt("accelerate_value", accelerateValue)
                giftDialog.setArguments(bundle)
                LiteEyeUtils.showDialogSafely(context, giftDialog)
            }
            // Action 1: first is the gift dialog, second the clicked tab and third that tab's view
            // binding.
            1 -> {
                val giftDialog: GiftDialog = this.first as GiftDialog
                val tab: TabLayout.Tab = this.second as TabLayout.Tab
                val tabViewBinding: SortItemBinding = this.third as SortItemBinding
                val position: Int = tab.getPosition()
                val bagFragment = giftDialog.bagFragment
                // While the bag fragment is attached, a tab click only closes it. The tab is
                // selected, the bag is removed with commitAllowingStateLoss (which does not throw
                // after state has been saved), the pager is shown at the tab's position, and the
                // gift selection is synced from that page.
                if (!(bagFragment == null) &&
                    bagFragment.isAdded()
                ) {
                    tab.select()
                    val transaction = giftDialog.getChildFragmentManager().beginTransaction()
                    transaction.remove(giftDialog.bagFragment!!)
                    transaction.commitAllowingStateLoss()
                    giftDialog.binding.viewPager.setVisibility(View.VISIBLE)
                    giftDialog.binding.viewPager.setSelected(false)
                    giftDialog.binding.viewPager.setCurrentItem(position)
                    // sortAdapter is unwrapped with !!, so it must be set before any tab click
                    // reaches this path.
                    val fragment: Fragment? = giftDialog.sortAdapter!!.getFragment(position)
                    // The all-mic switch is hidden only on a GiftPanelFragment page.
                    giftDialog.binding.clSwitchAllMic.setVisibility(
                        if (fragment is GiftPanelFragment)
                            View.GONE
                        else
                            View.VISIBLE
                    )
                    // When the page is not a GiftListFragment, or its selected item is not a Gift,
                    // onGiftSelected gets null.
                    val listFragment: GiftListFragment? =
                        fragment as? GiftListFragment
                    val selectedItem: Any? = if (listFragment == null)
                        null
                    else
                        listFragment.getSelectedItem()
                    giftDialog.onGiftSelected(selectedItem as? Gift)
                    return
                }
                // The tab text is compared exactly with the displayed title. A tab reading
                // "Privilege" only switches pages and never toggles a sort.
                tabViewBinding.sortIcon.setSelected(true)
                if (tabViewBinding.titleText.getText().toString() == "Privilege") {
                    giftDialog.binding.viewPager.setCurrentItem(position)
                    return
                }
                // The first click on another tab just switches to it. A click on the tab already
                // current toggles that page's sort instead.
                if (giftDialog.currentTab != position) {
                    giftDialog.binding.viewPager.setCurrentItem(position)
                } else {
                    val sort: GiftSort = giftDialog.sortAdapter!!.getSort(position)
                    sort.changeSort()
                    // The icon follows the new sort state: the descending image, else the
                    // ascending image, else the default drawable when neither holds.
                    tabViewBinding.sortIcon.setImageResource(
                        when {
                            sort.isSortByDesc() -> {
                                R.mipmap.gift_sort_desc
                            }
                            else -> {
                                if (sort.isSortByDAsc())
                                    R.mipmap.gift_sort_asc
                                else
                                    R.drawable.gift_sort_default
                            }
                        }
                    )
                    val sortFragment: Fragment? = giftDialog.sortAdapter!!.getFragment(position)
                    // Only pages that implement GiftSortListener are told about the new sort.
                    // Other pages keep their order.
                    if (sortFragment is GiftListFragment.GiftSortListener) {
                        sortFragment.onGiftSortSelected(sort)
                    }
                }
            }
            // Action 0: first is not read. The holder's context formats the title with the
            // greeting's nickname, and the editor opens with type "instagram_account" and pageName
            // "im".
            0 -> {
                val holder: ViewHolder = this.second as ViewHolder
                val friendGreeting: FriendGreeting =
                    this.third as FriendGreeting
                val editSocialFragment: Fragment = EditSocialFragment()
                val typePair = Pair("type", "instagram_account")
                val pageNamePair = Pair("pageName", "im")
                val title = holder.getContext().getString(
                    R.string.fill_in_my_account_to_view,
                    friendGreeting.nickname
                )
                editSocialFragment.setArguments(
                    BundleUtils.bundleOf(typePair, pageNamePair, Pair("title", title))
                )
                // The editor is shown over the current top activity, not over the holder's
                // context.
                val activity: Activity = ActivityUtils.getTopActivity()
                showFragment(activity, editSocialFragment as DialogFragment)
                FriendGreetingProvider.trackAccountClick("instagram")
            }
            else -> {
                // Every other action value, including negative values and values above 3, lands
                // here. The view may be null.
                GroupNoticeFragment.D(
                    this.first as GroupNoticeFragment,
                    this.second as GroupInfo,
                    this.third as GroupNoticeViewModel,
                    view
                )
            }
        }
    }
}
