/*
 * Compares Gift objects by their integer price field.
 */
package party.gift2;

import com.sylabex.party.entity.Gift;

import java.util.Comparator;

// Orders gifts by descending price.
public final class PriceComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        Gift gift = (Gift) first;
        // Prices 5 and 8 give 3, so the 8 sorts first.
        return ((Gift) second).price - gift.price;
    }
}
