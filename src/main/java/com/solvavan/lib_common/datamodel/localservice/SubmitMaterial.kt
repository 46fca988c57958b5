/*
 * Material id, count and number, defaulting to empty strings and zero.
 */
package com.solvavan.lib_common.datamodel.localservice

data class SubmitMaterial(
    val materialId: String = "",
    val total: Int = 0,
    val number: String = ""
)
