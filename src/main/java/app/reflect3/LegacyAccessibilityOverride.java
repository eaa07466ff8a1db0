/*
 * Accessibility override chosen for runtimes with a major version below 9. It calls
 * setAccessible(true) directly.
 */
package app.reflect3;

import java.lang.reflect.AccessibleObject;

public final class LegacyAccessibilityOverride extends AccessibilityOverride {

  @Override
  public final void makeAccessible(AccessibleObject object) {
    object.setAccessible(true);
  }
}
