// Stand-in for Facebook's login screen (com.facebook.FacebookActivity, which can't reach Facebook here) and Google's
// sign-in screen (the fallback GoogleLoginActivity opens it; it answers with the account of ofo.google_account) on
// Robolectric's device: the screen that the app opens for a result answers at once, as Facebook does when the
// person confirms, with an access token for the account that the setting ofo.facebook_account names (the token
// names the account, which the backend replacement's facebook_login takes as the account), or a cancel when none
// is set. Installed for each test by testsupport.AppRunner.
package device;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import androidx.test.runner.intent.IntentStubber;
import androidx.test.runner.intent.IntentStubberRegistry;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.Date;

public class SignInScreens implements IntentStubber {
    public static void install() {
        if (!IntentStubberRegistry.isLoaded()) IntentStubberRegistry.load(new SignInScreens());
    }

    /** Google's sign-in screen, which GoogleSignInClient's intent opens (GoogleLoginActivity, request code 100). */
    private static final String GOOGLE_SCREEN = "com.google.android.gms.auth.api.signin.internal.SignInHubActivity";

    /** Its answer: the account that the setting ofo.google_account names (its ID token names it), or a cancel. */
    private static Instrumentation.ActivityResult google() {
        String account = System.getProperty("ofo.google_account");
        if (account == null || account.isEmpty()) {
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED,
                    new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        }
        try {
            JSONObject json = new JSONObject().put("id", account).put("tokenId", account).put("email", account)
                    .put("displayName", account.split("@")[0]).put("obfuscatedIdentifier", account)
                    .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600)).put("grantedScopes", new JSONArray());
            return new Instrumentation.ActivityResult(Activity.RESULT_OK, new Intent().putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                    .putExtra("googleSignInAccount", GoogleSignInAccount.zab(json.toString())));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Instrumentation.ActivityResult getActivityResultForIntent(Intent intent) {
        if (intent.getComponent() != null && GOOGLE_SCREEN.equals(intent.getComponent().getClassName())) return google();
        if (intent.getComponent() == null || !"com.facebook.FacebookActivity".equals(intent.getComponent().getClassName())) return null;
        LoginClient.Request request = intent.getBundleExtra(LoginFragment.REQUEST_KEY).getParcelable(LoginFragment.EXTRA_REQUEST);
        String account = System.getProperty("ofo.facebook_account");
        if (account == null || account.isEmpty()) {
            return new Instrumentation.ActivityResult(Activity.RESULT_CANCELED,
                    new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createCancelResult(request, "User canceled log in.")));
        }
        AccessToken token = new AccessToken(account, request.getApplicationId(), account, request.getPermissions(), null, null,
                AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000), new Date(), null, "facebook");
        return new Instrumentation.ActivityResult(Activity.RESULT_OK,
                new Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token)));
    }
}
