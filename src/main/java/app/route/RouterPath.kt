package app.route

import android.content.Context

/** A route to open: the DRouter request for path (see DeepLinkBuilder), with string parameters. */
class RouterPath(path: String) {
    val request = DeepLinkBuilder.buildUri(path)

    fun addParams(key: String, value: String?) = apply { request.putExtra(key, value) }

    fun go(context: Context?) = request.start(context)
}
