/*
 * Supplies temporary OSS credentials by calling the upload API's token endpoint synchronously on
 * the calling thread. An HTTP failure, an unsuccessful body, missing data or any exception yields
 * null.
 */
package app.util3

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import app.network.ApiService

class OssFederationTokenProvider : OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken? {
        try {
            val execute =
                ApiService.api.create(ImageUploader.UploadApi::class.java).ossToken().execute()
            if (!execute.raw().isSuccessful) {
                return null
            }
            val body = execute.body()
            if (body == null || !body.success) {
                return null
            }
            val data = body.data ?: return null
            // Null token fields are passed through as they are. A missing expiration falls back to
            // 10000L.
            return OSSFederationToken(
                data.token?.access_key_id,
                data.token?.access_key_secret,
                data.token?.security_token,
                data.token?.expiration ?: 10000L
            )
        } catch (e: Exception) {
            return null
        }
    }
}
