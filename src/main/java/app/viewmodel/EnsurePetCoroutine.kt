package app.viewmodel

import com.sylabex.ofo.business.login.entity.PetInfo
import com.sylabex.ofo.network.IResult

/**
 * The map keys become the request field names for avatar and nickname.
 */
suspend fun LoginViewModel.ensurePetCoroutine(
    avatar: String,
    nickname: String,
) = userService.ensurePet(
    mapOf("avatar" to avatar, "nickname" to nickname),
)

/**
 * The same request as a class, in the form the pet editors construct (trailing continuation
 * argument included).
 */
class EnsurePetCoroutine(
    private val viewModel: LoginViewModel,
    private val avatar: String,
    private val nickname: String,
) : suspend () -> IResult<PetInfo> {
    constructor(viewModel: LoginViewModel, avatar: String, nickname: String, continuation: Any?) :
        this(viewModel, avatar, nickname)

    override suspend fun invoke(): IResult<PetInfo> = viewModel.ensurePetCoroutine(avatar, nickname)
}
