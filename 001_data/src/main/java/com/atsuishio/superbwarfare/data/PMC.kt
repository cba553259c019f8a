package com.atsuishio.superbwarfare.data

/** Property modifier callback: changes a [DATA] in place, using its [DEFAULT_DATA] defaults as needed. */
fun interface PMC<DATA : DefaultDataSupplier<DEFAULT_DATA>, DEFAULT_DATA> {
    fun modify(data: DATA)
}
