/*
 * Gives Gson the full generic type HashMap<String, String> for parsing JSON into a string map.
 */
package app.party.view;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringMapTypeToken extends TypeToken<HashMap<String, String>> {
}
