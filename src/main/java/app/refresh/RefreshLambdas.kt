/*
 * Holds one stored lambda that renders RefreshIndicator for a RefreshState plus offset and
 * distance values read from field b of the two f_2 arguments.
 */
package app.refresh

import b1.a_2
import t0.m_2
import x2.f_2

object RefreshLambdas {

    val refreshContentLambda = a_2(-648053290, { s: RefreshState, offset: f_2, distance: f_2, composer: m_2, changed: Int ->
        val offsetValue = offset.b
        val distanceValue = distance.b
        // Each argument owns a 3-bit field: a zero field from the caller becomes 2 or 1 from H()
        // or b(), e.g. b(offsetValue) true adds 32.
        var dirty = if ((changed and 0xe) == 0) (if (composer.H(s)) 4 else 2) or changed else changed
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.b(offsetValue)) 32 else 16)
        }
        if ((changed and 0x380) == 0) {
            dirty = dirty or (if (composer.b(distanceValue)) 256 else 128)
        }
        if ((dirty and 0x16db) == 1170 && composer.i()) {
            composer.C()
        } else {
            // Only the three low fields of dirty are forwarded to render.
            RefreshIndicator.render(s, offsetValue, distanceValue, null, null, composer, dirty and 0xe or (dirty and 0x70) or (dirty and 0x380), 24)
        }
    }, false)

}
