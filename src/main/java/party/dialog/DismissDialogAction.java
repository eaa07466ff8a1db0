/*
 * Kotlin two-argument function that casts both arguments to Integer, then ignores them, calls
 * dismiss() on the held listener's val$f and returns null.
 */
package party.dialog;

import kotlin.jvm.functions.Function2;

public final class DismissDialogAction implements Function2 {
    public final TakeMicClickListener holder;

    public DismissDialogAction(TakeMicClickListener takeMicClickListener) {
        this.holder = takeMicClickListener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Integer first = (Integer) obj;
        Integer second = (Integer) obj2;
        this.holder.val$f.dismiss();
        return null;
    }
}
