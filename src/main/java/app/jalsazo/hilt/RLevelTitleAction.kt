/*
 * No-argument callback that calls the activity's showSortView with 2 and rLevelTitle.
 */
package app.jalsazo.hilt

import com.sylabex.party.jalsazo.PartyJalsaZoActivity

class RLevelTitleAction(private val activity: PartyJalsaZoActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showSortView(2, activity.rLevelTitle)
    }
}
