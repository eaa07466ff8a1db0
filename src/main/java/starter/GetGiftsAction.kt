/*
 * Suspends to fetch the gift pack list through the view model's repository.
 */
package starter

class GetGiftsAction(private val viewModel: StarterViewModel) {
    suspend operator fun invoke() = viewModel.repository.getPackList()
}
