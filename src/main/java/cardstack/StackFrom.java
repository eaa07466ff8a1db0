package cardstack;

/**
 * The side from which the cards under the top card show. The layout manager switches on the
 * ordinals, so the order is fixed.
 */
public enum StackFrom {
    None,
    Top,
    TopAndLeft,
    TopAndRight,
    Bottom,
    BottomAndLeft,
    BottomAndRight,
    Left,
    Right
}
