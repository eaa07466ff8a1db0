/*
 * Routes many callback interfaces through one object: target is the object every method casts and
 * works on, and type picks the branch where a method serves several kinds. Each method reads only
 * these two fields, so one instance answers whichever single callback it was registered for, and a
 * cast throws if target is not the class that branch expects. Database, task and channel callbacks
 * act straight on the target, while the item click and tab methods read state held by the target
 * dialog or fragment.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import activitylist.ActivityListDialog
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter as ItemAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.activitynotice.ActivityNoticeDialog
import dialogs.DialogLauncher
import pages.TabPagerFragment
import picker.SelectUserDialog
import app.dispatch2.ToastUtils as Toaster
import android.widget.EditText
import boost.BoostMessages
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.tl_2
import com.facebook.login.LoginClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.config.RemoteConfigManager
import functions.Mapper
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.sharedpreferences.Messages
import io.rong.imkit.model.ContactModel
import io.rong.imkit.usermanage.friend.user.profile.UserProfileFragment
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersFragment
import io.rong.imkit.usermanage.group.remove.RemoveGroupMembersViewModel
import io.rong.imkit.usermanage.interfaces.OnContactClickListener
import io.rong.imkit.widget.SimpleInputDialog
import java.util.Objects
import persistence.EventStore
import scheduling.StartupScheduler
import synchronization.SyncGuard

/**
 * The kinds split off [ActionDispatcher] that stay out of the build.
 * Library internal (call package-private or obfuscated members of the served libraries): AppLovin
 * ad parsing (apply 2, 3), the Firebase transport event store and scheduler (apply, execute),
 * Firebase perf remote config (onSuccess), Play services task chaining (then), the Compose transfer
 * function (transform), Facebook LoginClient, RongCloud IM kit dialogs (onConfirmClicked,
 * onContactClick) and the Flutter boost and shared preferences channels (onMessage).
 * App kinds whose target or members stand nowhere in the tree:
 * - 15 (item click): `ActivityListDialog` and its `ActivityAdapter` are no class of the tree.
 * - 16 (item click): `SelectUserDialog` stands nowhere. The tree's user picker, MentionPickerDialog,
 *   does the same select/toggle in its own item click, and has no `onSelectedListener.onSelected`,
 *   `maxSelectCount` or `getUserAdapter` for this kind to call.
 * - 18 (tab titles): `TabPagerFragment.getTabTitle` stands nowhere.
 */
class ActionDispatcherLibrary(
    val target: Any,
    val type: Int
) : DoubleFunction,
    Mapper<Any?, Any?>,
    LoginClient.c_2,
    SyncGuard.GuardedBlock<Any?>,
    EventStore.DbFunction<Any?, Any?>,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    BasicMessageChannel.MessageHandler<Any?>,
    SimpleInputDialog.InputDialogListener,
    OnContactClickListener,
    OnItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy {

    override fun apply(o: Any?): Any? {
        // Kinds 2 and 3 hand target and the argument to a static helper and return its result
        // unchanged; any other type is taken as the event-store branch, with o as an open
        // database.
        return when (type) {
            2 -> com.applovin.impl.sdk.ad.b_2.M(target as Mapper<*, *>, o as tl_2?)
            3 -> AppLovinNativeAdImpl.b(target as AppLovinNativeAdImpl, o as tl_2?)
            else -> {
                val store = target as EventStore
                val database = o as SQLiteDatabase
                // Dropped-event rows are cleared first, then the upload time is stamped from the
                // store's clock, for example a clock reading of 5000 gives SET
                // last_metrics_upload_ms=5000; null is returned because no value is needed.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                    .execute()
                null
            }
        }
    }

    override fun execute(): Any? {
        val scheduler = target as StartupScheduler
        // Each active context the store returns is passed to the scheduler with the fixed second
        // argument 1; an empty list schedules nothing.
        for (context in scheduler.eventStore.loadActiveContexts()) {
            scheduler.scheduler.schedule(context, 1)
        }
        return null
    }

    override fun transform(x: Double): Double {
        val params = target as TransferParameters
        val scale = params.scale
        // Piecewise curve: x equal to or above threshold takes the power branch. With scale 1,
        // offset 0, exponent 2, powerOffset 0 and threshold 0.5, x = 0.6 gives 0.36; with
        // linearScale 2 and linearOffset 0, x = 0.2 gives 0.4.
        return if (x >= params.threshold) {
            Math.pow(scale * x + params.offset, params.exponent) + params.powerOffset
        } else {
            val linear = params.linearScale * x
            params.linearOffset + linear
        }
    }

    override fun onConfirmClicked(text: EditText?): Boolean {
        // The confirm verdict is whatever Boolean the fragment's static helper returns for the
        // target and the edited field.
        return UserProfileFragment.E(target as UserProfileFragment, text)
    }

    override fun onContactClick(model: ContactModel?) {
        RemoveGroupMembersFragment.D(target as RemoveGroupMembersViewModel, model)
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (type) {
            // Every path here ends in an error: a null first element raises the
            // NullPointerException, any other raises the RuntimeException, and a non-list or empty
            // message raises a cast or index exception, which are RuntimeExceptions too. All are
            // caught, so the reply map carries only an error entry.
            9 -> {
                target as BoostMessages.NativeRouterApi
                val wrapped = HashMap<String, Any?>()
                val error: Throwable = try {
                    if ((message as ArrayList<*>)[0] as BoostMessages.CommonParams? == null) {
                        throw NullPointerException("paramArg unexpectedly null.")
                    }
                    throw RuntimeException("FlutterBoostPlugin might *NOT* set delegate!")
                } catch (e: Error) {
                    e
                } catch (e: RuntimeException) {
                    e
                }
                wrapped["error"] = BoostMessages.wrapError(error)
                // The reply is sent after the catch, so the channel gets an answer even when the
                // handler fails.
                reply.reply(wrapped)
            }
            else -> io.flutter.plugins.sharedpreferences.a_2.c(target as Messages.SharedPreferencesApi, message, reply)
        }
    }

    override fun onSuccess(result: Any?) {
        RemoteConfigManager.b(target as RemoteConfigManager, result as Boolean?)
    }

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        val source = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            // trySetResult and trySetException leave a source already completed elsewhere as it is
            // instead of throwing.
            source.trySetResult(task.result)
        } else {
            val exception = task.exception
            // A failed task with no exception throws NullPointerException here rather than passing
            // null on; the null return is the continuation's unused value.
            Objects.requireNonNull(exception)
            source.trySetException(exception!!)
        }
        return null
    }

    /** Unreached app kinds 15 and 16 of [ActionDispatcher]'s item click. */
    override fun onItemClick(adapter: ItemAdapter<*, *>, view: View, position: Int) {
        when (type) {
            15 -> {
                val dialog = target as ActivityListDialog
                val context = dialog.context
                // A detached dialog has no context, so the tap does nothing; otherwise the tapped
                // row's activity_id goes into the notice dialog's arguments under activityId.
                if (context != null) {
                    val activityId =
                        (dialog.adapterLazy.value as ActivityListDialog.ActivityAdapter).items[position].activity_id
                    val noticeDialog = ActivityNoticeDialog()
                    noticeDialog.arguments = bundleOf("activityId" to activityId)
                    DialogLauncher.show(context, noticeDialog)
                }
            }
            16 -> {
                val dialog = target as SelectUserDialog
                val info: UserInfo = dialog.getUserAdapter().items[position]
                // ColorDrawable(-1) is opaque white, set before either mode is checked, so any
                // other mode only repaints the row.
                view.setBackground(ColorDrawable(-1))
                val mode = dialog.selectMode
                val selected = dialog.selectedUsers
                // Mode 1 picks one user, reports it and closes; mode 2 toggles the user in the
                // selection, matched by virtual_uid.
                if (mode == 1) {
                    selected.add(info)
                    dialog.onSelectedListener?.onSelected(selected)
                    dialog.dismissAllowingStateLoss()
                } else if (mode == 2) {
                    if (selected.any { it.virtual_uid == info.virtual_uid }) {
                        selected.removeAt(selected.indexOfFirst { it.virtual_uid == info.virtual_uid })
                    } else if (selected.size == dialog.maxSelectCount) {
                        val string = dialog.getString(R.string.up_to_ten_can_bbe)
                        Toaster.show(string, 0, 7)
                    } else {
                        selected.add(info)
                    }
                    val rvSelected: View = dialog.binding.rvSelected
                    // 8 and 0 are View.GONE and View.VISIBLE, so the selected strip hides once the
                    // selection is empty.
                    rvSelected.visibility = if (selected.size <= 0) 8 else 0
                    dialog.refreshConfirmButton()
                    (dialog.selectedAdapterLazy.value as SelectUserDialog.SelectedUserAdapter).notifyDataSetChanged()
                    // Both adapters are refreshed because a toggle changes the selected list and
                    // the marks in the full list.
                    dialog.getUserAdapter().notifyDataSetChanged()
                }
            }
        }
    }

    /** Unreached app kind 18 of [ActionDispatcher]'s tab configuration. */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Any type other than 18 leaves the tab text as it was.
        when (type) {
            18 -> {
                val fragment = target as TabPagerFragment
                tab.setText(fragment.getTabTitle(position))
            }
        }
    }
}
