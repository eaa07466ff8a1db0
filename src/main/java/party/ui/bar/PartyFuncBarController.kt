/*
 * Dispatches party-room messages to the function bar. It declares the message strings it listens
 * for and installs a fixed list of boards on the bar layout. Each message either updates the bound
 * views directly or hands work to view models scoped to the activity. Room data is read from
 * PartyChatManager's current session, so branches that need a room do nothing when there is no
 * session or room. Each branch returns a fixed Boolean, except action_stop_watch, which returns
 * true only when a room id is available.
 */
package party.ui.bar

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.party.PartyChatManager
import app.ui.binding.EvbeRoBinding
import com.sylabex.party.entity.ActionTimerInfo
import com.sylabex.party.entity.ActivityNoticeInfoList
import com.sylabex.party.entity.StopWatchInfo
import com.sylabex.party.entity.TimerInfo
import com.sylabex.party.message.handler.CharismaCounterTimeInfo
import com.sylabex.party.template.board.TreasureBoxBoard
import com.sylabex.party.view.PartyFuncContainerView
import party.activitynotice.ActivityNoticeViewModel
import party.board.BoardContext
import party.bomb.BackgroundBoard
import party.bomb.BombNumberAnimPanel
import party.bomb.BombNumberBoard
import party.bomb.FlyMicGiftBoard
import party.bomb.GiftAnimBoard
import party.bomb.MemberEnterBoard
import party.bomb.OutfitEnterBoard
import party.viewmodel.IgnoreResult
import party.viewmodel.PartyChatModel
import party.viewmodel.SwitchAutoLockMic
import party.viewmodel.TimerAction
import party.viewmodel.TimerInfoConsumer

/**
 * The binding's barLayout is passed to BoardContext as the container, and the activity also serves
 * as the owner for every ViewModelProvider lookup below.
 */
class PartyFuncBarController constructor(
    val binding: EvbeRoBinding,
    activity: FragmentActivity
) : BoardContext(binding.barLayout, activity) {

    /**
     * The getter builds a new list on every read. bomb_game_over and bomb_game_close are listed,
     * but handleMessage has no branch for them, so they reach its else branch and return false.
     */
    override val messageTypes: ArrayList<String>
        get() = arrayListOf(
            "refresh_mic_layout",
            "refresh_charisma_counter",
            "switch_daily_benefit_tool",
            "refresh_activity_notice",
            "refresh_activity_notice_view",
            "refresh_activity_notice",
            "action_stop_watch",
            "refresh_stop_watch",
            "action_timer",
            "refresh_timer",
            "switch_random_wheel",
            "switch_treasure_box",
            "switch_auto_lock_mic",
            "unfold_bomb_game_board",
            "fold_bomb_game_board",
            "bomb_game_over",
            "bomb_game_close",
            "dismiss_bomb_game_entry",
            "game_together_entry",
        )

    init {
        // Runs after the BoardContext constructor, so the boards are set only once the bar layout
        // and activity have been handed to the superclass.
        boards = arrayListOf(
            BackgroundBoard(),
            FlyMicGiftBoard(),
            MemberEnterBoard(),
            GiftAnimBoard(),
            OutfitEnterBoard(),
            TreasureBoxBoard(),
            BombNumberBoard(),
            BombNumberAnimPanel(),
        )
    }

    /**
     * Branches that use `data as` throw if data is null or of another type; only
     * refresh_charisma_counter uses a safe cast.
     */
    override fun handleMessage(data: Any?, message: String): Boolean {
        return when (message) {
            "refresh_mic_layout" -> {
                binding.micLayout.refreshAvatars(false)
                false
            }

            "refresh_charisma_counter" -> {
                // With a safe cast, a null or wrong-typed payload just skips the calculator update
                // while the counter stays shown.
                val info = data as? CharismaCounterTimeInfo
                PartyChatManager.getInstance().session?.room?.also { room ->
                    if (room.ext_info.show_calculator) {
                        if (info != null) {
                            binding.funcContainer.updateCalculator(info)
                        }
                    } else binding.funcContainer.run {
                        binding.linearLayout.removeView(partyCharismaCounterEntryView)
                        entryTags.remove(PartyFuncContainerView.EntryType.CharismaCounter)
                        refreshLayout()
                    }
                }
                false
            }

            "switch_random_wheel" -> {
                binding.funcContainer.switchRandomWheel(data as Boolean)
                false
            }

            "switch_treasure_box" -> {
                // true gives VISIBLE and false gives GONE, so a hidden treasure box takes no
                // layout space.
                binding.flTreasureBox.visibility = if (data as Boolean) View.VISIBLE else View.GONE
                false
            }

            "switch_auto_lock_mic" -> {
                PartyChatManager.getInstance().session?.room?.also { room ->
                    val model = ViewModelProvider(activity)[PartyChatModel::class.java]
                    model.launchWithResult(
                        SwitchAutoLockMic(model, room.id, data as Boolean, null),
                        IgnoreResult,
                        null
                    )
                }
                // Returns true even when no room exists and nothing was launched.
                true
            }

            "game_together_entry" -> {
                binding.funcContainer.switchGameTogether(data as Boolean)
                false
            }

            "dismiss_bomb_game_entry" -> {
                // Dismissing the entry sets the same unfolded state as unfold_bomb_game_board.
                binding.funcContainer.setBombBoardFolded(false)
                false
            }

            "unfold_bomb_game_board" -> {
                binding.funcContainer.setBombBoardFolded(false)
                false
            }

            "fold_bomb_game_board" -> {
                binding.funcContainer.setBombBoardFolded(true)
                false
            }

            "refresh_activity_notice" -> {
                // The activity list is loaded only when a room id exists; otherwise the message is
                // silently dropped.
                PartyChatManager.getInstance().session?.room?.id?.also { roomId ->
                    ViewModelProvider(activity)[ActivityNoticeViewModel::class.java]
                        .loadActivityList(roomId)
                }
                false
            }

            "switch_daily_benefit_tool" -> {
                binding.funcContainer.switchPribeNia(data as Boolean)
                false
            }

            "refresh_activity_notice_view" -> {
                binding.funcContainer.updateActivities((data as ActivityNoticeInfoList).activities)
                true
            }

            "refresh_stop_watch" -> {
                // postValue delivers on the main thread later; if several posts arrive before
                // delivery, observers see only the last one.
                ViewModelProvider(activity)[PartyChatModel::class.java]
                    .stopWatch
                    .postValue(data as StopWatchInfo)

                true
            }

            "action_stop_watch" -> {
                // let returns true after the update, and the elvis gives false when there is no
                // session, room or id.
                PartyChatManager.getInstance().session?.room?.id?.let { roomId ->
                    ViewModelProvider(activity)[PartyChatModel::class.java].updateMicState(
                        data as Int,
                        roomId
                    )
                    true
                } ?: false
            }

            "refresh_timer" -> {
                ViewModelProvider(activity)[PartyChatModel::class.java]
                    .timer
                    .postValue(data as TimerInfo)
                true
            }

            "action_timer" -> {
                PartyChatManager.getInstance().session?.room?.id?.also { roomId ->
                    with(data as ActionTimerInfo) {
                        val model = ViewModelProvider(activity)[PartyChatModel::class.java]
                        model.launchWithResult(
                            TimerAction(model, roomId, action, duration, null),
                            TimerInfoConsumer(action, model),
                            null
                        )
                    }
                }
                // Returns true whether or not a room id was found.
                true
            }

            else -> false
        }
    }
}
