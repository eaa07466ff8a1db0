/*
 * Success handler that ignores the response body and publishes the captured string to sayHiResult.
 */
package app.hilt.base

class SayHiResultBlock(
    private val model: FindMyOneViewModel,
    private val value: String
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        model.sayHiResult.setValue(value)
    }
}
