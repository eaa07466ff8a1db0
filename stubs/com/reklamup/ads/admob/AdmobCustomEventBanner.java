// Stand-in for the reklamup AdMob custom-event adapters (com.reklamup.ads, served by no registry): no ad ever loads.
package com.reklamup.ads.admob;

/** The custom-event banner adapter; requests name it as the key of its extras bundle. */
public class AdmobCustomEventBanner {
}
