/*
 * Empty interface; PartyUserDetailInjector casts the activity's generated component to it.
 */
package app.party;

public interface ComponentInterface {}
