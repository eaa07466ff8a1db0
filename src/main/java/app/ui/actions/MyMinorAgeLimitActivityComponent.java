package app.ui.actions;

/**
 * The injector type that MyMinorAgeLimitActivityInjector casts its Hilt component to; the ActivityComponent implements it
 * through app.base.ActivityComponentBase. Its target has no injected members, so it declares none.
 */
public interface MyMinorAgeLimitActivityComponent {
}
