/*
 * Adapts one object to many framework callback interfaces by casting the stored target to the
 * class each callback expects and acting on it. Only onItemClick and onConfigureTab read type to
 * choose between two target classes; every other callback assumes one fixed target class, so a
 * mismatched target fails with ClassCastException. The main flow is onResult2, which builds a
 * fresh voice-call mapper, attaches listener dispatchers to it and joins the channel. Instances
 * hold no state beyond the two constructor values.
 */
package app.callbacks

import com.blankj.utilcode.util.Utils
import app.ads.RewardAdManager as AdManager
import android.app.Activity
import android.app.PendingIntent
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import org.greenrobot.eventbus.EventBus as EventHub
import app.listeners.Callback as CallListener
import app.login.ClickDispatcher
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.ad.ui.PartyACRewardedAdActivity
import com.sylabex.OfoApp as AppContext
import com.sylabex.app.R
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity
import com.sylabex.ofo.business.login.LoginModel as LoginManager
import com.sylabex.ofo.business.login.entity.PartyUserTitle
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.match.entity.OfoMatchResult
import com.sylabex.party.activitynotice.ActivityNoticeDialog
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.view.PartyTitleLayout
import com.sylabex.third.voice.VoiceCallManager
import com.tencent.mmkv.MMKV
import databinding.ActivityGetNewFriendBinding
import dialogs.DialogLauncher
import events.RewardedAdEvent
import extensions.dpToPx
import handlers.HandlerDispatcher
import io.agora.rtc.RtcEngine
import com.chad.library.adapter.base.listener.OnItemClickListener
import listeners.EventDispatcher
import app.party.MineTabFragment as MyPartyFragment
import app.hilt2.PartyTitleEditDialog as SelectTitleDialog
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.getkeepsafe.relinker.ReLinker as LibraryLoader
import voiceengine.SetJoinCallbackTask as AttachCallListenerTask
import voiceengine.SetJoinedCallbackTask as AttachErrorListenerTask
import voiceengine.SetJoinTimeCallbackTask as AttachLeaveListenerTask
import voiceengine.SetVolumeCallbackTask as AttachStateListenerTask
import voiceengine.SetLeaveCallbackTask as AttachUserListenerTask
import voiceengine.RtcEngineMapper as CallMapper
import app.startup2.DefaultAppLogic as MmkvInitializer
import threads.MainThread
import party.dialog.RecordWallDialog as TitleDetailDialog
import app.dispatch2.ToastUtils as Toaster
import analytics.GAEvent as EventTracker
import unnamed.EventFactory as PageEventTracker
import app.util3.LogHelper as LogWriter
import app.util3.PermissionHelper
import app.match.viewmodel.MatchCountDownTimer as CallCountDownTimer
import app.match.viewmodel.VoiceMatchModel as VoiceCallViewModel
import app.dialog.match.VoiceMatchFragment

/**
 * Routes framework callbacks to the captured [target]; [type] selects the behaviour
 * where several targets share the same callback.
 */
class ActionDispatcher(
    val target: Any,
    val type: Int
) :
    OnUserEarnedRewardListener,
    com.blankj.utilcode.util.KeyboardUtils.OnSoftInputChangedListener,
    PermissionHelper.PermissionResultCallback,
    CallListener,
    TabLayoutMediator.TabConfigurationStrategy,
    OnItemClickListener,
    MMKV.a_2,
    Utils.Consumer<Any?> {

    /**
     * Fills in a voice-call invitation notification: the target must be a VoiceCallManager and o a
     * NotificationCompat.Builder. It sets the icon, title, text and a tap intent on the builder.
     */
    override fun accept(o: Any?) {
        val manager = target as VoiceCallManager
        val builder = o as NotificationCompat.Builder
        builder.setSmallIcon(com.blankj.utilcode.util.AppUtils.getAppIconId())
        builder.setContentTitle(manager.notificationTitle)
        builder.setAutoCancel(true)
        val context = AppContext.get()
        // If AppContext.get() returns null, the text is read from Utils.getApp() instead, so the
        // invitation string is set in both cases.
        builder.setContentText(
            if (context != null) context.getString(R.string.voice_call_invitation)
            else Utils.getApp().getString(R.string.voice_call_invitation)
        )
        val application = Utils.getApp()
        // The tap intent opens manager.contentIntent on a back stack built by TaskStackBuilder.
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated invitations reuse one
        // PendingIntent and refresh its extras. FLAG_IMMUTABLE is required when targeting Android
        // 12 and later.
        builder.setContentIntent(
            TaskStackBuilder.create(application)
                .addNextIntent(manager.contentIntent)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        )
    }

    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        // Type 17 toggles a title in the SelectTitleDialog picker. Any other type treats a tap on
        // a profile's title row as opening the editor or a detail view.
        when (type) {
            17 -> {
                val dialog = target as SelectTitleDialog
                val title: PartyUserTitle = dialog.getTitleAdapter().items[position]
                if (dialog.selectedTitleIds.contains(title.r_id)) {
                    dialog.selectedTitleIds.remove(title.r_id)
                } else {
                    // This caps the selection at 10 titles. With 10 already selected, tapping an
                    // unselected title shows a toast and returns before the refresh, so nothing
                    // changes. Deselecting is always allowed.
                    if (dialog.selectedTitleIds.size >= 10) {
                        Toaster.show(dialog.getString(R.string.can_only_select_10), 0, 7)
                        return
                    }
                    dialog.selectedTitleIds.add(title.r_id)
                }
                // This is a full refresh, so every item view re-reads selectedTitleIds and shows
                // its checked state.
                dialog.getTitleAdapter().notifyDataSetChanged()
            }
            else -> {
                val layout = target as PartyTitleLayout
                // When the layout is not editable, taps do nothing at all.
                if (layout.editable) {
                    // On the current user's own profile, the editor opens preloaded with the ids
                    // of the titles shown now. An empty list leaves the dialog's own default
                    // selection in place.
                    if (LoginManager.isCurrentUser(layout.userInfo?.virtual_uid)) {
                        val context = layout.context
                        val dialog = SelectTitleDialog()
                        if (layout.adapter.items.isNotEmpty()) {
                            dialog.selectedTitleIds = layout.adapter.items
                                .map { it.r_id }
                                .toMutableList()
                        }
                        DialogLauncher.show(context, dialog)
                    } else {
                        // On another user's profile, the tap is tracked and then a detail dialog
                        // opens for the tapped title. Missing userInfo sends empty strings for the
                        // user id, gender and virtualId.
                        val event = EventTracker.create("click", "homepage", "title_detail", "party")
                        val otherUserId = layout.userInfo?.virtual_uid ?: ""
                        event.put("other_user_id", otherUserId)
                        event.put("title_id", layout.adapter.items[position].r_id)
                        event.send()
                        val context = layout.context
                        val titleId = layout.adapter.items[position].r_id
                        val gender = layout.userInfo?.gender ?: ""
                        val virtualId = layout.userInfo?.virtual_uid ?: ""
                        val dialog = TitleDetailDialog()
                        dialog.arguments = bundleOf(
                            "title_id" to titleId,
                            "gender" to gender,
                            "virtualId" to virtualId
                        )
                        DialogLauncher.show(context, dialog)
                    }
                }
            }
        }
    }

    /**
     * Marks the call as state 2 on the view model and then releases the mapper's voice engine
     * resources.
     */
    override fun call() {
        val viewModel = target as VoiceCallViewModel
        viewModel.callState.setValue(2)
        viewModel.callMapper.release()
    }

    /**
     * Moves the input box with the soft keyboard. While it is open, the box is pinned to the
     * parent's bottom and raised by bottomMargin (for example 300 gives a 300 px margin), and the
     * content loses its bottom margin. When it is closed, the box returns below R.id.iv and the
     * content gets a 30 dp bottom margin.
     */
    override fun onSoftInputChanged(bottomMargin: Int) {
        val activity = target as GetNewFriendActivity
        val params =
            (activity.getBinding() as ActivityGetNewFriendBinding).inputLayout.layoutParams as RelativeLayout.LayoutParams
        val contentParams =
            (activity.getBinding() as ActivityGetNewFriendBinding).contentLayout.layoutParams as LinearLayout.LayoutParams
        // A margin above 10 means the soft keyboard is showing
        if (bottomMargin > 10) {
            // BELOW is removed before ALIGN_PARENT_BOTTOM is added, so the two vertical rules
            // never apply together.
            params.removeRule(RelativeLayout.BELOW)
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            params.bottomMargin = bottomMargin
            contentParams.bottomMargin = 0
            // The text-box event is sent each time the keyboard reports a margin above 10, not
            // only the first time.
            val event = PageEventTracker.create("click", "page_name", "be_friend", "page_element", "text_box")
            event.put("campaign", "")
            event.send()
        } else {
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            params.bottomMargin = 0
            params.addRule(RelativeLayout.BELOW, R.id.iv)
            contentParams.bottomMargin = activity.dpToPx(30.0f)
        }
        (activity.getBinding() as ActivityGetNewFriendBinding).inputLayout.layoutParams = params
        (activity.getBinding() as ActivityGetNewFriendBinding).contentLayout.layoutParams = contentParams
    }

    /**
     * Loads the native mmkv library through ReLinker, using the initializer's application as the
     * context.
     */
    override fun e() {
        val initializer = target as MmkvInitializer
        val application = initializer.application
        LibraryLoader.loadLibrary(application, "mmkv")
    }

    /**
     * A result of 0 means the recording permission was granted and the call setup continues. Any
     * other value shows a toast and finishes the host activity.
     */
    override fun onResult2(result: Int) {
        val fragment = target as VoiceMatchFragment
        if (result == 0) {
            val viewModel = fragment.getViewModel()
            val matchResult: OfoMatchResult = fragment.matchResult
            // The new mapper is stored on the view model first, because the following steps read
            // viewModel.callMapper and so all reach this same instance.
            val mapper = CallMapper()
            viewModel.callMapper = mapper
            MainThread.post(AttachCallListenerTask(mapper, ActionDispatcher(viewModel, 13)))
            MainThread.post(AttachUserListenerTask(viewModel.callMapper, CallbackDispatcher(viewModel, 15)))
            MainThread.post(AttachStateListenerTask(viewModel.callMapper, ListenerDispatcher(viewModel, 17)))
            MainThread.post(
                AttachErrorListenerTask(viewModel.callMapper, com.applovin.impl.sdk.nativeAd.MultiEventListener(viewModel, 15))
            )
            val eventMapper = viewModel.callMapper
            eventMapper.volumeCallback = HandlerDispatcher(viewModel, 12)
            MainThread.post(AttachLeaveListenerTask(eventMapper, EventDispatcher(viewModel, 14)))
            val joinMapper = viewModel.callMapper
            LoginManager.currentUser.virtual_uid
            // joinChannel returns a status code, where 0 means the join request was accepted. It
            // uses the peer's virtual_uid, the token and the channel id from the match result.
            val code = joinMapper.joinChannel(
                matchResult.other_user_info.virtual_uid,
                matchResult.token,
                matchResult.channel_id
            )
            val speakerMapper = viewModel.callMapper
            val engine: RtcEngine? = speakerMapper.rtcEngine
            // speakerOn becomes true only if an engine exists and setEnableSpeakerphone returns 0.
            // Otherwise the flag keeps its previous value.
            if (engine != null && engine.setEnableSpeakerphone(true) == 0) {
                speakerMapper.speakerOn = true
            }
            // On a non-zero code, a toast shows the code, the call is set to state 1 and no
            // countdown starts.
            if (code != 0) {
                Toaster.show("Join Channel error[$code]", 0, 7)
                viewModel.callState.setValue(1)
            } else {
                viewModel.statusText.setValue("start join channel...")
                val messages = arrayOf("start join channel")
                val builder = StringBuilder()
                val first = messages[0]
                if (!TextUtils.isEmpty(first)) {
                    builder.append(first)
                }
                val message = builder.toString()
                if (!TextUtils.isEmpty("VoiceMatchFragment") && !TextUtils.isEmpty(message)) {
                    LogWriter.write(Log.VERBOSE, "VoiceMatchFragment", message)
                }
                // expire_ts is in seconds and the timer takes milliseconds, so an expire_ts of 60
                // gives a 60000 ms countdown. The timer is stored on the view model so it can be
                // reached later.
                val expireMillis = matchResult.expire_ts * 1000L
                val timer = CallCountDownTimer(viewModel, expireMillis)
                viewModel.countDownTimer = timer
                timer.start()
            }
            // The mic and speaker buttons get their click handlers whether or not the join
            // succeeded.
            fragment.binding.micButton.setOnClickListener(ClickDispatcher(fragment, 22))
            fragment.binding.speakerButton.setOnClickListener(com.applovin.mediation.nativeAds.a_2(fragment, 27))
        } else {
            Toaster.show("No permission for android.permission.RECORD_AUDIO", 0, 7)
            fragment.requireActivity().finish()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Type 14 labels the party tabs: position 0 is recently, 1 is joined and anything higher
        // is following. Any other type labels the search tabs: 0 is all, 1 is room and anything
        // higher is user.
        when (type) {
            14 -> {
                val fragment = target as MyPartyFragment
                val string = if (position != 0) {
                    if (position != 1) {
                        fragment.getString(R.string.party_home_tab_name_Following)
                    } else {
                        fragment.getString(R.string.party_home_tab_name_joined)
                    }
                } else {
                    fragment.getString(R.string.party_home_tab_name_recently)
                }
                tab.setText(string)
            }
            else -> {
                val context = target as PartyHomeSearchActivity
                tab.setText(
                    if (position != 0) {
                        if (position != 1) context.getString(R.string.user) else context.getString(R.string.room)
                    } else {
                        context.getString(R.string.uppercase_all)
                    }
                )
            }
        }
    }

    /**
     * Runs when the rewarded ad grants its reward. It logs the reward type and amount, posts a
     * successful RewardedAdEvent for the activity's adScene, and closes the activity with
     * RESULT_OK.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        val activity = target as PartyACRewardedAdActivity
        val tag = AdManager.TAG
        val messages = arrayOf(
            "\u8c37\u6b4c\u56de\u8c03\u83b7\u53d6\u5956\u52b1\u6210\u529f\uff1atype = " + item.type +
                ", amount = " + item.amount
        )
        val builder = StringBuilder()
        val first = messages[0]
        if (!TextUtils.isEmpty(first)) {
            builder.append(first)
        }
        val message = builder.toString()
        // The message is written only when both the tag and the message are non-empty. The message
        // is always non-empty here, so the tag alone decides.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
            LogWriter.write(Log.VERBOSE, tag, message)
        }
        EventHub.getDefault().post(RewardedAdEvent(true, activity.adScene))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
