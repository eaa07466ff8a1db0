// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.unifiedId;

/** Receives the unified id of the InMobi unified-id service. */
public interface InMobiUnifiedIdInterface {
}
