package com.cyvezo.SyveLor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvezo.SyveLor.testsupport.App;
import com.cyvezo.SyveLor.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

    private static String firstTitle(LinearLayout row) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView t = row.getChildAt(i).findViewById(R.id.tvTitle);
            if (t != null) return t.getText().toString();
        }
        return null;
    }

    @Test
    public void theHomeShowsTheDealsOfEachProduct() throws Exception {
        MainActivityManuHome home = App.home();
        LinearLayout hotels = home.findViewById(R.id.Hotel_Deals);
        App.waitFor(() -> firstTitle(hotels) != null);
        Screens.save(home, "home");
        System.out.println(Screens.visibleText(home));
        assertEquals("Riverside Grand Bangkok", firstTitle(hotels));
    }
}
