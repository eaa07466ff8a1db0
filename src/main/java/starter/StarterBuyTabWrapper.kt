/*
 * Captures a modifier, a title and a pack so that invoking it later composes a GiftPackCard with
 * them.
 */
package starter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sylabex.party.dialog.starter.StarterGiftPack

class StarterBuyTabWrapper(
    private val state: Modifier,
    private val title: String,
    private val pack: StarterGiftPack
) {
    @Composable
    operator fun invoke() {
        GiftPackCard(state, title, pack)
    }
}
