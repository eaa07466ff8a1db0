package app.party;

/**
 * The injector type that PartySettingActivityInjector casts its Hilt component to; the ActivityComponent implements it
 * through app.base.ActivityComponentBase. Its target has no injected members, so it declares none.
 */
public interface PartySettingActivity_GeneratedInjector {
}
