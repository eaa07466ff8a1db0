/*
 * Interface that Hilt_CustomFlutterActivity.inject casts the generated component to, so it can
 * inject a CustomFlutterActivity.
 */
package com.sylabex.multiple.flutter;

public interface CustomFlutterActivity_GeneratedInjector {
  void injectCustomFlutterActivity(CustomFlutterActivity customFlutterActivity);
}
