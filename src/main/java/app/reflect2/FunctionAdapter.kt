/*
 * Function whose mode picks the conversion. Mode 0 wraps the argument NameExtractor in an
 * AnnotationNameResolver with delegate as scope. Any other mode casts the argument Extension
 * through the delegate Class to TypedExtension.
 */
package app.reflect2

import extension.TypedExtension
import instrument.Extension
import instrument.NameExtractor
import java.util.function.Function

class FunctionAdapter(
    val delegate: Any,
    val mode: Int,
) : Function<Any?, Any?> {
    override fun apply(target: Any?): Any? {
        return when (mode) {
            0 -> AnnotationNameResolver(delegate as MetricsScope, target as NameExtractor)
            else -> (delegate as Class<*>).cast(target as Extension) as TypedExtension
        }
    }
}
