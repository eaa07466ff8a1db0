/*
 * Checks the count formatter at its edges: up to 99999 a count stays whole, above that it shows
 * thousands with one decimal that is cut, not rounded (123456 gives 123.4K), and beyond 99999K a
 * plus follows.
 */
package app.util3

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.AppRunner

@RunWith(AppRunner::class)
class CountFormatterTest {
    @Test
    fun formatsCountsAsTheListsShowThem() {
        assertNotNull(ApplicationProvider.getApplicationContext())
        assertEquals("99999", CountFormatter.formatCount(99999))
        assertEquals("123.4K", CountFormatter.formatCount(123456))
        assertEquals("10000K", CountFormatter.formatCount(10000000))
        assertEquals("99999K+", CountFormatter.formatCount(99999001))
    }
}
