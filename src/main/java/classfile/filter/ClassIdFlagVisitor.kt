package classfile.filter

import d00.w_2
import k00.b_2
import kotlin.jvm.internal.f0_2
import app.nullability.d0_2

// Sets the flag when a visited annotation has the marker class id; visits nothing further.
class ClassIdFlagVisitor(
    private val state: f0_2
) : w_2.c_2 {

    override fun a() = Unit

    override fun b(
        classId: b_2,
        source: qz.b_2
    ): w_2.a_2? {
        // The flag is only ever set, never cleared, so one match suffices.
        if (classId == d0_2.b) {
            state.b = true
        }
        // Returning null skips the annotation's arguments.
        return null
    }
}
