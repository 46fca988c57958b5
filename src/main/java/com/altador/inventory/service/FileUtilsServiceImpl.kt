/*
 * Uploads files to Qiniu cloud storage and saves images into the app's external files directory,
 * both running on Dispatchers.IO. An upload first checks an in-memory map of local path to remote
 * address. On a miss it gets an upload token, reusing a cached one for up to 30 minutes or
 * fetching a new one from userApiService, and on success builds the remote address from the CDN
 * host and the returned key. Saving an image loads it through Glide as a bitmap and writes it as a
 * JPEG via saveImageToFolder. Both caches live in the instance, so they last only as long as it
 * does.
 */
package com.altador.inventory.service

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.solvavan.lib_common.component.log.LOGG
import com.solvavan.lib_common.component.network.api.userApiService
import com.solvavan.lib_common.component.network.core.datawrapper.BaseDataWrapper
import com.solvavan.lib_common.component.network.core.resultprocess.WebApiResult
import com.solvavan.lib_common.component.route.service.business.IFileUtilService
import java.io.File
import java.io.FileOutputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.therouter.inject.ServiceProvider

class FileUtilsServiceImpl : IFileUtilService{
    private val TAG = javaClass.simpleName

    companion object{
        /**
         * 1000 × 60 × 30 = 1,800,000 ms; a token older than this is fetched again.
         */
        const val TOKEN_EXPIRE_DURATION_MS = 1000L * 60 * 30 //多久没有刷新表示过期
    }



    // 七牛云上传工具管理器
    private val uploadManager by lazy {
        val configuration = Configuration.Builder()
            .concurrentTaskCount(90)
            .useConcurrentResumeUpload(false)
            .useHttps(true)
            .build()
        UploadManager(configuration)
    }
    /**
     * 七牛云上传token记录,使用Pair，存储上一次token时间和token token刷新过期时间为30分钟
     */
    private var qiNiuTokenPair: Pair<Long, String>? = null
    /**
     * 上传成功,记录已经上传的文件(本地地址作为key，存储网络上传地址)
     */
    private val uploadSuccessMap = java.util.concurrent.ConcurrentHashMap<String,String>()

    /**
     * 上传文件到oss
     * @param file File 文件地址
     * @param progressBack Function1<Int, Unit>  进度回调
     * @return String? 上传成功返回文件远程地址，失败返回null
     */
    override suspend fun uploadFile2Oss(file: File, progressBack: ((Int) -> Unit)?): String? =
        withContext(Dispatchers.IO) {
            // The key is the path alone, so a file later written at the same path still gets the
            // earlier address without uploading.
            if (uploadSuccessMap.containsKey(file.path)) return@withContext uploadSuccessMap[file.path]
            // Passes no key, so the stored name is the one the response's key field reports.
            var response = uploadManager.syncPut(file.path, null, getQiNiuToken(), null)
            // Logging is wrapped so a failure while formatting the response cannot abort the
            // upload.
            try {
                LOGG.d(
                    TAG,
                    """
                file:${file.absoluteFile}
                response: ${response.response}
                error: ${response.error}
                id: ${response.id}
            """.trimIndent()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A missing response body means the upload failed; null is returned and nothing is
            // cached, so the next call retries.
            if (response?.response == null) return@withContext null
            // the system property app.cdn.host points the picture host at another server (tests, the start command)
            return@withContext "${System.getProperty("app.cdn.host", "http://cdn.example")}/${response.response.get("key")}".apply {
                // Only successful uploads are recorded.
                uploadSuccessMap[file.path] = this //记录成功
            }
        }

    /**
     * 获取七牛云token
     */
    private suspend fun getQiNiuToken(): String? {
        qiNiuTokenPair.let {
            // Example: a token fetched at time t is reused at t+1,800,000 and fetched again at
            // t+1,800,001.
            if (it != null && System.currentTimeMillis().minus(it.first) <= TOKEN_EXPIRE_DURATION_MS) return it.second
        }
        // The response is sorted into the same WebApiResult cases used elsewhere: missing body,
        // server error, missing data, paging error, or success.
        val result: WebApiResult<BaseDataWrapper<String>> = try {
            val apiResponse = userApiService.qiNiuToken()
            if (apiResponse.isSuccessful) {
                val body = apiResponse.body()
                when {
                    body == null -> WebApiResult.Error.ServerError.BodyNullError
                    body.isReifiedServerError() -> WebApiResult.Error.ServerError.ReifiedError(
                        body.needErrorCode,
                        body.needErrorMessage
                    )
                    body.isDataNullError() -> WebApiResult.Error.ServerError.DataNullError
                    body.isDataPagingError() -> WebApiResult.Error.ServerError.PagingError(
                        body.pageTotal(),
                        body.pageNumber(),
                        body.pageSize(),
                        body.itemTotal()
                    )
                    else -> WebApiResult.Success(body)
                }
            } else {
                WebApiResult.Error.HttpStatusError(apiResponse.code())
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Exceptions are mapped here instead of thrown, so a failed token fetch does not end
            // the upload with an exception.
            when (e) {
                is UnknownHostException -> WebApiResult.Error.NetworkError("网络有点问题", e)
                is SocketTimeoutException -> WebApiResult.Error.NetworkError("访问超时", e)
                is ConnectException -> WebApiResult.Error.NetworkError("网络未连接", e)
                else -> WebApiResult.Error.UndefinedError(e)
            }
        }
        // Every error case becomes null and leaves any older cached token untouched.
        val response = when (result) {
            is WebApiResult.Error -> return null
            is WebApiResult.Success -> result.webResult.data
        }
        // Stores the new token with its fetch time, which starts the next 30-minute reuse window.
        return Pair(System.currentTimeMillis(), response).apply {
            qiNiuTokenPair = this
        }.second
    }

    /**
     * 将推送的本地图片地址转换成本地真实地址
     * @param context Context 上下文
     * @param imagePath String 图片地址（可能是本地存储地址也可能是推送图片）
     */
    override suspend fun saveLocalImage2InternalStorage(
        context: Context,
        imagePath: String
    ): String? = withContext(Dispatchers.IO) {
        // Stays null if Glide fails to load, and the method then returns null without writing a
        // file.
        var bitmap: Bitmap? = null
        try {
            // submit().get() blocks until the bitmap is decoded, which is why this runs on
            // Dispatchers.IO.
            bitmap = Glide.with(context)
                .asBitmap() //必须  
                .load(imagePath).submit().get()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        bitmap?.let { saveImageToFolder(context, it) }
    }



    /**
     * 文件存储地址
     *   {getExternalFilesDir(null)}/files/pictures/img_xxxxx.jpg
     * 保存失败返回null
     */
    private suspend fun saveImageToFolder(
        context: Context,
        bmp: Bitmap
    ) : String? = withContext(Dispatchers.IO) {
        val appDir: File = File("${context.getExternalFilesDir(null)}${File.separator}files${File.separator}pictures")
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        // The file is named from the current millisecond, as img_<millis>.jpg.
        val fileName = "img_${System.currentTimeMillis()}.jpg"
        return@withContext "${appDir.absolutePath}${File.separator}${fileName}".run {
            try {
                val file = File(this)
                if (!file.exists()) {
                    file.createNewFile()
                }
                // use closes the stream even if compress throws; quality 100 is the highest JPEG
                // quality.
                FileOutputStream(file).use { fos ->
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
                // The full path is returned only after the write; any exception gives null.
                this
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}

/**
 * Returns a new instance on each call, so instances do not share upload or token caches.
 */
@ServiceProvider
fun fileUtilServiceImpl(): IFileUtilService = FileUtilsServiceImpl()
