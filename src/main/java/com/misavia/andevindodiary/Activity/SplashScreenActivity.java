/*
 * Shows a splash layout, then after three seconds decides whether to ask for the diary key or open
 * MainActivity, using the lock and key-set flags read through PreferencesManager. When no key
 * exists, a set-key dialog either stores the typed key and turns the lock on, or, on Later, turns
 * the lock off. When the diary is locked and a key exists, a validation dialog checks the entry
 * and reopens itself two seconds after a wrong key. Both delays run on mHandler, whose pending
 * callbacks are cleared in onDestroy.
 */
package com.misavia.andevindodiary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.misavia.andevindodiary.R;
import com.misavia.andevindodiary.Utils.PreferencesManager;

public class SplashScreenActivity extends AppCompatActivity {
    /**
     * Each show call replaces the reference, so the close methods dismiss only the most recently
     * built dialog.
     */
    private MaterialDialog mSetKeyDialog, mKeyValidationDialog;
    /**
     * Latest text of the validation and set-key inputs, updated on every change rather than only
     * on submit.
     */
    private String mOldPassword, mNewPassword;
    /**
     * Created while the activity is instantiated on the main thread, so it posts to the main
     * looper; it runs both the splash delay and the wrong-key retry.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Four cases: locked with a key shows validation; locked without a key shows set-key;
        // unlocked with a key opens MainActivity at once; unlocked without a key shows set-key.
        // With empty preferences isLocked defaults to true and isKeySet to false, so the set-key
        // dialog appears.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PreferencesManager.isLocked(getApplicationContext())) {
                    if (PreferencesManager.isKeySet(getApplicationContext())) {
                        showKeyValidationDialog();
                    } else {
                        showSetKeyDialog();
                    }
                } else {
                    if (PreferencesManager.isKeySet(getApplicationContext())) {
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                        SplashScreenActivity.this.finish();
                    }
                    else {
                        showSetKeyDialog();
                    }
                }
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, so neither the splash delay nor a queued
        // retry opens a dialog or starts MainActivity after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    void showSetKeyDialog() {
        mSetKeyDialog = new MaterialDialog.Builder(this)
                .title("Set key")
                .input("min 4 words", null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        mNewPassword = input.toString();
                        if (input.length() < 4) {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        } else {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        }
                    }
                })
                .alwaysCallInputCallback()
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // storeTheKey also sets the key-set flag, and enabling the lock makes
                        // later launches take the validation branch.
                        PreferencesManager.storeTheKey(getApplicationContext(), mNewPassword);
                        PreferencesManager.setLock(getApplicationContext(), true);
                        dialog.dismiss();
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                        SplashScreenActivity.this.finish();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Later stores no key and clears the lock, so the next launch takes the
                        // unlocked-without-key branch and shows this dialog again.
                        PreferencesManager.setLock(getApplicationContext(), false);
                        dialog.dismiss();
                        startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                        SplashScreenActivity.this.finish();
                    }
                })
                .positiveText("Set")
                .negativeText("Later")
                .build();
        mSetKeyDialog.show();
    }

    /**
     * Dismisses the last dialog built by showSetKeyDialog; the field is null before that first
     * call.
     */
    void closeSetKeyDialog() {
        mSetKeyDialog.dismiss();
    }

    void showKeyValidationDialog() {

        mKeyValidationDialog = new MaterialDialog.Builder(this)
                .title("Diary locked")
                .input("type key", null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        mOldPassword = input.toString();
                        if (input.length() < 4) {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                        } else {
                            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                        }
                    }
                })
                .alwaysCallInputCallback()
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // On a wrong key a toast appears and a fresh validation dialog is built
                        // 2000 ms later, so the user stays on the splash screen until the key
                        // matches or Close is pressed.
                        if (PreferencesManager.keyValidation(getApplicationContext(), mOldPassword)) {
                            startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                            SplashScreenActivity.this.finish();
                        } else {
                            Toast.makeText(SplashScreenActivity.this, "Wrong key", Toast.LENGTH_SHORT).show();
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showKeyValidationDialog();
                                }
                            }, 2000);
                        }
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // Close finishes without starting MainActivity, so this path never opens
                        // the diary.
                        SplashScreenActivity.this.finish();
                    }
                })
                .positiveText("Open")
                .negativeText("Close")
                .build();
        mKeyValidationDialog.show();
    }

    void closeKeyValidationDialog() {
        mKeyValidationDialog.dismiss();
    }
}
