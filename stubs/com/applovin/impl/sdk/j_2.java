// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk.SdkInitializationListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class j_2 {
    public static void g(j_2 sdk) { }
    public static void h(j_2 sdk, SdkInitializationListener listener) { }
    public static void k(j_2 sdk, AppLovinSdkInitializationConfiguration configuration) { }
    public static void l(j_2 sdk) { }
    public static void n(j_2 sdk, String value) { }
    public static void o(j_2 sdk) { }
    public static void p(j_2 sdk) { }
}
