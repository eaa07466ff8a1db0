/*
 * Mutable holder for a list of CountDownCoinsRainModel entries, initially null.
 */
package app.party;

import com.sylabex.party.redpacket.CountDownCoinsRainModel;

import java.util.List;

public final class CoinsRainListHolder {
    public List<CountDownCoinsRainModel> models;
}
