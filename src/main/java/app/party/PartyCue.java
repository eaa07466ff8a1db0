/*
 * An empty final class: no fields, no methods, only the default constructor.
 */
package app.party;

public final class PartyCue {
}
