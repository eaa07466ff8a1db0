/*
 * Mutable holder for one BoxRainResultModel, null until a caller sets it.
 */
package app.party;

import com.sylabex.party.mysterybox.BoxRainResultModel;

public final class BoxRainResultHolder {
    public BoxRainResultModel result;
}
