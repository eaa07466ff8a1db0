/*
 * Marks the match as liked whatever value it receives.
 */
package app.match.viewmodel

class MatchLikedConsumer(private val viewModel: MatchUserModel) : (Any) -> Unit {
    override fun invoke(it: Any) {
        viewModel.matchLiked.value = true
    }
}
