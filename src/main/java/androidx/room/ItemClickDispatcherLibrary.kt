package androidx.room

import androidx.core.widget.NestedScrollView
import com.applovin.impl.sdk.ad.AppLovinAdImpl
import com.applovin.impl.tl_2

/**
 * The kinds of the R8 bin [ItemClickDispatcher] that stay out of the build, all library internal
 * (package-private or obfuscated members): kind 2 `a()` (Facebook's codeless-events settings check), `apply` kinds 0 and
 * the rest (`w5.b_2.M`, AppLovin's `AppLovinAdImpl.b`), `execute` (a transport uploader's dropped-event
 * counts) and `f` (a pair of obfuscated `mg.a_2.a_3` listeners). The app kinds (0, the picture grid, and
 * 1, the room tools menu) are in [ItemClickDispatcher].
 */
class ItemClickDispatcherLibrary(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : r.a_2<Any?, Any?>, kb.f_2.a_2, zd.b_2.a_2<Any?>, mg.a_2.a_3, v9.a_2, NestedScrollView.d_2 {

    // Settings callback: checks the session once settings for the given app id are available.
    constructor(settings: vb.p_2?, appId: String) : this(2, appId, settings)

    /**
     * Kind 2 only: settings sit in second and the app id in first, swapped from the constructor's
     * parameter order. If any step throws, the error goes to ac.a_2.a instead of the caller.
     */
    override fun a() {
        val settings = second as vb.p_2?
        val appId = first as String
        if (!ac.a_2.b(kb.b_2::class.java)) {
            try {
                var setupEnabled = false
                val settingsEnabled = settings != null && settings.j
                if (!ac.a_2.b(gb.k0_2::class.java)) {
                    try {
                        gb.k0_2.e()
                        // setupEnabled stays false if the class check at 74 fails or if e() or a()
                        // throws.
                        setupEnabled = gb.k0_2.h.a()
                    } catch (e: Throwable) {
                        ac.a_2.a(gb.k0_2::class.java, e)
                    }
                }
                // Both the settings flag j and the setup check must be true. A null settings
                // object, a skipped check or a throwing check all leave the task unsubmitted.
                if (settingsEnabled && setupEnabled) {
                    if (!ac.a_2.b(kb.b_2)) {
                        try {
                            // The flag is set before the task is submitted, so later calls skip it
                            // even though the task may still be running. The task runs at most
                            // once while h stays true.
                            if (!kb.b_2.h) {
                                kb.b_2.h = true
                                gb.r_2.c().execute(i1.a_2(appId, 7))
                            }
                        } catch (e: Throwable) {
                            ac.a_2.a(kb.b_2, e)
                        }
                    }
                }
            } catch (e: Throwable) {
                ac.a_2.a(kb.b_2::class.java, e)
            }
        }
    }

    /**
     * Kind 0 expects an argument array in second and a w5.b_2 input, and returns null. Every other
     * kind expects a String in second and a tl_2 input.
     */
    override fun apply(input: Any?): Any? {
        val second = this.second
        val text = first as String
        when (kind) {
            0 -> {
                val args = second as Array<Any?>
                (input as w5.b_2).M(text, args)
                return null
            }
            else -> return AppLovinAdImpl.b(text, second as String, input as tl_2)
        }
    }

    override fun execute(): Any? {
        // Each count is widened from Int to Long and reported with the INVALID_PAYLOD reason under
        // its key. An empty map reports nothing, and a value that is not an Int throws
        // ClassCastException.
        val uploader = first as xd.i_2
        val counts = second as Map<*, *>
        for (entry in counts.entries) {
            val count = (entry.value as Int).toLong()
            val reason = ud.c_2.a_2.INVALID_PAYLOD
            val key = entry.key as String
            uploader.i.b(count, reason, key)
        }
        return null
    }

    override fun f(value: mg.b_2) {
        // Both listeners get the same value in order. If the first one throws, the second is never
        // called.
        val firstListener = first as mg.a_2.a_3
        val secondListener = second as mg.a_2.a_3
        firstListener.f(value)
        secondListener.f(value)
    }
}
