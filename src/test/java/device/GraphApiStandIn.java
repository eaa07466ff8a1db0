// Stand-in for the device's way to Facebook's Graph API (graph.facebook.com can't be reached here): the Facebook
// SDK's Graph requests go to the backend replacement's Graph routes (backend.GraphRoutes) at the base URL that the
// setting ofo.base_url names, under graph/. Their connection is opened as Android's HTTP stack takes it: the JVM's
// HttpURLConnection refuses a GET in the chunked streaming mode that the SDK sets (Android's sends it).
package device;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class GraphApiStandIn {
    @Implements(className = "com.facebook.internal.ServerProtocol")
    public static class Urls {
        @Implementation
        protected static String getGraphUrlBaseForSubdomain(String subdomain) {
            return System.getProperty("ofo.base_url") + "graph";
        }

        @Implementation
        protected static String getGraphUrlBase() {
            return getGraphUrlBaseForSubdomain(null);
        }

        @Implementation
        protected static String getFacebookGraphUrlBase() {
            return getGraphUrlBaseForSubdomain(null);
        }
    }

    @Implements(className = "com.facebook.GraphRequest$Companion")
    public static class Connections {
        @Implementation
        protected HttpURLConnection createConnection(URL url) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty("User-Agent", "FBAndroidSDK");
            connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
            return connection;
        }
    }
}
