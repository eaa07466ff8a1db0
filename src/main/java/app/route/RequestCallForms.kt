package app.route

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import com.didi.drouter.router.Request as RouteRequest

// The builder call forms some screens use on a route request: parameters go in as string extras,
// navigate starts the route.

fun RouteRequest.withParam(key: String, value: String?): RouteRequest = putExtra(key, value) as RouteRequest

fun RouteRequest.addParam(key: String, value: String?): RouteRequest = putExtra(key, value) as RouteRequest

fun RouteRequest.navigate(context: Context?) = start(context)

fun RouteRequest.withFlag(key: String, value: Boolean): RouteRequest = putExtra(key, value) as RouteRequest

fun RouteRequest.withString(key: String, value: String?): RouteRequest = putExtra(key, value) as RouteRequest

fun RouteRequest.param(key: String, value: String?): RouteRequest = putExtra(key, value) as RouteRequest

fun RouteRequest.withParcelable(key: String, value: Parcelable?): RouteRequest = putExtra(key, value) as RouteRequest

fun RouteRequest.open(context: Context?) = start(context)

fun RouteRequest.navigation(context: Context?) = start(context)

fun RouteRequest.putString(key: String, value: String?): RouteRequest = putExtra(key, value) as RouteRequest

/** Value first, then key, as the room-opening callers pass them. */
fun RouteRequest.putInt(value: Int, key: String): RouteRequest = putExtra(key, value) as RouteRequest

fun RouteRequest.withObject(key: String, value: Serializable?): RouteRequest = putExtra(key, value) as RouteRequest

/** The request's extras bundle, for the array extras the call forms above don't take. */
val RouteRequest.bundle: Bundle
    get() = extra
