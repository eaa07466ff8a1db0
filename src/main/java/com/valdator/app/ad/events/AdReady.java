/*
 * Carries one integer ad source code, stored at construction.
 */
package com.valdator.app.ad.events;

import com.sylabex.core.platform.BaseBean;

public class AdReady implements BaseBean {
    public int adSource;

    public AdReady(int adSource) {
        this.adSource = adSource;
    }
}
