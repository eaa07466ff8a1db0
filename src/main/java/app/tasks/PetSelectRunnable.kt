package app.tasks

import com.sylabex.config.PetSelection
import com.sylabex.ofo.business.login.steps.StepPetFragment

/**
 * Applies a pet pager selection once the page has settled (kind 1, posted 100 ms after the page
 * change): the page at [position] of [pets] becomes the fragment's selected pet, which its Next
 * button saves. A position outside the list leaves the selection as it was.
 */
class PetSelectRunnable(
    val fragment: StepPetFragment,
    val position: Int,
    val pets: List<PetSelection>,
    val kind: Int
) : Runnable {

    override fun run() {
        if (position in pets.indices) {
            fragment.selectedIndex = position
        }
    }
}
