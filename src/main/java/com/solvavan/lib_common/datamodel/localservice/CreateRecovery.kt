/*
 * Recovery creation data where id defaults to 0 and logisticsNo to empty.
 */
package com.solvavan.lib_common.datamodel.localservice

data class CreateRecovery(
    val id:Int?=0,
    val notes:String,
    val houseId:Int?,
    val logisticsNo:String? = "",
    val materials:List<RecoverySaveEntity>
)
