package annotations

/**
 * Marks an override whose inherited contract the class does not keep (it answers a fixed value).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION)
annotation class Unsupported
