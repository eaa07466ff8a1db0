/*
 * Four helpers that share no state. isReversed and getMainAxisSize read the same layout argument,
 * and isReversed calls getMainAxisSize. isKotlinSubclass inspects a type's descriptor and recurses
 * through a b1_2 one. buildJson copies defaults into an e20.d_2 builder, runs the caller's action,
 * checks a few settings and returns a t_2 built from the builder.
 */
package app.party.chat

import b0.r_2
import b10.k0_2
import e20.t_2
import f20.h0_2
import iz.p_2
import j0.p0_2
import lz.b1_2
import n00.l_2

/**
 * The library-internal functions of the R8 bin [ChatUtils] (Compose lazy layout reads isReversed and
 * getMainAxisSize, kotlin-reflect isKotlinSubclass, kotlinx.serialization buildJson), which no app
 * file calls; split off from it, stays out of the build.
 */
@Suppress("unused")
object ChatUtilsLibrary {
    /**
     * True exactly when (main-axis size > 0) equals reverseLayout. For example, a size of -3 with
     * reverseLayout false gives true, and a size of 5 with reverseLayout false gives false. A size
     * of exactly 0 counts as not positive.
     */
    @JvmStatic
    fun isReversed(cardStackLayoutManager: p0_2): Boolean {
        val reverseLayout = cardStackLayoutManager.l().g()
        return getMainAxisSize(cardStackLayoutManager) > 0.0f && reverseLayout || !(getMainAxisSize(
            cardStackLayoutManager
        ) > 0.0f) && !reverseLayout
    }

    /**
     * Picks m1.d_2.d of p() when l().c() is r_2.Horizontal and m1.d_2.e otherwise, so any value
     * other than Horizontal takes the second branch.
     */
    @JvmStatic
    fun getMainAxisSize(cardStackLayoutManager: p0_2): Float {
        return if (cardStackLayoutManager.l().c() == r_2.Horizontal) {
            m1.d_2.d(cardStackLayoutManager.p())
        } else {
            m1.d_2.e(cardStackLayoutManager.p())
        }
    }

    /**
     * A null descriptor skips both checks and, since the cast at 88 also yields null, returns
     * false.
     */
    @JvmStatic
    fun isKotlinSubclass(type: k0_2): Boolean {
        val descriptor = type.L0().l()
        if (descriptor != null) {
            if (l_2.b(descriptor)) {
                // Needs all three: l_2.b and l_2.e true, and an r00.c_2.g result other than p_2.h.
                if (l_2.e(descriptor) && r00.c_2.g(descriptor as lz.e_2) != p_2.h) {
                    return true
                }
            }
            if (l_2.g(type)) {
                return true
            }
        }
        val typeParameter = type.L0().l() as? b1_2
        // Recursion continues only while each step's descriptor is a b1_2; it ends at the first
        // type that passes or whose descriptor is not one.
        return typeParameter != null && isKotlinSubclass(g10.c_2.f(typeParameter))
    }

    @JvmStatic
    inline fun buildJson(builderAction: e20.d_2.() -> Unit): t_2 {
        // Every builder field starts as a copy of the matching setting of e20.a_2.d, and its
        // module starts as that instance's b.
        val default = e20.a_2.d
        val jsonBuilder = e20.d_2()
        jsonBuilder.a = default.a.a
        jsonBuilder.b = default.a.f
        jsonBuilder.c = default.a.b
        jsonBuilder.d = default.a.c
        jsonBuilder.e = default.a.d
        jsonBuilder.f = default.a.e
        val prettyPrint = jsonBuilder.f
        jsonBuilder.g = default.a.g
        val prettyPrintIndent = jsonBuilder.g
        jsonBuilder.h = default.a.h
        jsonBuilder.i = default.a.i
        val useArrayPolymorphism = jsonBuilder.i
        jsonBuilder.j = default.a.j
        val classDiscriminator = jsonBuilder.j
        jsonBuilder.k = default.a.k
        jsonBuilder.l = default.a.l
        jsonBuilder.m = default.b
        // The caller's action runs after the defaults are copied, so it sees them and can
        // overwrite them.
        jsonBuilder.builderAction()
        if (useArrayPolymorphism) {
            // With array polymorphism, the discriminator must be exactly "type".
            if (classDiscriminator != "type") {
                throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
            }
        }
        if (!prettyPrint) {
            // Without pretty printing, the indent must be exactly four spaces. With pretty
            // printing, any other indent may contain only space, tab, CR or LF, so "\t\t" passes
            // and "--" throws at its first character.
            if (prettyPrintIndent != "    ") {
                throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
            }
        } else {
            if (prettyPrintIndent != "    ") {
                for (char in prettyPrintIndent) {
                    val valid = char == ' ' || char == '\t' || char == '\r' || char == '\n'
                    if (valid) continue
                    throw IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had $prettyPrintIndent")
                }
            }
        }
        // Arguments follow the builder's field order except b, which goes sixth, after f.
        val conf = e20.f_2(
            jsonBuilder.a,
            jsonBuilder.c,
            jsonBuilder.d,
            jsonBuilder.e,
            jsonBuilder.f,
            jsonBuilder.b,
            jsonBuilder.g,
            jsonBuilder.h,
            jsonBuilder.i,
            jsonBuilder.j,
            jsonBuilder.k,
            jsonBuilder.l
        )
        val json = t_2(conf, jsonBuilder.m)
        val module = jsonBuilder.m
        // Only a module other than g20.e_2.a gets a(...) called on it; the t_2 is already built by
        // then.
        if(module != g20.e_2.a){
            module.a(h0_2(jsonBuilder.i, jsonBuilder.j))
        }
        return json
    }
}
