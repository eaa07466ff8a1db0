package home.viewmodel

class SuperLikeRequest(
    private val model: OfoHomeModel,
    private val params: Map<String, Any>,
) {
    /**
     * params go to superLike unchanged, and the result is returned typed as Any.
     */
    suspend fun run(): Any = model.userService2.superLike(params)
}
