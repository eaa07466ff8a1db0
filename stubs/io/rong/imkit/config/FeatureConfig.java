// Part of the RongCloud IMKit stand-in (not served): the kit's feature switches and its image engine.
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.KitImageEngine;

public class FeatureConfig {
    private boolean referenceEnabled = true;
    private boolean destructEnabled = true;
    private KitImageEngine kitImageEngine = new GlideKitImageEngine();

    public void enableReference(boolean enable) { referenceEnabled = enable; }
    public boolean isReferenceEnable() { return referenceEnabled; }
    public void enableDestruct(boolean enable) { destructEnabled = enable; }
    public boolean isDestructEnable() { return destructEnabled; }
    public KitImageEngine getKitImageEngine() { return kitImageEngine; }
    public void setKitImageEngine(KitImageEngine engine) { kitImageEngine = engine; }
}
