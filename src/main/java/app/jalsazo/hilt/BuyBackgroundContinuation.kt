/*
 * Suspends on the model's service to buy a background with params.
 */
package app.jalsazo.hilt

suspend fun buyBackground(
    model: PartyJalsaZoModel,
    params: HashMap<String, Any>
) = model.service.buyBackground(params)
