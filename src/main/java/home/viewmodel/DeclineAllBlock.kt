/*
 * Calls clearFriendApplication on the request model's userService and returns its result untyped.
 */
package home.viewmodel

class DeclineAllBlock(private val model: RequestModel)  {
   suspend operator fun invoke(): Any {
        return model.userService.clearFriendApplication()
   }
}
