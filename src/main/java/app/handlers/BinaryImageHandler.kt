/*
 * Implements many single-method callbacks in one class, with the constructor's kind choosing the
 * branch taken in apply, e and onActivityResult. apply either forwards to another call or writes
 * an image source into an in-memory byte array. e either registers report handlers or runs a
 * guarded setup call. c reads a JSON object into a binary image record with a name, size, base
 * address and optional uuid, and j maps a value through the piecewise decoding curve. The
 * remaining callbacks delegate straight to library calls, do nothing, or return a fixed value.
 */
package app.handlers

import android.content.Context
import android.net.Uri
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import com.applovin.impl.tl_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.sylabex.ofo.business.more.ChangeActivity
import gb.k0_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import xf.a0_2

/**
 * kind is fixed at construction: apply tests 2 and 3, e tests 4 and onActivityResult tests 6, and
 * every other value falls to the else branch.
 */
class BinaryImageHandler(@JvmField val kind: Int) : Handlers,
        o1.i_2, r.a_2, vb.m_2.a_2, g.a_2, od.h_2,
        yd.p_2.a_2, gh.f_2.a_2, pf.f_2,
        yf.a_2.a_3, Continuation<Any?, Any?>, od.e_2 {

    override fun a(registrar: ComponentRegistrar): List<*>? {
        return registrar.components
    }

    override fun d(context: Context?): String? {
        return FirebaseCommonRegistrar.b(context)
    }

    override fun b(p0: Exception?) {
        // Failures are ignored.
    }

    override fun then(task: Task<Any?>?): Any? {
        // The task result is ignored, so the continuation yields 403 for any task, including a
        // null one.
        return 403
    }

    override fun onActivityResult(p0: Any?) {
        when (kind) {
            6 -> {
                p0 as gb.i_2.a_2?
            }
            else -> {
                // Any kind other than 6 treats the result as a Uri and logs it, or logs an error
                // when no Uri came back, under a tag built from ChangeActivity's class.
                val uri = p0 as Uri?
                if (uri != null) {
                    Log.d(kotlin.jvm.internal.k0_2.a.b(ChangeActivity::class.java).m(), uri.toString())
                } else {
                    Log.e(kotlin.jvm.internal.k0_2.a.b(ChangeActivity::class.java).m(),
                            "\u9009\u62e9\u7167\u7247\u5931\u8d25\uff0c\u7ed3\u679c\u4e3a\u7a7a")
                }
            }
        }
    }

    override fun apply(t: Any?): Any? {
        return when (kind) {
            2 -> (t as w5.f_2).b0()
            3 -> com.applovin.impl.sdk.ad.b_2.Q(t as tl_2?)
            else -> {
                // In the default branch the encoder writes the source into the in-memory stream.
                val imageSource = t as sg.b_2
                val encoder = com.google.firebase.messaging.r_2.a
                val imageBytes = ByteArrayOutputStream()
                try {
                    encoder.a(imageSource, imageBytes)
                }
                catch (ignored: IOException) {
                }
                // An IOException is swallowed, so the result holds whatever bytes were written
                // before it, which may be none.
                imageBytes.toByteArray()
            }
        }
    }

    override fun e(p0: Boolean) {
        when (kind) {
            4 -> {
                // The three report handlers are registered only when the flag is true and k0_2.c()
                // also returns true; otherwise nothing happens.
                if (p0 && k0_2.c()) {
                    vb.m_2.a(androidx.room.b_2(11), vb.m_2.b_2.CrashReport)
                    vb.m_2.a(o1.p_2(7), vb.m_2.b_2.ErrorReport)
                    vb.m_2.a(b6.p_2(10), vb.m_2.b_2.AnrReport)
                }
            }
            else -> {
                if (p0) {
                    // The setup call runs only when ac.a_2.b reports false for nb.i_2, and the
                    // flag is set before the call; any Throwable it raises goes to ac.a_2.a
                    // instead of propagating.
                    if (!ac.a_2.b(nb.i_2::class.java)) {
                        try {
                            nb.i_2.b.set(true)
                            nb.i_2.a()
                        } catch (e: Throwable) {
                            ac.a_2.a(nb.i_2::class.java, e)
                        }
                    }
                }
            }
        }
    }

    override fun c(jsonReader: JsonReader): Any {
        jsonReader.beginObject()
        var baseAddress: Long? = null
        var size: Long? = null
        var name: String? = null
        var uuid: String? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "name" -> {
                    name = jsonReader.nextString()
                    if (name == null) {
                        throw NullPointerException("Null name")
                    }
                }
                "size" -> size = jsonReader.nextLong()
                "uuid" -> {
                    // Flag 2 is Base64.NO_WRAP; the decoded bytes become the uuid string through
                    // the charset a0_2.a.
                    val bytes = Base64.decode(jsonReader.nextString(), 2)
                    uuid = String(bytes, a0_2.a)
                }
                "baseAddress" -> baseAddress = jsonReader.nextLong()
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        // uuid is optional, but the other three are required and each missing one appends its
        // name, so an object with only name yields "Missing required properties: baseAddress
        // size".
        var missing = if (baseAddress == null) " baseAddress" else ""
        if (size == null) {
            missing += " size"
        }
        if (name == null) {
            missing += " name"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return xf.n_2(baseAddress, size, name, uuid)
    }

    override fun j(p0: Double): Double {
        // sRGB-style decoding curve; the sign of the input is kept
        val f = if (p0 < 0.0) -p0 else p0
        return Math.copySign(
                if (f >= 0.04045) Math.pow(0.9478672985781991 * f + 0.05213270142180095, 2.4)
                else f * 0.07739938080495357, p0)
    }
}
