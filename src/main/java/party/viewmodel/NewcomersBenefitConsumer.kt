/*
 * Stores each newcomer benefit info it receives in the home model's newcomerBenefit holder through
 * setValue.
 */
package party.viewmodel

import com.sylabex.party.entity.NewComersBenefitInfo

class NewcomersBenefitConsumer(partyHomeModel: PartyHomeModel) : Function1<NewComersBenefitInfo, Unit> {
    @Suppress("warnings")
    private val `$model`: PartyHomeModel = partyHomeModel
    override operator fun invoke(newComersBenefitInfo: NewComersBenefitInfo) {
        `$model`.newcomerBenefit.setValue(newComersBenefitInfo)
    }
}
