/*
 * Routes callbacks from several unrelated interfaces to fixed targets, choosing by which interface
 * method is called and, for two methods, by the `type` code given at construction. `target` and
 * `argument` are cast to whatever the called method expects, so an instance only fits the
 * interface its creator built it for, and a mismatched cast throws ClassCastException. The
 * photo-picker path takes a picked image URI, tries to keep read access to it, and starts a 3:4
 * crop whose output goes to a timestamped JPEG in the app's pictures folder.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment

import com.applovin.impl.b9_2
import com.applovin.impl.bf_2
import com.applovin.impl.dc_2
import com.applovin.impl.ec_2
import com.applovin.impl.hc_2
import com.applovin.impl.lb_2
import com.applovin.impl.qh_2
import com.applovin.impl.r0_2
import com.applovin.impl.s0_2
import com.applovin.impl.un_2
import com.applovin.impl.vb_2
import com.applovin.impl.xq_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.yalantis.ucrop.UCrop

import io.rong.imlib.IOperationCallback
import io.rong.imlib.IOperationCallbackEx
import io.rong.imlib.NativeClient
import io.rong.imlib.NativeObject

import activityresult.ResultCallback
import arch.AdLoadCallback
import completion.CompletionNotifier
import photopicker.PhotoPicker
import results.TaskResult
import sqlite.SqlDatabase
import storage.Uploader
import transport.GuardedBlock
import app.iterators.CollectionUtils

import java.io.File
import java.lang.ref.WeakReference

/**
 * `type` is read only by OnOperationComplete (9 versus any other value) and by the one-argument
 * `a` (1, 3 or any other value); every other method ignores it.
 */
class BoundCallback(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : AdLoadCallback<Any?, Any?>, hc_2.a_2, hc_2.b_2, ec_2.a_2, vb_2.b_2, CompletionNotifier.Listener,
    GuardedBlock<Any?>, ResultCallback<Any?>, NativeObject.OperationCallback {

    override fun OnOperationComplete(code: Int, extra: Int, message: String?) {
        val client = target as NativeClient?
        when (type) {
            // Only type 9 treats `argument` as the extended callback; every other type, including
            // unexpected codes, goes to the plain-callback path.
            9 -> NativeClient.u(client, argument as IOperationCallbackEx?, code, extra, message)
            else -> NativeClient.i(client, argument as IOperationCallback?, code, extra, message)
        }
    }

    override fun a(item: lb_2?, details: dc_2?) {
        un_2.a(target as un_2?, argument as com.applovin.impl.sdk.j_2?, item, details)
    }

    override fun apply(input: Any?): Any? {
        val session = target as DatabaseProxy.Session
        val database = input as SqlDatabase
        database.setOption(null)
        // This function never produces a result
        throw NullPointerException()
    }

    /**
     * trySetResult and trySetException return false instead of throwing when the task is already
     * complete, so a second completion is silently dropped; on success the stored `argument`, not
     * anything from this call, becomes the task result.
     */
    override fun onComplete(error: Exception?) {
        val v = target as TaskCompletionSource<Any?>
        val result = argument as TaskResult?
        if (error != null) {
            val ignore = v.trySetException(error)
        } else {
            val ignore = v.trySetResult(result)
        }
    }

    /**
     * The events passed in `argument` are marked processed through the uploader's store; the null
     * return only satisfies the GuardedBlock signature.
     */
    override fun execute(): Any? {
        (target as Uploader).eventStore.markProcessed(argument as Iterable<*>?)
        return null
    }

    override fun onActivityResult(result: Any?) {
        val picker = target as PhotoPicker
        val host: Context = argument as androidx.activity.j_2
        val uri = result as Uri?

        if (uri != null) {
            // Persistable permission is only offered for some content URIs, so a failure is
            // printed and the crop still goes ahead.
            try {
                host.contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val ratioX = 3f
            val ratioY = 4f
            val bitmapQuality = 100
            val allowMaxScale = 100f
            val options = UCrop.Options()
            options.setHideBottomControls(true)
            options.setFreeStyleCropEnabled(false)
            options.setShowCropFrame(true)
            options.setShowCropGrid(false)
            options.setCircleDimmedLayer(false)
            // The crop is locked to a 3:4 frame because free-style cropping is disabled above.
            options.withAspectRatio(ratioX, ratioY)
            options.isCropDragSmoothToCenter(false)
            options.isForbidCropGifWebp(true)
            options.setCompressionQuality(bitmapQuality)
            options.isForbidSkipMultipleCrop(false)
            options.setMaxScaleMultiplier(allowMaxScale)
            options.isUseCustomLoaderBitmap(false)
            val destinationUri = run {
                // The name is "CROP_" plus the current millisecond count, so two crops started in
                // the same millisecond would share a file.
                val fileName = "CROP_" + System.currentTimeMillis() + ".jpg"
                val externalFilesDir = host.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // getExternalFilesDir returns null when shared storage is unavailable; the flow
                // then ends through onCancel instead of launching a crop with no destination.
                if (externalFilesDir == null) {
                    null
                } else {
                    val file = File(externalFilesDir.absolutePath, fileName)
                    Uri.fromFile(file)
                }
            }
            if (destinationUri == null) {
                picker.onCancel?.invoke()
            } else {
                // The source URI's path is also handed to UCrop as a one-element list alongside
                // the source and destination URIs.
                val uCrop = UCrop.of(uri, destinationUri, CollectionUtils.arrayListOf(uri.path)).withOptions(options)
                uCrop.setImageEngine(PhotoPicker.CropImageEngine())
                val intent = uCrop.getIntent(host)
                // The crop result comes back through the picker's own crop launcher, not through
                // this callback.
                picker.cropLauncher.launch(intent)
            }
        } else {
            // A null URI means nothing was picked; onCancel is optional, so with no handler set
            // the call does nothing.
            picker.onCancel?.invoke()
        }
    }

    override fun a(value: Any?) {
        when (type) {
            // Type 1 and type 3 pass `argument` with different casts to r0_2; any other type hands
            // `value` to vb_2.d_2 as a WeakReference.
            1 -> r0_2.T(target as s0_2.a_2?, argument as bf_2?, value as s0_2?)
            3 -> r0_2.g0(target as s0_2.a_2?, argument as xq_2?, value as s0_2?)
            else -> vb_2.d_2.b(target as vb_2.b_2?, argument, value as WeakReference<*>?)
        }
    }

    override fun a(value: Any?, info: b9_2?) {
        r0_2.s(target as r0_2?, argument as qh_2?, value as s0_2?, info)
    }
}
