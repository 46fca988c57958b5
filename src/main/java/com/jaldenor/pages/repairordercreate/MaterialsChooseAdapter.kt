/*
 * Binds each MaterialItemBean to one row showing its name, an optional code input, either the code
 * area or a stock label, and a count stepper. Edits are written straight back into the bound item:
 * typed text into materialCode and stepper values into selectCount. A stepper value of zero is not
 * stored; it is passed to doOnRemoveItem instead.
 */
package com.jaldenor.pages.repairordercreate

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible

import com.jaldenor.databinding.LsViewReplaceMaterialItemBinding
import com.jaldenor.view.materialcountview.observeKeyboardHeight
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter
import com.solvavan.lib_common.datamodel.localservice.MaterialItemBean

/**
 * 替换/维修配件
 */
class MaterialsChooseAdapter @JvmOverloads constructor(
    val showRemain: Boolean = false
) :
    BaseBindingQuickAdapter<MaterialItemBean, LsViewReplaceMaterialItemBinding>(
        LsViewReplaceMaterialItemBinding::inflate
    ) {
    /**
     * Called when the stepper reaches zero; the adapter does not remove the item itself, so the
     * caller must update the list.
     */
    var doOnRemoveItem: ((item: MaterialItemBean) -> Unit)? = null
    var doOnMaterialCodeChanged: ((item: MaterialItemBean) -> Unit)? = null

    /**
     * convert reads this for the name colour and for both input widgets, so the setter rebinds
     * every row.
     */
    var isShowMode: Boolean = false
        set(newValue) {
            field = newValue
            notifyDataSetChanged()
        }

    // View tag key under which the current TextWatcher of the code input is kept
    val TEXT_WATCHER_KEY = -999

    override fun LsViewReplaceMaterialItemBinding.convert(
        holder: BaseBindingHolder,
        item: MaterialItemBean
    ) {
        tvMaterialName.text = item.materialName
        tvMaterialName.setTextColor(if (isShowMode) "#80333333".toColorInt() else Color.BLACK)
        val codeInput = replaceMaterialCodeInput
        codeInput.isNowShowMode = isShowMode
        codeInput.isVisible = item.needCode()

        (codeInput.binding.etCode.getTag(TEXT_WATCHER_KEY) as? TextWatcher)?.let {
            codeInput.binding.etCode.removeTextChangedListener(it)
        }
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                item.materialCode = codeInput.binding.etCode.text.toString()
                doOnMaterialCodeChanged?.invoke(item)
            }
        }.also {
            // The watcher is kept in the view's tag so that the next bind of this row can find and
            // remove it.
            codeInput.binding.etCode.setTag(TEXT_WATCHER_KEY, it)
        }
        codeInput.binding.etCode.addTextChangedListener(textWatcher)

        codeInput.setCode(item.materialCode)

        codeContent.isVisible = !showRemain
        remain.isVisible = showRemain
        // With remain blank, a maxCount of 5 shows "库存: 5", while a maxCount of 0 or Int.MAX_VALUE
        // leaves the label empty.
        if (item.remain.isNullOrBlank()) {
            remain.text = if (item.maxCount() > 0 && item.maxCount() != Int.MAX_VALUE) {
                "库存: ${item.maxCount()}"
            } else {
                ""
            }
        } else {
            remain.text = "库存: ${item.remain}"
        }

        materialCount.setNowShowMode(isShowMode)
        materialCount.buildDoOnCurrentChanged {
            // Zero means remove, so the stepper never writes 0 into selectCount.
            if (it == 0) {
                doOnRemoveItem?.invoke(item)
            } else {
                item.selectCount = it
            }
        }
        materialCount.setUp(item.minCount(), item.maxCount(), item.selectCount)
    }

    /**
     * On every row attach, the host activity is asked to observe keyboard height, but only when
     * the RecyclerView's context is an AppCompatActivity.
     */
    override fun onViewAttachedToWindow(holder: BaseBindingHolder) {
        super.onViewAttachedToWindow(holder)
        (recyclerView.context as? AppCompatActivity)?.observeKeyboardHeight()
    }
}
