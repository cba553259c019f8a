/*
 * Checks JSON decoding of SponsorInfo under the capitalised keys Name and Color. A mixed-case hex
 * colour decodes, and absent fields fall back. A bad hex digit fails the whole decode instead of
 * yielding a colour.
 */
package com.atsuishio.superbwarfare.resource.vehicle

import com.atsuishio.superbwarfare.data.ModColor
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

// SponsorInfo decodes Name and Color (via ModColorSerializer), with default colour when absent.
class SponsorInfoTest {
    @Test
    fun decodesNameAndColourOrDefault() {
        val full = Json.decodeFromString<SponsorInfo>("""{"Name":"Alice","Color":"#12AbEf"}""")
        assertEquals("Alice", full.name)
        assertEquals(ModColor(0x12ABEF), full.color)

        // An absent Color key leaves the declared default colour in place rather than raising a
        // missing-field error.
        val noColour = Json.decodeFromString<SponsorInfo>("""{"Name":"Bob"}""")
        assertEquals("Bob", noColour.name)
        assertEquals(ModColor(0x7dea79), noColour.color)

        // Even an empty object decodes, with a null name.
        assertNull(Json.decodeFromString<SponsorInfo>("{}").name)
    }

    @Test
    fun rejectsMalformedColour() {
        // 'G' is not a hex digit, so HEX rejects the text and the SerializationException escapes
        // decodeFromString.
        assertThrows<SerializationException> { Json.decodeFromString<SponsorInfo>("""{"Name":"X","Color":"#GG0000"}""") }
    }
}
