/*
 * Decides whether a token request should be retried, either after an exception or after a returned
 * token entry.
 */
package app.token;

import app.tokenstore.TokenEntry;

public interface RetryPolicy{
	public boolean shouldRetryException(Exception e);
	public boolean shouldRetryResponse(TokenEntry entry);
}
