package hilt;

/**
 * The injector type that ChangeLanguageContextListener casts its Hilt component to; the ActivityComponent implements it
 * through app.base.ActivityComponentBase. Its target has no injected members, so it declares none.
 */
public interface ChangeLanguageComponent {
}
