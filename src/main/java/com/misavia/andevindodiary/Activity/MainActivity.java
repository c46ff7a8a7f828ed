/*
 * Shows the main screen by calling the base onCreate and then inflating the activity_main layout
 * as the activity's content.
 */
package com.misavia.andevindodiary.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.misavia.andevindodiary.R;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
