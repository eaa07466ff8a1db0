/*
 * Serializes a request object to UTF-8 JSON with a Gson TypeAdapter and wraps the bytes in an
 * OkHttp RequestBody labelled as JSON.
 */
package app.network.gson;

import okio.Buffer;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

public final class GsonRequestBodyConverter<T> implements Converter {

    public static final MediaType MEDIA_TYPE;

    public static final Charset UTF_8;

    public final Gson gson;

    public final TypeAdapter<T> adapter;

    static {
        MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override // Converter
    public final Object convert(Object obj) throws IOException {
        Buffer postBody = new Buffer();
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(postBody.outputStream(), UTF_8);
        JsonWriter newJsonWriter = this.gson.newJsonWriter(outputStreamWriter);
        this.adapter.write(newJsonWriter, (T) obj);
        // Closing flushes the writer chain into the buffer; without it, bytes held by the
        // OutputStreamWriter would be missing from the body.
        newJsonWriter.close();
        // Drains the whole buffer into an immutable ByteString, so the body can be written more
        // than once.
        return RequestBody.create(MEDIA_TYPE, postBody.readByteString(postBody.size()));
    }
}
