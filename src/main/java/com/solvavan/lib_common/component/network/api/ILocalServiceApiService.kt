/*
 * Declares the local-service backend as Retrofit suspend endpoints, all POST. Most send form
 * fields; the create, apply and save calls send a DTO as a JSON body. Every method returns a
 * Response wrapping BaseDataWrapper, except workOrderList, which uses PageDataWrapper. Four
 * methods post to /app/workOrder/save with different DTO types, so the body shape alone tells the
 * server which operation is meant. Retrofit leaves out any @Field whose value is null, so a null
 * dayTime or status is not sent at all; per the closeStoreList doc, omitting status requests every
 * status.
 */
package com.solvavan.lib_common.component.network.api

import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.network.core.datawrapper.PageDataWrapper
import com.solvavan.lib_common.datamodel.localservice.CloseStoreEntity
import com.solvavan.lib_common.datamodel.localservice.CodeNamePair
import com.solvavan.lib_common.datamodel.localservice.CommonStaticData
import com.solvavan.lib_common.datamodel.localservice.CreateRecovery
import com.solvavan.lib_common.datamodel.localservice.CreateStandby
import com.solvavan.lib_common.datamodel.localservice.MaterialItemBean
import com.solvavan.lib_common.datamodel.localservice.NetworkInfoEntity
import com.solvavan.lib_common.datamodel.localservice.NoAppointmentWorkOrderDto
import com.solvavan.lib_common.datamodel.localservice.RecoveryHouseEntity
import com.solvavan.lib_common.datamodel.localservice.RecoveryPageEntity
import com.solvavan.lib_common.datamodel.localservice.RowsDataEntity
import com.solvavan.lib_common.datamodel.localservice.ServicePointInfo
import com.solvavan.lib_common.datamodel.localservice.StandbyInventoryEntity
import com.solvavan.lib_common.datamodel.localservice.WorkOrderCreateDto
import com.solvavan.lib_common.datamodel.localservice.WorkOrderDetail
import com.solvavan.lib_common.datamodel.localservice.WorkOrderExpressNumberSaveDto
import com.solvavan.lib_common.datamodel.localservice.WorkOrderInfo
import com.solvavan.lib_common.datamodel.localservice.WorkOrderProcessDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import com.solvavan.lib_common.component.network.core.retrofit.RetrofitCreator
import com.solvavan.lib_common.component.route.module.getAppMetaService

/**
 * 本地服务相关后台接口
 */
interface ILocalServiceApiService {

    /**
     * 接单或拒单
     */
    @FormUrlEncoded
    @POST("/app/network/receivingOrder")
    suspend fun acceptOrRejectWorkState(
        @Field("id") id: String,//"1",
        @Field("status") status: String,//"0",
        @Field("reason") reason: String,//"测试"
    ): Response<BaseDataWrapper<Any>>

    /**
     * 服务点基础信息
     * /app/network/basicInfo
     */
    @POST("/app/network/basicInfo")
    suspend fun basicInfoOfServicePoint(): Response<BaseDataWrapper<ServicePointInfo>>

    /**
     * 申请撤回
     */
    @FormUrlEncoded
    @POST("/app/network/cancelApply")
    suspend fun cancelApply(
        @Field("id") id: Int?,//"1",
    ): Response<BaseDataWrapper<String>>

    /**
     * app/closeStore/check
     * 校验提交暂停营业消息
     */
    @FormUrlEncoded
    @POST("app/closeStore/check")
    suspend fun closeStoreCheck(
        @Field("startTime") startTime: String,//"2024-09-19 00:00:00",
        @Field("endTime") endTime: String,//"2024-09-21 00:00:00",
        @Field("applyReason") applyReason: String,//"原因",
    ): Response<BaseDataWrapper<Void>>

    /**
     * /app/closeStore/list
     * 暂停营业列表
     *
     * status 不传为全部，0 待审核 1同意 2驳回 3已取消
     */
    @FormUrlEncoded
    @POST("/app/closeStore/list")
    suspend fun closeStoreList(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int,
        @Field("dayTime") dayTime: String?,//:年月日
        @Field("status") status: String?,//:0 待审核 1已批准 2已拒绝 3已取消
    ): Response<BaseDataWrapper<RowsDataEntity<CloseStoreEntity>>>

    /**
     * /app/closeStore/save
     * 提交暂停营业
     */
    @FormUrlEncoded
    @POST("/app/closeStore/save")
    suspend fun closeStoreSave(
        @Field("startTime") startTime: String,//"2024-09-19 00:00:00",
        @Field("endTime") endTime: String,//"2024-09-21 00:00:00",
        @Field("applyReason") applyReason: String,//"原因",
    ): Response<BaseDataWrapper<Void>>

    /**
     * 通用的字典列表查询接口
     * app/common/dicts
     * @param keys key1,key2
     */
    @FormUrlEncoded
    @POST("/app/common/dicts")
    suspend fun commonDataList(
        @Field("keys") keys: String,
    ): Response<BaseDataWrapper<List<CommonStaticData>>>

    /**
     * /app/workOrder/save
     * 服务商创建工单，一般是上门工单
     */
    @POST("/app/workOrder/save")
    suspend fun createWorkOrder(
        @Body dto: WorkOrderCreateDto,
    ): Response<BaseDataWrapper<Any>>

    /**
     * 列表和对应的图片
     * /app/fault/list
     */
    @POST("/app/fault/list")
    suspend fun faultList(): Response<BaseDataWrapper<List<CodeNamePair>>>

    /**
     * /app/logistics/save
     * 保存快递信息
     */
    @FormUrlEncoded
    @POST("/app/logistics/save")
    suspend fun logisticsSave(
        @Field("sendName") sendName: String?,
        @Field("sendPhone") sendPhone: String?,
        @Field("sendAddress") sendAddress: String?,
        @Field("receivingName") receivingName: String?,
        @Field("receivingPhone") receivingPhone: String?,
        @Field("receivingAddress") receivingAddress: String?,
        @Field("sendType") sendType: String?,//:"0"
        @Field("articleType") articleType: String?,//:0
        @Field("collectingTime") collectingTime: String,//: "14:00-17:00"
        @Field("notes") notes: String,//: "原因"
    ): Response<BaseDataWrapper<String>>

    /**
     * 备机申请 or 配件申请
     * /app/network/materialApply
     *
     * 示例JSON参数:
     * {
     *   "applicationType": 0,
     *   "equipmentModel": "机型",
     *   "materialId": "物料id",
     *   "number": 0,
     *   "reason": "申请原因"
     * }
     */
    @POST("/app/network/materialApply")
    suspend fun materialApply(
        @Body body: CreateStandby,
    ): Response<BaseDataWrapper<String>>

    /**
     * 配件列表？
     */
    @FormUrlEncoded
    @POST("/app/material/list")
    suspend fun materialList(
        @Field("type") type: Int,//0
    ): Response<BaseDataWrapper<List<MaterialItemBean>>>

    /**
     * 本地服务 网点信息
     * /app/network/info
     */
    @POST("/app/network/info")
    suspend fun networkInfo(): Response<BaseDataWrapper<NetworkInfoEntity>>

    /**
     * 收货
     */
    @FormUrlEncoded
    @POST("/app/network/receive")
    suspend fun networkReceive(
        @Field("id") id: String,//"1",
    ): Response<BaseDataWrapper<String>>

    /**
     * 备机出库中
     * /app/network/outInventory
     */
    @POST("/app/network/outInventory")
    suspend fun outInventory(): Response<BaseDataWrapper<List<StandbyInventoryEntity>>>

    /**
     * 工单办理
     * /app/workOrder/save
     */
    @POST("/app/workOrder/save")
    suspend fun processWorkOrder(
        @Body dto: WorkOrderProcessDto,
    ): Response<BaseDataWrapper<Any>>

    /**
     * 我的二手机列表？
     * /app/house/recoveryHouseList
     */
    @POST("/app/house/recoveryHouseList")
    suspend fun recoveryHouseList(): Response<BaseDataWrapper<List<RecoveryHouseEntity>>>

    /**
     * 分页 二手机申请列表
     * /app/network/recoveryPage
     */
    @FormUrlEncoded
    @POST("/app/network/recoveryPage")
    suspend fun recoveryPage(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int,
        @Field("dayTime") dayTime: String?,//:年月日
        @Field("status") status: String?,//状态 0：待分配，1 未接单  2：未开始 3：停留中 4：待回收  5：待登记 6：待修复 7：已完结 8：已拒绝
    ): Response<BaseDataWrapper<RowsDataEntity<RecoveryPageEntity>>>

    /**
     * /app/network/recoverySave
     * 申请回收
     */
    @POST("/app/network/recoverySave")
    suspend fun recoverySave(
        @Body body: CreateRecovery,
    ): Response<BaseDataWrapper<String>>

    /**
     * 保存物流订单号
     */
    @POST("/app/workOrder/save")
    suspend fun saveExpressNumber(
        @Body dto: WorkOrderExpressNumberSaveDto,
    ): Response<BaseDataWrapper<Any>>

    /**
     * 服务点备机库存列表
     * /app/network/standbyInventory
     */
    @POST("/app/network/standbyInventory")
    suspend fun standbyInventory(): Response<BaseDataWrapper<List<StandbyInventoryEntity>>>

    /**
     * 分页 备机申请列表
     * /app/network/standbyPage
     */
    @FormUrlEncoded
    @POST("/app/network/standbyPage")
    suspend fun standbyPage(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int,
        @Field("dayTime") dayTime: String?,//:年月日
        @Field("status") status: String?,//状态 0：待分配，1 未接单  2：未开始 3：停留中 4：待回收  5：待登记 6：待修复 7：已完结 8：已拒绝
    ): Response<BaseDataWrapper<RowsDataEntity<RecoveryPageEntity>>>

    /**
     * app/workOrder/save
     * 更新 ”服务商创建的无需预约的工单“
     */
    @POST("/app/workOrder/save")
    suspend fun updateNoAppointmentWorkOrder(
        @Body dto: NoAppointmentWorkOrderDto,
    ): Response<BaseDataWrapper<Any>>

    /**
     * 工单详情
     * '/app/workOrder/desc'
     * param id 业务类型：工单ID
     */
    @FormUrlEncoded
    @POST("/app/workOrder/desc")
    suspend fun workOrderDetail(
        @Field("id") id: String,//"AH0000000000000000123",
    ): Response<BaseDataWrapper<WorkOrderDetail>>

    /**
     * 工单列表
     * '/app/workOrder/search'
     */
    @FormUrlEncoded
    @POST("/app/workOrder/search")
    suspend fun workOrderList(
        @Field("pageNum") pageNum: Int,
        @Field("pageSize") pageSize: Int = 10,
        @Field("keyword") keyword: String,
        @Field("state") state: String,
        @Field("dayTime") dayTime: String,
        @Field("type") type: String,
    ): Response<PageDataWrapper<WorkOrderInfo>>

}

// 本地服务相关API服务
val localServiceApiService: ILocalServiceApiService by lazy {
    // Built on first access from hostUrl() as read at that moment; later changes to hostUrl do not
    // reach this instance. Kotlin's default lazy is synchronized, so concurrent first calls build
    // it once. If the initializer throws, nothing is cached and the next access tries again. Paths
    // with a leading slash resolve from the host root, while closeStoreCheck's path has none and
    // resolves relative to the base URL's path. The two agree only when hostUrl() carries no path
    // segment.
    RetrofitCreator.createRetrofit(getAppMetaService().hostUrl())
        .create(ILocalServiceApiService::class.java)
}

/**
 * The property above already compiles to a JVM getter named getLocalServiceApiService in this
 * file's class. Without the rename this function would clash with it, so Java callers reach it as
 * localServiceApiServiceOf.
 */
@JvmName("localServiceApiServiceOf")
fun getLocalServiceApiService() = localServiceApiService
