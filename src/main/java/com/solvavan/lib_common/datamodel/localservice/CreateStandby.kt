/*
 * Pairs an optional application reason with the recovery material entries it covers.
 */
package com.solvavan.lib_common.datamodel.localservice

data class CreateStandby(
    val applyReason: String?,
    val materials: List<RecoverySaveEntity>
) {
}
