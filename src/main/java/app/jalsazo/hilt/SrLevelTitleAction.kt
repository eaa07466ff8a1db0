/*
 * No-argument callback that calls the activity's showSortView with 2 and srLevelTitle.
 */
package app.jalsazo.hilt

import com.sylabex.party.jalsazo.PartyJalsaZoActivity

class SrLevelTitleAction(private val activity: PartyJalsaZoActivity) : Function0<Unit> {
    override fun invoke() {
        activity.showSortView(2, activity.srLevelTitle)
    }
}
