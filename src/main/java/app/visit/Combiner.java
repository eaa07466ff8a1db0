/*
 * Single-method callback receiving one ViewHolderModel and two ItemModel values, each marked
 * @NonNull.
 */
package app.visit;

import androidx.annotation.NonNull;

import ps.ViewHolderModel;
import qs.ItemModel;

public interface Combiner {
    void combine(@NonNull ViewHolderModel v, @NonNull ItemModel item1, @NonNull ItemModel item2);
}
