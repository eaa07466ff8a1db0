package app.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.time.Clock;
import app.tokenstore.TokenEntry;

/**
 * Utility class that determines whether authentication tokens have expired or not.
 */
public final class TokenExpiryChecker {

  public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);

  /**
   * Known token format: an "A" followed by 38 word characters or dashes.
   */
  public static final Pattern TOKEN_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

  public final Clock clock;

  public static TokenExpiryChecker instance = null;

  public TokenExpiryChecker(Clock clock) {
    this.clock = clock;
  }

  /**
   * Returns true for an empty token, or when the expiry falls before one hour from now.
   */
  public final boolean isTokenValid(@NonNull TokenEntry authTokenResult) {
    if (TextUtils.isEmpty(authTokenResult.authToken)) {
      return true;
    }

    // Expiry in epoch seconds, e.g. created 1000 plus lifetime 3600 gives 4600.
    long tokenExpiration = authTokenResult.expiresInSecs + authTokenResult.tokenCreationEpochSecs;
    TimeUnit currentTimeMillis = TimeUnit.MILLISECONDS;
    // Throws NullPointerException if no clock was supplied; the time itself comes from
    // System.currentTimeMillis.
    clock.getClass();
    // With the one-hour margin, a token expiring in 59 minutes already returns true.
    return tokenExpiration < currentTimeMillis.toSeconds(System.currentTimeMillis())
        + ONE_HOUR_SECONDS;
  }
}
