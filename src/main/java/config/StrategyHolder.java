/*
 * Picks the key-value resolver for a package once, at construction. It reads the hashed "crypto"
 * resource through ResourceUtils and decodes it with ByteEncoder as UTF-8 text. It keeps an
 * EncryptedKeyValueResolver only when that text is non-empty on SDK 26 or newer, and otherwise a
 * DefaultKeyValueResolver.
 */
package config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import appregistry.KeyValueResolver;

import java.io.UnsupportedEncodingException;

import securestore.EncryptedKeyValueResolver;

public final class StrategyHolder {
    public final KeyValueResolver strategy;

    public StrategyHolder(Context context, String packageName) {
        String decoded;
        String stringResource = ResourceUtils.getStringResource(context, packageName, "agc_plugin_", "crypto");
        // Stays null when the resource is absent, which selects the default resolver.
        String cryptoValue = null;
        if (stringResource != null) {
            try {
                decoded = new String(ByteEncoder.decode(stringResource), "utf-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.getMessage());
                // A bad decode counts the same as a missing resource and also falls back to the
                // default resolver.
                decoded = null;
            }
            cryptoValue = decoded;
        }
        // The encrypted resolver needs a crypto resource and Android O or newer.
        this.strategy = (TextUtils.isEmpty(cryptoValue) || Build.VERSION.SDK_INT < 26) ? new DefaultKeyValueResolver(context, packageName) : new EncryptedKeyValueResolver(context, packageName);
    }
}
