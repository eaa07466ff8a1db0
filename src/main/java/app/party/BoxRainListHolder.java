/*
 * Mutable holder for a list of CountDownBoxRainModel entries, initially null.
 */
package app.party;

import com.sylabex.party.mysterybox.CountDownBoxRainModel;

import java.util.List;

public final class BoxRainListHolder {
    public List<CountDownBoxRainModel> models;
}
