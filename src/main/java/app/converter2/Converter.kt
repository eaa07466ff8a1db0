/*
 * Declares a conversion from input to output that may throw IOException.
 */
package app.converter2

import java.io.IOException

interface Converter<In, Out> {
    @Throws(IOException::class)
    fun convert(input: In): Out
}
