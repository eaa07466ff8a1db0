/*
 * Ignores its result and re-syncs starter pack status through StarterGiftHelper.
 */
package starter

object ResumeAction : (Any) -> Unit {
    override fun invoke(result: Any) {
        StarterGiftHelper.syncPackStatus()
    }
}
