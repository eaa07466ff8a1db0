/*
 * Mutable holder for one CoinsRainResultModel, null until a caller sets it.
 */
package app.party;

import com.sylabex.party.redpacket.CoinsRainResultModel;

public final class CoinsRainResultHolder {
    public CoinsRainResultModel result;
}
