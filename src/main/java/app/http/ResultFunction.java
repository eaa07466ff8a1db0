/*
 * One Function class whose behaviour is set by kind. Kind 0 tests whether an IOException is a
 * connect timeout. Kind 1 creates a new kw.f_2.a_2, and any other kind creates an empty
 * ConcurrentHashMap; both of these ignore their input.
 */
package app.http;

import java.util.concurrent.ConcurrentHashMap;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Locale;
import java.util.function.Function;

public final class ResultFunction implements Function {

    public final int kind;

    public ResultFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Function andThen(Function after) {
        int unused = this.kind;
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        boolean defaultResult = true;

        switch(kind) {
            case 0:
                // True for a connect timeout (or a socket timeout without a message).
                IOException is = (IOException) input;
                boolean connectTimeout;
                // A SocketTimeoutException with a null message counts as true. With a message, it
                // counts only if the message contains connect timed out in any letter case, so
                // Read timed out gives false and Connect timed out gives true. Any other exception
                // gives false.
                check: {
                    if (is instanceof SocketTimeoutException) {
                        String msg = is.getMessage();
                        if (msg != null) {
                            // Locale.ROOT keeps the lower-casing the same whatever the device's
                            // locale is.
                            Locale locale = Locale.ROOT;
                            String lower = msg.toLowerCase(locale);
                            if (!lower.contains("connect timed out")) {
                                connectTimeout = false;
                                break check;
                            }
                        }

                        connectTimeout = defaultResult;
                    } else {
                        connectTimeout = false;
                    }
                }

                Boolean result = connectTimeout;
                return result;
            case 1:
                Class type = (Class) input;
                return new kw.f_2.a_2<>();
            default:
                String key = (String) input;
                // A fresh map is returned on each call, so no two callers share one.
                return new ConcurrentHashMap();
        }
    }

    @Override
    public final Function compose(Function before) {
        int unused = this.kind;
        return Function.super.compose(before);
    }
}
