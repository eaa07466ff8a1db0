/*
 * Retrofit callback that replaces the checker's spamTree with a trie built from a word list sent
 * by the server, and stores the words. It acts only on a successful response with result 0,
 * non-null data and at least one word. In every other case, including network failure, the
 * previous tree and the stored set are left in place.
 */
package app.chat.ui;

import android.content.SharedPreferences;

import com.sylabex.ofo.business.chat.entity.SpamWordResult;
import com.sylabex.ofo.network.IResult;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Iterator;

import app.util3.JsonUtils;
import app.util3.LogHelperKt;

public final class SpamWordCallback implements retrofit2.Callback<IResult<SpamWordResult>> {
    public final SpamWordChecker spamWordModel;

    public SpamWordCallback(SpamWordChecker spamWordChecker) {
        this.spamWordModel = spamWordChecker;
    }

    @Override // retrofit2.Callback
    public final void onFailure(retrofit2.Call<IResult<SpamWordResult>> call, Throwable th) {
    }

    @Override // retrofit2.Callback
    public final void onResponse(retrofit2.Call<IResult<SpamWordResult>> call, retrofit2.Response<IResult<SpamWordResult>> response) {
        if (response.isSuccessful()) {
            IResult<SpamWordResult> body = response.body();
            if (body == null || body.getResult() != 0 || body.getData() == null || body.getData().getSpam_words().size() <= 0) {
                return;
            }
            // Duplicates collapse here; for example, the entries a, b, a give a set of two words.
            HashSet hashSet = new HashSet();
            Iterator<String> it = body.getData().getSpam_words().iterator();
            while (it.hasNext()) {
                hashSet.add(it.next());
            }
            SpamWordChecker spamWordChecker = this.spamWordModel;
            // The tree is swapped before the write below, so matching already uses the new words
            // even if saving fails.
            spamWordChecker.spamTree = new WordTree(hashSet);
            try {
                SharedPreferences.Editor editor = (MMKV) spamWordChecker.getPrefs();
                // Stored under the bare spam key as a separate copy of the set, apart from the
                // fake-word entry.
                editor.putStringSet(SpamWordChecker.getSpanWordKey(), new HashSet<>(hashSet)).apply();
            } catch (Exception e) {
                // A failed write is only logged, and the exception does not leave this callback.
                LogHelperKt.logValue("SpamWordModel", e);
            }
            JsonUtils.toJson2(hashSet);
        }
    }
}
