/*
 * Adapts OkHttp's asynchronous callback to two consumers. A failure passes its IOException to the
 * first consumer, and a response passes to the second as a ResponseData.
 */
package app.http;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AsyncCallback implements Callback {

    public final Consumer failureHandler;
    public final Consumer responseHandler;

    public AsyncCallback(Consumer failureHandler, Consumer responseHandler) {
        this.failureHandler = failureHandler;
        this.responseHandler = responseHandler;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        this.failureHandler.accept(exception);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The body is closed as soon as the handler returns, so the handler must read it before
        // returning and never afterwards.
        try (ResponseBody body = response.body()) {
            this.responseHandler.accept(new ResponseData(response, body));
        }
    }
}
