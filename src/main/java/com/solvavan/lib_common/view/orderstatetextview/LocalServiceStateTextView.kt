/*
 * A ShapeTextView that renders one LocalServiceState as a rounded badge. Every constructor applies
 * the same padding and a 12sp text size. The status methods map raw codes to a state and pass it
 * to setState. An unmatched or null code leaves the view unchanged, so a reused view keeps its
 * previous badge.
 */
package com.solvavan.lib_common.view.orderstatetextview

import android.content.Context
import android.util.AttributeSet
import com.hjq.shape.view.ShapeTextView
import com.solvavan.lib_common.util.getDp

class LocalServiceStateTextView : ShapeTextView {

    constructor(context: Context) : super(context) {
        // The dp values are converted by getDp and truncated to whole pixels by toInt. All three
        // constructors repeat these two calls because none of them delegates to another.
        setPadding(getDp(16).toInt(), getDp(6).toInt(), getDp(16).toInt(), getDp(6).toInt())
        setTextSize(12F)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setPadding(getDp(16).toInt(), getDp(6).toInt(), getDp(16).toInt(), getDp(6).toInt())
        setTextSize(12F)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        setPadding(getDp(16).toInt(), getDp(6).toInt(), getDp(16).toInt(), getDp(6).toInt())
        setTextSize(12F)

    }

    /**
     * Each call sets a solid color resolved from the resource ID and a 4dp corner radius. It then
     * rebuilds the background with intoBackground, which must come after the setters for them to
     * take effect.
     */
    fun setState(state: LocalServiceState) {
        // 获取代理对象并马上赋值
        val shapeDrawableBuilder = shapeDrawableBuilder
        text = state.text
        setTextColor(context.getColor(state.textColor))
        shapeDrawableBuilder.setSolidColor(context.getColor(state.backgroundColor))
        shapeDrawableBuilder.setRadius(getDp(4))
        // 设置构造的背景
        shapeDrawableBuilder.intoBackground()
    }

    override fun onAttachedToWindow() {
        // isInEditMode is true only in the layout preview. There the placeholder text overrides
        // the Checking label but keeps the Checking colors.
        if (isInEditMode) {
            setState(LocalServiceState.CloseShopState.Checking)
            text="状态"
        }
        super.onAttachedToWindow()
    }


    /**
     * Codes 1 to 4 map to Checking, Passed, Rejected and OutDate. Any other value is ignored.
     */
    fun closeOrderState(status: Int) {
        when (status) {
            1 -> setState(LocalServiceState.CloseShopState.Checking)
            2 -> setState(LocalServiceState.CloseShopState.Passed)
            3 -> setState(LocalServiceState.CloseShopState.Rejected)
            4 -> setState(LocalServiceState.CloseShopState.OutDate)
        }
    }

    /**
     * Only 1 and 2 are mapped. Null and any other code change nothing.
     */
    fun setRecoveryState(status: Int?) {
        when (status) {
            1 -> setState(LocalServiceState.StoreState.WaitVerification)
            2 -> setState(LocalServiceState.StoreState.Finished)
        }
    }

    /**
     * Codes 1 to 5 map to WaitChecking, WaitReceipt, Finished, Rejected and Cancelled, so 2 shows
     * the WaitReceipt badge.
     */
    fun setStandbyState(status: Int?) {
        when (status) {
            1 -> setState(LocalServiceState.StoreState.WaitChecking)
            2 -> setState(LocalServiceState.StoreState.WaitReceipt)
            3 -> setState(LocalServiceState.StoreState.Finished)
            4 -> setState(LocalServiceState.StoreState.Rejected)
            5 -> setState(LocalServiceState.StoreState.Cancelled)
        }
    }

    /**
     * The code is compared as a String, so "1" matches but "01" does not. A null code is skipped
     * by let.
     */
    fun workOrderState(status: String?) {
        status?.let {
            when (it) {
                "1" -> setState(LocalServiceState.OrderState.PendingAcceptance)
                "2" -> setState(LocalServiceState.OrderState.WaitProcess)
                "3" -> setState(LocalServiceState.OrderState.WaitVerification)
                "4" -> setState(LocalServiceState.OrderState.Finished)
                "5" -> setState(LocalServiceState.OrderState.Canceled)
                "6" -> setState(LocalServiceState.OrderState.NoAppointment)
            }
        }
    }

    /**
     * 0 maps to Error, 2 to WaitGoodsReceiptFinish and 4 to WaitStockOut. Null and unlisted codes
     * change nothing.
     */
    fun setGoodsReceiptState(status: Int?) {
        when (status) {
            1 -> setState(LocalServiceState.GoodsReceiptState.StockOutFinished)
            2 -> setState(LocalServiceState.GoodsReceiptState.WaitGoodsReceiptFinish)
            3 -> setState(LocalServiceState.GoodsReceiptState.StockOutFinished)
            4 -> setState(LocalServiceState.GoodsReceiptState.WaitStockOut)
            0 -> setState(LocalServiceState.GoodsReceiptState.Error)
        }
    }

    /**
     * Codes 1 to 4 map to GoodsReceiptSuccess, WaitGoodsReceipt, WaitChecking and WaitStockOut.
     */
    fun setStockOutState(status: Int?) {
        when (status) {
            1 -> setState(LocalServiceState.StockOutState.GoodsReceiptSuccess)
            2 -> setState(LocalServiceState.StockOutState.WaitGoodsReceipt)
            3 -> setState(LocalServiceState.StockOutState.WaitChecking)
            4 -> setState(LocalServiceState.StockOutState.WaitStockOut)
        }
    }

}
