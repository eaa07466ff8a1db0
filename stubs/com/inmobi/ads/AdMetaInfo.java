// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.ads;

/** The SDK's ad metadata (an ad's bid and creative info); no ad loads, so none is ever handed out. */
public class AdMetaInfo {
}
