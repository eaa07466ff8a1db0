/*
 * One listener class serves several click sites: each instance holds a target and an action code,
 * and onClick picks the work by that code at click time, so the target's type has to fit the code
 * it is built with.
 */
package app.profile

// The kind of the R8 bin OnClickDispatcher that stays out of the build, an app kind whose target stands
// nowhere: 0 closes a dialog and calls its confirmListener, but the tree's ComponentEntryPointFragmentJ
// is the chat list's Hilt base (no dismissAllowingStateLoss, no confirmListener) and no dialog of the
// tree matches.
import com.blankj.utilcode.util.KeyboardUtils
import analytics.GAEvent
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.exifinterface.media.TrackingHelpers
import app.avatar.AvatarExplainDialog
import app.party.list.PartyListAdapter
import app.pribenia.PribeNiaRuleDialog
import app.charisma.CharismaCounterDialog
import app.charisma.HatChampionResultDialog
import app.party.chat.ChatUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.MainActivity
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.splash.OfoSplashAdsActivity
import com.sylabex.party.PartySettingActivity
import com.sylabex.party.activitynotice.ActivityNoticeDialog
import com.sylabex.party.activitynotice.PartyANEntryView
import com.sylabex.party.avatar.AvatarHistoryActivity
import com.sylabex.party.avatar.AvatarUploadPhotoActivity
import com.sylabex.party.avatar.PreviewImageActivity
import com.sylabex.party.jalsazo.JalsaZoSortAdapter
import com.sylabex.party.jalsazo.PartyJalsaZoActivity
import com.sylabex.party.findmyone.RecommendInfo
import com.sylabex.party.heat.PartyHeatRoomActivity
import app.party.dailytask.RedemptionRulesDialog
import org.greenrobot.eventbus.EventBus as EventHub
import gallery.AvatarShareParams
import party.gift2.GiftDialog
import app.heating.ActionResultObserver
import app.heating.HeatingViewModel
import app.heating.UseHeatingRoomCoroutine
import app.iterators.CollectionSizes
import app.iterators.ListUtils
import app.iterators.ListBuilders
import app.iterators.MapUtils
import app.ui2.ImageUrlUtils
import party.ui.KickDialogFragment
import app.party.AvatarReviewFragment
import app.party.IndexHolder
import party.dialog.PartyCountryDialogFragment
import party.dialog.PartyListActivityDialog
import partydialog.EvbeRoFragment
import party.dialog.TimerSelectDialog
import party.dialog.UnpayLuckyBagDialog
import app.profile2.PersonalFragment
import app.util3.MmkvStore
import app.party.profile.EditNameDialog
import app.party.recall.RecallCountdownDialog
import app.adapter.GiftTargetAdapter
import app.route.DeepLinkBuilder
import com.didi.drouter.router.Request as RouteRequest
import party.activitynotice.DateSelectHandler
import schedule.NoticeEditDialog
import party.activitynotice.StartTimeDialog
import app.hilt2.MentionPickerDialog
import app.hilt2.PartyTitleEditDialog
import app.ui.LiteEyeUtils
import party.viewmodel.PartyUserDetailModel
import party.viewmodel.SetTitleOrderSuspend
import party.viewmodel.UpdateVCountry
import party.viewmodel.UserDetailForwarder
import party.viewmodel.ValueObserver
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import java.util.ArrayList
import java.util.HashMap
/**
 * target is kept as Any and only cast when a click arrives, so a wrong pairing of target and
 * action fails on the click, not at construction.
 */
class OnClickDispatcherLibrary(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    /**
     * The view argument is not read, so every view this listener is set on behaves the same way.
     */
    override fun onClick(view: View) {
        // Codes other than 0 match no branch, and the click then does nothing.
        when (action) {
            0 -> {
                // The cast throws ClassCastException when target is not a
                // ComponentEntryPointFragmentJ.
                val fragment = target as ComponentEntryPointFragmentJ
                // The close is requested before the callback, so the confirm listener runs after
                // the fragment has been asked to dismiss.
                fragment.dismissAllowingStateLoss()
                // With no confirmListener set, the click only closes the fragment.
                fragment.confirmListener?.onConfirm()
            }
        }
    }
}
