/*
 * A Predicate whose test depends on kind: 0 calls target as a function, 1 compares target with a
 * map entry's normalized key, 2 checks whether the value is an instance of target as a class, and
 * any other kind requires target as a pattern to match the whole string. Combining and negation
 * use Predicate's default behavior.
 */
package app.hilt7

import java.io.Serializable
import java.util.Locale
import java.util.function.Predicate
import java.util.regex.Pattern

class SwitchPredicate(target: Serializable, val kind: Int) : Predicate<Any?> {
    val target: Any = target

    override fun and(predicate: Predicate<in Any?>): Predicate<Any?> = super.and(predicate)

    override fun negate(): Predicate<Any?> = when (kind) {
        0 -> super.negate()
        1 -> super.negate()
        2 -> super.negate()
        else -> super.negate()
    }

    override fun or(predicate: Predicate<in Any?>): Predicate<Any?> = super.or(predicate)

    @Suppress("UNCHECKED_CAST")
    override fun test(t: Any?): Boolean = when (kind) {
        0 -> (target as (Any?) -> Boolean).invoke(t)
        // The key is lowercased and its hyphens turned into dots, so a key "Foo-Bar" matches a
        // target of "foo.bar".
        1 -> (target as String) == (t as Map.Entry<*, *>).key.toString().lowercase(Locale.ROOT).replace("-", ".")
        2 -> (target as Class<*>).isInstance(t)
        else -> (target as Pattern).matcher(t as String).matches()
    }
}
