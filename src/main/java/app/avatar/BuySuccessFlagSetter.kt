/*
 * Success callback that ignores its Boolean and sets the view model's flag to true.
 */
package app.avatar

class BuySuccessFlagSetter(private val viewModel: AvatarViewModel) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        viewModel.flag.setValue(true)
    }
}
