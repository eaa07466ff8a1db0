/*
 * Carries a result code and its parsed payload so that run can later hand the code and the
 * payload's message to LoginModel.handleResultError.
 */
package app.network.gson;

import com.sylabex.ofo.business.login.LoginModel;
import com.sylabex.ofo.network.IResult;

public final class ResultErrorRunnable implements Runnable {

    /**
     * Must be an IResult, or run throws ClassCastException.
     */
    public final Object result;

    public final int code;

    public ResultErrorRunnable(int code, Object result) {
        this.code = code;
        this.result = result;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int code = this.code;
        String tag = LoginModel.TAG;
        LoginModel.handleResultError(code, ((IResult) this.result).getMessage());
    }
}
