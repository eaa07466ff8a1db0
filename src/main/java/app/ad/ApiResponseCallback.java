package app.ad;

import a40.i0;

import androidx.annotation.Nullable;

import com.sylabex.ofo.network.ApiException;
import com.sylabex.ofo.network.IResult;

import java.io.IOException;

import p20.j0_2;

/**
 * Routes a response to onSuccess, or to c with an exception when the response is null, raw.f() is
 * false, the body is null, or the body's success flag is false.
 */
public abstract class ApiResponseCallback<T> implements a40.d_2<IResult<Object>> {
    @SuppressWarnings("unchecked")
    private static <T> a40.b_2<IResult<T>> toCall(a40.b_2<IResult<Object>> call) {
        // The double cast changes only the generic parameter. The object itself is not checked or
        // converted.
        return (a40.b_2<IResult<T>>) (a40.b_2) call;
    }


    @Override // a40.d_2
    public final void b(a40.b_2<IResult<Object>> call, i0<IResult<Object>> response) {
        if (response == null) {
            c(call, new IOException("Empty Response!!!"));
            return;
        }
        j0_2 raw = response.a;
        if (!raw.f()) {
            c(call, new IOException("Response Failed!!!" + raw.d));
            return;
        }

        a40.b_2<IResult<T>> typedCall = toCall(call);
        IResult<Object> result = response.b;
        if (result == null) {
            c(call, new NullPointerException("Response Success,but data is null"));
        } else if (result.getSuccess()) {
            // data may be null even on success, so onSuccess must accept null.
            onSuccess(typedCall, (T) result.getData());
        } else {
            c(call, new ApiException(result.getResult(), result.getMessage()));
        }
    }

    public abstract void onSuccess(a40.b_2<IResult<T>> call, @Nullable T data);

}
