/*
 * Parses a Retrofit response body with a Gson TypeAdapter and turns non-zero result codes from
 * IResult payloads into ApiException. For a fixed set of codes it also flags an expired session or
 * posts a ResultErrorRunnable to the main thread before throwing.
 */
package app.network.gson;

import app.core2.ThreadUtils;
import app.dispatch2.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sylabex.ofo.network.ApiException;
import com.sylabex.ofo.network.IResult;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.StringReader;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {

    public final Gson gson;

    public final TypeAdapter<T> adapter;

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> typeAdapter) {
        this.gson = gson;
        this.adapter = typeAdapter;
    }

    @Override // Converter
    public final Object convert(Object obj) throws IOException {
        ResponseBody responseBody = (ResponseBody) obj;
        JsonReader newJsonReader = this.gson.newJsonReader(new StringReader(responseBody.string()));
        try {
            T value = this.adapter.read(newJsonReader);
            if (value instanceof IResult) {
                int result = ((IResult) value).getResult();
                // Zero means success. Only IResult values are checked; other types pass straight
                // to the end-of-document check.
                if (result != 0) {
                    // Example: a code of 500 is not listed, so it throws at once without any
                    // main-thread report.
                    if (result != -11204 && result != -11203 && result != -11103 && result != -11102 && result != -14 && result != -10 && result != 1002 && result != 1003) {
                        throw new ApiException(((IResult) value).getResult(), ((IResult) value).getMessage());
                    }
                    // Example: -14 sets sessionExpired, posts the runnable and throws; -10 posts
                    // and throws but leaves the flag alone.
                    if (result == -14 || result == -11203 || result == -11102) {
                        ToastUtils.sessionExpired = true;
                    }
                    // These codes are also reported on the main thread before failing.
                    ThreadUtils.Dispatcher.getClass();
                    ThreadUtils.Dispatcher.runOnMainThread(new ResultErrorRunnable(result, value));
                    throw new ApiException(((IResult) value).getResult(), ((IResult) value).getMessage());
                }
            }
            // Trailing content after the parsed value is rejected rather than ignored.
            if (newJsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return value;
        } finally {
            // Runs on success and on every exception thrown inside the try.
            responseBody.close();
        }
    }
}
