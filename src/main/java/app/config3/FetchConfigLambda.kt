package app.config3

import app.handlers.PurchaseQueryHandler
import p10.k0_2

//拉取配置
class FetchConfigLambda(
    val model: RemoteConfigLoader
) {
    suspend operator fun invoke(scope: k0_2) {
        // Does nothing while remoteConfig is null; the listener runs on completion.
        model.remoteConfig?.a()?.addOnCompleteListener(PurchaseQueryHandler(17))
    }
}
