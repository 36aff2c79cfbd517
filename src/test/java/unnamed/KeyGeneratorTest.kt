/*
 * Checks that KeyGenerator.generate returns a 64-character lowercase hex digest that is the same
 * for the same arguments and changes when any argument changes.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class KeyGeneratorTest {

    @Test
    fun tokenIsAStableDigestThatChangesWithTheState() {
        val agreed = KeyGenerator.generate(103, 101, 100, 1)

        assertTrue(agreed.matches(Regex("[0-9a-f]{64}")))
        assertEquals(agreed, KeyGenerator.generate(103, 101, 100, 1))
        assertNotEquals(agreed, KeyGenerator.generate(103, 101, 100, 0))
        // The same digits split differently, as (1, 23) and (12, 3), must give different tokens.
        assertNotEquals(KeyGenerator.generate(1, 23), KeyGenerator.generate(12, 3))
    }
}
