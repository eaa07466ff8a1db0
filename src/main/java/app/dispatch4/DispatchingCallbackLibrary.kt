package app.dispatch4

// The kinds of the R8 bin DispatchingCallback that stay out of the build (this file is excluded).
// Library internals (calls into package-private or obfuscated members; the served libraries hold
// the real code): applyTransfer (androidx graphics transfer curve and the platform colour space),
// execute (Firebase transport critical section), commitContent (androidx core commit-content),
// addOnCompleteListener (Crashlytics native component), onMessage (Flutter plugin channels),
// onTouchingLetterChanged (RongCloud kit side bar), onSuccess (Vungle app-set id).
// App kind whose target stands nowhere: onResult2, LocalMusicFragment's storage answer; its load of
// the device's music is kind 29 of androidx.activity.HomeTabTask, which no file holds (HomeTabTask has
// 23, 25, 27), and nothing else in the tree reads local music.
import android.content.ClipData
import android.graphics.ColorSpace
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import app.callbacks.DoubleOperator
import app.callbacks.TransferCurve
import app.clicklistener.ResultCallback2
import app.core2.ThreadUtils
import app.crash.NativeComponent
import app.crash.NativeComponentProxy
import app.dispatch2.ToastUtils
import app.inputmethod.CommitContentListener
import app.inputmethod.InputContent
import app.party.playlist.LocalMusicFragment
import app.store.StoreQuery
import app.store.StoreTask
import app.tasks.callbacks.TaskRegistrar
import app.tasks.callbacks.ValueProvider
import app.util3.PermissionHelper
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnSuccessListener
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.pathprovider.Messages
import io.flutter.plugins.sharedpreferences.SharedPreferencesAsyncApi
import io.rong.imkit.usermanage.component.ContactListComponent
import io.rong.imkit.widget.SideBar
import ui.view.ReceivedContent
import ui.view.ViewContentHelper
import android.util.Log
import android.view.View

class DispatchingCallbackLibrary(
    val target: Any,
    val kind: Int
) : DoubleOperator, CommitContentListener, TaskRegistrar.CompletionRegistrar, ResultCallback2, PermissionHelper.PermissionResultCallback, OnSuccessListener<Any?>, BasicMessageChannel.MessageHandler<Any?>, SideBar.OnTouchingLetterChangedListener {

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
            ThreadUtils.runOnBackground(androidx.activity.HomeTabTask(fragment, 29))
        } else {
            ToastUtils.show(fragment.context, "Gain permission error")
            fragment.binding.listView.setDataList(ArrayList<Any>(), false, false)
        }
    }

    override fun onMessage(o: Any?, result: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            18 -> io.flutter.plugins.pathprovider.b_2.g(target as Messages.PathProviderApi, o, result)
            19 -> io.flutter.plugins.sharedpreferences.a_2.i(target as io.flutter.plugins.sharedpreferences.Messages.SharedPreferencesApi, o, result)
            else -> SharedPreferencesAsyncApi.Companion.m(target as SharedPreferencesAsyncApi, o, result)
        }
    }

    override fun onTouchingLetterChanged(s: String?) {
        ContactListComponent.c(target as ContactListComponent, s)
    }

    override fun onSuccess(o: Any?) {
        // The value must be an AppSetIdInfo or null, otherwise the cast throws.
        com.vungle.ads.internal.platform.a_2.b(target as com.vungle.ads.internal.platform.a_2, o as AppSetIdInfo?)
    }

}
