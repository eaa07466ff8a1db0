/*
 * Routes a single click to one of several screens, chosen by the integer clickType fixed at
 * construction, with the receiver passed in as an untyped target. Each branch casts target to the
 * type that branch expects and then acts on it, so a caller must pair each clickType with the
 * matching receiver or the cast throws. Branch 0 reads the match-preference controls of
 * PartyMatchSearchFragment, sends them to its view model and logs an analytics click. The other
 * branches toggle UI state, open dialogs, or pass the receiver and the clicked view to a static
 * member of the receiver's class.
 */
package sydatix

import android.view.View
import androidx.core.os.bundleOf
import com.sylabex.OfoApp
import com.sylabex.app.R
import androidx.core.view.isVisible
import analytics.GAEvent
import party.boxrain.BoxRainResultDialog
import com.sylabex.party.mysterybox.BoxRainResultModel
import party.music.dialog.MusicPlayFloatWindow
import com.sylabex.party.redpacket.CoinsRainView
import party.vote.VotePollStopDialog
import app.base.third.ConfirmDialogFragment
import com.sylabex.third.voice.VoiceCallManager
import com.sylabex.third.voice.view.InCallView
import com.vungle.ads.l0_2
import app.base.third.ConfirmDialogFragment.DialogHelper
import io.rong.imkit.usermanage.friend.my.gender.UpdateGenderFragment
import io.rong.imkit.usermanage.friend.search.FriendSearchFragment
import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment

/**
 * target has no declared type; its real type is set by clickType, and any value outside 0 to 8
 * falls to the last branch.
 */
class PartyMatchClickHandler(
    val target: Any,
    val clickType: Int
): View.OnClickListener {
    override fun onClick(view: View) {
        when(clickType) {

            0 -> {
                (target as PartyMatchSearchFragment).run {
                    // 确定
                    showLoading()
                    val map = HashMap<String, Any>()
                    // 将要匹配的对象
                    var gender = 0
                    // If several chips are selected, the last one in list order wins. A tag that
                    // fails to parse leaves gender at the value reached so far, which is 0 when
                    // nothing parsed.
                    try {
                        for (siftView in siftViews) {
                            if (siftView.isSelected) {
                                gender = siftView.tag.toString().toInt()
                            }
                        }
                    } catch (e: Exception) {
                    }
                    map["gender"] = gender
                    // Index 0 of the seek bar state is the lower thumb and index 1 the upper one,
                    // truncated to Int, so 20.7 is sent as 20.
                    val ageState = binding.rsbAges.getRangeSeekBarState()
                    map["age_st"] = ageState[0].value.toInt()
                    map["age_ed"] = ageState[1].value.toInt()
                    map["single_user"] = binding.switchLookingForSingle.isChecked
                    val micState = binding.rsbMics.getRangeSeekBarState()
                    map["on_mic_num_st"] = micState[0].value.toInt()
                    map["on_mic_num_ed"] = micState[1].value.toInt()
                    // Stored inverted: a checked switch sends false, and the fragment inverts it
                    // again on restore so the switch reads back as it was.
                    map["match_by_other"] = !binding.switchMatchByOthers.isChecked

                    viewModel.updatePartyMatchConfiguration(map)

                    GAEvent("click").run {
                        setPageName("party_list")
                        setCampaign("party")
                        setPageElement("match_setting_confirm")
                        // Values other than 0 and 1, such as 2, are reported as both.
                        putString("gender", when (gender) {
                            0-> "boy"
                            1 -> "girl"
                            else -> "both"
                        })
                        putInt(ageState[1].value.toInt(), "age_upper")
                        putInt(ageState[0].value.toInt(), "age_lower")
                        putBoolean("single_setting", binding.switchLookingForSingle.isChecked)
                        putInt(micState[1].value.toInt(), "on_mic_num_upper")
                        putInt(micState[0].value.toInt(), "on_mic_num_lower")
                        // Uses the raw switch state, so a checked switch logs open while the map
                        // above holds match_by_other false.
                        putString("donot_match_setting", if (binding.switchMatchByOthers.isChecked) "open" else "close")
                        // source comes from the fragment's arguments and is null when that key is
                        // absent.
                        putString("source", arguments?.getString("source"))
                        track2()
                    }
                }
            }

            1 -> {
                (target as BoxRainResultModel).run {
                    val dialog = BoxRainResultDialog()
                    // The keys "data" and "total_resource_num" are what the dialog finds in its
                    // arguments.
                    dialog.arguments = bundleOf("data" to result, "total_resource_num" to total_resource_num)
                    DialogHelper.show(view.context, dialog)
                }
            }

            2 -> {
                (target as MusicPlayFloatWindow).run {
                    // Flips the volume panel between gone and visible on each click.
                    binding.playVolLayout.visibility = if (binding.playVolLayout.isVisible) View.GONE else View.VISIBLE
                }
            }

            3 -> {
                (target as CoinsRainView).run {
                    hasOpened = true
                }
            }

            4 -> {
                (target as VotePollStopDialog).run {
                    // The confirm dialog gets a PollConcludeCallback built around this dialog; its
                    // title text is fixed and its message is empty.
                    ConfirmDialogFragment.showDefaultGravity(requireContext(), "Sure to close voting?", "",
                        getString(R.string.confirm), getString(R.string.cancel), true,
                        VotePollStopDialog.PollConcludeCallback(this))
                }
            }

            5 -> {
                (target as InCallView).run {
                    // With no engine there is no label change, no analytics event and no toggle.
                    if (VoiceCallManager.getInstance().engine == null) return@run
                    // The label and action name come from the state before the toggle. A selected
                    // button means the mic is on, so the click turns it off and shows mic_off.
                    val action = if (binding.speakButton.isSelected) {
                        binding.speakText.text = OfoApp.app.getString(R.string.mic_off)
                        "off_mic"
                    } else {
                        binding.speakText.text = OfoApp.app.getString(R.string.mic_on)
                        "on_mic"
                    }
                    GAEvent("click").run {
                        putString("page_name", "on_call")
                        putString("page_element", action)
                        putString("campaign", "im")
                        track2()
                    }
                    binding.speakButton.isSelected = !binding.speakButton.isSelected
                    val manager = VoiceCallManager.getInstance()
                    // After the toggle, an unselected button means muted; for example, selected
                    // true becomes false, so muted is true.
                    val muted = !binding.speakButton.isSelected
                    // 引擎未就绪时不改变状态
                    val engine = manager.engine
                    // Without an engine this branch returned early, so the toggle, label and
                    // micMuted all keep their old values.
                    if (engine != null) {
                        engine.muteLocalAudio(muted)
                        manager.micMuted = muted
                    }
                }
            }

            6 -> {
                // Passes this listener's target and the clicked view on; clickType 7, clickType 8
                // and the default branch follow the same pattern.
                l0_2.c(target as l0_2, view)
            }

            7 -> {
                UpdateGenderFragment.D(target as UpdateGenderFragment, view)
            }

            8 -> {
                FriendSearchFragment.C(target as FriendSearchFragment, view)
            }

            else -> {
                UserProfileFragment.I(target as UserProfileFragment, view)
            }
        }
    }
}
