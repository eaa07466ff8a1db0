/*
 * A click listener that picks its action by kind and casts first and second to the types that
 * kind's branch expects, so a mismatched pair throws ClassCastException only when the view is
 * clicked. Kind 0 sends a user row to a chat, a super like confirmation, a direct super like or
 * the purchase flow. Kinds 1, 3, 4, 7 and 8 pass a tag or a UserInfo on to a fragment, adapter
 * listener or activity, and kind 14 applies to a party and tracks the click. Kind 16 drives the
 * party session's music player from the play list, kind 17 closes the gift rank dialog, and every
 * other kind is handed to UserProfileFragment.
 */
package app.click2

// The kinds of the R8 bin MultiClickListener that stay out of the build (this file is excluded).
// Library internal: else (the RongCloud kit's UserProfileFragment).
// App kinds whose target or members stand nowhere: 0 (HeartbeatFootprintsFragment's row action
// through a QuickListAdapter, homeModelLazy, DialogLauncher, RequestLauncher and
// BuySuperLikeDialogCoroutine; the fragment's own item-child listener does the action button's
// work), 1 (ConversationFooterBinding.actionView), 3 (UserCardAdapter), 4 (CompactUserCardAdapter
// and OnContactListener), 7 (a ContactAdapter with listener.onContact), 8
// (UserInformationActivity.onSuperLikeClick), 14 (PartyUserModel.requestApply and
// HoldPartyDialog.userModelLazy), 16 (the play list's play/pause: MusicPlayer.setPlaying and
// ImagePreloader.getLocalPath stand nowhere and nothing sets a track's status; the row's play
// listener plays it), 17 (GiftRankDialog).
import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment
import io.rong.imkit.usermanage.friend.user.profile.UserProfileViewModel
import android.view.View
import contact.ContactAdapter
import contact.OnContactListener
import coroutine.GlobalCoroutineScope
import giftrank.GiftRankDialog
import music.MusicPlayer
import request.RequestLauncher
import superlike.ShowBuySuperLikeDialog
import usercard.CompactUserCardAdapter
import usercard.UserCardAdapter

/**
 * kind is fixed when the listener is built, and first and second are non-null; each branch reads
 * them only through its own casts.
 */
class MultiClickListenerLibrary(
    val kind: Int,
    val first: Any,
    val second: Any
) : View.OnClickListener {
    /**
     * There is no default action: any kind not listed, including negative ones, lands in the final
     * else branch.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val viewHolder = first as BaseViewHolder
                val adapter = second as QuickListAdapter
                val adapterPos = viewHolder.bindingAdapterPosition
                // A row that was removed or detached before the click reports NO_POSITION; without
                // this check pos would be negative and items[pos] would throw.
                if (adapterPos != RecyclerView.NO_POSITION) {
                    // Offset by the header row when the adapter has one
                    val pos = adapterPos - if (adapter.hasHeader()) 1 else 0
                    val listener = adapter.onItemClickListener
                    if (listener != null) {
                        // The clicked view is stored as the fragment's anchor before the row's
                        // state is read, so every later branch sees it.
                        val fragment = listener.c as HeartbeatFootprintsFragment
                        fragment.anchorView = v
                        // With a header, adapter position 3 reads items[2]; an item that is not a
                        // UserInfo is silently ignored through the safe cast.
                        val info = adapter.items[pos] as? UserInfo
                        if (info != null) {
                            // Checked in order: a super like already sent opens the chat with a
                            // super_like source; otherwise a friend on the my-likes tab opens the
                            // chat with no source; any other row starts a new super like.
                            if (info.has_superlike) { // 已发送super like
                                val genedId = info.gened_id
                                // Set before routing, so it is in place by the time the
                                // conversation activity starts.
                                OfoConversationActivity.pendingSource = "super_like"
                                RouteUtils.routeToConversationActivity(
                                    com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                                    Conversation.ConversationType.PRIVATE, genedId, Bundle.EMPTY
                                )
                            } else if (info.is_friend && fragment.tabName == "tab_my_likes") {
                                val genedId = info.gened_id
                                RouteUtils.routeToConversationActivity(
                                    com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
                                    Conversation.ConversationType.PRIVATE, genedId, Bundle.EMPTY
                                )
                            } else {
                                val avatar = info.avatar
                                // With at least one super like left, a confirmation dialog is
                                // shown unless the stored flag is false (it reads as true when the
                                // key is unset). With zero or fewer left, the purchase dialog flow
                                // runs instead.
                                if (LoginModel.user.superlike_remaining_times > 0) {
                                    if (MmkvStore.getBoolean("show_super_like_confirm_dialog", true)) {
                                        val source = SuperLikeSource.HEART_BEAT_FOOT_PRINTS
                                        val activity = ActivityStack.currentActivity()
                                        // With no current activity, nothing is shown and the click
                                        // does nothing.
                                        if (activity != null) {
                                            DialogLauncher.show(
                                                activity,
                                                SuperLikeConfirmDialog().apply {
                                                    userInfo = info
                                                    superLikeTimes = 0
                                                    type = 0
                                                    this.source = source
                                                    position = pos
                                                }
                                            )
                                        }
                                    } else {
                                        // The direct send uses the same source, counts and row
                                        // position as the confirmation dialog would.
                                        fragment.homeModelLazy.value.sendSuperLike(
                                            info, 0, 0,
                                            SuperLikeSource.HEART_BEAT_FOOT_PRINTS, false, pos
                                        )
                                    }
                                } else {
                                    val activity = fragment.activity
                                    // A fragment that is detached has no activity, so the purchase
                                    // request is skipped.
                                    if (activity != null) {
                                        // Runs in the global scope, so the request outlives the
                                        // fragment; the avatar is handed on for the purchase
                                        // dialog.
                                        RequestLauncher.launch(
                                            GlobalCoroutineScope,
                                            BuySuperLikeDialogCoroutine(1, null),
                                            ShowBuySuperLikeDialog(activity, avatar),
                                            ShowErrorToast
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                val fragment = first as OfoConversationFragment
                val footer = second as ConversationFooterBinding
                fragment.sendFooterAction(
                    footer.actionView.tag.toString()
                )
            }

            3 -> {
                val adapter = first as UserCardAdapter
                val info = second as UserInfo
                adapter.userClickListener.onUserClick(info)
            }

            4 -> {
                val adapter = first as CompactUserCardAdapter
                val info = second as UserInfo
                OnContactListener.Helper.notifyContact(adapter.contactListener, info)
            }

            7 -> {
                val adapter = first as ContactAdapter
                val userInfo = second as UserInfo
                val listener = adapter.listener
                if (listener != null) {
                    // The fixed reason "click" is passed, and nothing happens when the adapter has
                    // no listener.
                    listener.onContact(userInfo, "click")
                }
            }

            8 -> {
                val activity = (first as UserInformationActivity)
                val userInfo = second as UserInfo
                activity.onSuperLikeClick(userInfo, "super_like")
            }

            14 -> {
                val dialog = first as HoldPartyDialog
                val info = second as UserInfo
                // Loading is shown before the apply request, and the tracking event is sent
                // whatever the request's result.
                dialog.showLoading()
                PartyUserModel.requestApply(dialog.userModelLazy.value as PartyUserModel, info.virtual_uid)
                val event = TrackEvent("click")
                event.pageName("hold_a_party")
                event.pageElement("apply")
                event.campaign("apply")
                event.put("operate_virtual_id", info.virtual_uid)
                event.send()
            }

            16 -> {
                val playList = first as PlayListFragment.PlayListAdapter
                val musicInfo = second as MusicInfo
                // If the session or its music player is missing, the click is ignored and the list
                // is not redrawn.
                val partySession = PartyChatManager.getInstance().session
                if (partySession?.musicPlayer != null) {
                    // A play event is tracked only for a track whose status is not 1, which is the
                    // status that the switch below pauses.
                    if (musicInfo.status != 1) {
                        val event = EventFactory.create(
                            "click", "page_name", "party_play_music_list", "tab", "play_list"
                        )
                        event.put("campaign", "party")
                        event.put("party_id", PartyChatManager.getInstance().session?.room?.id ?: "")
                        event.put("page_element", "play_music")
                        event.put("name", musicInfo.title)
                        event.send()
                    }
                    // An online track with no local file yet is preloaded and kept as the player's
                    // pendingMusic. The list is redrawn and the method returns before the status
                    // switch, so nothing plays now.
                    if (musicInfo.isOnlineMusic()) {
                        val onlineFile = ImagePreloader.getLocalPath(musicInfo.onlineFileId)
                        if (onlineFile == null) {
                            ImagePreloader.preload(musicInfo.onlineFileId, "")
                            playList.owner.musicPlayer?.let {
                                it.pendingMusic = musicInfo
                            }
                            playList.notifyDataSetChanged()
                            return
                        }
                    }
                    // Status 1 pauses and status 2 resumes, each only when the current track has
                    // that same status; any other status starts this track from the beginning.
                    when (musicInfo.status) {
                        1 -> {
                            partySession.musicPlayer?.let { service ->
                                service.currentMusic?.let {
                                    if (it.status == 1) {
                                        MusicPlayer.setPlaying(false)
                                        service.rtcEngine.pauseAudioMixing()
                                    }
                                }
                            }
                        }

                        2 -> {
                            partySession.musicPlayer?.let { service ->
                                service.currentMusic?.let {
                                    if (it.status == 2) {
                                        MusicPlayer.setPlaying(true)
                                        service.rtcEngine.resumeAudioMixing()
                                    }
                                }
                                // After resuming, the local audio stream is muted again if the
                                // current user's mic status has an admin mute.
                                PartyChatManager.getInstance().session?.let { session ->
                                    session.getMicStatus(LoginModel.user.user_id)?.let { micStatus ->
                                        val adminMute = micStatus.isAdminMute
                                        session.voiceEngine.rtcEngine?.muteLocalAudioStream(adminMute)
                                    }
                                }
                            }
                        }

                        else -> {
                            partySession.musicPlayer?.play(musicInfo)
                        }
                    }
                    // Redraws every row so that status changes made above show up.
                    playList.notifyDataSetChanged()
                }
            }

            17 -> {
                // The BooleanRef is read at click time, so a change made after the listener was
                // built still counts; the rank dialog is dismissed either way.
                if ((first as Ref.BooleanRef).element) {
                    GiftDialog.show(v.context, null, 0, 0, true, null, null)
                }
                (second as GiftRankDialog).dismissAllowingStateLoss()
            }


            else -> {
                // The else branch passes the fragment, its view model and the clicked view to F
                // unchanged.
                val fragment = first as UserProfileFragment
                val userProfileViewModel = second as UserProfileViewModel
                UserProfileFragment.F(fragment, userProfileViewModel, v)
            }
        }
    }
}
