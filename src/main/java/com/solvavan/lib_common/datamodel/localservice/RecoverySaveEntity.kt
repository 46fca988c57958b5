/*
 * Pairs a material id with a nullable total count.
 */
package com.solvavan.lib_common.datamodel.localservice

data class RecoverySaveEntity(
    val materialId: String?,
    val total: Int?
)
