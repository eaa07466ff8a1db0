package app.util3

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

/** The OSS callback of one picture upload (ImageUploadTask), which hands itself to UploadSuccessAction. */
typealias OssUploadCallback = OSSCompletedCallback<PutObjectRequest, PutObjectResult>
