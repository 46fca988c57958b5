/*
 * Holds one work order as received and derives the text for its top hint: the exchange label when
 * type is "2", a dash when outletTime is blank, otherwise outletTime itself.
 */
package com.solvavan.lib_common.datamodel.localservice

data class WorkOrderInfo(
    val id: String,
    val fault: String?,
    val state: String?,
    /**
     * "2": 寄回换货
     * "3": 自己添加的
     */
    val type: String?,
    val outletTime: String?,
    val deviceName: String?,
    val deviceNumber: String?,
    val name: String?,
    val phone: String?
) {

    val topHintStr: String?
        get() {
            return when {
                // Type "2" is checked first, so those orders never show their outletTime even when
                // it is set.
                type == "2" -> {
                    "寄回换货"
                }

                outletTime.isNullOrBlank() -> {
                    "-"
                }

                else -> outletTime
            }
        }

    fun isOwnCreatedOrder(): Boolean {
        return type == "3"
    }

}
