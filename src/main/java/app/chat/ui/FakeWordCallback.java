/*
 * Retrofit callback that turns a list of fake words sent by the server into the checker's fakeTree
 * and saves the words. Only a successful HTTP response whose body has result 0 and a non-empty
 * word list changes anything. Network failures and all other responses leave the existing tree and
 * the stored set as they were.
 */
package app.chat.ui;

import android.content.SharedPreferences;

import com.sylabex.ofo.business.chat.entity.SpamWordResult;
import com.sylabex.ofo.network.IResult;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Iterator;

import app.util3.JsonUtils;

public final class FakeWordCallback implements retrofit2.Callback<IResult<SpamWordResult>> {
    public final SpamWordChecker spamWordModel;

    public FakeWordCallback(SpamWordChecker spamWordChecker) {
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
            // Collecting into a set drops duplicates; for example, the list a, b, a yields a trie
            // of two words.
            HashSet hashSet = new HashSet();
            Iterator<String> it = body.getData().getSpam_words().iterator();
            while (it.hasNext()) {
                hashSet.add(it.next());
            }
            // The new tree replaces the old one entirely, so words missing from this response are
            // no longer matched.
            this.spamWordModel.fakeTree = new WordTree(hashSet);
            SharedPreferences.Editor editor = (MMKV) this.spamWordModel.getPrefs();
            // The words are stored under the spam key with fake_word appended, which keeps them
            // apart from the set that SpamWordCallback writes under the bare key.
            editor.putStringSet(SpamWordChecker.getSpanWordKey() + "fake_word", hashSet).apply();
            JsonUtils.toJson2(hashSet);
        }
    }
}
