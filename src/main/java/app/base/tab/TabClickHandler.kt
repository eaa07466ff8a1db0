package app.base.tab

import j0.p0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabClickHandler(
    private val scope: CoroutineScope,
    private val pagerState: p0_2?
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Each click launches its own coroutine, since the scroll action suspends.
        scope.launch {
            ScrollToPageAction(pagerState, index).invoke()
        }
    }
}
