/*
 * Suspends on the model's service to fetch backgrounds of type.
 */
package app.jalsazo.hilt

suspend fun getBackgrounds(
    model: PartyJalsaZoModel,
    type: String
) = model.service.getBackgrounds(type)
