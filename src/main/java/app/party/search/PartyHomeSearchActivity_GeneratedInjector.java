package app.party.search;

/**
 * The injector type that PartyHomeSearchInjectListener casts its Hilt component to; the ActivityComponent implements it
 * through app.base.ActivityComponentBase. Its target has no injected members, so it declares none.
 */
public interface PartyHomeSearchActivity_GeneratedInjector {
}
