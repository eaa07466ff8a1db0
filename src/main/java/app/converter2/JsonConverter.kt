/*
 * Decodes a response body's text as JSON into the type that a KType describes.
 */
package app.converter2

import java.io.IOException
import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.ResponseBody

class JsonConverter<E>(private val kType: KType) : Converter<ResponseBody?, E?> {

    companion object {
        /**
         * Unknown keys are ignored, and coerceInputValues lets defaults replace invalid values
         * such as null for non-null fields.
         */
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = false
            coerceInputValues = true
        }
    }

    @Throws(IOException::class)
    override fun convert(input: ResponseBody?): E? {
        // A null body yields null, and use closes the body even when decoding fails.
        return input?.use {
            it.string()?.run {
                json.decodeFromString(Json.serializersModule.serializer(kType), this) as E
            }
        }
    }
}
