/*
 * Implements l_2's a by building a BaseMemberFragment from the client settings it receives.
 */
package app.http;

import bw.k_2;
import bw.l_2;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import zw.b_2;

public final class HttpClientFactory implements l_2 {

    public HttpClientFactory() {}

    @Override
    public k_2 a(String url, zv.a_2 kind, boolean removable, String userAgent, long connectTimeout, long requestTimeout, Supplier<Map<String, List<String>>> defaultHeaders, b_2 customDispatcher, yv.a_2 metrics, zw.c_2 connectionConfig, SSLContext sslContext, X509TrustManager trustManager) {
        // Only these are passed on: the URL, kind, removable flag, user agent, both timeouts, the
        // header supplier, the SSL context and the trust manager.
        return new BaseMemberFragment(url, kind, removable, userAgent, connectTimeout, requestTimeout, defaultHeaders, sslContext, trustManager);
    }
}
