package app.festive

import app.outcome.Outcome
import com.zaldedex.module.network.features.remoteconfig.model.FestiveSeason

/**
 * Flags are checked in this order, so the first true one wins; a null flag counts as false.
 */
fun FestiveSeason.toSeasonType(): Outcome {
    return when {
        //   Check whether christmas season is true
        this.isChristmasSeason == true -> Outcome.Loading
        //   Check whether black friday is true
        this.isBlackFriday == true -> Outcome.Empty
        //   Check whether click frenzy is true
        this.isClickFrenzy == true -> Outcome.Failure
        //   All of the above are false
        else -> Outcome.Success
    }
}
