// Stand-in for the InMobi SDK 10.x (com.inmobi:inmobi-ads; the registry serves only 7.2.7, which lacks this API): no ad ever loads.
package com.inmobi.media;

/** An SDK-internal sink of named values (obfuscated name); nothing here implements it while no ad loads. */
public interface l5_2 {
    void b(String name, String value);
    void c(String name, String value);
}
