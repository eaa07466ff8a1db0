/*
 * This callback ignores its argument and asks the captured adapter to insert native ads.
 */
package ui.request

class CardStackPostLambda(private val adapter: CardStackAdapter) : (CardStackAdapter) -> Unit {
    override fun invoke(target: CardStackAdapter) {
        adapter.insertNativeAds()
    }
}
