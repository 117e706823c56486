package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PrimitiveConverterTest {
    @Test
    fun aBlankStringIsZeroOfTheTargetTypeAndAWordIsNoNumber() {
        // Blank input yields 0L for a long; "five" is no number and yields null.
        assertEquals(0L, PrimitiveConverter(Long::class.javaPrimitiveType!!).convert(" ", null))
        assertNull(PrimitiveConverter(Int::class.javaPrimitiveType!!).convert("five", null))
    }
}
