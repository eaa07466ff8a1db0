package androidx.fragment.app

import android.graphics.drawable.Animatable
import app.charisma.CharismaCounterAdapter
import app.ui.binding.PartyCharismaCounterItemBinding

/**
 * A deferred action of the app on two objects, chosen by [kind].
 *
 * Case 19 (first: the charisma counter list's adapter, second: a row's binding) is posted on the
 * row's hat frame after its image was asked for, and starts the hat's animation once the frame
 * holds an animated image; a still image is left as it is.
 */
class HatAnimationTask(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            19 -> {
                first as CharismaCounterAdapter
                val binding = second as PartyCharismaCounterItemBinding
                (binding.frameView.drawable as? Animatable)?.start()
            }
        }
    }
}
