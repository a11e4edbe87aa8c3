/*
 * Displays the activity_main_test layout and looks up button_1 and button_3, keeping only button_3
 * in mButton3. No listeners are attached here.
 */
package com.cyvezo.SyveLor;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.widget.Button;

public class activity_for_test extends Activity {

    private BottomSheetBehavior mBottomSheetBehavior1;
    private Button mButton1;
    private Button mButton3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_test);

        findViewById( R.id.button_1 );
        mButton3 = findViewById( R.id.button_3 );
    }
}
