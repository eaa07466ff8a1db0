/*
 * Declares no methods; GetNewFriendActivityInjector casts a generated component to it.
 */
package app.inject;

public interface ActivityComponent {
}
