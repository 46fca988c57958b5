/*
 * Store closing application record with applicant, requested period, status, reason and review
 * outcome, all non-null.
 */
package com.solvavan.lib_common.datamodel.localservice

data class CloseStoreEntity(
    val id:Int,
    val applyName:String,
    val applyTime:String,
    val startTime:String,
    val endTime:String,
    val status:Int,
    val applyReason:String,
    val verifyReason:String,
    val verifyTime:String,
    val verifyName:String
)
