package app.party.envelope

import android.graphics.Rect
import android.view.View
import com.sylabex.party.view.BasePartyAvatarView
import kotlin.jvm.internal.Ref

/**
 * Runs positionBadge later. Each ref's element is read at run time, not when the task is built.
 */
class RectAlignTask(
    private val view: Ref.ObjectRef<View>,
    private val firstRect: Ref.ObjectRef<Rect>,
    private val t: AvatarLayoutHelper,
    private val avatar: BasePartyAvatarView,
    private val secondRect: Ref.ObjectRef<Rect>,
    private val avatar2: BasePartyAvatarView
) : Runnable {
    override fun run() {
        AvatarLayoutHelper.positionBadge(firstRect, t, avatar, secondRect, avatar2, view.element)
    }
}
