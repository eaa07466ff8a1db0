/*
 * A suspend call that fetches newcomer benefits from the home model's service and returns them as
 * Any.
 */
package party.viewmodel

class NewcomersBenefitsLambda(partyHomeModel: PartyHomeModel) : suspend () -> Any {
    @Suppress("warnings")
    private val `$model`: PartyHomeModel = partyHomeModel
    override suspend operator fun invoke(): Any {
        return `$model`.service.getNewcomersBenefits()
    }
}
