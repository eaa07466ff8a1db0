package app.config3

import app.handlers.PurchaseQueryHandler
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CoroutineScope

//拉取配置
class FetchConfigLambda(
    val model: RemoteConfigLoader
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Does nothing while remoteConfig is null; the listener runs on completion.
        // The handler takes any task result, so the Boolean task is viewed as a Task<Any>.
        (model.remoteConfig?.fetchAndActivate() as Task<Any>?)?.addOnCompleteListener(PurchaseQueryHandler(17))
    }
}
