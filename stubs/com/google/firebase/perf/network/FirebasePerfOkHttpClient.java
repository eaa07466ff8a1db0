// Stand-in for Firebase Performance Monitoring (firebase-perf, served by no registry): records nothing and sends nothing.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

/** Runs an OkHttp call; the real SDK also times it, this one does not. */
public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {}

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
