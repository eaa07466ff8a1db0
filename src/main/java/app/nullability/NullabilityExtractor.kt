/*
 * Predicate over any value that answers false for every input.
 */
package app.nullability

/**
 * 空安全抽取的默认判定，始终返回 false
 */
object NullabilityExtractor : (Any) -> Boolean {
    override fun invoke(p1: Any): Boolean {
        return false
    }
}
