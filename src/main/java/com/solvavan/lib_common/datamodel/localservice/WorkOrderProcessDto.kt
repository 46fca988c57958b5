/*
 * Carries a work order's processing submission; its fields are mutable and default to empty, so it
 * can be filled in step by step.
 */
package com.solvavan.lib_common.datamodel.localservice

data class WorkOrderProcessDto(
    var id: String = "",
    var resolvent: String = "",
    var materials: List<SubmitMaterial> = emptyList(),
    var materialImage  : String ="",
    var expressNum  : String ="",
)
