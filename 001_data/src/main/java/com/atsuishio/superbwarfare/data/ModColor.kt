package com.atsuishio.superbwarfare.data

/** An RGB colour packed as 0xRRGGBB. */
data class ModColor(val rgb: Int) {
    override fun toString(): String = "#%06X".format(rgb)
}
