/*
 * Runs gift and level-up effects in a party room one at a time. handleGiftMessage marks a gift as
 * played, adds it to the board and sends fly-mic messages to each recipient. It then queues the
 * message if its animation file is cached; otherwise it keeps the message in pendingByFileId while
 * ImagePreloader downloads the file. enqueue adds a ready message to pending. playNext pops one
 * message, shows the matching dialog or animation and sets the shared isPlaying flag.
 */
package party.gift2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import party.gift.anim.CustomGiftAnimEvent
import party.gift.anim.GiftAnimEvent
import party.gift.anim.GiftSendEvent
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.MemberLevelUpgradeInfo
import com.sylabex.party.PartyChatActivity
import com.sylabex.party.PartyUserDetailActivity
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.PartyLevelInfo
import com.sylabex.party.entity.SendGiftResult
import com.sylabex.party.gift.FlyMicGiftMsg
import com.sylabex.party.gift.GiftAnimDialogFragment
import com.sylabex.party.gift.board.BoardLayoutView
import com.sylabex.party.view.PartyAvatarGiftAnimView
import app.config3.ConfigCache
import party.dialog.LevelUpDialog
import party.dialog.MemberLevelUpgradeDialog
import party.dialog.PartyProfileDialog
import app.util3.logLines
import app.util3.write
import app.party.PartyChatManager
import app.party.view.ImagePreloader
import app.ui.LiteEyeUtils
import java.util.LinkedHashMap
import java.util.LinkedList

/**
 * 礼物动画队列管理
 *
 * 四种动画类型：
 * 1. 礼物动画：price≥10 且有 party_anim_layout → 飞麦动画事件 + GiftAnimDialogFragment
 * 2. 钻戒礼物：gift_type=="diamond_ring" → 不播放飞麦动画，仍显示 GiftAnimDialogFragment
 * 3. 等级升级：charisma_level_up / wealth_level_up → LevelUpDialog
 * 4. 会员升级：member_level_up → MemberLevelUpgradeDialog
 *
 * 动画优先级：同一时间只播一个，通过 isPlaying 锁控制。
 * 文件缓存就绪时直接入队，否则先入 pendingByFileId 等待预加载完成。
 */
object GiftAnimQueue {

    /**
     * This object only ever sets the flag to true; while it is true, new messages wait in pending
     * until something clears it and calls playNext again.
     */
    var isPlaying = false

    /**
     * FIFO queue: add appends at the tail and pop removes from the head.
     */
    val pending = LinkedList<ChatMessage>()
    /**
     * Keyed by file id; a second message with the same id replaces the first and keeps its
     * original insertion position.
     */
    val pendingByFileId = LinkedHashMap<String, ChatMessage>()

    var giftList: List<Gift> = emptyList()


    init {
        // Runs once, on first access of the singleton, so the file-cache listener is registered
        // only once.
        ImagePreloader.addListener(FileCacheListener())
    }

    fun handleGiftMessage(msg: ChatMessage, showPage:String) {
        val gift = msg.formatContent["data"] as Gift? ?: return
        // The played flag lives on the Gift itself, so a gift handled a second time is ignored.
        if (gift.played) return
        gift.played = true
        try {
            val activity = ActivityHolder.getCurrentBaseActivity()
            // Only these activity types have a board; any other activity gets none, and exceptions
            // here are printed and swallowed, so the fly-mic and queue steps still run.
            val boardView: BoardLayoutView? = when (activity) {
                is PartyChatActivity -> activity.binding.boardView
                is PartyUserDetailActivity -> activity.binding.root.findViewById<BoardLayoutView>(R.id.party_board_layout)
                is OfoConversationActivity -> activity.binding.root.findViewById<BoardLayoutView>(R.id.party_board_layout)
                else -> null
            }
            boardView?.showPage = showPage
            boardView?.addMessage(msg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val from = msg.formatContent["from"] as? UserInfo
        val sendResults = msg.formatContent["send_results"] as? ArrayList<SendGiftResult>
        val results = sendResults?.map { it.user_info }
        if (results != null && from != null) {
            results.forEach { toUser ->
                var toVirtualUid: String? = toUser.virtual_uid
                // When the configured NPC transfer gift goes to the configured NPC user and the
                // message says the NPC is in the room, a seated real user is picked as recipient
                // instead.
                if (gift.id == ConfigCache.getString(
                        "npc_transfer_gift_id",
                        ""
                    ) && toUser.virtual_uid == ConfigCache.getString("npc_virtual_uid", "")
                ) {
                    val isNpcExistInRoom = msg.formatContent["npc_exist"] == true
                    if (isNpcExistInRoom) {
                        val session = PartyChatManager.getInstance().session
                        if (session != null) {
                            // Example: ts 1003 with four seated non-NPC users picks index 1003 % 4
                            // = 3; with no seated users the recipient becomes null and no fly-mic
                            // message is sent.
                            val tsFromMsg = msg.formatContent["ts"] as Long
                            val state = session.state
                            val seats = mutableListOf<String?>()
                            val npcUid = ConfigCache.getString("npc_virtual_uid", "")
                            for (index in 0 until state.micStatusList.size) {
                                val micStatus = state.micStatusList[index] ?: continue
                                val user = micStatus.userInfo
                                if (user != null && !TextUtils.equals(npcUid, user.virtual_uid)) {
                                    seats.add(user.virtual_uid)
                                }
                            }
                            // 用消息时间戳在麦上用户中选一个接收者
                            toVirtualUid =
                                if (seats.size > 0) seats[(tsFromMsg % seats.size).toInt()] else null
                        }
                    }
                }
                // Nothing is sent if there is no recipient uid or no room helper.
                toVirtualUid?.let {
                    val helper = PartyChatManager.getInstance().roomHelper ?: return@let
                    val flyMicMsg = FlyMicGiftMsg(
                        from.virtual_uid,
                        it,
                        gift.thumbnail,
                        gift.fly_mic_fileid
                    )
                    helper.send(flyMicMsg, "start_fly_mic_anim")
                }
            }
        }

        // A gift without a non-empty file id gets only the board entry and the fly-mic messages.
        val fileid = gift.fileid ?: return
        if (fileid.isEmpty() == true) return
        val cacheFile = ImagePreloader.getCachedFile(fileid)
        if (cacheFile != null) {
            pending.add(msg)
            if (!isPlaying) playNext()
        } else {
            val str = "No file pending..." + msg
            if (!TextUtils.isEmpty("GiftTrace") && !TextUtils.isEmpty(str)) {
                write(2, "GiftTrace", str)
            }
            // The message is parked under its file id and a download starts, with the gift's md5
            // passed along.
            pendingByFileId[fileid] = msg
            ImagePreloader.preload(fileid, gift.md5)
        }
    }

    /**
     * There is no cache check here, and a message that arrives while the foreground activity is
     * not a PartyChatActivity is dropped.
     */
    fun enqueue(msg: ChatMessage) {
        val activity = ActivityHolder.getCurrentBaseActivity()
        if (activity !is PartyChatActivity) return
        pending.add(msg)
        if (!isPlaying) playNext()
    }

    /**
     * Returns false when the queue is empty or a gift cannot be shown. Returns true otherwise,
     * including when no activity is present (the popped message is then discarded) or a level-up
     * message lacks its data; in these cases isPlaying is left unchanged.
     */
    fun playNext(): Boolean {
        if (pending.isEmpty()) return false
        val msg = pending.pop()
        logLines("GiftTrace", arrayOf("playNext msgType:" + msg.type), 2)
        val activity = ActivityHolder.getCurrentBaseActivity() ?: return true
        if (msg.type == "charisma_level_up" || msg.type == "wealth_level_up") { //魅力/财富等级升级
            // msg.what must be a Pair of old and new PartyLevelInfo; any other value skips the
            // dialog.
            val data = msg.what as? Pair<*, *>
            if (data != null) {
                val roomLevelOld = data.first as PartyLevelInfo
                val levelNew = data.second as PartyLevelInfo
                val type = msg.type
                val dlg = LevelUpDialog()
                val args = Bundle()
                args.putSerializable("old", roomLevelOld)
                args.putSerializable("new", levelNew)
                args.putString("type", type)
                dlg.arguments = args
                LiteEyeUtils.showDialogSafely(activity, dlg)
                isPlaying = true
            }
        } else if (msg.type == "member_level_up") { //会员等级变用
            val upgradeInfo = msg.what as? MemberLevelUpgradeInfo
            if (upgradeInfo != null) {
                val dlg = MemberLevelUpgradeDialog()
                val args = Bundle()
                args.putSerializable("level_up_info", upgradeInfo)
                dlg.arguments = args
                dlg.show(activity.supportFragmentManager, PartyProfileDialog::class.simpleName)
                isPlaying = true
            }
        } else {
            val gift = msg.formatContent["data"] as Gift? ?: return false
            logLines("GiftTrace", arrayOf("playNext gift Anim: " + gift), 2)
            // Example: a price of 9 returns false and plays nothing; a price of 10 or more also
            // needs party_anim_layout in the activity.
            if (gift.price >= 10) {
                activity.findViewById<View?>(R.id.party_anim_layout) ?: return false
                // more then 10 coins , draw a anim
                isPlaying = true
                // 钻戒礼物不播放礼物飞人动画
                if (gift.gift_type != "diamond_ring") {
                    // The fly-mic effect needs send results, a session and a cached fly_mic_fileid
                    // file; if any is missing it is skipped, and the gift dialog below is still
                    // shown.
                    val results = msg.formatContent["send_results"] as? ArrayList<SendGiftResult>
                    results?.let {
                        val sendToInfos = results.map { it.user_info }
                        val from = msg.formatContent["from"] as? UserInfo
                        val session = PartyChatManager.getInstance().session
                        session?.let {
                            val animFile =
                                ImagePreloader.getCachedFile(gift.fly_mic_fileid)
                            animFile?.let {
                                val animFilePath = animFile.absolutePath
                                // Types 2 and 3 store the path on the shared CUSTOM_PAG enum
                                // entry, so each such gift overwrites the previous path; type 4
                                // carries the path in its event; other types post nothing.
                                when (gift.fly_mic_type) {
                                    2 -> {
                                        PartyAvatarGiftAnimView.AnimType.CUSTOM_PAG.path = animFilePath
                                        val event = CustomGiftAnimEvent(ArrayList(sendToInfos.map { it.virtual_uid }))
                                        session.messenger.post(event)
                                    }

                                    3 -> {
                                        PartyAvatarGiftAnimView.AnimType.CUSTOM_PAG.path = animFilePath
                                        val event = GiftAnimEvent(ArrayList(sendToInfos.map { it.virtual_uid }), gift)
                                        session.messenger.post(event)
                                    }

                                    4 -> {
                                        if (from == null) {
                                            // This leaves only the innermost let block, so the
                                            // gift dialog is still shown.
                                            return@let
                                        }
                                        val tos = ArrayList(sendToInfos.map { it.virtual_uid })
                                        val event =
                                            GiftSendEvent(from.virtual_uid, tos, gift, animFilePath)
                                        session.messenger.post(event)
                                    }
                                }
                            }
                        }

                    }
                }

                val from = msg.formatContent["from"] as? UserInfo
                val to = msg.formatContent["to"] as? UserInfo

                val animDialog = GiftAnimDialogFragment()
                animDialog.gift = gift
                animDialog.sender = from
                animDialog.receiver = to
                val transaction = activity.supportFragmentManager.beginTransaction()
                // The gift dialog replaces any fragment in party_anim_layout, and the commit goes
                // through even after the activity has saved its state.
                transaction.replace(R.id.party_anim_layout, animDialog).commitAllowingStateLoss()
                return true
            }
            return false
        }
        return true
    }
}
