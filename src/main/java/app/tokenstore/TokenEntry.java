package app.tokenstore;

/**
 * A stored authentication token with its lifetime: valid for expiresInSecs from
 * tokenCreationEpochSecs (seconds since the epoch).
 */
public final class TokenEntry {

    public String authToken;
    public long expiresInSecs;
    public long tokenCreationEpochSecs;
}
