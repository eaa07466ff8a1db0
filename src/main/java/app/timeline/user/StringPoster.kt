/*
 * Ignores the result it receives and posts the constructor's user_id to the view model's
 * stringLiveData.
 */
package app.timeline.user

class StringPoster(
    val viewModel: UserViewModel,
    val user_id: String,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        val value = user_id
        viewModel.stringLiveData.postValue(value)
    }
}
