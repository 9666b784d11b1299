/*
 * Robolectric tests of kids mode driven from the signed-in home. They cover creating the PIN, the
 * PIN guard and lockout on the kids settings, choosing kids categories, switching into and out of
 * the kids home, and removing every kids setting. PIN prompts are answered by typing into the
 * latest dialog's first EditText, pressing its positive button, then idling briefly.
 */
package com.valterel.code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.golden8k.iptv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

import unnamed.AppPrefs;
import unnamed.CallbackAdapter;
import unnamed.HomeMenuHandler;
import unnamed.MultiTargetCallback;

/** Kids mode: the PIN, the kids settings and the kids home, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class KidsModeTest {
    HomeActivity home() throws Exception {
        Session.signedIn();
        // The failure count and lock time are static, so they are reset here to keep one test's
        // lockout from reaching the next.
        AppPrefs.pinFailures = 0;
        AppPrefs.pinLockUntil = 0;
        return (HomeActivity) AppStart.launch();
    }

    static EditText field(View v) {
        // Depth first, returning the first EditText found, or null if the tree has none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = field(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    static void enterPin(String pin) throws Exception {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        field(d.getWindow().getDecorView()).setText(pin);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
    }

    void setPin(HomeActivity home, String pin) throws Exception {
        // A new PIN is asked twice, so two entries of the same value complete it; the empty
        // callback ignores completion.
        AppPrefs.promptNewPin(home, () -> { });
        enterPin(pin);
        enterPin(pin);
    }

    @Test
    public void newPinNeedsFourCharactersTwiceAlikeAndOnlyItsHashIsStored() throws Exception {
        HomeActivity home = home();
        AppPrefs.promptNewPin(home, () -> { });
        enterPin("12");
        assertEquals(home.getString(R.string.kids_pin_four), ShadowToast.getTextOfLatestToast());
        enterPin("1234");
        // 1234 then 4321 do not match, so nothing is stored; the next pair of 1234 sets the PIN.
        enterPin("4321");
        assertFalse(AppPrefs.prefs.contains("kids_pin_hash"));
        enterPin("1234");
        enterPin("1234");
        String salt = AppPrefs.prefs.getString("kids_pin_salt", "");
        assertEquals(32, salt.length());
        assertEquals(AppPrefs.hashPin(salt, "1234"), AppPrefs.prefs.getString("kids_pin_hash", ""));
        assertFalse(AppPrefs.prefs.getAll().containsValue("1234"));
    }

    @Test
    public void settingsEntryAsksThePinAndTheFifthWrongOneLocks() throws Exception {
        HomeActivity home = home();
        setPin(home, "2580");
        // Menu action 11 opens the PIN prompt that guards the kids settings.
        new HomeMenuHandler(home, 0).onMenuAction(11);
        for (int i = 0; i < 4; i++) {
            enterPin("0000");
            assertEquals(home.getString(R.string.kids_pin_wrong), ShadowToast.getTextOfLatestToast());
        }
        enterPin("0000");
        // Only the first five characters are compared, so the remaining seconds in the real
        // message need not be exactly 60.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(home.getString(R.string.kids_pin_locked, 60).substring(0, 5)));
        assertTrue(AppPrefs.lockRemaining() > 0);
        AppPrefs.pinLockUntil = 0;
        new HomeMenuHandler(home, 0).onMenuAction(11);
        enterPin("2580");
        assertEquals(home.getString(R.string.settings_kids), String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
    }

    @Test
    public void kidsCategoriesAndItemsAreSaved() throws Exception {
        HomeActivity home = home();
        // Item 2 of the kids menu, with no categories chosen yet, only shows the empty toast.
        new CallbackAdapter(home, 0).handleKidsMenu(2);
        assertEquals(home.getString(R.string.kids_items_empty), ShadowToast.getTextOfLatestToast());
        // Kind 6 with targets 0, 1, 2 and choice 0 opens the category list for the first target,
        // labelled Live.
        new MultiTargetCallback(home, 6, new int[]{0, 1, 2}, new CharSequence[]{"Live", "Movies", "Series"}).onCategoryChosen(0);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ticking row 1 and saving stores the set {"11"} under kids_cats_0.
        pick.getListView().performItemClick(pick.getListView().getChildAt(1), 1, 1);
        pick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(100);
        assertEquals(new HashSet<>(java.util.Collections.singleton("11")), AppPrefs.prefs.getStringSet("kids_cats_0", null));
        assertEquals(home.getString(R.string.kids_saved), ShadowToast.getTextOfLatestToast());
        assertTrue(AppPrefs.isKidsAllowed(0, 3));
        assertFalse(AppPrefs.isKidsAllowed(0, 1));
    }

    @Test
    public void kidsModeReplacesTheHomeUntilTheExitPin() throws Exception {
        HomeActivity home = home();
        setPin(home, "2580");
        // Item 0 turns kids mode on; the PIN set just before is what the exit later asks for.
        new CallbackAdapter(home, 0).handleKidsMenu(0);
        assertTrue(AppPrefs.prefs.getBoolean("kids_on", false));
        assertEquals(KidsHomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Launching again now ends on the kids home, so the start chain honours kids_on.
        KidsHomeActivity kids = (KidsHomeActivity) AppStart.launch();
        // The kids home's buttons are the first child of the content view; index 3 opens the
        // player in mode 2 and index 4 asks the exit PIN.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) kids.findViewById(android.R.id.content)).getChildAt(0);
        buttons.getChildAt(3).performClick();
        Intent series = shadowOf(kids).getNextStartedActivity();
        assertEquals(2, series.getIntExtra("INITIAL_MODE", -1));
        buttons.getChildAt(4).performClick();
        enterPin("2580");
        // The right exit PIN clears kids_on and sends the user back to HomeActivity.
        assertFalse(AppPrefs.prefs.getBoolean("kids_on", true));
        assertEquals(HomeActivity.class.getName(), shadowOf(kids).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removingTheKidsSettingsDropsEveryKidsKey() throws Exception {
        HomeActivity home = home();
        // Keys for section 1 are seeded so the removal has more than one kids_ key to drop.
        AppPrefs.prefs.edit().putStringSet("kids_cats_1", new HashSet<>()).putBoolean("kids_cats_set_1", true).commit();
        new CallbackAdapter(home, 0).handleKidsMenu(4);
        AppStart.idle(100);
        for (String key : AppPrefs.prefs.getAll().keySet()) assertFalse(key, key.startsWith("kids_"));
        assertEquals(home.getString(R.string.kids_removed), ShadowToast.getTextOfLatestToast());
    }
}
