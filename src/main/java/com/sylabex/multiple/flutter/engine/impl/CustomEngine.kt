/*
 * Starts one Flutter engine from an engine group, running the given Dart entrypoint at the given
 * initial route. It attaches a method channel whose calls go to BaseEngine's handling and caches
 * the engine under a fixed key. detach destroys the engine, drops the cache entry and clears the
 * handler.
 */
package com.sylabex.multiple.flutter.engine.impl

import android.content.Context
import com.sylabex.multiple.flutter.FlutterCons
import com.sylabex.multiple.flutter.engine.BaseEngine
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class CustomEngine(
  context: Context,
  engineGroup: FlutterEngineGroup,
  entrypoint: String = "main",
  route: String
) : BaseEngine() {

  var engine: FlutterEngine? = null

  init {
    val appBundlePath = FlutterInjector.instance().flutterLoader().findAppBundlePath()
    engine = engineGroup.createAndRunEngine(context, DartExecutor.DartEntrypoint(appBundlePath,entrypoint), route)
    methodChannel = MethodChannel(engine!!.dartExecutor.binaryMessenger, FlutterCons.Channel.MAIN.channelId)
    methodChannel?.setMethodCallHandler(this)
    // Since the key is fixed, a newer instance replaces an older one's cached engine, and any
    // instance's detach removes the entry.
    FlutterEngineCache.getInstance().put("ofo_flutter_engine", engine)
  }

  override fun onNext() {

  }

  fun detach() {
    engine?.destroy()
    FlutterEngineCache.getInstance().remove("ofo_flutter_engine")
    methodChannel?.setMethodCallHandler(null)
  }

}
