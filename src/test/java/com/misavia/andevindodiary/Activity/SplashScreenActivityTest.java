/*
 * Drives SplashScreenActivity under Robolectric. After a three-second splash it shows either a Set
 * key or a Diary locked dialog, chosen from the preferences file, and on success it opens
 * MainActivity and finishes. Robolectric pauses the main looper, so the tests advance it to fire
 * delayed work, type into dialogs, press buttons and then read preferences, toasts and the next
 * started activity. Robolectric resets preferences and dialogs for each test, so every test starts
 * as a fresh install unless it seeds the preferences itself.
 */
package com.misavia.andevindodiary.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    /**
     * Same file the activity reads; its keys are key_is_set, key (the MD5 hex of the chosen key)
     * and is_locked.
     */
    private final SharedPreferences mPreferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.misavia.andevindodiary.preferences", Context.MODE_PRIVATE);

    /**
     * Creates and resumes the activity, then lets three seconds of looper time pass so the splash
     * delay runs out.
     */
    private SplashScreenActivity start() {
        SplashScreenActivity activity = Robolectric.setupActivity(SplashScreenActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    /**
     * Fails unless the newest dialog is a MaterialDialog that is still showing with this title;
     * returns it for typing.
     */
    private MaterialDialog dialog(String title) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, dialog.getTitleView().getText().toString());
        return dialog;
    }

    private void type(MaterialDialog dialog, String text, DialogAction button) {
        dialog.getInputEditText().setText(text);
        dialog.getActionButton(button).performClick();
    }

    /**
     * MainActivity must be the next activity started, and the splash must be finishing.
     */
    private void assertOpensMain(SplashScreenActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freshInstallShowsSetKeyThreeSecondsAfterStart() {
        Robolectric.setupActivity(SplashScreenActivity.class);
        // At 2.9 seconds the delay has not yet passed, so there is no dialog; the next 100 ms
        // reach exactly three seconds and the dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        dialog("Set key");
    }

    @Test
    public void setKeyStoresItsMd5AndLocksTheNextStart() {
        SplashScreenActivity activity = start();
        MaterialDialog setKey = dialog("Set key");
        // Three characters keep OK disabled and four enable it, so a key needs at least four
        // characters.
        setKey.getInputEditText().setText("abc");
        assertFalse(setKey.getActionButton(DialogAction.POSITIVE).isEnabled());
        setKey.getInputEditText().setText("abcd");
        assertTrue(setKey.getActionButton(DialogAction.POSITIVE).isEnabled());
        setKey.getActionButton(DialogAction.POSITIVE).performClick();
        // Only the digest is stored, never the typed text.
        assertEquals("e2fc714c4727ee9395f324cd2e7f331f", mPreferences.getString("key", null));
        assertOpensMain(activity);

        start();
        dialog("Diary locked");
    }

    @Test
    public void laterUnlocksAndAsksForAKeyAgainThatLocksOnceSet() {
        SplashScreenActivity activity = start();
        // Pressing the negative button with the field empty stores is_locked false and still opens
        // MainActivity.
        type(dialog("Set key"), "", DialogAction.NEGATIVE);
        assertFalse(mPreferences.getBoolean("is_locked", true));
        assertOpensMain(activity);

        // With no key set, the next start asks again; setting one then locks every later start.
        activity = start();
        type(dialog("Set key"), "abcd", DialogAction.POSITIVE);
        assertOpensMain(activity);
        start();
        dialog("Diary locked");
    }

    @Test
    public void lockedDiaryOpensOnlyWithTheRightKey() {
        // Seeds a set key whose stored digest is the one the second attempt below matches by
        // typing abcd.
        mPreferences.edit().putBoolean("key_is_set", true)
                .putString("key", "e2fc714c4727ee9395f324cd2e7f331f").commit();
        SplashScreenActivity activity = start();
        MaterialDialog locked = dialog("Diary locked");
        type(locked, "abce", DialogAction.POSITIVE);
        assertEquals("Wrong key", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Two more seconds bring a new Diary locked dialog in place of the first, so a wrong key
        // costs a two-second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MaterialDialog again = dialog("Diary locked");
        assertNotSame(locked, again);

        type(again, "abcd", DialogAction.POSITIVE);
        assertOpensMain(activity);

        activity = start();
        // Cancelling the locked dialog closes the splash without opening MainActivity.
        type(dialog("Diary locked"), "", DialogAction.NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void unlockedDiaryWithAKeyOpensStraightAway() {
        mPreferences.edit().putBoolean("key_is_set", true).putBoolean("is_locked", false).commit();
        assertOpensMain(start());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void leavingDuringTheWaitsShowsNoDialog() {
        // No is_locked entry is written, yet a set key still counts as locked, as the
        // locked-dialog test also shows.
        mPreferences.edit().putBoolean("key_is_set", true).commit();
        // Destroying the activity before the three seconds pass must drop the pending dialog.
        Robolectric.buildActivity(SplashScreenActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(ShadowDialog.getLatestDialog());

        ActivityController<SplashScreenActivity> locked =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        type(dialog("Diary locked"), "abce", DialogAction.POSITIVE);
        // Destroying it during the two-second retry wait keeps the second dialog away, so only the
        // first one was ever shown.
        locked.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void mainActivityShowsItsLayout() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // The first child of the content frame is the root of activity_main, expected to be a
        // FrameLayout.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof FrameLayout);
    }
}
