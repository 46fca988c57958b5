/*
 * Pairs a work order id with an express number, both defaulting to empty strings.
 */
package com.solvavan.lib_common.datamodel.localservice

data class WorkOrderExpressNumberSaveDto(
    var id: String = "",
    var expressNum: String = ""
)
