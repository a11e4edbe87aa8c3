/*
 * A two-pane container that shows a menu by sliding its content aside. The first child is the
 * menu, measured at 80% of the width; the remaining children are content, measured at full width,
 * and all children are laid out at the left edge. Opening animates the content's translationX to
 * the menu width so the menu underneath shows, and closing animates it back to 0. The menuShown
 * and sliding flags tie layout, toggling and touch handling together.
 */
package com.SyveLor.slidingmenuFilter.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Root of the sliding filter screens. Its first child is the filter menu, the next child is the
 * content (the results fragment). The menu sits on the left at 80% of the width; toggleMenu slides
 * the content right to show it and back to hide it. While the menu is shown a tap on the content
 * closes it.
 */
public class MainLayout_Slidingmenu_Filter extends ViewGroup {

    /**
     * With a 1080 px wide layout, menuWidth becomes 864, and the content slides 864 px right when
     * the menu opens.
     */
    private static final float MENU_WIDTH_RATIO = 0.8f;
    private static final int SLIDE_DURATION = 250;

    /**
     * menuShown is the target state: it is flipped when a toggle starts, not when the slide ends.
     */
    private boolean menuShown = false;
    private boolean sliding = false;
    private int menuWidth;

    public MainLayout_Slidingmenu_Filter(Context context) {
        super(context);
    }

    public MainLayout_Slidingmenu_Filter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MainLayout_Slidingmenu_Filter(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View menu = getMenu();
        if (menu != null) {
            // The menu starts hidden; toggleMenu makes it visible before opening and hides it
            // again once a close has finished.
            menu.setVisibility(View.INVISIBLE);
        }
    }

    private View getMenu() {
        // A lone child is treated as content, and toggles then only flip menuShown.
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        menuWidth = (int) (width * MENU_WIDTH_RATIO);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child == getMenu() ? menuWidth : width;
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), childHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child after the menu is content and covers the whole layout
            child.layout(0, 0, child.getMeasuredWidth(), height);
            // Reapplies the resting offset on every layout so that a relayout keeps the menu open
            // or closed; this is skipped mid-slide so the running animation is not overridden.
            if (child != getMenu() && !sliding) {
                child.setTranslationX(menuShown ? menuWidth : 0);
            }
        }
    }

    public boolean isMenuShown() {
        return menuShown;
    }

    /**
     * Shows the menu when it is hidden and hides it when it is shown. A toggle asked for while the
     * content is still sliding is ignored.
     */
    public void toggleMenu() {
        if (sliding) {
            return;
        }
        final View menu = getMenu();
        // The flag is flipped before the null check, so with no menu the state still alternates
        // while nothing moves.
        menuShown = !menuShown;
        if (menu == null) {
            return;
        }
        if (menuShown) {
            menu.setVisibility(View.VISIBLE);
        }
        float target = menuShown ? menuWidth : 0;
        sliding = true;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == menu) {
                continue;
            }
            count++;
            // One listener is enough to know when the slide is over
            child.animate().translationX(target).setDuration(SLIDE_DURATION)
                    .setListener(count > 1 ? null : new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            sliding = false;
                            if (!menuShown) {
                                menu.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
        }
        // With no content child no listener will run, so the slide ends at once.
        if (count == 0) {
            sliding = false;
            if (!menuShown) {
                menu.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A tap on the content while the menu is open closes the menu instead of reaching it
        if (menuShown && ev.getActionMasked() == MotionEvent.ACTION_DOWN && ev.getX() > menuWidth) {
            // Intercepting the down sends the rest of the gesture to onTouchEvent instead of to
            // the content.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (menuShown && event.getActionMasked() == MotionEvent.ACTION_UP && event.getX() > menuWidth) {
            toggleMenu();
            return true;
        }
        // While the menu is open, every touch reaching here is consumed.
        return menuShown || super.onTouchEvent(event);
    }
}
