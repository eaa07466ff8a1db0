/*
 * Declares one method turning a name and a second string into a string.
 */
package appregistry;

public abstract interface KeyValueResolver
{
    public abstract String resolve(String name, String s);
}
