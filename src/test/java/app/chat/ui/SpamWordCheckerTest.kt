package app.chat.ui

import appsteps.AppSteps.newPhone
import appsteps.AppSteps.settleUntil
import appsteps.AppSteps.signInByPhone
import com.sylabex.ofo.business.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import testsupport.AppRunner

/** The app's start loads the spam and fake word lists from the server; a fake word shields the spam inside it. */
@RunWith(AppRunner::class)
class SpamWordCheckerTest {
    @Test
    fun spamWordsFromTheServerFlagATextUnlessAFakeWordHoldsThem() {
        signInByPhone(newPhone())
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val checker = SpamWordChecker.getInstance()
        settleUntil { checker.spamTree != null && checker.fakeTree != null }
        assertTrue(checker.checkWord("add me on whatsapp", hashMapOf()).second)
        assertFalse(checker.checkWord("my whatsapp status is up", hashMapOf()).second)
        assertFalse(checker.checkWord("see you at the cafe", hashMapOf()).second)
    }
}
