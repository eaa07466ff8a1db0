package app.route

import android.content.Context
import android.os.Parcelable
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
