// Stand-in for the Pangle SDK (com.bytedance.sdk, served by no registry): no ad is ever rendered.
package com.bytedance.sdk.component.adexpress.dynamic.wt;

/** A part of a dynamically laid-out ad (obfuscated name), with the info of its view. No ad renders, so none is built. */
public class laL {
    private final Info info = new Info();

    public Info PTr() {
        return info;
    }

    /** The info of a laid-out view: its text (none until an ad sets it). */
    public static class Info {
        String text;

        public String hfI() {
            return text;
        }
    }
}
