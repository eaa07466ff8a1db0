package app.base;

/**
 * Also implements ComponentOwnerMarker, like MainBaseMixin and SecondaryBaseMixin.
 */
public abstract class TertiaryBaseMixin implements
        yu.b_2.c_2,
        components.ComponentOwnerMarker {
}
