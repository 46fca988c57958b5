/*
 * A base list page that sets up its RecyclerView with a vertical layout and item decoration,
 * refreshes once, and then listens on a bus key for day strings. A posted string that differs from
 * the stored dayTime is saved and triggers another refresh. Repeated posts of the same day cause
 * no reload.
 */
package com.jaldenor.pages

import android.os.Bundle
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solvavan.lib_common.base.fragment.BaseBindingFragment
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter
import com.solvavan.lib_common.ktx.androidx.recyclerview.widget.addItemDecorationVertical
import com.solvavan.lib_common.util.observeLiveBus
import com.solvavan.lib_common.view.page.PageSmartRefreshLayout

abstract class PageFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    /**
     * Read lazily from the fragment arguments under STATUS. It is null when there are no arguments
     * or no such key.
     */
    val status by lazy {
        arguments?.getString(STATUS)
    }

    abstract val dateChoiceChangeEventKey: String

    /**
     * Starts as an empty string, the same value posted on clear, so clearing before any day is
     * picked does not trigger a refresh.
     */
    var dayTime: String? = ""

    abstract val recycler: RecyclerView

    var adapter: BaseBindingQuickAdapter<Any, ViewBinding>? = null

    abstract val smart: PageSmartRefreshLayout

    abstract fun newAdapter(): BaseBindingQuickAdapter<Any, ViewBinding>

    override fun afterInitView(savedInstanceState: Bundle?) {
        super.afterInitView(savedInstanceState)
        adapter = newAdapter()
        addItemDecorationVertical()
        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(activity)
        smart.refresh()
        observeLiveBus<String>(dateChoiceChangeEventKey, this) {
            if (!TextUtils.equals(it, dayTime)) {
                dayTime = it
                smart.refresh()
            }
        }
    }

    fun addItemDecorationVertical() {
        recycler.addItemDecorationVertical()
    }


    companion object {
        const val STATUS: String = "status"
    }
}
