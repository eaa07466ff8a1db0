package app.dialog.match

import com.sylabex.ofo.business.match.entity.OfoMatchResult

// Match results need no handling on the matching screen.
object MatchResultCallback :
    Function1<OfoMatchResult, Unit> {
    /**
     * Empty body, so matchResult updates cause no action here.
     */
    override fun invoke(result: OfoMatchResult) {

    }

}
