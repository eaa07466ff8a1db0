/*
 * Holds one class id and an insertion-ordered, duplicate-free set of up to six, each built with
 * b_2.j from an e0_2 value.
 */
package classfile.filter

import app.iterators.u_2
import k00.b_2
import app.nullability.e0_2

object KnownClassIds {
    val topLevelClassId: b_2 = b_2.j(e0_2.g)
    val classIdSet: LinkedHashSet<b_2> =
        u_2.i(
            e0_2.a,
            e0_2.h,
            e0_2.i,
            e0_2.c,
            e0_2.d,
            e0_2.f
        ).map { b_2.j(it) }.toCollection(LinkedHashSet())
}
