package network

/**
 * Marker on Retrofit request methods of PartyApi (kept at run time, so an interceptor can read it
 * through retrofit2.Invocation). It carries no value of its own.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ApiEncrypt
