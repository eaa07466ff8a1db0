/*
 * Contract for nodes that handle a value within a handler scope.
 */
package app.layout

import scope.HandlerScope

interface ScopedHandler : TagsViewModel {
    fun handleScoped(scope: HandlerScope, obj: Any?): Any?
}
