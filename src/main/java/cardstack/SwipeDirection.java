package cardstack;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The four directions in which a card of the stack can leave, with the direction sets the layout
 * manager accepts.
 */
public enum SwipeDirection {
    Left,
    Right,
    Top,
    Bottom;

    public static final List<SwipeDirection> HORIZONTAL = Collections.unmodifiableList(Arrays.asList(Left, Right));
    public static final List<SwipeDirection> VERTICAL = Collections.unmodifiableList(Arrays.asList(Top, Bottom));
    public static final List<SwipeDirection> FREEDOM = Collections.unmodifiableList(Arrays.asList(values()));
    public static final List<SwipeDirection> DEFAULT_DIRECTIONS = HORIZONTAL;
}
