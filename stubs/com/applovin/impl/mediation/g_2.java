// Stand-in for AppLovin SDK internals the code names (obfuscated names that applovin-sdk 13.1.0 does not hold): no ad loads.
package com.applovin.impl.mediation;

import android.app.Activity;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

/** An SDK-internal class (obfuscated name). No ad loads, so no instance exists and its calls do nothing. */
public class g_2 {
    public static void a(g_2 owner, MaxAdapterResponseParameters parameters, Activity activity) { }
    public static void l(g_2 owner, MaxAdapterResponseParameters parameters, Activity activity) { }
    public static void m(g_2 owner, com.applovin.impl.ge_2 ad, Activity activity) { }
}
