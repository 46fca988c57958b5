/*
 * Holds the values of the repair order creation form: the chosen device type, fault and recovery
 * house, the selected materials, and text fields that start empty.
 */
package com.jaldenor.pages.repairordercreate

import com.solvavan.lib_common.datamodel.localservice.CodeNamePair
import com.solvavan.lib_common.datamodel.localservice.MaterialItemBean
import com.solvavan.lib_common.datamodel.localservice.RecoveryHouseEntity

class RepairOrderCreateUiState {

    var deviceType: CodeNamePair? = null
    var deviceFault: CodeNamePair? = null
    var recoveryHouse: RecoveryHouseEntity? = null
    var selectedMaterials: MutableList<MaterialItemBean> = mutableListOf()

    var pictureUrl = ""
    var name = ""
    var code = ""
    var phone = ""
    var deviceFaultDetail = ""
    var resolution = ""
}
