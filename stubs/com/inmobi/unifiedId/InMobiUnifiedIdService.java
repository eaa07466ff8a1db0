// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.unifiedId;

/** The InMobi unified-id service. It has no ids here, so nothing is ever reported. */
public class InMobiUnifiedIdService {
    public static void b(InMobiUnifiedIdInterface callback) { }
}
