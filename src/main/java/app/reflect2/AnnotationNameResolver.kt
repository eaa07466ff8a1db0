/*
 * Names an HTTP request by joining the wrapped resolver's name with a method part. The method part
 * is the endpoint's name, unless the method in the request's MethodTag carries a route annotation
 * with a non-null value.
 */
package app.reflect2

import call.MethodTag
import http.HttpRequest
import instrument.NameExtractor
import routes.ApiRoute
import routes.DeleteRoute
import routes.OptionsRoute
import routes.PatchRoute
import routes.PostRoute
import routes.PutRoute

class AnnotationNameResolver(
    val scope: MetricsScope,
    val resolver: NameExtractor,
) : NameExtractor {
    override fun resolveName(target: Any?): String {
        // A target that is not an HttpRequest fails this cast with ClassCastException.
        val descriptor = target as HttpRequest
        val methodInfo = descriptor.endpoint
        var method = methodInfo.name()

        // The route annotation on the invoked method, if any, replaces the default name
        val annotation = descriptor.tag(MethodTag::class.java)
        if (annotation != null) {
            val annotatedMethod = annotation.method
            var annotationValue: String? = null
            if (annotatedMethod != null) {
                // Annotations are checked in the order ApiRoute, PostRoute, PutRoute, DeleteRoute,
                // PatchRoute, OptionsRoute, and only the first present one is read; a null value
                // keeps the endpoint name.
                if (annotatedMethod.isAnnotationPresent(ApiRoute::class.java)) {
                    annotationValue = annotatedMethod.getAnnotation(ApiRoute::class.java)?.value
                } else if (annotatedMethod.isAnnotationPresent(PostRoute::class.java)) {
                    annotationValue = annotatedMethod.getAnnotation(PostRoute::class.java)?.value
                } else if (annotatedMethod.isAnnotationPresent(PutRoute::class.java)) {
                    annotationValue = annotatedMethod.getAnnotation(PutRoute::class.java)?.value
                } else if (annotatedMethod.isAnnotationPresent(DeleteRoute::class.java)) {
                    annotationValue = annotatedMethod.getAnnotation(DeleteRoute::class.java)?.value
                } else if (annotatedMethod.isAnnotationPresent(PatchRoute::class.java)) {
                    annotationValue = annotatedMethod.getAnnotation(PatchRoute::class.java)?.value
                } else if (annotatedMethod.isAnnotationPresent(OptionsRoute::class.java)) {
                    annotationValue = annotatedMethod.getAnnotation(OptionsRoute::class.java)?.value
                }
            }
            if (annotationValue != null) {
                method = annotationValue
            }
        }
        // The wrapped resolver gets the same request; origin name X and method Y give "X Y".
        val originName = resolver.resolveName(descriptor)

        return "$originName $method"
    }
}
