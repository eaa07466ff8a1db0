package app.reflect3;

import java.lang.reflect.AccessibleObject;

import app.platform.RuntimeVersion;

public abstract class AccessibilityOverride {

  /**
   * Chosen once at class load; major versions below 9 get the legacy variant.
   */
  public static final AccessibilityOverride INSTANCE = (RuntimeVersion.majorVersion < 9)
      ? new LegacyAccessibilityOverride()
      : new ModernAccessibilityOverride();

  /**
   * Makes the given object accessible.
   *
   * @param object The object for which we should set "accessible" to "true".
   */
  public abstract void makeAccessible(AccessibleObject object);
}
