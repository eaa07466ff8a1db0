package app.party.dailytask;

/**
 * The injector type that DailyTaskListActivityInjector casts its Hilt component to; the ActivityComponent implements it
 * through app.base.ActivityComponentBase. Its target has no injected members, so it declares none.
 */
public interface DailyTaskListActivityComponent {
}
