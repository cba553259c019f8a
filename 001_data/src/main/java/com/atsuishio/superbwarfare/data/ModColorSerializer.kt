/*
 * Converts ModColor to and from a six-digit hex string for kotlinx.serialization. Writing uses
 * ModColor.toString, and reading checks the text against HEX before it parses the digits after '#'
 * in base 16.
 */
package com.atsuishio.superbwarfare.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Reads and writes a [ModColor] as a "#RRGGBB" hex string. */
object ModColorSerializer : KSerializer<ModColor> {
    /**
     * Regex.matches must fit the whole string: "#12abef" passes, while "12abef", "#12abef0" and
     * "#12abeg" are rejected.
     */
    private val HEX = Regex("#[0-9a-fA-F]{6}")

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.atsuishio.superbwarfare.data.ModColor", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ModColor) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): ModColor {
        val s = decoder.decodeString()
        if (!HEX.matches(s)) throw SerializationException("malformed colour '$s', expected #RRGGBB")
        // Example: "#12AbEf" drops the '#' and toInt(16) reads "12AbEf" as 0x12ABEF; six hex
        // digits top out at 0xFFFFFF, so the Int cannot overflow.
        return ModColor(s.substring(1).toInt(16))
    }
}
