// Stand-in for Google's answer to Android's Credential Manager (API 34+) on Robolectric's device, where the
// framework service never answers: a Google sign-in request gets the Google account that the setting
// ofo.google_account names (its ID token names the account, which the backend replacement's google_login takes
// as the account), or a cancel when the device has no account set.
package device;

import android.content.Context;
import android.credentials.ClearCredentialStateException;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.Credential;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = android.credentials.CredentialManager.class, minSdk = 34)
public class CredentialManagerStandIn {
    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        String account = System.getProperty("ofo.google_account");
        if (account == null || account.isEmpty()) {
            executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_USER_CANCELED, "No Google account on this device")));
            return;
        }
        GoogleIdTokenCredential google = new GoogleIdTokenCredential.Builder().setId(account).setIdToken(account)
                .setDisplayName(account.split("@")[0]).build();
        Credential credential = new Credential(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, google.getData());
        executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
    }

    @Implementation
    protected void clearCredentialState(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, OutcomeReceiver<Void, ClearCredentialStateException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
