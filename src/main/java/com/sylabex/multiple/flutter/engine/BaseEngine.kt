/*
 * Handles method calls for a Flutter engine by handing each one to FlutterBridgeManager, with this
 * engine as the delegate. Subclasses set methodChannel so that calls can go back to Flutter.
 */
package com.sylabex.multiple.flutter.engine

import com.sylabex.multiple.flutter.bridge.FlutterBridgeManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import json.toJSON

abstract class BaseEngine : MethodChannel.MethodCallHandler, EngineDelegate {

  companion object {
    const val TAG = "Flutter-BaseEngine"
  }

  var methodChannel: MethodChannel? = null

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    FlutterBridgeManager.handle(this, call, result)
  }

  override fun jsonResp(result: MethodChannel.Result, data: Any?) {
    // The reply is a map of success "0" and data, serialized with toJSON.
    result.success(mutableMapOf("success" to "0", "data" to data).toJSON())
  }

  override fun native2Flutter(method: String, json: String?) {
    methodChannel?.invokeMethod(method, json)
  }

}
