/*
 * Robolectric tests of the login screen and of the settings dialogs a signed-in session offers.
 * Each test first brings the app's static state to a known form through Session, so no test
 * depends on an earlier one. login() starts from a reset state. waitForStatus() idles the main
 * looper until the sign-in button is enabled again, and only then reads the status text.
 * settings() opens one settings entry through HomeMenuHandler and returns the message of the
 * newest AlertDialog.
 */
package com.valterel.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.golden8k.iptv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;
import unnamed.ChannelCache;
import unnamed.HomeMenuHandler;
import unnamed.ResponseCache;

/** The login (the purchase check, always refused by the backend's stand-in) and the session's settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class LoginTest {
    /**
     * The session is reset first, so the launch has no saved code or content; if the launch ends
     * on any other activity, the cast throws ClassCastException.
     */
    LoginActivity login() throws Exception {
        Session.reset();
        return (LoginActivity) AppStart.launch();
    }

    String waitForStatus(LoginActivity la) throws Exception {
        // Idles at most 100 times for 50 ms each, about five seconds of looper time, while signIn
        // stays disabled. The text is returned even if the button never comes back, so a timeout
        // shows up as a failed status assertion rather than a hang.
        for (int i = 0; i < 100 && !la.signIn.isEnabled(); i++) AppStart.idle(50);
        return la.status.getText().toString();
    }

    @Test
    public void emptyFieldIsRefusedAndTheBackendRefusesEveryCode() throws Exception {
        LoginActivity la = login();
        la.signIn.performClick();
        // With every field empty the refusal is already shown when performClick returns, so there
        // is nothing to wait for here.
        assertEquals(la.getString(R.string.login_empty), la.status.getText().toString());
        la.codeField.setText("123456");
        la.signIn.performClick();
        assertEquals("Access code not valid", waitForStatus(la));
        // A refused code must leave the login screen open and must store nothing as the saved
        // code.
        assertFalse(la.isFinishing());
        assertTrue(AppPrefs.getCode().isEmpty());
        // The code is cleared so that this click tries the user name and password fields instead.
        la.codeField.setText("");
        la.userField.setText("ali");
        la.passField.setText("secret");
        la.signIn.performClick();
        assertEquals("Access code not valid", waitForStatus(la));
        // The answer passed through ResponseCache under the key "login", and that cached text
        // carries status 100.
        assertTrue(ResponseCache.get("login").contains("\"status\":100"));
    }

    @Test
    public void autoLoginSignsInAgainWithTheSavedCode() throws Exception {
        Session.reset();
        // commit() writes synchronously, so the saved code is already readable when the activity
        // started next reads it.
        AppPrefs.prefs.edit().putString("code", "777").commit();
        // AppStart.launch() only supplies the context for the explicit intent; the test then
        // follows that AUTO_LOGIN intent itself.
        Intent auto = new Intent(AppStart.launch(), LoginActivity.class).putExtra("AUTO_LOGIN", true);
        LoginActivity la = (LoginActivity) AppStart.follow(auto);
        // The auto-login puts the saved code into the code field before it checks the code.
        assertEquals("777", la.codeField.getText().toString());
        assertEquals("Access code not valid", waitForStatus(la));
    }

    @Test
    public void contentBehindTheCheckIsLoadedAndServed() throws Exception {
        Session.signedIn();
        // The counts come from Session.CONTENT: three live channels, and two live categories, of
        // which News (id 10) holds channels 1 and 2.
        assertEquals(3, AppPrefs.liveChannels.size());
        assertEquals("One", ChannelCache.entries.get(1).name);
        assertEquals(2, AppPrefs.getCategories(0).size());
        assertEquals(2, AppPrefs.getCategories(0).get(0).liveChannels.size());
        // Series 70's second episode has id 702. Its id is read through String.valueOf, so the
        // comparison does not depend on the field's numeric type.
        assertEquals("702", String.valueOf(AppPrefs.episodeIndex.episodesOf(70).get(1).id));
        assertEquals(2, AppPrefs.episodeTimestamps.length);
        AppStart.launch();
        // After a launch, both the channel-1 logo path under baseUrl and the stream address
        // urlFor(1) must return a non-null body from httpGet.
        assertNotNull(AppPrefs.httpGet(AppPrefs.baseUrl + "/logo/chn/1.png"));
        assertNotNull(AppPrefs.httpGet(AppPrefs.urlFor(1)));
    }

    String settings(HomeActivity home, int entry) throws Exception {
        // The handler is built with 0, and entry picks the menu action. The 300 ms idle lets the
        // dialog appear before its message is read.
        new HomeMenuHandler(home, 0).onMenuAction(entry);
        AppStart.idle(300);
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    @Test
    public void subscriptionAboutAndDiagnostics() throws Exception {
        Session.signedIn();
        HomeActivity home = (HomeActivity) AppStart.launch();
        String info = settings(home, 0);
        // info is passed as the assertion message, so a failure prints the whole dialog text.
        assertTrue(info, info.contains("acc1") && info.contains("srv1") && info.contains("30 days") && info.contains("1.0.0"));
        AppPrefs.subscriptionServer = "";
        // With an empty server name, the subscription dialog shows "-" in its place.
        assertTrue(settings(home, 0).contains("Server: -"));
        assertTrue(settings(home, 6).contains("1.0.0"));
        // The dialog that entry 7 opens first is not used. The 1500 ms idle gives the diagnostics
        // time to finish before the newest dialog is read again.
        settings(home, 7);
        AppStart.idle(1500);
        String diag = String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        assertTrue(diag, diag.contains(home.getString(R.string.mode_code)) && diag.contains(home.getString(R.string.diag_rejected)));
    }

    @Test
    public void reloadEmptiesTheCachesAndSignsInAgain() throws Exception {
        Session.signedIn();
        HomeActivity home = (HomeActivity) AppStart.launch();
        home.findViewById(R.id.btn_reload).performClick();
        // The toast appears at once. The cache clearing and the restart are only checked after 800
        // ms of looper time.
        assertEquals(home.getString(R.string.reloading), ShadowToast.getTextOfLatestToast());
        AppStart.idle(800);
        assertTrue(ChannelCache.entries.isEmpty());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The reload restarts the login with AUTO_LOGIN, so the saved code is checked again
        // without user input.
        assertTrue(next.getBooleanExtra("AUTO_LOGIN", false));
    }

    @Test
    public void changeCodeForgetsTheSavedCode() throws Exception {
        Session.signedIn();
        HomeActivity home = (HomeActivity) AppStart.launch();
        // Entry 5 opens a confirmation; its positive button erases the saved code and sends the
        // user to LoginActivity.
        settings(home, 5);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        assertTrue(AppPrefs.getCode().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
