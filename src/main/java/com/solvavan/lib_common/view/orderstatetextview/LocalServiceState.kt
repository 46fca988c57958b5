/*
 * Defines a closed set of status badges, each a singleton holding its label plus two color
 * resource IDs: one for the text and one for the background fill. The states are grouped into
 * nested sealed families, one per kind of record, so a `when` over a family can be exhaustive.
 * LocalServiceStateTextView.setState reads all three fields and resolves the colors through its
 * context.
 */
package com.solvavan.lib_common.view.orderstatetextview

import com.solvavan.lib_resource.R

/**
 * textColor and backgroundColor are resource IDs, not ARGB values, so callers must resolve them
 * with Context.getColor before use.
 */
sealed class LocalServiceState(val text: String, val textColor: Int, val backgroundColor: Int) {

    /**
     * Families reuse labels and color pairs, for example OrderState.Finished and
     * StoreState.Finished, but each object is distinct, so compare states by object and not by
     * text.
     */
    sealed class OrderState(text: String, textColor: Int, backgroundColor: Int) :
        LocalServiceState(text, textColor, backgroundColor) {
        object WaitProcess : OrderState("待处理", R.color.color_FFFF983E, R.color.color_1AFF983E)
        object WaitVerification : OrderState("待核销", R.color.color_FF4096FD, R.color.color_1A4096FD)
        object Finished : OrderState("已完成", R.color.color_FF3FD21B, R.color.color_1A3FD21B)
        object Canceled : OrderState("已取消", R.color.color_FFA3A3A3, R.color.color_FFEDEDED)
        object NoAppointment : OrderState("未预约工单", R.color.color_FF5B41FF, R.color.color_1A5B41FF)
        object PendingAcceptance : OrderState("待接单", R.color.color_FFEE5564, R.color.color_1AEE5564)
    }

    sealed class CloseShopState(text: String, textColor: Int, backgroundColor: Int) :
        LocalServiceState(text, textColor, backgroundColor) {
        object Rejected : CloseShopState("已拒绝", R.color.color_FFEE5564, R.color.color_1AEE5564)
        object Checking : CloseShopState("待审核", R.color.color_FF4096FD, R.color.color_1A4096FD)
        object Passed : CloseShopState("已通过", R.color.color_FF3FD21B, R.color.color_1A3FD21B)
        object OutDate : CloseShopState("已过期", R.color.color_FFA3A3A3, R.color.color_FFEDEDED)
    }

    sealed class StoreState(text: String, textColor: Int, backgroundColor: Int) :
        LocalServiceState(text, textColor, backgroundColor) {
        object Rejected : StoreState("已拒绝", R.color.color_FFEE5564, R.color.color_1AEE5564)
        object WaitReceipt : StoreState("待接受", R.color.color_FFFF983E, R.color.color_1AFF983E)
        object WaitChecking : StoreState("待审核", R.color.color_FF4096FD, R.color.color_1A4096FD)
        object WaitVerification : StoreState("待核销", R.color.color_FF4096FD, R.color.color_1A4096FD)
        object Finished : StoreState("已完成", R.color.color_FF3FD21B, R.color.color_1A3FD21B)
        object Cancelled : StoreState("已取消", R.color.color_FFA3A3A3, R.color.color_FFEDEDED)
    }

    /**
     * GoodsReceiptState and StockOutState each declare their own WaitStockOut, so references must
     * be qualified by the family name.
     */
    sealed class GoodsReceiptState(text: String, textColor: Int, backgroundColor: Int) :
        LocalServiceState(text, textColor, backgroundColor) {
        object WaitStockOut : GoodsReceiptState("待出库", R.color.color_FFFF983E, R.color.color_1AFF983E)
        object WaitGoodsReceiptFinish :
            GoodsReceiptState("待收货完成", R.color.color_FF4096FD, R.color.color_1A4096FD)

        object StockOutFinished :
            GoodsReceiptState("收货成功", R.color.color_FF3FD21B, R.color.color_1A3FD21B)

        object Error : GoodsReceiptState("收货异常", R.color.color_FFEE5564, R.color.color_1AEE5564)
    }

    sealed class StockOutState(text: String, textColor: Int, backgroundColor: Int) :
        LocalServiceState(text, textColor, backgroundColor) {
        object WaitStockOut : StockOutState("待出库", R.color.color_FFFF983E, R.color.color_1AFF983E)
        object WaitGoodsReceipt : StockOutState("待收货", R.color.color_FFFF983E, R.color.color_1AFF983E)

        object WaitChecking : StockOutState("待审核", R.color.color_FF4096FD, R.color.color_1A4096FD)

        /**
         * GoodsReceiptSuccess uses the color_FF5B41FF pair, which OrderState.NoAppointment also
         * uses, rather than the color_FF3FD21B pair of the other finished states.
         */
        object GoodsReceiptSuccess : StockOutState("收货成功", R.color.color_FF5B41FF, R.color.color_1A5B41FF)

        object GoodsReceiptError : StockOutState("收货异常", R.color.color_FFEE5564, R.color.color_1AEE5564)
    }

}
