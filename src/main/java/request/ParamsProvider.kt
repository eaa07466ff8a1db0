package request

/** An event type with the parameters that go with it. */
interface ParamsProvider {
    fun getTypeName(): String

    fun getParameters(): HashMap<String?, Any?>?
}
