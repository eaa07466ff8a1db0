/*
 * Keeps one process-wide FlutterEngineGroup and opens Flutter screens on it. The group is created
 * from the application after an OfoBridge is registered, and each open call first retries that
 * setup while the group is null. jumpTo starts CustomFlutterActivity and openDialogFragment shows
 * CustomFlutterDialogFragment; both pass route and params as one JSON string under the "route"
 * key.
 */
package com.sylabex.multiple.flutter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent

import androidx.core.os.bundleOf

import com.sylabex.OfoApp
import com.sylabex.multiple.OfoBridge
import com.sylabex.multiple.flutter.bridge.FlutterBridgeManager
import com.sylabex.multiple.flutter.bridge.IFlutterBridge
import com.sylabex.multiple.flutter.engine.impl.CustomEngine

import io.flutter.embedding.engine.FlutterEngineGroup

import app.util3.JsonUtils

import app.ui.DialogUtils

@SuppressLint("StaticFieldLeak")
object FlutterHelper {
    const val TAG: String = "OfoFlutter";
    const val ENGIN_ID = "ofo_flutter_engine";
    var engineGroup: FlutterEngineGroup? = null;

    fun initWithGroupEngines(context: Application) {
        FlutterHelper.engineGroup = FlutterEngineGroup(context);
        this.engineGroup!!.run {
            // Creates a CustomEngine with the channel id as its route before any screen asks for
            // one; this object keeps no reference to it.
            CustomEngine(context, this, route = FlutterCons.Channel.MAIN.channelId)
        }
    }

    fun openDialogFragment(context: Activity?, route: String, params: Map<String, Any?>? = null) {
        if (engineGroup == null) {
            val activeNetwork: Application = OfoApp.app;
            try {
                // Errors are ignored; while engineGroup stays null, the call below does nothing.
                registerBridge(OfoBridge()).initWithGroupEngines(activeNetwork);
            } catch (e: Exception) {
            }
        }
        // Skipped silently for a null or destroyed activity.
        engineGroup?.takeIf { context != null && !context.isDestroyed }?.let {
            val dialogFragment = CustomFlutterDialogFragment()
            // For example, route "/dialog" without params is serialized together with an empty
            // params map.
            dialogFragment.arguments = bundleOf(
                "route" to JsonUtils.toJson(mapOf(
                "route" to route,
                "params" to (params ?: mutableMapOf())
                ))
            )
            DialogUtils.showDialogSafely(context!!, dialogFragment)
        }
    }

    fun jumpTo(
        context: Activity?,
        route: FlutterCons.Route,
        params: Map<String, Any?>? = null
    ) {
        // Uses the enum's path, so HOME becomes "/home".
        jumpTo(context, route.route, params)
    }

    fun jumpTo(context: Activity?, route: String, params: Map<String, Any?>? = null) {
        if (engineGroup == null) {
            val activeNetwork: Application = OfoApp.app;
            try {
                registerBridge(OfoBridge()).initWithGroupEngines(activeNetwork);
            } catch (e: Exception) {
            }
        }
        engineGroup?.takeIf { context != null && !context.isDestroyed }?.let {
            val intent = Intent(context, CustomFlutterActivity::class.java)
            intent.putExtra("route", JsonUtils.toJson(mapOf(
                "route" to route,
                "params" to (params ?: mutableMapOf())
            )))
            context!!.startActivity(intent);
        }
    }

    /**
     * Returns FlutterHelper itself, so setup can chain into initWithGroupEngines.
     */
    fun registerBridge(bridge: IFlutterBridge): FlutterHelper = FlutterHelper.apply {
        FlutterBridgeManager.register(bridge)
    }
}
