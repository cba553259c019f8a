package com.atsuishio.superbwarfare.data

/** An RGB colour packed as 0xRRGGBB. */
data class ModColor(val rgb: Int) {
    init {
        require(rgb in 0..0xFFFFFF) { "colour out of range: $rgb" }
    }

    override fun toString(): String = "#%06X".format(rgb)
}
