/*
 * AutoValue value type for an auth token string, together with its issue time and lifetime.
 */
package app.token;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class AuthTokenData {

  @NonNull
  public abstract String getToken();

  @NonNull
  public abstract long getIssuedAt();

  @NonNull
  public abstract long getExpiresIn();
}
