/*
 * Defines a contract for changing property data, typed by its data and default-data parameters.
 */
package com.atsuishio.superbwarfare.data

/**
 * 用于修改属性数据的接口
 * @param <DATA> 需要修改的类型数据
 */
interface PropertyModifier<
        DATA : DefaultDataSupplier<DEFAULT_DATA>,
        DEFAULT_DATA
        > {
    // Takes a PMC bound to the same two type parameters and returns nothing.
    fun modifyProperty(modifier: PMC<DATA, DEFAULT_DATA>)
}
