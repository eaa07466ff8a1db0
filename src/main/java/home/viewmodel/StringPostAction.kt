/*
 * Publishes a result, which must be a String, to messageLive.
 */
package home.viewmodel

class StringPostAction(private val model: MainHomeViewModel) : (Any?) ->  Unit {
    override fun invoke(data: Any?) {
        model.messageLive.value = data as String
    }
}
