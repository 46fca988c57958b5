/*
 * Generic holder for a collection of rows plus a separate integer total.
 */
package com.solvavan.lib_common.datamodel.localservice

data class RowsDataEntity<T>(val rows: Collection<T>, val total: Int)
