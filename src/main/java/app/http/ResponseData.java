/*
 * Read-only view of an OkHttp response, as built by AsyncCallback. a returns the body bytes, b the
 * status code and c the status message.
 */
package app.http;

import bw.k_2;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ResponseData implements k_2.a_2 {

    public final ResponseBody body;
    public final Response response;

    public ResponseData(Response response, ResponseBody body) {
        this.response = response;
        this.body = body;
    }

    @Override
    public final byte[] a() throws IOException {
        // Reads the entire body into memory, which must happen before AsyncCallback closes the
        // body.
        return this.body.bytes();
    }

    @Override
    public final int b() {
        return this.response.code();
    }

    @Override
    public final String c() {
        return this.response.message();
    }
}
