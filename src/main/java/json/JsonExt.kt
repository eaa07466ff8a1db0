package json

/** This value as a JSON string, written by the app's one Gson instance. */
fun Any?.toJSON(): String = GsonProvider.gson().toJson(this)
