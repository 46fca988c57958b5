/*
 * Mutable product model and stock pair, where stock is kept as a nullable string.
 */
package com.solvavan.lib_common.datamodel.inventory

data class OneInventory(
    var productModel: String? = null,
    var stock:String? = null
)
