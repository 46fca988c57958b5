package com.solvavan.lib_common.datamodel.localservice

/**
 * 数据类，表示物料项
 * @property materialId 物料 ID
 * @property materialName 物料名称
 * @property isCode 是否需要编号
 * @property maxNum 最大数量
 * @property remain 剩余数量
 * @property selectCount 已选择数量，默认为 0
 * @property materialCode 已输入的物料编号，默认为空字符串
 */
data class MaterialItemBean(
        val materialId: String?,           // 物料 ID
        val materialName: String?,         // 物料名称
        var isCode: String?,               // 是否必须
        var maxNum: String?,               // 最大可用数量
        var remain: String?,               // 剩余数量
        var selectCount: Int = 0,          // 已选择数量
        var materialCode: String = ""      // 已输入的物料编码
) {


    /**
     * Compares identity hash codes, so two beans with identical fields still count as different
     * items.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null) return false
        return System.identityHashCode(this)  == System.identityHashCode(other)
    }



    /**
     * 重置选择状态，将已选择数量重置为1，并清空物料编码
     */
    fun resetSelected() {
        // Resets to 1, not to the minCount() of 0.
        selectCount = 1
        materialCode = ""
    }

    /**
     * 判断是否需要编号
     * @return 是否需要编号
     */
    fun needCode(): Boolean {
        // Only the exact string "1" requires a code; null or any other value does not.
        return this.isCode == "1"
    }

    /**
     * 获取最大可选择数量
     * @return 最大可选择数量
     */
    fun maxCount(): Int {
        // "0" and "-1" mean unlimited, and a null or non-numeric maxNum caps at 1, e.g. "5" gives
        // 5.
        return if (this.maxNum == "0" || this.maxNum == "-1") Int.MAX_VALUE else this.maxNum?.toIntOrNull() ?: 1
    }

    /**
     * 获取最小可选择数量
     * @return 最小可选择数量
     */
    fun minCount(): Int {
        return 0
    }
}
