// Stand-in for Aliyun HTTPDNS (com.alibaba.sdk.android.httpdns, served by no registry): no HTTPDNS server, so no answers.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

/** The settings of an account's HTTPDNS service. */
public final class InitConfig {
    public enum RequestIpType { v4, v6, both }

    /** Changes the time an answer is kept. */
    public interface CacheTtlChanger {
        int changeCacheTtl(String host, RequestIpType type, int ttl);
    }

    public static final class Builder {
        private int timeout;
        private boolean enableHttps;
        private boolean enableCacheIp;
        private boolean enableExpiredIp;
        private ArrayList<String> fixedIpHosts;
        private CacheTtlChanger cacheTtlChanger;

        public Builder setTimeout(int timeoutMillis) {
            timeout = timeoutMillis;
            return this;
        }

        public Builder setEnableHttps(boolean enable) {
            enableHttps = enable;
            return this;
        }

        public Builder setEnableCacheIp(boolean enable) {
            enableCacheIp = enable;
            return this;
        }

        public Builder setEnableExpiredIp(boolean enable) {
            enableExpiredIp = enable;
            return this;
        }

        public Builder configHostWithFixedIp(ArrayList<String> hosts) {
            fixedIpHosts = hosts;
            return this;
        }

        public Builder configCacheTtlChanger(CacheTtlChanger changer) {
            cacheTtlChanger = changer;
            return this;
        }

        /** Sets these settings for the account. */
        public void buildFor(String accountId) {
        }
    }
}
