package com.atsuishio.superbwarfare.data

/** Data that has default values of type [T]. */
interface DefaultDataSupplier<T>
