/*
 * Shows a paged list of RecoveryPageEntity rows from standbyPage, filtered by the status argument
 * and the inherited dayTime, with row actions chosen by each item's status. newInstance stores the
 * status in the fragment arguments, and loadDataPre gives smart a callback that fetches each page.
 * On each row, status 1 can cancel the request through cancelApply and status 2 can receive it
 * through networkReceive. A successful receive posts STANDBY_INCOME_SUCCESS, which a fragment
 * created with status "3" observes in afterInitView to refresh its own list.
 */
package com.jaldenor.pages.store.standby

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.jaldenor.databinding.LsFragmentRelaxItemBinding
import com.jaldenor.databinding.LsLayoutItemStandbyBinding
import com.jaldenor.pages.store.recovery.RecoveryFragment
import com.solvavan.lib_common.base.recyclerview.BaseBindingQuickAdapter
import com.solvavan.lib_common.component.dialog.WaitingDialog
import com.solvavan.lib_common.component.dialog.createAskDialog
import com.solvavan.lib_common.component.dialog.createBottomSheetDetailDialog
import com.solvavan.lib_common.component.eventbus.EventBusKey
import com.solvavan.lib_common.component.network.api.getLocalServiceApiService
import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.network.core.resultprocess.IWebApiResultCheckableBean
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.network.core.resultprocess.getErrorMsg
import com.solvavan.lib_common.component.toast.showToast
import com.solvavan.lib_common.component.webview.simple.WebPageTool
import com.solvavan.lib_common.datamodel.localservice.RecoveryPageEntity
import com.solvavan.lib_common.datamodel.localservice.RowsDataEntity
import com.solvavan.lib_common.ktx.android.view.clickTo
import com.solvavan.lib_common.util.observeLiveBus
import com.solvavan.lib_common.util.postLiveBus
import com.solvavan.lib_common.view.page.OnLoadRowCallback
import com.solvavan.lib_resource.R
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.launch
import retrofit2.Response

class StandbyFragment : RecoveryFragment() {

    companion object {
        /**
         * A null status puts no STATUS entry in the bundle, so the fragment gets an arguments
         * bundle without that key.
         */
        fun newInstance(status:String?):StandbyFragment {
            val bundle = Bundle()
            status?.run{
                bundle.putString(STATUS,status)
            }
            val fragment = StandbyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * The typed adapter is cast to the Any/ViewBinding form that the override must return.
     * Generics are erased at runtime, so the cast does not check element types, and every row
     * handed to this adapter is treated as a RecoveryPageEntity.
     */
    override fun newAdapter(): BaseBindingQuickAdapter<Any, ViewBinding> {
        return object : BaseBindingQuickAdapter<RecoveryPageEntity, LsLayoutItemStandbyBinding>(LsLayoutItemStandbyBinding::inflate) {

            override fun LsLayoutItemStandbyBinding.convert(
                holder: BaseBindingHolder,
                item: RecoveryPageEntity
            ) {

                // A null or blank applyReason, logisticsNo or houseName shows "-" instead.
                // materials, createTime and username are assigned as they are.
                title.text = if (item.applyReason.isNullOrBlank()) "-" else item.applyReason
                startAt.text = item.materials // 物料
                endAt.text = if (item.logisticsNo.isNullOrBlank()) "-" else item.logisticsNo//物流编码
                createAt.text = item.createTime // 创建时间
                applyUser.text = if (item.houseName.isNullOrBlank()) "-" else item.houseName // 出货仓库
                viewUser.text = item.username
                from.text = "发货仓库："
                status.setStandbyState(item.status)
                // Both buttons first get empty click handlers, because rows are recycled and a
                // handler from an earlier item would otherwise stay attached. Statuses 1, 3 and 4
                // then replace the handler on action, and status 2 replaces both. Status 5 keeps
                // the empty handlers but hides the area that holds them.
                action.clickTo {

                }
                action2.clickTo {

                }
                // Reset to visible on every bind because status 5 hides it. Without this, a
                // recycled row that once showed a status 5 item would keep its actions hidden.
                opContent.visibility = View.VISIBLE
                when (item.status) {
                    1 -> {
                        divider2.visibility = View.GONE
                        action2.visibility = View.GONE
                        action.text = "取消申请"
                        action.setTextColor(Color.parseColor("#EE5564"))
                        action.clickTo {
                            createAskDialog("确认取消此次申请？") {
                                // lifecycleScope here belongs to the enclosing fragment, so the
                                // request coroutine is cancelled when the fragment's lifecycle is
                                // destroyed.
                                lifecycleScope.launch {
                                    WaitingDialog.show()
                                    // The response is mapped to a WebApiResult, checking in this
                                    // order: a null body, a server error flagged by the bean, null
                                    // data, then a paging error. For example, HTTP 200 with a null
                                    // body gives BodyNullError, HTTP 500 gives
                                    // HttpStatusError(500), and a SocketTimeoutException gives
                                    // NetworkError with the "访问超时" message.
                                    val result = try {
                                        val response = getLocalServiceApiService().cancelApply(item.id)
                                        if (response.isSuccessful) {
                                            val bean: IWebApiResultCheckableBean? = response.body()
                                            when {
                                                bean == null -> WebApiResult.Error.ServerError.BodyNullError
                                                bean.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(bean.needErrorCode, bean.needErrorMessage)
                                                bean.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
                                                bean.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(bean.pageTotal(), bean.pageNumber(), bean.pageSize(), bean.itemTotal())
                                                else -> WebApiResult.Success(bean)
                                            }
                                        } else {
                                            WebApiResult.Error.HttpStatusError(response.code())
                                        }
                                    } catch (e: Exception) {
                                        // Any Exception thrown by the call is caught and turned
                                        // into an error result. UnknownHostException,
                                        // SocketTimeoutException and ConnectException each get
                                        // their own message, and anything else becomes
                                        // UndefinedError.
                                        e.printStackTrace()
                                        when (e) {
                                            is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                                            is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                                            is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                                            else -> WebApiResult.Error.UndefinedError(e)
                                        }
                                    }
                                    // On success the item is marked status 5 locally rather than
                                    // reloading the page. Rebinding the row then takes the status
                                    // 5 branch and hides its actions.
                                    if (result is WebApiResult.Success<*>) {
                                        item.status = 5
                                        // The position is read when the request finishes, so the
                                        // rebind targets the row where the item sits now, even if
                                        // earlier rows moved meanwhile.
                                        notifyItemChanged(holder.bindingAdapterPosition)
                                    } else {
                                        showToast((result as WebApiResult.Error).getErrorMsg())
                                    }
                                    // Dismissed after both the success and the error branch, once
                                    // the toast or rebind has run.
                                    WaitingDialog.dismiss()
                                }
                            }.show()
                        }

                    }
                    2->{
                        divider2.visibility = View.VISIBLE
                        action2.visibility = View.VISIBLE
                        action.text = "接收入库"
                        action2.text = "查看物流"
                        action.setTextColor(ContextCompat.getColor(context,R.color.textColorPrimary))
                        action.clickTo {
                            createAskDialog("请清点物料数量，如有问题请即时和管理员联系") {
                                lifecycleScope.launch {
                                    WaitingDialog.show()
                                    val result = try {
                                        // Unlike cancelApply, which receives the id as it is, this
                                        // endpoint receives the id converted to a string.
                                        val response = getLocalServiceApiService().networkReceive(item.id.toString())
                                        if (response.isSuccessful) {
                                            val bean: IWebApiResultCheckableBean? = response.body()
                                            when {
                                                bean == null -> WebApiResult.Error.ServerError.BodyNullError
                                                bean.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(bean.needErrorCode, bean.needErrorMessage)
                                                bean.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
                                                bean.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(bean.pageTotal(), bean.pageNumber(), bean.pageSize(), bean.itemTotal())
                                                else -> WebApiResult.Success(bean)
                                            }
                                        } else {
                                            WebApiResult.Error.HttpStatusError(response.code())
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        when (e) {
                                            is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                                            is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                                            is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                                            else -> WebApiResult.Error.UndefinedError(e)
                                        }
                                    }
                                    if (result is WebApiResult.Success<*>) {
                                        showToast("接收完成")
                                        // Tells other pages that a receive succeeded. The observer
                                        // in afterInitView ignores the payload and only refreshes.
                                        postLiveBus(EventBusKey.FeaLocalService.STANDBY_INCOME_SUCCESS,"")
                                        // The received item leaves this list at once. The status
                                        // "3" list picks it up through the refresh triggered by
                                        // the event above.
                                        remove(item)
                                    } else {
                                        showToast((result as WebApiResult.Error).getErrorMsg())
                                    }
                                    WaitingDialog.dismiss()
                                }
                            }.show()
                        }
                        // action2 is only shown for status 2, so only this branch sets its color
                        // and its real click handler.
                        action2.setTextColor(ContextCompat.getColor(context,R.color.textColorPrimary))
                        action2.clickTo {
                            WebPageTool.showExpressDetail(item.logisticsNo)
                        }

                    }
                    3->{
                        divider2.visibility = View.GONE
                        action2.visibility = View.GONE
                        action.text = "查看物流"
                        action.setTextColor(ContextCompat.getColor(context,R.color.textColorPrimary))
                        action.clickTo {
                            WebPageTool.showExpressDetail(item.logisticsNo)
                        }
                    }
                    4->{
                        divider2.visibility = View.GONE
                        action2.visibility = View.GONE
                        action.text = "查看详情"
                        action.setTextColor(ContextCompat.getColor(context,R.color.textColorPrimary))
                        action.clickTo {
                            // The bottom sheet shows the item's verifyReason as the detail text.
                            createBottomSheetDetailDialog(context,"入仓申请详情",  "此次入仓申请已拒绝，请查看详情",item.verifyReason).show()
                        }
                    }
                    5 -> {
                        // Status 5 is also the value set locally after a successful cancel, so a
                        // cancelled row loses its actions without a reload.
                        opContent.visibility = View.GONE
                    }
                }
            }
        } as BaseBindingQuickAdapter<Any, ViewBinding>
    }


    override fun LsFragmentRelaxItemBinding.afterInitView(savedInstanceState: Bundle?) {
       // TextUtils.equals returns false when status is null. Only the list created with status "3"
       // subscribes, with the fragment as lifecycle owner, so the observer follows that fragment's
       // lifecycle.
       if (TextUtils.equals(status,"3")){
           observeLiveBus<String>(EventBusKey.FeaLocalService.STANDBY_INCOME_SUCCESS,this@StandbyFragment) {
               smart.refresh()
           }
       }
    }

    /**
     * 加载数据前执行,设置页面布局回调等
     */
    override fun loadDataPre() {
        // The superclass setup runs before the row callback is installed on smart.
        super.loadDataPre()
        // smart calls getWebCallback with the page number and page size for each load. status and
        // dayTime are read on every call, so each refresh or next page uses their current values.
        smart.onLoadRowCallback = object : OnLoadRowCallback<RecoveryPageEntity> {

            override suspend fun getWebCallback(
                page: Int,
                pageSize: Int
            ): Response<BaseDataWrapper<RowsDataEntity<RecoveryPageEntity>>> {
                // Arguments are passed by name, so the order of the parameters in the call does
                // not matter.
                return getLocalServiceApiService().standbyPage(pageNum = page ,
                    pageSize = pageSize,
                    dayTime = dayTime,
                    status = status )

            }

        }
    }

}
