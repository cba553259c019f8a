package com.atsuishio.superbwarfare.data

/** Data that can hand out its default values of type [T]. */
interface DefaultDataSupplier<T> {
    fun getDefault(): T
}
