/*
 * Builds the app's standard pop-ups (a generic full-screen CustomDialog, a yes/no prompt, a
 * single-choice wheel, a multi-choice list, a bottom sheet and a date/time picker) plus Calendar
 * helpers for picker ranges. The single- and multi-choice builders pass their own binding block to
 * createDialog, which inflates the layout and applies the shared mask colour. Each button handler
 * calls the caller's callback and dismisses the dialog. The dialog builders return without
 * showing, while createTimePicker shows its picker at once. The Calendar extensions change their
 * receiver in place and return it, so calls can be chained.
 */
package com.solvavan.lib_common.component.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.view.WheelView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter
import com.solvavan.lib_common.component.route.module.getAppMetaService
import com.solvavan.lib_common.databinding.LsActivityDialogListChooseBinding
import com.solvavan.lib_common.databinding.LsActivityDialogListChooseItemBinding
import com.solvavan.lib_common.databinding.LsActivityDialogMaterialChooseBinding
import com.solvavan.lib_common.databinding.LsDialogAskOptionBinding
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_resource.R
import java.util.Calendar
import java.util.Date

fun createDialog(
    @LayoutRes layoutId: Int,
    activity: AppCompatActivity? = null,
    bindBlock: (dialog: CustomDialog, contentView: View) -> Unit
): CustomDialog {
    // The dialog is only configured here and showing it is left to the caller; it cannot be closed
    // by back or outside taps, so the layout's own buttons must call dismiss.
    return CustomDialog
        .build(object : OnBindView<CustomDialog>(layoutId) {
            override fun onBind(dialog: CustomDialog, v: View) {
                // Runs each time DialogX binds the content view, handing the caller the dialog and
                // the inflated layout root.
                bindBlock.invoke(dialog, v)
            }
        })
        .setMaskColor(getAppMetaService().application().getColor(R.color.app_dialog_mask))
        .setFullScreen(true)
        .setCancelable(false)
}

fun createAskDialog(
    messageStr: String,
    negativeStr: String? = "取消",
    positiveStr: String? = "确定",
    negativeAction: (CustomDialog?) -> Unit = {},
    positiveAction: (CustomDialog?) -> Unit = {}
): CustomDialog {
    return CustomDialog
        .build(object : OnBindView<CustomDialog>(com.solvavan.lib_common.R.layout.ls_dialog_ask_option) {
            override fun onBind(dialog: CustomDialog?, v: View?) {
                v?.let { contentView ->
                    val binding = LsDialogAskOptionBinding.bind(contentView)
                    binding.message.text = messageStr
                    binding.negative.text = negativeStr
                    // A null negativeStr hides the negative button, which makes this a one-button
                    // dialog; the positive button is always left visible.
                    binding.negative.visibility =
                        if (negativeStr != null)
                            View.VISIBLE else View.GONE
                    binding.positive.text = positiveStr
                    binding.negative.clickTo {
                        // The callback runs before dismiss, so it still gets a dialog that is
                        // showing.
                        negativeAction.invoke(dialog)
                        dialog?.dismiss()
                    }
                    binding.positive.clickTo {
                        positiveAction.invoke(dialog)
                        dialog?.dismiss()
                    }
                }
            }
        })
        .setMaskColor(getAppMetaService().application().getColor(R.color.app_dialog_mask))
        .setFullScreen(true)
        .setCancelable(true)
}

fun createSingleSelectWheelDialog(
    defaultIndex: Int = 0,
    dataList: List<String>,
    cancelText: String = "取消",
    doOnBlankCancel: (() -> Unit)? = null,
    doOnButtonCancel: (() -> Unit)? = null,
    doOnConfirm: (selectedIndex: Int) -> Unit
): CustomDialog {
    return createDialog(com.solvavan.lib_common.R.layout.ls_activity_dialog_material_choose) { dialog, contentView ->
        val binding = LsActivityDialogMaterialChooseBinding.bind(contentView)
        // This empty handler consumes taps inside the content panel, so they do not reach the root
        // handler below, which treats a tap as a blank-area cancel.
        binding.layoutContent.clickTo { }
        (binding.root).clickTo {
            dialog.dismiss()
            doOnBlankCancel?.invoke()
        }
        binding.wheelViewErrors.setData(dataList)
        // A negative index skips setting a default, so the wheel keeps its own initial position.
        if (defaultIndex >= 0) {
            binding.wheelViewErrors.defaultPosition = defaultIndex
        }
        binding.tvCancel.let {
            it.text = cancelText
            it.clickTo {
                dialog.dismiss()
                doOnButtonCancel?.invoke()
            }
        }
        binding.tvConfirm.clickTo {
            // The position is read before dismiss so that the wheel's current value is what gets
            // reported.
            doOnConfirm(binding.wheelViewErrors.currentPosition)
            dialog.dismiss()
        }
    }
}


fun createMultiSelectListDialog(
    dataList: List<String>,
    selectedIndex: List<Int>,
    doOnConfirm: (checkIndex: List<Int>) -> Unit
): CustomDialog {
    // This is a working copy, so toggles never touch the caller's selectedIndex list. It is
    // created once per call, and choices made before a cancel stay in it if the same dialog is
    // shown again.
    val listTempSelect = mutableListOf<Int>().let {
        it.addAll(selectedIndex)
        it
    }
    return createDialog(com.solvavan.lib_common.R.layout.ls_activity_dialog_list_choose) { dialog, contentView ->
        val binding = LsActivityDialogListChooseBinding.bind(contentView)
        val adapter: BaseBindingQuickAdapter<String, LsActivityDialogListChooseItemBinding> =
            object : BaseBindingQuickAdapter<String, LsActivityDialogListChooseItemBinding>(
                LsActivityDialogListChooseItemBinding::inflate
            ) {
                override fun LsActivityDialogListChooseItemBinding.convert(
                    holder: BaseBindingHolder,
                    item: String
                ) {
                    // A row's check state is looked up by its adapter position in the working
                    // list. If selectedIndex holds duplicates, one tap removes only one copy, so
                    // that row stays checked.
                    val resCheckId = if (listTempSelect.contains(holder.position))
                        R.drawable.icon_eldavio_login_secret_check_l_selected
                    else
                        R.drawable.icon_eldavio_login_secret_check_l_normal
                    tvName.text = item
                    ivIsSelected.setImageResource(resCheckId)
                    root.clickTo {
                        if (listTempSelect.contains(holder.position))
                            listTempSelect.remove(holder.position)
                        else
                            listTempSelect.add(holder.position)

                        // The whole list is redrawn so every row's icon matches the working list
                        // again.
                        binding.rcDialogChoose.adapter?.notifyDataSetChanged()
                    }
                }
            }
        adapter.setNewInstance(dataList.toMutableList())
        binding.rcDialogChoose.let {
            it.layoutManager = LinearLayoutManager(binding.rcDialogChoose.context)
            it.adapter = adapter
        }
        binding.tvCancel.clickTo {
            dialog.dismiss()
        }
        binding.tvConfirm.clickTo {
            // Indices are reported in the order they were added: starting from [2] and tapping row
            // 0 gives [2, 0], not a sorted list.
            doOnConfirm(listTempSelect)
            dialog.dismiss()
        }
    }
}


// 底部弹框
fun createBottomSheetDetailDialog(
    context: Context,
    title: String,
    subtitle: String,
    content: String?,
): BottomSheetDialog {
    return BottomSheetDetailDialog(context, title, subtitle, content)
}

// 这里的函数，可以用构建者模式，因为参数太多太多了。

/**
 * 初始化时间选择器。
 *
 * @param context 要应用所创建 TimePicker 的上下文。
 * @param startDate 开始日期，默认为当前日期
 * @param endDate 结束日期， 默认为当前日期加上 2 年
 * @param selectedDate 初始选中时间，默认为当前时间
 * @param showed 显示的时间参数，例如 [true, true, true ,true, true, false]
 *
 * @param onPositive 点击确定按钮的逻辑，表达式最后需要返回一个 Boolean 类型，返回 false 时消除弹框。
 *                    如果函数内需要消除一个弹框，需要显式写上函数名称，例如：
 *                    ```
 *                    { date, pickerView ->
 *                        // do something
 *                        pickerView?.dismiss()
 *                        false
 *                    }
 *                    ```
 * @param cancelStr 取消按钮的文字，为 null 时，不设置取消按钮的文字与点击事件。
 * @param onCancel 按下取消按钮时的逻辑
 * @param withMin 创建 TimePicker 是否携带分钟
 * @param withSec 创建TimePicker 是否携带秒钟。
 */

fun createTimePicker(
    context: Context,
    startDate: Calendar? = Calendar.getInstance(),
    endDate: Calendar? = Calendar.getInstance().apply {
        set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) + 2)
    },
    selectedDate: Calendar? = Calendar.getInstance(),
    showed: BooleanArray,
    onCancel: (() -> Unit)? = {},
    onPositive: (Date, pickerView: TimePickerView?) -> Boolean,
    cancelStr: String? = "取消",
    withMin: Boolean = false, withSec: Boolean = false,
) {
    // This is declared before the builder because both the select listener and the custom layout
    // capture it. It stays null until build() below assigns it.
    var onlyTimePickerView: TimePickerView? = null
    val onlyTimePickerViewBuilder = TimePickerBuilder(
        context
    ) onTimeSelectListener@{ date, v ->
        if (date == null) {
            onlyTimePickerView?.dismiss()
            return@onTimeSelectListener
        }
        // With both flags false, a pick of 14:37:52 is reported as 14:00:00.
        if (!withMin) {
            date.minutes = 0
        }
        if (!withSec) {
            date.seconds = 0
        }
        // Returning true keeps the picker open; returning false dismisses it here.
        if (!onPositive(date, onlyTimePickerView)) {
            onlyTimePickerView?.dismiss()
        }
    }

    onlyTimePickerViewBuilder.run {
        setDate(selectedDate)
        // The pickerview library's own dialog mode is turned off with isDialog(false).
        setRangDate(startDate, endDate).setType(showed).isDialog(false)
        setTextColorCenter(ContextCompat.getColor(context, R.color.textColorPrimary))
        setTextColorOut(ContextCompat.getColor(context, R.color.textColorSecondary))
        setDividerColor(ContextCompat.getColor(context, R.color.translate))
        setDividerType(WheelView.DividerType.FILL)
        setLineSpacingMultiplier(2.6f)
        // The minute and second columns get empty labels.
        setLabel("年", "月", "日", "时", "", "")
        setItemVisibleCount(5)
        setLayoutRes(com.solvavan.lib_common.R.layout.ls_layout_picker_time, CustomListener { layout ->
            // 取消按钮
            cancelStr?.let { cancelTip ->
                layout?.findViewById<TextView>(com.solvavan.lib_common.R.id.tv_finish)?.let {
                    it.text = cancelTip
                    it.clickTo {
                        onlyTimePickerView?.dismiss()
                        onCancel?.invoke()
                    }
                }
            }
            // 完成按钮
            layout?.findViewById<View>(com.solvavan.lib_common.R.id.tv_ok)?.let {
                it.clickTo {
                    // returnData passes the wheels' current date to the select listener above,
                    // which applies the minute and second zeroing and then calls onPositive.
                    onlyTimePickerView?.returnData()
                }
            }
        })

        onlyTimePickerView = build()
        onlyTimePickerView?.show()

    }
}


/**
 * date 增加 1 天
 * @param addHour 增加小时数
 */
fun Calendar.setNextDay(addHour: Int = 1): Calendar {
    // Calendar.HOUR is the 12-hour field, but a lenient Calendar carries the overflow into the
    // date. With the default addHour of 1, 10:00 becomes 11:00 the next day.
    this.set(Calendar.HOUR, this.get(Calendar.HOUR) + 24 + addHour)
    return this
}


fun Calendar.getFilterDateEnd(add: Int = 2): Calendar {
    // Two years are added by default; this is the same shift createTimePicker applies to its
    // default endDate.
    this.set(Calendar.YEAR, this.get(Calendar.YEAR) + add)
    return this
}


fun Calendar.getNextHour(add: Int = 2): Calendar {
    // The overflow past 12 rolls through AM/PM and the date, so 11 PM plus 2 gives 1 AM the next
    // day.
    this.set(Calendar.HOUR, this.get(Calendar.HOUR) + add)
    return this
}

fun Calendar.getFilterDateBegin(): Calendar {
    // Month 0 is January. The time-of-day fields are left as they were.
    this.set(2000, 0, 1)
    return this
}

fun Calendar.getFormTimestamp(date: Long?): Calendar {
    // A null timestamp leaves the receiver unchanged; otherwise the value is read as epoch
    // milliseconds.
    date?.let { time ->
        this.time = Date(time)
    }
    return this

}
