// Stand-in for Aliyun HTTPDNS (com.alibaba.sdk.android.httpdns, served by no registry): no HTTPDNS server, so no answers.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

/** Resolves host names over HTTP. */
public interface HttpDnsService {
    /** The cached addresses of a host, or null when there is no answer (here: never one). */
    String getIpByHostAsync(String host);

    void setPreResolveHosts(ArrayList<String> hosts);
}
