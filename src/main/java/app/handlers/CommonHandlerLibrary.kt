/*
 * One class stands in for several callback interfaces at once, and its constructor's kind picks
 * the branch in apply and in the pf.u_2 overload of a. The other methods ignore kind and do the
 * same thing for every instance. Each instance holds nothing but kind, so a caller builds one per
 * kind and passes it wherever one of these interfaces is expected.
 */
package app.handlers

import android.database.Cursor
import android.util.Base64
import android.util.JsonReader
import com.applovin.impl.tl_2
import com.applovin.impl.tr_2
import com.applovin.impl.vb_2
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import java.io.InputStream
import java.io.ObjectInputStream
import ofo.ui.click.i0

/**
 * The library-internal kinds split off [CommonHandler]: Firebase (remote config, Crashlytics
 * reports), AppLovin and Vungle SDK internals. Only the shared kind 0 (Handlers) constructs them;
 * this file stays out of the build.
 */
class CommonHandlerLibrary(@JvmField val kind: Int) : Handlers,
        r.a_2, b6.l_2.g_2, vb_2.b_2, vb.m_2.a_2, yd.p_2.a_2,
        yf.a_2.a_3,
        com.vungle.ads.internal.util.e_2.a_2, pf.e_2 {

    /**
     * Hands b2 to f2.g and returns; z is not read.
     */
    override fun d(f2: b6.l_2.f_2, b2: b6.l_2?, z: Boolean) {
        f2.g(b2)
    }

    /**
     * Acts only when z is true and ac.a_2.b reports nothing for qb.c_2. A Throwable from i0.K is
     * passed to ac.a_2.a with that class instead of being rethrown here.
     */
    override fun e(z: Boolean) {
        if (z) {
            if (!ac.a_2.b(qb.c_2::class.java)) {
                try {
                    i0.K(hb.l_2(2))
                } catch (e: Throwable) {
                    ac.a_2.a(qb.c_2::class.java, e)
                }
            }
        }
    }

    override fun a(bVar: Any?) {
        tr_2.b(bVar as com.applovin.impl.adview.b_2?)
    }

    override fun provideObjectInputStream(
        inputStream: InputStream?,
    ): ObjectInputStream? {
        return com.vungle.ads.internal.util.e_2.a(inputStream)
    }

    /**
     * Kind 1 reads the path, and kinds 4 and 5 go through B and G. Kind 9 gives true for a cursor
     * with at least one row and false for an empty one. Every other kind, 0 included, casts x to
     * wv.e_2 and returns it unchanged, so an input of another type throws ClassCastException.
     */
    override fun apply(x: Any?): Any? {
        return when (kind) {
            1 -> (x as w5.b_2).path
            4 -> com.applovin.impl.sdk.ad.b_2.B(x as tl_2?)
            5 -> com.applovin.impl.sdk.ad.b_2.G(x as tl_2?)
            9 -> {
                val cursor = x as Cursor
                cursor.count > 0
            }
            else -> x as wv.e_2?
        }
    }

    /**
     * Kind 0 returns qf.l_2.INSTANCE without reading p0; every other kind passes p0 on to
     * RemoteConfigRegistrar.a.
     */
    override fun a(p0: pf.u_2?): Any? {
        return when (kind) {
            0 -> qf.l_2.INSTANCE
            else -> RemoteConfigRegistrar.a(p0)
        }
    }

    /**
     * Names the JSON object gives are read in any order, and unknown ones are skipped. After
     * endObject both fields must have been seen. For example, an object holding only filename
     * fails with "Missing required properties: contents", and an empty object lists " filename
     * contents" in that order.
     */
    override fun c(jsonReader: JsonReader): Any {
        jsonReader.beginObject()
        var filename: String? = null
        var contents: ByteArray? = null
        while (jsonReader.hasNext()) {
            when (jsonReader.nextName()) {
                "filename" -> {
                    filename = jsonReader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                "contents" -> {
                    // Contents is kept as the decoded bytes, not as the base64 text.
                    contents = Base64.decode(jsonReader.nextString(), 2)
                    if (contents == null) {
                        throw NullPointerException("Null contents")
                    }
                }
                else -> jsonReader.skipValue()
            }
        }
        jsonReader.endObject()
        var missing = if (filename == null) " filename" else ""
        if (contents == null) {
            missing += " contents"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        return xf.f_2(filename, contents)
    }
}
