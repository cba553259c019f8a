package com.atsuishio.superbwarfare.data

/** A property modifier for a [DATA] whose defaults are of type [DEFAULT_DATA]. */
interface PMC<DATA : DefaultDataSupplier<DEFAULT_DATA>, DEFAULT_DATA>
