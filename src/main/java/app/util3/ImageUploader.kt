package app.util3

import analytics.GAEvent
import android.net.Uri
import app.config3.AsrConfig
import com.alibaba.sdk.android.oss.OSSClient
import com.sylabex.OfoApp
import com.sylabex.ofo.business.user.entity.OssToken
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.ofo.business.user.entity.UploadPicResult
import com.sylabex.ofo.network.IResult
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.model.CosXmlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Uploads pictures: an UploadEnums (or Builder) names the picture and how to compress it, and
 * ImageUploadTask compresses it and sends it the way getUploadType says - to the app server as the
 * multipart part "image", to Aliyun OSS or to Tencent COS - telling an UploadCallback how it went.
 */
object ImageUploader {

    /** The bucket that OSS and COS uploads go to. */
    const val bucket = "ofo-image"

    /** Built on login when the remote config picks OSS; cleared on logout. */
    @JvmField
    var ossClient: OSSClient? = null

    /** Built on login when the remote config picks COS, or on the first byte upload; cleared on logout. */
    @JvmField
    var cosClient: CosXmlSimpleService? = null

    @JvmStatic
    fun createCosClient(): CosXmlSimpleService = CosXmlSimpleService(OfoApp.getAppContext())

    /** Pictures are compressed with Luban unless a caller asks for none. */
    @JvmStatic
    fun defaultMethod(): UploadEnums.CompressMethod = UploadEnums.CompressMethod.LUBAN

    /** The upload way that the remote config's upload_img_method_v3 names; "server" is the app server. */
    @JvmStatic
    fun getUploadType(): UploadEnums.UploadType =
        when (AsrConfig.getString("upload_img_method_v3", "server")) {
            "server" -> UploadEnums.UploadType.OFO_COS
            "oss" -> UploadEnums.UploadType.OSS
            "cos" -> UploadEnums.UploadType.COS
            else -> UploadEnums.UploadType.UNKNOWN
        }

    /** Puts the compressed bytes straight into COS under imageName. */
    @JvmStatic
    fun uploadBytes(imageName: String, bytes: ByteArray, uploadType: UploadEnums.UploadType, callback: UploadCallback, startTime: Long) {
        val client = cosClient ?: createCosClient().also { cosClient = it }
        client.putObjectAsync(CosXmlRequest(bucket, imageName), bytes, CosUploadListener(imageName, uploadType, startTime, callback))
    }

    /** Tracks a finished upload with its way and how long it took. */
    @JvmStatic
    fun report(picture: String, uploadMethod: String, duration: Long) {
        GAEvent("picture").apply {
            putString("action", "success")
            putString("picture", picture)
            putString("upload_method", uploadMethod)
            putLong(duration, "upload_duration")
        }.track2()
    }

    /**
     * Told how an upload went. Callers name the two steps in several ways; each name hands on to the
     * next, so an implementation overrides one success and one compress name, and onFail.
     */
    interface UploadCallback {
        fun onSuccess(info: UploadImageInfo) = onUploadSuccess(info)
        fun onUploadSuccess(info: UploadImageInfo) = onUploaded(info)
        fun onUploaded(item: UploadImageInfo) {}

        fun onFail(code: Int, message: String)

        /** The compressed bytes, before they are sent. */
        fun onCompressDone(bytes: ByteArray) = onUploadStart(bytes)
        fun onUploadStart(bytes: ByteArray) = onStart(bytes)
        fun onStart(byteArray: ByteArray) = onBytesReady(byteArray)
        fun onBytesReady(bytes: ByteArray) = onBytes(bytes)
        fun onBytes(byteArray: ByteArray) = onCompressed(byteArray)
        fun onCompressed(data: ByteArray) = onByteArrayReady(data)
        fun onByteArrayReady(byteArray: ByteArray) {}
    }

    /** One picture to upload; setCallback or upload starts it. */
    open class UploadEnums {
        enum class CompressMethod { NONE, LUBAN }

        enum class CompressMode { LUBAN, SIMPLE }

        enum class UploadType { COS, OFO_COS, OSS, UNKNOWN }

        private var uri: Uri? = null

        @set:JvmName("assignMethod")
        var method: CompressMethod = defaultMethod()

        var type: UploadType = getUploadType()

        /** The stored name; null lets ImageUploadTask make one from the user and the path. */
        var objectKey: String? = null

        fun setUri(uri: Uri) {
            this.uri = uri
        }

        fun setMethod(method: CompressMethod) {
            this.method = method
        }

        fun setCallback(callback: UploadCallback) = upload(callback)

        fun upload(callback: UploadCallback) {
            val source = uri
            if (source == null) {
                callback.onFail(101, "uri is null")
                return
            }
            val mode = if (method == CompressMethod.NONE) CompressMode.SIMPLE else CompressMode.LUBAN
            CoroutineScope(Dispatchers.IO).launch {
                ImageUploadTask(source, objectKey, type, mode, callback).start(this)
            }
        }
    }

    class Builder : UploadEnums()

    interface UploadApi {
        @Multipart
        @POST("api/sns/v1/ofo/user/upload_pic")
        suspend fun uploadPic(@Part image: MultipartBody.Part): IResult<UploadPicResult>

        @GET("api/sns/v1/ofo/user/oss_token")
        fun ossToken(): Call<IResult<OssToken>>
    }
}
