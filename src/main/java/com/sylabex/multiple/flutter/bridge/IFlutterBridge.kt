package com.sylabex.multiple.flutter.bridge

import com.sylabex.multiple.flutter.engine.EngineDelegate
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * # Flutter桥接
 *
 *
 * 你可以在这个接口中处理Flutter的[MethodCall]
 */
interface IFlutterBridge {

  /**
   * # 是否拦截[MethodCall]
   *
   * [MethodCall]
   *
   * @param call Flutter的调用
   */
  fun shouldInterceptMethodCall(call: MethodCall): Boolean {
    // Returning false sends every call to the reflective lookup in FlutterBridgeManager.handle.
    return false
  }

  /**
   * # 手动处理[MethodCall]
   *
   * 如果你需要手动处理数据，你可以使用该方法来进行数据返回
   *
   * @param call Flutter的调用
   * @param result Flutter的调用结果
   */
  fun onManualHandleMethodCall(engineDelegate: EngineDelegate?, call: MethodCall, result: MethodChannel.Result) {

  }

}
