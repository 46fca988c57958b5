/*
 * Contract used by a paging adapter to fetch numbered pages from FIRST_PAGE and ask whether more
 * remain.
 */
package com.solvavan.lib_common.base.recyclerview.statefulpaging

interface IPagingDataSource<T> {

    fun pageSize(recyclerViewPageNum: Int) = 10

    fun currentPage(): Int

    suspend fun loadPageData(recyclerViewPageNum: Int): PagingResult<T>

    fun hasMore(): Boolean

    companion object {

        const val FIRST_PAGE = 1
    }
}
