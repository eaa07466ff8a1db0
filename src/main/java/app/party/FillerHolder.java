/*
 * Final class with no members; instances hold no values at all.
 */
package app.party;

public final class FillerHolder {
}
