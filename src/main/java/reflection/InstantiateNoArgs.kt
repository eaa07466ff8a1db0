package reflection

import kotlin.reflect.KClass

/**
 * Builds a new instance through the class's no-argument constructor, as the fragment steps of
 * registration have.
 */
fun <T : Any> KClass<T>.instantiateNoArgs(): T = java.getDeclaredConstructor().newInstance()
