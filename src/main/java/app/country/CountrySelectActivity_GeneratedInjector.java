package app.country;

/**
 * The activity component's type for CountrySelectActivity. The screen has no injected fields, so
 * HiltCountrySelectInjector only casts the component to it.
 */
public interface CountrySelectActivity_GeneratedInjector {
}
