/*
 * One page of rows plus the overall total count.
 */
package com.solvavan.lib_common.component.network.core.datawrapper

class PageData<T>(
    //总数量
    val total: Int,
    //分页数据
    val rows: List<T>
)
