package app.inject;

/**
 * The injector type that GetNewFriendActivity3Injector casts its Hilt component to; the ActivityComponent implements it
 * through app.base.ActivityComponentBase. Its target has no injected members, so it declares none.
 */
public interface GetNewFriendActivity3Component {
}
