package app.base;

/**
 * Has no members. InjectedApplication passes a new instance of it to its component manager.
 */
public final class InjectedApplicationModule implements zu.e_2 {
}
