/*
 * Passes method-channel calls from Flutter to the one registered IFlutterBridge. The bridge may
 * claim a call through shouldInterceptMethodCall; otherwise a bridge method with the call's name
 * is invoked by reflection and its result is returned. With no bridge, or no usable method, the
 * reply is notImplemented.
 */
package com.sylabex.multiple.flutter.bridge

import com.sylabex.multiple.flutter.engine.EngineDelegate
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object FlutterBridgeManager {

  const val TAG = "FlutterBridgeManager"

  /**
   * Only one bridge is held, so a later register call replaces the earlier one.
   */
  private var flutterBridge: IFlutterBridge? = null

  fun register(bridge: IFlutterBridge) {
    flutterBridge = bridge
  }

  fun handle(engineDelegate: EngineDelegate?, call: MethodCall, result: MethodChannel.Result) {
    if (flutterBridge == null) {
      result.notImplemented()
      return
    }
    if (flutterBridge!!.shouldInterceptMethodCall(call)) {
      flutterBridge!!.onManualHandleMethodCall(engineDelegate, call, result)
      return
    }
    val flutterBridgeClass: Class<out IFlutterBridge> = flutterBridge!!.javaClass
    // declaredMethods lists only methods declared on the bridge's own class, not inherited ones,
    // and the first name match is taken.
    val method = flutterBridgeClass.declaredMethods.find { it.name == call.method }
    if (method != null) {
      val interFace = method.declaredAnnotations.find {
        it.annotationClass.simpleName == "FlutterInterface"
      }
      // arg is 0 for a method with no parameters and 1 otherwise. Methods without an annotation
      // named FlutterInterface, or with two or more parameters, are refused.
      val arg = if (method.parameterAnnotations.isEmpty()) 0 else 1
      if (interFace == null || (method.parameterAnnotations.size > 1 && arg == 1)) {
        log("${flutterBridgeClass.name}#${call.method}, ${method.parameterAnnotations.size} params, Currently does not support more then 2 parameters")
        result.notImplemented()
        return
      } else {
        val resultInfo = if (arg == 0) {
          method.invoke(flutterBridge)
        } else {
          // A one-parameter method receives the call's arguments via toString, or null when there
          // are none.
          method.invoke(flutterBridge, call.arguments?.toString())
        }
        if (resultInfo is String) {
          result.success(resultInfo)
          log("${flutterBridgeClass.name}#${call.method}, ${method.returnType}, params: ${call.arguments}, data: $resultInfo")
          return
        }
        log("${flutterBridgeClass.name}#${call.method}, ${method.returnType}, params: ${call.arguments}")
        result.success("success")
        return
      }
    }
    log("bridge: $flutterBridgeClass, '${call.method}' is undefine method. ")
    result.notImplemented()
  }

  fun log(info: String) {
    // Logging is disabled; messages are discarded.
  }

}
