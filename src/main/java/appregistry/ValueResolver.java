/*
 * Mirrors KeyValueResolver's shape: a name and a string in, a string out.
 */
package appregistry;

public abstract interface ValueResolver
{
    public abstract String resolve(String name, String s);
}
