/*
 * Declares a lookup returning a string for a key and a second string.
 */
package appregistry;

public abstract interface StringLookup
{
    public abstract String getString(String key, String s);
}
