// Stand-in for HMS Push (com.huawei.hms, served by no registry): there is no HMS Core on this device.
package com.huawei.hms.aaid;

import android.content.Context;
import com.huawei.hms.common.ApiException;

/** Gets the push token, which needs HMS Core: without it, asking fails. */
public class HmsInstanceId {
    /** Status code of a device without HMS Core. */
    public static final int HMS_CORE_NOT_INSTALLED = 907135000;

    private HmsInstanceId() {}

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(HMS_CORE_NOT_INSTALLED, "HMS Core is not available");
    }
}
