/*
 * Holds seat-layout tables for a party avatar layout and places an underline badge between two
 * adjacent avatars. positionBadge measures both avatars' hit rects once and caches them in the
 * caller's refs. It then centres the badge in the gap after the first avatar. The Rect overload
 * wraps plain rects in refs and copies any re-measure back.
 */
package app.party.envelope

import android.graphics.Rect
import android.view.View
import com.sylabex.party.view.BasePartyAvatarView
import com.sylabex.party.view.PartyAvatarLayout
import kotlin.jvm.internal.Ref

class AvatarLayoutHelper(val avatarLayout: PartyAvatarLayout) {

    val firstSlots = ArrayList<View>()
    val secondSlots = ArrayList<CPair>()

    /**
     * Equality and hashing come from both ints and isDirty, which defaults to false.
     */
    data class CPair(val first: Int, val second: Int, val isDirty: Boolean = false)

    // Seat count -> index ranges (first..last) of the avatar groups
    val layoutRules: LinkedHashMap<Int, List<Pair<Int, Int>>> = linkedMapOf(
        Pair(1, listOf(Pair(0, 4), Pair(5, 9))),
        Pair(2, listOf(Pair(1, 2), Pair(3, 4), Pair(5, 9))),
        Pair(3, listOf(Pair(0, 1), Pair(2, 3), Pair(4, 5), Pair(6, 7), Pair(8, 9))),
        Pair(4, listOf(Pair(0, 4), Pair(5, 9), Pair(10, 14))),
        Pair(5, listOf(Pair(0, 4))),
        Pair(6, listOf(Pair(0, 2), Pair(4, 5), Pair(7, 9))),
        Pair(7, listOf(Pair(0, 1), Pair(4, 5))),
        Pair(8, listOf(Pair(0, 2), Pair(3, 5), Pair(6, 8))),
        Pair(9, listOf(Pair(0, 1), Pair(2, 3), Pair(4, 5)))
    )

    companion object {
        /** positionBadge for hit rects held as plain Rects; a re-measure is written back into them. */
        @JvmStatic
        fun positionBadge(
            prevAvatarHitRect: Rect,
            helper: AvatarLayoutHelper,
            prevAvatar: BasePartyAvatarView,
            nextAvatarHitRect: Rect,
            nextAvatar: BasePartyAvatarView,
            underline: View
        ) {
            val prev = Ref.ObjectRef<Rect>().apply { element = prevAvatarHitRect }
            val next = Ref.ObjectRef<Rect>().apply { element = nextAvatarHitRect }
            positionBadge(prev, helper, prevAvatar, next, nextAvatar, underline)
            // set copies the coordinates, so the caller's Rect objects keep their identity and now
            // hold any rects measured by the Ref overload.
            prevAvatarHitRect.set(prev.element)
            nextAvatarHitRect.set(next.element)
        }

        @JvmStatic
        fun positionBadge(
            prevAvatarHitRect: Ref.ObjectRef<Rect>,
            helper: AvatarLayoutHelper,
            prevAvatar: BasePartyAvatarView,
            nextAvatarHitRect: Ref.ObjectRef<Rect>,
            nextAvatar: BasePartyAvatarView,
            underline: View
        ) {
            // A zero width means the rects are not measured yet. Both hit rects are then read from
            // the avatars in their parent's coordinates, and the new Rects replace the refs'
            // contents for later calls.
            if (prevAvatarHitRect.element.width() == 0) {
                prevAvatarHitRect.element = Rect().also { prevAvatar.getHitRect(it) }
                nextAvatarHitRect.element = Rect().also { nextAvatar.getHitRect(it) }
            }
            // A width still at zero after measuring means the avatar has no size yet, so the badge
            // is hidden instead of being placed at a wrong spot.
            if (prevAvatarHitRect.element.width() == 0) {
                underline.visibility = View.INVISIBLE
                return
            }
            // Half the gap between the two avatars' edges. E.g. a prev hit rect with left 100 and
            // width 80 gives centre 140; prev.right 180 and next.left 220 give 20, so translationX
            // is 160.
            val fullGap = (nextAvatar.left - prevAvatar.right) / 2f
            underline.translationX = prevAvatarHitRect.element.left + prevAvatarHitRect.element.width() / 2f + fullGap
            // The badge's top lines up with the top of the first avatar's hit rect.
            underline.translationY = prevAvatarHitRect.element.top.toFloat()
            underline.visibility = View.VISIBLE
        }

    }

}
