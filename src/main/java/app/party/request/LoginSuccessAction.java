/*
 * Runs after a login succeeds. It sets the session's service state to 1, posts the current user
 * through the message helper, then calls the listener's onSuccess and returns null.
 */
package app.party.request;

import app.util.PartyMessageHelper;

import com.sylabex.ofo.business.login.LoginModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.party.ResultListener;
import party.ui.ShowErrorCallback;

public final class LoginSuccessAction implements Function0<Unit> {

    public final AppContainer session;
    public final ResultListener callback;

    public LoginSuccessAction(AppContainer session, ShowErrorCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        session.service.state.setValue(1);
        PartyMessageHelper.postValue(LoginModel.currentUser, true);
        // The listener is called last, after the state change and the user post have been issued.
        callback.onSuccess();
        return null;
    }
}
