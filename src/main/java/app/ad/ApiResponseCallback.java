package app.ad;

import retrofit2.Response;

import androidx.annotation.Nullable;

import com.sylabex.ofo.network.ApiException;
import com.sylabex.ofo.network.IResult;

import java.io.IOException;


/**
 * Routes a response to onSuccess, or to onFailure with an exception when the response is null,
 * raw.isSuccessful() is false, the body is null, or the body's success flag is false.
 */
public abstract class ApiResponseCallback<T> implements retrofit2.Callback<IResult<Object>> {
    @SuppressWarnings("unchecked")
    private static <T> retrofit2.Call<IResult<T>> toCall(retrofit2.Call<IResult<Object>> call) {
        // The double cast changes only the generic parameter. The object itself is not checked or
        // converted.
        return (retrofit2.Call<IResult<T>>) (retrofit2.Call) call;
    }


    @Override // retrofit2.Callback
    public final void onResponse(retrofit2.Call<IResult<Object>> call, Response<IResult<Object>> response) {
        if (response == null) {
            onFailure(call, new IOException("Empty Response!!!"));
            return;
        }
        okhttp3.Response raw = response.raw();
        if (!raw.isSuccessful()) {
            onFailure(call, new IOException("Response Failed!!!" + raw.message()));
            return;
        }

        retrofit2.Call<IResult<T>> typedCall = toCall(call);
        IResult<Object> result = response.body();
        if (result == null) {
            onFailure(call, new NullPointerException("Response Success,but data is null"));
        } else if (result.getSuccess()) {
            // data may be null even on success, so onSuccess must accept null.
            onSuccess(typedCall, (T) result.getData());
        } else {
            onFailure(call, new ApiException(result.getResult(), result.getMessage()));
        }
    }

    public abstract void onSuccess(retrofit2.Call<IResult<T>> call, @Nullable T data);

}
