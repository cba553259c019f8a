/*
 * Holds one sponsor entry read from JSON by kotlinx.serialization, where the "Color" value is
 * decoded through ModColorSerializer.
 */
package com.atsuishio.superbwarfare.resource.vehicle

import com.atsuishio.superbwarfare.data.ModColor
import com.atsuishio.superbwarfare.data.ModColorSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON structure
 * <pre>
 * {
 * "Name": "赞助者名",
 * "Color": 颜色
 * }
 * </pre>
 */
@Serializable
class SponsorInfo {
    @SerialName("Name")
    var name: String? = null
        /**
         * Stays null when the JSON has no "Name" key.
         */
        private set

    /**
     * The default below applies whenever "Color" is absent.
     */
    @Serializable(with = ModColorSerializer::class)
    @SerialName("Color")
    val color: ModColor = ModColor(0x7dea79)
}
