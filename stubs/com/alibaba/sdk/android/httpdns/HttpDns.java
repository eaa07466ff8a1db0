// Stand-in for Aliyun HTTPDNS (com.alibaba.sdk.android.httpdns, served by no registry): no HTTPDNS server, so no answers.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;
import java.util.ArrayList;

/** Gives the HTTPDNS service of an account. */
public final class HttpDns {
    private HttpDns() {}

    public static HttpDnsService getService(Context context, String accountId) {
        return new HttpDnsService() {
            @Override
            public String getIpByHostAsync(String host) {
                return null;
            }

            @Override
            public void setPreResolveHosts(ArrayList<String> hosts) {
            }
        };
    }
}
