/*
 * One object that fills many listener roles. Each override casts owner to the type its role
 * expects, so owner must be of that type or the call ends in ClassCastException. Most overrides
 * only forward their arguments to a static or instance method of that owner. kind picks the branch
 * where one interface serves several owners: list clicks in b, Flutter channel messages in
 * onMessage and task continuations in then. Apart from owner and kind, the object keeps no state
 * of its own.
 */
package callbacks

import party.activitynotice.ActivityNoticeShareDialog
import adload.AdLoadCallback
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.chat.ui.PartyRecConversationProvider
import app.charisma.StartCharismaCounterDialog
import com.applovin.impl.tl_2
import com.appsflyer.internal.AFb1vSDK
import com.appsflyer.internal.AFd1jSDK
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.c0_2
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.bill.BuyAccostDialog
import com.sylabex.ofo.business.MainActivity
import com.sylabex.party.activitynotice.ActivityNoticeContactDialog
import com.sylabex.party.entity.PartyRecCardRoom
import com.yalantis.ucrop.UCrop
import config.ConfigurationListener
import app.ui.DialogUtils as DialogHelper
import im.model.MutableLabel
import app.party.view.VisibilityListener
import app.landenor.FacebookAlbumFragment
import app.input.GiftSendNumDialog
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.pathprovider.Messages
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi
import io.flutter.util.ViewUtils
import io.rong.imkit.model.ContactModel
import io.rong.imkit.usermanage.component.ContactListComponent
import io.rong.imkit.usermanage.component.SearchComponent
import io.rong.imkit.usermanage.friend.search.FriendSearchViewModel
import io.rong.imkit.usermanage.interfaces.OnContactClickListener
import java.io.IOException
import java.util.concurrent.CountDownLatch
import zenbevel.CustomSendNumListener
import zenbevel.ZenbeVelDialog
import app.util3.LogHelper as LogUtils
import mapping.Mapper
import files.ImageBytesReader
import org.greenrobot.eventbus.EventBus
import app.profile.ProfileFragment
import app.superlike.SuperLikeBuyV2Dialog
import unnamed.MiscUtils
import party.vote.DeadlineSelectCallback
import party.vote.PartyVoteEditDialog
import party.vote.VoteTimePickerDialog

/**
 * Callbacks of the R8 bin [LoginState] that stay out of the build.
 * Library internal: apply (AppLovin sdk.ad.b_2), onConfigurationChanged (AppsFlyer AFb1vSDK), then
 * (Google tasks / Firebase instance id), onSuccess (FirebaseMessaging's topic subscriber), onMessage
 * (Flutter path provider and shared preferences channels), run (Flutter ViewUtils), onContactClick and
 * onSearch (RongCloud kit ContactListComponent, FriendSearchViewModel).
 * Target missing: transform (a model with qualityBoundary, exponent, antiTransformOffset; neither
 * PartyChatModel has them).
 * App kinds whose list or view already has a listener doing that work: 7 (BuyAccostDialog: selectItem),
 * 10 (SuperLikeBuyV2Dialog: ItemClickDispatcher kind 10), 13 (ActivityNoticeContactDialog: sends the
 * notice), 15 (StartCharismaCounterDialog: selects the time limit), onActivityResult (FacebookAlbumFragment's
 * cropLauncher handles the crop result). Not joined: onItemViewVisible (the party rec list's impression
 * event; the adapter registers no VisibilityListener).
 */
class LoginStateLibrary(
    val owner: Any,
    val kind: Int
) : DoubleTransform,
    AdLoadCallback,
    AFd1jSDK.AFa1zSDK,
    ConfigurationListener,
    Continuation<Any?, Any?>,
    OnSuccessListener<Any?>,
    v9.a_2,
    VisibilityListener,
    Mapper,
    ActivityResultCallback<Any?>,
    BasicMessageChannel.MessageHandler<Any?>,
    ViewUtils.ViewVisitor,
    OnContactClickListener,
    SearchComponent.OnSearchQueryListener
{

    // Passes the owner and obj, cast to tl_2, to b_2.T and returns whatever that call returns.
    override fun apply(obj: Any?): Any? {
        val party = owner as com.applovin.impl.sdk.ad.b_2
        return com.applovin.impl.sdk.ad.b_2.T(party, obj as tl_2?)

    }

    // position indexes the clicked adapter's data. Any kind other than 7, 10, 13 or 15 does
    // nothing.
    override fun b(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            7 -> {
                val party = owner as BuyAccostDialog
                party.onGiftItemClicked(position)
                return
            }

            10 -> {
                val party = owner as SuperLikeBuyV2Dialog
                val party2 = party.optionAdapter
                // Stores the tapped row as the selection, then redraws every row so that both the
                // old and the new selection rebind.
                party2.selectedPosition = position
                party2.notifyDataSetChanged()
                return
            }

            13 -> {
                val party = owner as ActivityNoticeContactDialog
                val info = party.info
                // While the dialog has no info to share, the tap does nothing.
                if (info != null) {
                    // requireContext throws if the dialog is no longer attached.
                    val context = party.requireContext()
                    // The uid comes from the adapter's current data at the tapped position, so the
                    // list must not have changed since the tap.
                    val otherUid = party.contactAdapter.data[position].virtual_uid
                    val source = party.source
                    val shareDialog = ActivityNoticeShareDialog()
                    shareDialog.arguments = bundleOf(
                        "info" to info,
                        "otherUid" to otherUid,
                        "source" to source
                    )
                    // The share dialog receives info, the tapped contact's uid and the source as
                    // its arguments.
                    DialogHelper.show(context, shareDialog)
                }
                return
            }


            15 -> {
                val party = owner as StartCharismaCounterDialog
                val party2 = party.timeLimitAdapter
                // Works the same way as kind 10, but on the time-limit list.
                party2.selectedPosition = position
                party2.notifyDataSetChanged()
                return
            }

        }
    }


    // Forwards the owner and the tapped contact to ContactListComponent.b.
    override fun onContactClick(contactModel: ContactModel?) {
        val party = owner as ContactListComponent
        ContactListComponent.b(party, contactModel)

    }

    override fun transform(d: Double): Double {
        val party = owner as PartyChatModel
        if (d >= party.qualityBoundary * party.qualityMultiplier) {
            return (Math.pow(d - party.antiTransformOffset, 1.0 / party.exponent) - party.antiTransformLinear) /
                    party.boundaryScale
        } else {
            return (d - party.boundaryLinear) / party.qualityMultiplier
        }

    }

    override fun onActivityResult(result: Any?) {
        val party = owner as FacebookAlbumFragment
        val party2 = result as ActivityResult
        // -1 is Activity.RESULT_OK. A cancelled crop or a result with no Intent skips to the error
        // log at the end.
        if (party2.resultCode == -1) {
            val intent = party2.data
            if (intent != null) {
                val output = UCrop.getOutput(intent)
                val hoodie = party.context
                if (hoodie != null) {
                    if (output != null) {
                        // The grant throws for a Uri that offers no persistable permission. The
                        // exception is only printed, and the result is still delivered.
                        try {
                            hoodie.contentResolver
                                .takePersistableUriPermission(
                                    output,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                                )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // Both the crop output and the fragment's cropUri are turned into files, and both
                // paths are logged.
                val file = ImageBytesReader.fromUri(output)

                val party5 = file.absolutePath


                val file2 = ImageBytesReader.fromUri(party.cropUri)


                val party6 = file2.absolutePath

                Log.d(
                    FacebookAlbumFragment::class.simpleName,
                    "选择图片成功：" +
                            party5 +
                            ", " +
                            party6
                )
                // Posts the cropped file's path as a MutableLabel to EventBus subscribers, then
                // closes the host activity. The return skips the error log.
                val chatGpt2 = EventBus.getDefault()
                val cache = MutableLabel()
                cache.label = party5!!
                chatGpt2.post(cache)
                (party.activity)?.finish()
                return
            }
        }

        // Joins the non-empty parts of the message into "error" and logs it at level 2 under the
        // fragment's class name.
        val simpleName = FacebookAlbumFragment::class.java.simpleName
        val message = arrayOf("error")
        val builder = StringBuilder()
        for (part in message) {
            if (!TextUtils.isEmpty(part)) {
                builder.append(part)
            }
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty(simpleName) && !TextUtils.isEmpty(text)) {
            LogUtils.log(2, simpleName, text)
        }
    }

    override fun onConfigurationChanged(z: Boolean) {
        val party = owner as AFb1vSDK
        // Forwards the owner and the flag to AFb1vSDK.f.
        AFb1vSDK.f(party, z)

    }

    // i is both the index into the adapter's data and the "order" value of the event.
    override fun onItemViewVisible(z: Boolean, i: Int) {
        val party = owner as PartyRecConversationProvider.PartyRecAdapter
        val room = party.data[i] as PartyRecCardRoom?

        if (room != null) {
            val baseActivity = ActivityHolder.getCurrentBaseActivity()
            if (baseActivity != null) {
                // Logs only while MainActivity shows its "im" page and the row has just become
                // visible, that is, when z is true.
                if (baseActivity is MainActivity && MainActivity.currentPage == "im" && z) {
                    if (!room.hasImpressionTrack) {
                        // The flag is set before the event is built, so each room object is
                        // reported at most once.
                        room.hasImpressionTrack = true
                        val listOfrec_relation: List<String>? =
                            room.rec_relation?.split("_")

                        // A room with a null rec_relation, or one that passes neither check,
                        // counts as "Recommend".
                        val relation: String? =
                            if (room.rec_relation?.let { kotlin.text.n_2.p(it, "friend", false) } == true)
                                "Friend"
                            else if (room.rec_relation?.let {
                                    kotlin.text.n_2.p(
                                        it,
                                        "relation",
                                        false
                                    )
                                } == true
                            )
                                "Relation"
                            else
                                "Recommend"
                        // The icon value comes from the part of the "_"-split rec_relation that
                        // itemFromEnd returns for 1. For example, "chat" gives "Chatted". An
                        // unlisted part or a null rec_relation leaves the value null.
                        var party: String? = null
                        if (listOfrec_relation != null && listOfrec_relation.size > 0) {
                            when (androidx.appcompat.app.EventBuilders.itemFromEnd(listOfrec_relation, 1) as String) {
                                "both" -> party = "Friend"
                                "chat" -> party = "Chatted"
                                "only" -> party = "Follow"
                                "interest" -> party = "Relation"
                            }
                        }

                        // The impression event is logged on chat_list, at chat_list_middle_avatar,
                        // for a party item.
                        val party3 = MiscUtils.newEvent(
                            "impr",
                            "chat_list",
                            "chat_list_middle_avatar",
                            "party"
                        )
                        party3.putString("party_id", room.id)
                        // The number-valued fields take the value first and the key second.
                        party3.putNumber(room.affiliations_count, "participants_num")
                        party3.putString("reason", room.rec_reason)
                        party3.putString("other_user_id", room.first_mic_user_info.real_uid)
                        party3.putNumber(i, "order")
                        party3.putBoolean("is_hot", room.heating)
                        party3.putString("rec_source", room.rec_source)
                        // The relation and icon values are passed along with the event under the
                        // keys type and icon.
                        androidx.exifinterface.media.TrackingHelpers.trackWith(party3, "type", relation, "icon", party)
                    }

                }
            }
        }

    }

    override fun onMessage(obj: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Kind 18 goes to the path provider API and kind 19 to the shared preferences API. Any
        // other kind goes to the async shared preferences API. Each handler receives the reply, so
        // it answers the channel itself.
        when (kind) {
            18 -> {
                val party = owner as Messages.PathProviderApi
                io.flutter.plugins.pathprovider.b_2.h(party, obj, reply)
            }

            19 -> {
                val party = owner as io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi
                io.flutter.plugins.sharedpreferences.a_2.j(party, obj, reply)
            }

            else -> {
                val party = owner as SharedPreferencesAsyncApi
                SharedPreferencesAsyncApi.Companion.c(party, obj, reply)
            }
        }
    }

    override fun onSearch(query: String?) {
        val hoodie = owner as FriendSearchViewModel
        // The query is passed as is, null included.
        hoodie.queryContacts(query)

    }

    override fun onSuccess(obj: Any?) {

        val party = owner as FirebaseMessaging
        val subscriber = obj as c0_2
        // subscriber.h is called only when party.g.b() returns true. Otherwise the success is
        // ignored.
        if (party.g.b()) {
            subscriber.h()
        }

    }

    override fun run(view: View): Boolean {
        @Suppress("UNCHECKED_CAST")
        val party = owner as Array<Class<*>>
        // Returns ViewUtils.b's answer for this view, checked against the class array held as
        // owner.
        return ViewUtils.b(party, view)
    }

    override fun then(task: Task<Any?>): Any? {
      when (kind) {
          // Releases one waiting thread whether the task succeeded or failed, and returns null.
          4 -> {
              val party = owner as CountDownLatch
              party.countDown()
              return null
          }
          else -> {
              // getResult rethrows an IOException that failed the task. Other failures throw the
              // Tasks API's RuntimeExecutionException. A null bundle ends in
              // SERVICE_NOT_AVAILABLE.
              val result = task.getResult(IOException::class.java) as Bundle?
              if (result != null) {
                  // Keys are tried in order: registration_id, then unregistered, and the first one
                  // present is returned. Only when neither is present is error read.
                  var string = result.getString("registration_id")
                  if (string == null) {
                      string = result.getString("unregistered")
                      if (string == null) {
                          val string2 = result.getString("error")
                          // "RST" becomes INSTANCE_ID_RESET, and any other error text becomes the
                          // exception message. A bundle with none of the three keys is logged with
                          // a stack trace and reported as SERVICE_NOT_AVAILABLE.
                          if ("RST" == string2) {
                              throw IOException("INSTANCE_ID_RESET")
                          }
                          if (string2 != null) {
                              throw IOException(string2)
                          }

                          Log.w("FirebaseMessaging", "Unexpected response: " + result, Throwable())
                          throw IOException("SERVICE_NOT_AVAILABLE")
                      }
                      return string
                  }
                  return string
              } else {
                  throw IOException("SERVICE_NOT_AVAILABLE")
              }
          }
      }
    }




}
