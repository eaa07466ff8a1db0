package app.viewmodel

/**
 * The map keys become the request field names for avatar and nickname.
 */
suspend fun LoginViewModel.ensurePetCoroutine(
    avatar: String,
    nickname: String,
) = userService.ensurePet(
    mapOf("avatar" to avatar, "nickname" to nickname),
)
