/*
 * Runs the app's real start-up path inside Robolectric and prints what appears. It asks the
 * package manager for the launch intent, loads the activity class that the intent names, then
 * creates and resumes that activity with the intent. After three seconds of main-looper time it
 * prints the activity that was opened, if any, and the title and button labels of the newest
 * MaterialDialog.
 */
package com.misavia.andevindodiary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: opens the manifest's launcher activity as Android's launcher does, lets the
 * splash pass and prints what the user sees. Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException at once if the manifest's launcher class is not an
        // Activity.
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        System.out.println("Started " + launcher.getSimpleName());
        // Three seconds is the same splash delay the activity tests wait for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("Opened " + next.getComponent().getShortClassName());
        }
        // instanceof is false for null, so this also covers the case where no dialog was shown.
        if (ShadowDialog.getLatestDialog() instanceof MaterialDialog) {
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            System.out.println("Dialog \"" + dialog.getTitleView().getText() + "\", buttons \""
                    + dialog.getActionButton(DialogAction.POSITIVE).getText() + "\" and \""
                    + dialog.getActionButton(DialogAction.NEGATIVE).getText() + "\"");
        }
    }
}
