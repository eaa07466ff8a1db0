package app.dispatch4

import android.content.ClipData
import android.graphics.ColorSpace
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import app.callbacks.DoubleOperator
import app.callbacks.TransferCurve
import com.chad.library.adapter.base.BaseQuickAdapter as QuickItemAdapter
import app.clicklistener.ResultCallback2
import app.config3.AsrConfig
import app.core2.ThreadUtils
import app.crash.NativeComponent
import app.crash.NativeComponentProxy
import app.dispatch2.ToastUtils
import org.greenrobot.eventbus.EventBus as EventHub
import app.inputmethod.CommitContentListener
import app.inputmethod.InputContent
import app.location.LocationPermissions
import app.mention2.MentionSpan
import app.party.playlist.LocalMusicFragment
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.store.StoreQuery
import app.store.StoreTask
import app.tasks.callbacks.TaskRegistrar
import app.tasks.callbacks.ValueProvider
import app.ui.LiteEyeUtils
import app.ui.binding.RequestTabViewBinding
import app.util3.LogHelper as AppLogger
import app.util3.LocationHelper
import app.util3.MmkvStore
import app.util3.PermissionHelper
import app.util3.PermissionRequestDialog
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.request.RequestNewActivity
import com.sylabex.party.entity.VCountryInfo
import com.sylabex.party.redpacket.CoinsRainView
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import analytics.GAEvent
import im.model.ObjectIdHolder
import party.dialog.PartyCountryDialogFragment
import party.gift2.GiftDialog
import party.vote.DeadlineCallback
import party.vote.PartyVoteDialog
import party.vote.PartyVoteDialog2
import party.vote.VoteTimePickerDialog
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.pathprovider.Messages
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi
import io.rong.imkit.usermanage.component.ContactListComponent
import io.rong.imkit.widget.SideBar
import ui.view.ReceivedContent
import ui.view.ViewContentHelper

/**
 * Forwards each listener call to [target]; [kind] selects the behaviour
 * where one interface serves several targets.
 */
class DispatchingCallback(
    val target: Any,
    val kind: Int
) : DoubleOperator, CommitContentListener, OnItemClickListener, TaskRegistrar.CompletionRegistrar, OnUserEarnedRewardListener, PermissionRequestDialog.ResultCallback2, TabLayoutMediator.TabConfigurationStrategy, ResultCallback2, MentionSpan.MessageSink, PermissionHelper.PermissionResultCallback, CoinsRainView.OnBoxCountListener, OnSuccessListener<Any?>, BasicMessageChannel.MessageHandler<Any?>, SideBar.OnTouchingLetterChangedListener {

    /**
     * Kind 0 applies the platform colour space's EOTF. Every other kind applies the inverse of a
     * TransferCurve. The switch point is compared against threshold * linearScale, not threshold
     * alone. For example, with gamma 2, offset 0 and scale 1, an input of 0.25 gives 0.5.
     */
    override fun applyTransfer(d: Double): Double {
        return when (kind) {
            0 -> (target as ColorSpace.Rgb).eotf.applyAsDouble(d)
            else -> {
                val cVar: TransferCurve = target as TransferCurve
                if (d >= cVar.threshold * cVar.linearScale) {
                    (Math.pow(d, 1.0 / cVar.gamma) - cVar.offset) / cVar.scale
                } else d / cVar.linearScale
            }
        }
    }

    override fun execute(): Any? {
        // Only kind 3 runs a StoreQuery. Every other kind is cast to StoreTask, so an unexpected
        // kind fails with a ClassCastException.
        return if (kind != 3) (target as StoreTask).call() else (target as StoreQuery).query()
    }

    override fun commitContent(inputContentInfoCompat: InputContent, i: Int, bundle: Bundle?): Boolean {
        val view = target as View
        val sdkInt = Build.VERSION.SDK_INT
        var extras = bundle
        // On API 25+, flag bit 1 requires permission before the content is read. If the request
        // throws, nothing is delivered and the IME is told false.
        if (sdkInt >= 25 && (i and 1) != 0) {
            try {
                inputContentInfoCompat.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val contentInfo = inputContentInfoCompat.impl.getContentInfo() as Parcelable?

            // Create a new Bundle from the existing one or create a new one if null
            extras = if (extras == null) Bundle() else Bundle(extras)
            // The extras are a copy, so the bundle passed in is never modified.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }

        val impl = inputContentInfoCompat.impl
        val dataVar = ClipData(impl.description, ClipData.Item(impl.getContentUri()))

        // Both builders use source 2. Keep them equal so behaviour does not depend on the API
        // level.
        val builder: ReceivedContent.Builder = if (sdkInt >= 31) {
            ReceivedContent.PlatformBuilder(dataVar, 2)
        } else {
            ReceivedContent.CompatBuilder().apply {
                clip = dataVar
                source = 2
            }
        }

        builder.setLinkUri(impl.getLinkUri())
        builder.setExtras(extras)

        // Any non-null leftover from performReceiveContent makes this report false to the IME.
        return ViewContentHelper.performReceiveContent(view, builder.build()) == null
    }

    override fun onItemClick(adapter: QuickItemAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            10 -> {
                val dialog = target as PartyCountryDialogFragment
                // Positions outside the list are ignored rather than indexed.
                if (position in 0 until adapter.data.size) {
                    val country = (adapter.data[position] as VCountryInfo).v_country
                    dialog.country = country
                    // The confirm label is enabled only while the picked country differs from the
                    // one the dialog opened with.
                    dialog.binding.label.isEnabled = country != dialog.initialCountry
                    dialog.countryEmoji = (adapter.data[position] as VCountryInfo).v_country_emoji
                    adapter.notifyDataSetChanged()
                }
            }

            11 -> {
                val giftDialog = target as GiftDialog
                val currentGift = giftDialog.getCurrentGift()
                // With no gift selected, the toggle is treated as a non-ring gift.
                giftDialog.giftSendTargetAdapter.toggleSelection(position, currentGift?.isRing ?: false)
                val binding = giftDialog.binding
                // Select-all is checked only when every item is selected. An empty list with
                // nothing selected also counts as all selected.
                binding.selectAllCheck.isChecked = giftDialog.giftSendTargetAdapter.getSelectedUsers().size == giftDialog.giftSendTargetAdapter.data.size
                if (currentGift != null) {
                    giftDialog.updateRingGuide(currentGift)
                }
            }

            15 -> {
                val voteDialog = target as PartyVoteDialog
                // The last deadline entry opens the custom time picker. Any other entry selects
                // that preset directly.
                if (position == voteDialog.deadlineAdapter!!.data.size - 1) {
                    // A dialog without a context, for example one that is detached, shows nothing.
                    val context = voteDialog.context ?: return
                    LiteEyeUtils.showDialogSafely(context, VoteTimePickerDialog().apply {
                        listener = DeadlineCallback(voteDialog, this, position)
                    })
                } else {
                    val timeAdapter = voteDialog.deadlineAdapter ?: return
                    timeAdapter.selectedPosition = position
                    timeAdapter.notifyDataSetChanged()
                }
            }

            else -> (target as PartyVoteDialog2).dismissIfClosed()
        }
    }

    override fun addOnCompleteListener(task: ValueProvider) {
        val proxy = target as NativeComponentProxy
        // Level 3 is Log.DEBUG, so this message only appears when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val component = task.get() as NativeComponent
        // Stores the native component so the proxy can hand it out from now on.
        proxy.availableComponent.set(component)
    }

    override fun onResult2(result: Int) {
        val fragment = target as LocalMusicFragment
        // A result of 0 marks permission as requested and loads on a background thread. Any other
        // result shows an empty list.
        if (result == 0) {
            fragment.permissionRequested = true
            ThreadUtils.runOnBackground(androidx.activity.o_2(fragment, 29))
        } else {
            ToastUtils.show(fragment.context, "Gain permission error")
            fragment.binding.listView.setDataList(ArrayList<Any>(), false, false)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val fragment = target as RequestNewActivity
        val inflate = RequestTabViewBinding.inflate(LayoutInflater.from(fragment))
        val countText = inflate.count
        val title = inflate.name
        val redDot = inflate.redDot
        // Tab 1 shows either "my like" or visitors. When it shows visitors, tabs 1 and 2 both
        // write the same fields, and the tab configured last wins.
        when (i) {
            0 -> {
                title.text = if (AsrConfig.getBoolean("request_show_blur", false)) {
                    fragment.getString(R.string.requests)
                } else {
                    fragment.getString(R.string.liked_me)
                }
                fragment.firstTabTitle = countText
            }
            2 -> {
                title.text = fragment.getString(R.string.visitors)
                fragment.secondTabTitle = countText
                fragment.thirdTabTitle = redDot
            }
            1 -> {
                if (AsrConfig.isVisitorsListNew() && AsrConfig.isMyLikesTabEnabled()) {
                    title.text = fragment.getString(R.string.my_like)
                } else {
                    title.text = fragment.getString(R.string.visitors)
                    fragment.secondTabTitle = countText
                    fragment.thirdTabTitle = redDot
                }
            }
        }
        tab.setCustomView(inflate.root)
    }

    override fun onMessage(o: Any?, result: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            18 -> io.flutter.plugins.pathprovider.b_2.g(target as Messages.PathProviderApi, o, result)
            19 -> io.flutter.plugins.sharedpreferences.a_2.i(target as io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi, o, result)
            else -> SharedPreferencesAsyncApi.Companion.m(target as SharedPreferencesAsyncApi, o, result)
        }
    }

    override fun onResult(result: Int) {
        val scene: String = target as String
        // Result 0 counts as accept and result 2 as neither accept nor refuse. Every other value
        // is reported as refuse.
        when (result) {
            0 -> {
                // Location is only requested when a listener is registered. The accept click is
                // reported either way.
                if (LocationPermissions.locationListener != null) {
                    LocationHelper.requestLocation(LocationPermissions.locationListener!!)
                }
                LocationPermissions.reportClick(scene, "accept")
            }
            2 -> if (scene != "home" && scene != "Nearby") {
                com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings()
            }
            else -> LocationPermissions.reportClick(scene, "refuse")
        }
        // Result 2 never triggers the first-open check.
        if (result != 2) {
            if (MmkvStore.getBoolean("is_first_open", true)) {
                // Either fine or coarse location counts as granted. 0 is
                // PackageManager.PERMISSION_GRANTED.
                val hasLocationPermission = ContextCompat.checkSelfPermission(OfoApp.AppHelper.getAppContext(), "android.permission.ACCESS_FINE_LOCATION") == 0 ||
                        ContextCompat.checkSelfPermission(OfoApp.AppHelper.getAppContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0
                val gAEvent = GAEvent("authority_check")
                gAEvent.putString("action", "lbs_check")
                gAEvent.putBoolean("status", hasLocationPermission)
                gAEvent.track2()
                // The flag is cleared after one report, so the permission status is tracked only
                // once per store.
                MmkvStore.putBoolean("is_first_open", false)
            }
        }
    }

    override fun onTouchingLetterChanged(s: String?) {
        ContactListComponent.c(target as ContactListComponent, s)
    }

    override fun onCount(i: Int) {
        val dialog = target as PartyCoinsRainDialog
        val messages = arrayOf("rain end")
        val builder = StringBuilder()
        val first = messages[0]
        if (!TextUtils.isEmpty(first)) {
            builder.append(first)
        }
        val message = builder.toString()
        if (!TextUtils.isEmpty("PartyCoinsRainDialog") && !TextUtils.isEmpty(message)) {
            AppLogger.log(2, "PartyCoinsRainDialog", message)
        }
        // A positive count moves the view from status 1 to 2 and leaves other statuses as they
        // are. Zero or a negative count closes the dialog, even after its state has been saved.
        if (i > 0) {
            if (dialog.viewStatus == 1) {
                dialog.updateViewStatus(2)
            }
        } else {
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun onSuccess(o: Any?) {
        // The value must be an AppSetIdInfo or null, otherwise the cast throws.
        com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, o as AppSetIdInfo?)
    }

    override fun onUserEarnedReward(rewardItem: RewardItem) {
        val activity = target as OfficialMsgRewardedAdActivity
        Log.d("OfficialMsgRewardedAdActivity", "谷歌回调获取奖励成功：type = ${rewardItem.type}, amount = ${rewardItem.amount}")
        // The reward event is posted before the activity finishes. -1 is Activity.RESULT_OK.
        EventHub.getDefault().post(ObjectIdHolder(activity.id))
        activity.setResult(-1)
        activity.finish()
    }
}
