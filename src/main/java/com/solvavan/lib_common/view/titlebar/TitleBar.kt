/*
 * Provides a title bar that inflates its own layout into itself and binds its views. Through the
 * binding, callers can set the title text, handle clicks on the left icon and append option views
 * to the option container. Both constructors inflate and then bind, so the binding is ready before
 * any method runs.
 */
package com.solvavan.lib_common.view.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.solvavan.lib_common.R
import com.solvavan.lib_common.databinding.CmLayoutTitleBarBinding
import com.solvavan.lib_common.ktx.android.view.clickTo

class TitleBar: LinearLayout{

    private val binding: CmLayoutTitleBarBinding

    constructor(context: Context) : super(context){
        inflate(getContext(), R.layout.cm_layout_title_bar, this)
        binding = CmLayoutTitleBarBinding.bind(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        inflate(getContext(), R.layout.cm_layout_title_bar, this)
        binding = CmLayoutTitleBarBinding.bind(this)
    }

    fun title(title: CharSequence){
        binding.tvLeft.text = title
    }

    fun doOnLeftIconTitleClick(block:()->Unit){
        binding.ivLeft.clickTo{
            block()
        }
    }

    fun addOption(resId: Int): View {
        // Because attachToRoot is true, the returned View is the option container, not the newly
        // inflated option.
        return LayoutInflater.from(context).inflate(resId, findViewById(R.id.action_bar_option), true)
    }
}
