/*
 * Describes a spare-part material and converts it into a MaterialItemBean whose selection state
 * starts from this detail.
 */
package com.solvavan.lib_common.datamodel.localservice

/**
 * @Desc :备件物料详情
 */
data class MaterialDetail(
        val materialId: String? = null,
        val materialName: String? = null,
        val number: String? = null,
        val isCode: String? = null,//是否必须
        val maxNum: String? = null,
        val total: String? = null
) {

    // total 作为默认选择数量，number 作为物料编码
    fun toMaterialItemBean(): MaterialItemBean {
        // remain is passed as null. A null or non-numeric total such as "abc" gives selectCount 1,
        // and a null number gives an empty materialCode.
        return MaterialItemBean(materialId, materialName, isCode, maxNum, null, selectCount = total?.toIntOrNull()
                ?: 1, materialCode = number
                ?: "")
    }

}
