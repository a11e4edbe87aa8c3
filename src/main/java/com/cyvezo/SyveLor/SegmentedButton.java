/*
 * Builds its buttons as TextViews inside a horizontal LinearLayout and keeps one int, pushedIndex,
 * as the only record of which button is pushed. Every change to that index goes through refresh,
 * which repaints all children. The pushed button gets a filled background with white text; the
 * others get a white background with border and text in the pushed colour. A tap runs
 * setPushedButtonIndex first and the listener after, so the new look is in place before the
 * listener reacts.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of buttons of which exactly one is pushed, like the Mr / Ms title choice or the
 * "Around me / Recents" tabs. Buttons are added in code with addButtons; a tap pushes the button
 * and reports its index to the listener.
 */
public class SegmentedButton extends LinearLayout {

    /**
     * Told the index of the button the user tapped.
     */
    public interface OnClickListenerSegmentedButton {
        void onClick(int index);
    }

    // The app's action bar colour, so the pushed button matches the screens around it.
    private static final int COLOR_PUSHED = Color.parseColor("#00BAE2");
    /**
     * Also the text colour of the pushed button, so the two colours simply swap roles.
     */
    private static final int COLOR_NORMAL = Color.WHITE;

    private OnClickListenerSegmentedButton listener;
    /**
     * -1 means none is pushed; it is compared with child positions, so any value outside 0 to
     * count-1 also pushes none.
     */
    private int pushedIndex = -1;

    public SegmentedButton(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public SegmentedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends one equally wide button per label. None is pushed until setPushedButtonIndex.
     */
    public void addButtons(String... labels) {
        for (String label : labels) {
            // Read before addView, so each new button takes the next free position, e.g. 2 when
            // two buttons exist; the listener keeps that number, which stays right while buttons
            // are only appended or all cleared.
            final int index = getChildCount();
            TextView button = new TextView(getContext());
            button.setText(label);
            button.setGravity(Gravity.CENTER);
            int padding = dp(8);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPushedButtonIndex(index);
                    if (listener != null) {
                        listener.onClick(index);
                    }
                }
            });
            // Width 0 with weight 1 shares the row equally, so three buttons each get a third of
            // the width whatever their label length.
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Repaints old and new buttons alike, so new ones get the normal look and an index set
        // before they existed applies to them too.
        refresh();
    }

    /**
     * Removes every button, so a screen can rebuild them with new labels (e.g. a new count of
     * recent searches).
     */
    public void clearButtons() {
        removeAllViews();
        // Reset so an index from the old buttons does not push the new button at the same
        // position.
        pushedIndex = -1;
    }

    /**
     * Pushes the button at index without telling the listener: the screens set the initial
     * choice this way and store its value themselves. An index outside the buttons pushes none.
     */
    public void setPushedButtonIndex(int index) {
        pushedIndex = index;
        refresh();
    }

    /**
     * An overload rather than an override of View.setOnClickListener: it only stores the index
     * listener and puts no click handler on the row itself.
     */
    public void setOnClickListener(OnClickListenerSegmentedButton listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView button = (TextView) getChildAt(i);
            boolean pushed = i == pushedIndex;
            // Each button gets its own drawable, so setting one button's colour cannot change
            // another's.
            GradientDrawable background = new GradientDrawable();
            background.setColor(pushed ? COLOR_PUSHED : COLOR_NORMAL);
            background.setStroke(dp(1), COLOR_PUSHED);
            button.setBackground(background);
            button.setTextColor(pushed ? COLOR_NORMAL : COLOR_PUSHED);
            // Also sets the view's selected state, which any state-based drawable or colour list
            // on the button will follow.
            button.setSelected(pushed);
        }
    }

    private int dp(int value) {
        // Converts dp to pixels for the screen's density and rounds, e.g. 8 dp at a density of 2.0
        // gives 16 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
