/*
 * Callback that stores the loaded heating card info in myCardInfo.
 */
package app.heating

import unnamed.MyHeatingCardInfo

class MyCardInfoObserver(
    private val viewModel: HeatingViewModel
) : (MyHeatingCardInfo) -> Unit {
    override fun invoke(t: MyHeatingCardInfo) {
        viewModel.myCardInfo.value = t
    }
}
