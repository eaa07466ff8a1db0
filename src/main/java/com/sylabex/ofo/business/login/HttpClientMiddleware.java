package com.sylabex.ofo.business.login;

/**
 * Flags of the HTTP client's test hooks. The login screen's long press reads
 * FLAG_INJECT_TEST_ERROR; nothing sets a hook from it.
 */
public final class HttpClientMiddleware {
    /** Asks the client to answer a request with a test error. */
    public static final int FLAG_INJECT_TEST_ERROR = 1;

    private HttpClientMiddleware() {
    }
}
