// Stand-in for WheelView's array adapter (com.contrarywind:wheelview, served by no registry), under the name the callers use.
package b8;

import com.contrarywind.adapter.WheelAdapter;
import java.util.List;

/** A wheel's items from a list. */
public class a_2<T> implements WheelAdapter<T> {
    private final List<T> items;

    public a_2(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int indexOf(T item) {
        return items.indexOf(item);
    }
}
