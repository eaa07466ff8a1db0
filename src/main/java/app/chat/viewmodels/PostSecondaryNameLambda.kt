/*
 * Success callback that ignores the response and sets the name it was built with on secondaryName;
 * setValue must run on the main thread.
 */
package app.chat.viewmodels

class PostSecondaryNameLambda(private val viewModel: ChatViewModel, private val name: String) : (Any) -> Unit {
    override operator fun invoke(it: Any) {
        viewModel.secondaryName.setValue(name)
    }
}
