package app.config3

import app.handlers.PurchaseQueryHandler
import kotlinx.coroutines.CoroutineScope

//拉取配置
class FetchConfigLambda(
    val model: RemoteConfigLoader
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Does nothing while remoteConfig is null; the listener runs on completion.
        model.remoteConfig?.fetchAndActivate()?.addOnCompleteListener(PurchaseQueryHandler(17))
    }
}
