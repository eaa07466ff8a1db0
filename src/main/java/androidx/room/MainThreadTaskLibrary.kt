/*
 * Runs one deferred action chosen by b on the object c, which each branch casts to the type it
 * needs, so a c of the wrong type throws ClassCastException. Most branches hand c straight to a
 * static method of c's own class. The others tell an app listener or observer, post more work on a
 * handler, write library preferences, or move views. A b with no branch does nothing. Beyond c and
 * b the class keeps no state, so one instance can run more than once.
 */
package androidx.room

import android.content.Context
import android.content.pm.PackageManager
import app.callbacks.ActionDispatcher
import com.applovin.impl.mediation.g_2
import com.applovin.impl.sdk.network.b_2
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.appsflyer.AFLogger
import com.appsflyer.internal.AFb1vSDK
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.e_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.w_2
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.g1_2
import com.inmobi.media.k6_2
import com.inmobi.media.p1_2
import com.inmobi.media.u0_2
import com.inmobi.media.u6_2
import com.sylabex.ofo.business.components.OfoListView
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2
import contacts.ContactSyncTask
import app.dispatch2.DispatchRunnable
import java.util.Collections
import jobs.FbTask
import ui.click.ListViewOwner
import proxy.ProxyTask
import ofo.ui.click.SubscriptionHelper
import app.base.ext.ScreenUtils as DensityUtils

/**
 * The kinds of the R8 bin [MainThreadTask] that stay out of the build:
 * - library internal (package-private or obfuscated members): 0 (Room), 1-3 (AppLovin), 4-5 (AppsFlyer),
 *   10-11 (Material text field), 12-13 (Firebase Messaging), 14-19 (InMobi);
 * - target missing: 6 (`ui.click.ListViewOwner`), 7 (`jobs.FbTask`), 8 (`ofo.ui.click.SubscriptionHelper`),
 *   9 (`contacts.ContactSyncTask`): none of these classes is in the tree; 23 (`GetNewFriendActivity2`'s
 *   `binding.frameBottom`/`frameLeft`: its `ActivityGetNewFriend2Binding` has no such frames, and the
 *   screen plays its own entrance in `startEntranceAnimation`).
 * Kinds 26, 27 and the last kind (else) are back in [MainThreadTask].
 */
class MainThreadTaskLibrary(val c: Any, val b: Int): Runnable {
    override fun run() {
        when(b){
            0 -> {
                c as r_2
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            // Kinds 1 to 5 and 14 to 19 only hand c to a static method of its own class, and all
            // the work happens there.
            1 -> {
                g_2.k(c as g_2)
            }
            2 -> {
                b_2.e(c as b_2)
            }
            3 -> {
                MaxAdPlacer.c(c as MaxAdPlacer)
            }
            4 -> {
                // Only the Function1 part of this cast is checked at run time, because the String
                // and Unit type arguments are erased.
                @Suppress("UNCHECKED_CAST")
                val callback = c as Function1<String, Unit>
                AFLogger.c(callback)
            }
            5 -> {
                AFb1vSDK.d(c as AFb1vSDK)
            }
            6 -> {
                val listViewOwner = c as ListViewOwner
                val callback = listViewOwner.callback
                // With no callback set nothing loads. Otherwise the callback's target must be an
                // OfoListView, and its load listener, when set, is called with true.
                if (callback != null) {
                    val listView = callback.target as OfoListView
                    listView.loadDataListener?.onLoadData(true)
                }
            }
            7 -> {
                FbTask.execute(c as FbTask)
            }
            8 -> {
                val observer = c as SubscriptionHelper.CompletionObserver
                observer.onCompleted()
            }
            9 -> {
                val contactSyncTask = c as ContactSyncTask
                // The work is posted to the task's own handler as ActionDispatcher kind 5, so it
                // runs later on that handler's thread, not inside this run.
                contactSyncTask.handler.post(ActionDispatcher(contactSyncTask, 5))
            }
            10 -> {
                val clearTextEndIconDelegate = c as c_2
                clearTextEndIconDelegate.t(true)
            }
            11 -> {
                val autoCompleteTextView = c as e_2
                // The popup state is read once and used twice, so t and m get the same value.
                val isPopupShowing = autoCompleteTextView.h.isPopupShowing
                autoCompleteTextView.t(isPopupShowing)
                autoCompleteTextView.m = isPopupShowing
            }
            12 -> {
                val firebaseMessaging = c as FirebaseMessaging
                // Falls back to d itself when it has no application context.
                val applicationContext: Context = firebaseMessaging.d.applicationContext ?: firebaseMessaging.d
                // While proxy_notification_initialized is true in this preferences file, nothing
                // below runs.
                if (!applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to on. z stays true unless the manifest meta-data holds
                    // firebase_messaging_notification_delegation_enabled, and also stays true when
                    // the package lookup throws NameNotFoundException. The flag 128 is
                    // PackageManager.GET_META_DATA, without which metaData is not filled in.
                    var z = true
                    try {
                        val applicationContext2 = firebaseMessaging.d.applicationContext
                        val packageManager = applicationContext2.packageManager
                        if (packageManager != null) {
                            val applicationInfo = packageManager.getApplicationInfo(applicationContext2.packageName, 128)
                            if (applicationInfo != null && applicationInfo.metaData != null) {
                                if (applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    z = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                }
                            }
                        }
                    } catch (unused: PackageManager.NameNotFoundException) {
                    }
                    // Below Android Q nothing is changed. From Q on, ProxyTask kind 3 runs at once
                    // on this thread with a new TaskCompletionSource and the delegation value.
                    if (!PlatformVersion.isAtLeastQ()) {
                        Tasks.forResult(null)
                    } else {
                        val taskCompletionSource = TaskCompletionSource<Void?>()
                        ProxyTask(3, firebaseMessaging.d, taskCompletionSource, z).run()
                        taskCompletionSource.task
                    }
                }
            }
            13 -> {
                val queue = c as w_2
                // The lock on d keeps the list from changing while it is joined. Each item is
                // followed by c, so items x and y with separator "," are stored as "x,y," with a
                // trailing separator. commit writes before returning.
                synchronized(queue.d) {
                    val editor = queue.a.edit()
                    val key = queue.b
                    val builder = StringBuilder()
                    for (item in queue.d) {
                        builder.append(item)
                        builder.append(queue.c)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            14 -> {
                InMobiAudio.a(c as InMobiAudio)
            }
            15 -> {
                g1_2.a(c as g1_2)
            }
            16 -> {
                k6_2.d(c as k6_2)
            }
            17 -> {
                p1_2.g(c as p1_2)
            }
            18 -> {
                u0_2.a(c as u0_2)
            }
            19 -> {
                u6_2.c(c as u6_2)
            }
            23 -> {
                val getNewFriendActivity2 = c as GetNewFriendActivity2
                val iArr = IntArray(2)
                getNewFriendActivity2.binding.frameBottom.getLocationInWindow(iArr)
                // iy is the frame's left edge in the window plus its width. At x 40 and width 200
                // it is 240, so frameBottom shifts 240 px left and frameLeft 240 px right. Both
                // are then lifted by 180 dp converted to pixels.
                val iy = iArr[0] + getNewFriendActivity2.binding.frameBottom.width
                getNewFriendActivity2.binding.frameBottom.translationX = (-iy).toFloat()
                getNewFriendActivity2.binding.frameLeft.translationX = iy.toFloat()
                getNewFriendActivity2.binding.frameBottom.translationY = -DensityUtils.dp2px(180.0f).toFloat()
                getNewFriendActivity2.binding.frameLeft.translationY = -DensityUtils.dp2px(180.0f).toFloat()
                // DispatchRunnable kind 23 runs on the activity 500 ms later, posted through
                // frameBottom.
                getNewFriendActivity2.binding.frameBottom.postDelayed(DispatchRunnable(getNewFriendActivity2, 23), 500)
            }
        }
    }
}
