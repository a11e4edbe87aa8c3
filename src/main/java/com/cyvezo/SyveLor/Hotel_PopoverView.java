/*
 * Shows a content view inside a popover with an arrow pointing at an anchor rectangle, as a
 * full-size transparent overlay added to a caller's ViewGroup. showPopoverFromRectInViewGroup
 * takes the ViewGroup's screen frame, asks addAvailableRects for one candidate rectangle per
 * allowed arrow direction, lets getBestRect pick the largest, then places the popover and its
 * arrow with margins inside this overlay. Anchor rectangles are in screen coordinates, and every
 * placement is shifted by the frame's left and top. A touch on the overlay fades it out through
 * dissmissPopover, and the isAnimating flag keeps fades from overlapping. Optional delegate
 * callbacks bracket showing and dismissing.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class Hotel_PopoverView extends RelativeLayout implements View.OnTouchListener {
    /**
     * Bit flags: directions are combined with | and tested with & in addAvailableRects, so Any
     * (15) is all four bits 1|2|4|8.
     */
    public static final int PopoverArrowDirectionUp    = 1;    /**< Popover arrow points up */
    public static final int PopoverArrowDirectionDown  = 2;    /**< Popover arrow points down */
    public static final int PopoverArrowDirectionLeft  = 4;    /**< Popover arrow points left */
    public static final int PopoverArrowDirectionRight = 8;    /**< Popover arrow points right */
    public static final int PopoverArrowDirectionAny   = 15;   /**< Popover arrow points any direction */

    /**
     * Resource ids copied into each instance by initPopoverView; changing these statics affects
     * only popovers constructed afterwards.
     */
    public static int defaultPopoverBackgroundDrawable      = R.drawable.background_popover;
    public static int defaultPopoverArrowUpDrawable         = R.drawable.icon_popover_arrow_up;
    public static int defaultPopoverArrowDownDrawable       = R.drawable.icon_popover_arrow_down;
    public static int defaultPopoverArrowLeftDrawable       = R.drawable.icon_popover_arrow_left;
    public static int defaultPopoverArrowRightDrawable      = R.drawable.icon_popover_arrow_right;

    private int popoverBackgroundDrawable;
    private int popoverArrowUpDrawable;
    private int popoverArrowDownDrawable;
    private int popoverArrowLeftDrawable;
    private int popoverArrowRightDrawable;

    /**
     * Size requested by the caller for the content, without padding; realContentSize holds the
     * same size plus the inner layout's padding and is what the placement methods read, and a
     * component of zero there lets the popover fill all available room on that axis.
     */
    private Point contentSizeForViewInPopover = new Point(0,0);

    /**
     * Candidate popover rectangles keyed by arrow direction constant, rebuilt on each show, in
     * overlay coordinates.
     */
    private Map<Integer, Rect> possibleRects;
    private Point realContentSize = new Point(0,0);
    private RelativeLayout popoverView;
    /**
     * Parent the overlay was added to at show time; dismissing removes the overlay from it.
     */
    private ViewGroup superview;

    private PopoverViewDelegate delegate;
    /**
     * Screen frame of superview, captured at show time; placement math subtracts its left and top
     * to turn screen coordinates into overlay coordinates, so it must be set before
     * addAvailableRects or addArrow run.
     */
    private Rect popoverLayoutRect;
    /**
     * True while a fade is running; blocks a second animated show or dismiss and makes onTouch
     * ignore touches.
     */
    private boolean isAnimating = false;

    /**
     * Fade duration in milliseconds, passed to AlphaAnimation.setDuration.
     */
    private int fadeAnimationTime = 300;

    /**
     * Called in this order: willShow before anything is added, didShow at once or after the
     * fade-in, willDismiss before removal, didDismiss after the views are removed.
     */
    public interface PopoverViewDelegate {
        void popoverViewWillShow(Hotel_PopoverView popoverView);
        void popoverViewDidShow(Hotel_PopoverView popoverView);
        void popoverViewWillDismiss(Hotel_PopoverView popoverView);
        void popoverViewDidDismiss(Hotel_PopoverView popoverView);
    }

    /**
     * Inflates the layout resource without a parent and wraps it; the other constructors differ
     * only in how the content view is obtained and which super constructor runs.
     */
    public Hotel_PopoverView(Context context, int resource) {
        super(context);
        View view = inflate(context, resource, null);
        initPopoverView(view);
    }

    public Hotel_PopoverView(Context context, View view) {
        super(context);
        initPopoverView(view);
    }

    public Hotel_PopoverView(Context context, AttributeSet attrs, View view){
        super(context, attrs);
        initPopoverView(view);
    }

    public Hotel_PopoverView(Context context, AttributeSet attrs, int defStyle, View view){
        super(context, attrs, defStyle);
        initPopoverView(view);
    }

    public Hotel_PopoverView(Context context, AttributeSet attrs, int defStyle, int resource){
        super(context, attrs, defStyle);
        View view = inflate(context, resource, null);
        initPopoverView(view);
    }

    public Hotel_PopoverView(Context context, AttributeSet attrs, int resource){
        super(context, attrs);
        View view = inflate(context, resource, null);
        initPopoverView(view);
    }

    /**
     * Makes the overlay itself transparent so only the popover and arrow show, and wraps the
     * content in an inner RelativeLayout that carries the background drawable;
     * setContentSizeForViewInPopover later adds that layout's padding.
     */
    private void initPopoverView(View view) {
        setBackgroundColor(Color.TRANSPARENT);
        setOnTouchListener(this);

        popoverBackgroundDrawable = defaultPopoverBackgroundDrawable;
        popoverArrowUpDrawable = defaultPopoverArrowUpDrawable;
        popoverArrowDownDrawable = defaultPopoverArrowDownDrawable;
        popoverArrowLeftDrawable = defaultPopoverArrowLeftDrawable;
        popoverArrowRightDrawable = defaultPopoverArrowRightDrawable;

        popoverView = new RelativeLayout(getContext());
        popoverView.setBackgroundDrawable(getResources().getDrawable(popoverBackgroundDrawable));
        popoverView.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Places the popover with its size and left/top margins taken from a rectangle in overlay
     * coordinates.
     */
    private void addPopoverInRect(Rect rect) {
        RelativeLayout.LayoutParams paramsLayout = new LayoutParams(rect.width(), rect.height());
        paramsLayout.leftMargin = rect.left;
        paramsLayout.topMargin = rect.top;
        addView(popoverView, paramsLayout);
    }

    /**
     * Adds the arrow at the drawable's intrinsic size, centered on the anchor, with its tip side
     * on the anchor: an up arrow's top at the anchor's bottom, a down arrow's bottom at its top,
     * left and right likewise. Example, frame top 100 and anchor (500,300,600,400): a 40-wide up
     * arrow gets x = 550 - 20 - 0 = 530 and y = 400 - 100 = 300, the same y as the popover's top
     * from getRectForArrowUp.
     */
    private void addArrow(Rect rect, Integer arrowDirection) {
        Drawable arrowImage = null;
        int width = 0;
        int height = 0;
        int x = 0;
        int y = 0;

        ImageView arrow = new ImageView(getContext());
        if (arrowDirection == PopoverArrowDirectionUp) {
            arrowImage = getResources().getDrawable(popoverArrowUpDrawable);
            width = arrowImage.getIntrinsicWidth();
            height = arrowImage.getIntrinsicHeight();
            x = rect.centerX() - width / 2 - popoverLayoutRect.left;
            y = rect.bottom - popoverLayoutRect.top;
        } else if (arrowDirection == PopoverArrowDirectionDown) {
            arrowImage = getResources().getDrawable(popoverArrowDownDrawable);
            width = arrowImage.getIntrinsicWidth();
            height = arrowImage.getIntrinsicHeight();
            x = rect.centerX() - width / 2 - popoverLayoutRect.left;
            y = rect.top - height - popoverLayoutRect.top;
        } else if (arrowDirection == PopoverArrowDirectionLeft) {
            arrowImage = getResources().getDrawable(popoverArrowLeftDrawable);
            width = arrowImage.getIntrinsicWidth();
            height = arrowImage.getIntrinsicHeight();
            x = rect.right - popoverLayoutRect.left;
            y = rect.centerY() - height / 2 - popoverLayoutRect.top;
        } else if (arrowDirection == PopoverArrowDirectionRight) {
            arrowImage = getResources().getDrawable(popoverArrowRightDrawable);
            width = arrowImage.getIntrinsicWidth();
            height = arrowImage.getIntrinsicHeight();
            x = rect.left - width - popoverLayoutRect.left;
            y = rect.centerY() - height / 2 - popoverLayoutRect.top;
        }
        arrow.setImageDrawable(arrowImage);

        // If arrowDirection matched no branch, width and height stay 0 and the ImageView takes no
        // space.
        RelativeLayout.LayoutParams paramsLayout = new LayoutParams(width, height);
        paramsLayout.leftMargin = x;
        paramsLayout.topMargin = y;
        addView(arrow, paramsLayout);
    }

    /**
     * Popover below the anchor: height runs from the anchor's bottom to the frame's bottom, width
     * is the full frame, each capped by realContentSize when positive, then centered on the anchor
     * horizontally. Example: frame (0,100)-(1080,1900), anchor (500,300,600,400), realContentSize
     * (600,800): height 1800 - 300 = 1500 capped to 800, x = 550 - 300 = 250, y = 300, giving
     * (250,300,850,1100).
     */
    private Rect getRectForArrowUp(Rect rect) {
        int width = popoverLayoutRect.width();
        if (width < 0) width = 0;
        int height = popoverLayoutRect.height() - (rect.bottom - popoverLayoutRect.top);
        if (height < 0) height = 0;

        if (realContentSize.x > 0 && realContentSize.x < width) {
            width = realContentSize.x;
        }
        if (realContentSize.y > 0 && realContentSize.y < height) {
            height = realContentSize.y;
        }

        int x = rect.centerX() - popoverLayoutRect.left - width / 2;
        // Keeps the popover inside the frame horizontally; width here never exceeds the frame
        // width, so shifting left fits it.
        if (x < 0) {
            x = 0;
        } else if (x + width > popoverLayoutRect.width()) {
            x = popoverLayoutRect.width() - width;
        }
        int y = rect.bottom - popoverLayoutRect.top;
        return new Rect(x, y, width + x, height + y);
    }

    /**
     * Popover above the anchor: height is the gap from the frame's top to the anchor's top, and y
     * puts the bottom edge on the anchor's top. With the example above, height = 300 - 100 = 200,
     * under the content height of 800, so the popover is 200 tall at y = 0.
     */
    private Rect getRectForArrowDown(Rect rect) {
        int width = popoverLayoutRect.width();
        if (width < 0) width = 0;
        int height = rect.top - popoverLayoutRect.top;
        if (height < 0) height = 0;

        if (realContentSize.x > 0 && realContentSize.x < width) {
            width = realContentSize.x;
        }
        if (realContentSize.y > 0 && realContentSize.y < height) {
            height = realContentSize.y;
        }

        int x = rect.centerX() - popoverLayoutRect.left - width / 2;
        if (x < 0) {
            x = 0;
        } else if (x + width > popoverLayoutRect.width()) {
            x = popoverLayoutRect.width() - width;
        }
        int y = rect.top - popoverLayoutRect.top - height;
        return new Rect(x, y, width + x, height + y);
    }

    /**
     * Popover to the right of the anchor: width is the room from the anchor's right edge to the
     * frame's right edge, height the full frame, centered vertically on the anchor and then
     * clamped into the frame.
     */
    private Rect getRectForArrowLeft(Rect rect) {
        int width = popoverLayoutRect.width() - (rect.right - popoverLayoutRect.left);
        if (width < 0) width = 0;
        int height = popoverLayoutRect.height();
        if (height < 0) height = 0;

        if (realContentSize.x > 0 && realContentSize.x < width) {
            width = realContentSize.x;
        }
        if (realContentSize.y > 0 && realContentSize.y < height) {
            height = realContentSize.y;
        }

        int x = rect.right - popoverLayoutRect.left;
        int y = rect.centerY() - popoverLayoutRect.top - height / 2;
        if (y < 0) {
            y = 0;
        } else if (y + height > popoverLayoutRect.height()) {
            y = popoverLayoutRect.height() - height;
        }
        return new Rect(x, y, width + x, height + y);
    }

    /**
     * Popover to the left of the anchor: width is the room from the frame's left edge to the
     * anchor's left, and x puts the right edge on the anchor's left edge.
     */
    private Rect getRectForArrowRight(Rect rect) {
        int width = rect.left - popoverLayoutRect.left;
        if (width < 0) width = 0;
        int height = popoverLayoutRect.height();
        if (height < 0) height = 0;

        if (realContentSize.x > 0 && realContentSize.x < width) {
            width = realContentSize.x;
        }
        if (realContentSize.y > 0 && realContentSize.y < height) {
            height = realContentSize.y;
        }

        int x =  rect.left - popoverLayoutRect.left - width;
        int y = rect.centerY() - popoverLayoutRect.top - height / 2;
        if (y < 0) {
            y = 0;
        } else if (y + height > popoverLayoutRect.height()) {
            y = popoverLayoutRect.height() - height;
        }
        return new Rect(x, y, width + x, height + y);
    }

    /**
     * Computes a candidate only for each direction bit that is set, so an arrowDirections of 0
     * leaves the map empty.
     */
    private void addAvailableRects(Rect rect, int arrowDirections) {
        possibleRects = new HashMap<Integer, Rect>();
        if ((arrowDirections & PopoverArrowDirectionUp) != 0) {
            Rect arrowRect = getRectForArrowUp(rect);
            possibleRects.put(PopoverArrowDirectionUp, arrowRect);
        }
        if ((arrowDirections & PopoverArrowDirectionDown) != 0) {
            Rect arrowRect = getRectForArrowDown(rect);
            possibleRects.put(PopoverArrowDirectionDown, arrowRect);
        }
        if ((arrowDirections & PopoverArrowDirectionRight) != 0) {
            Rect arrowRect = getRectForArrowRight(rect);
            possibleRects.put(PopoverArrowDirectionRight, arrowRect);
        }
        if ((arrowDirections & PopoverArrowDirectionLeft) != 0) {
            Rect arrowRect = getRectForArrowLeft(rect);
            possibleRects.put(PopoverArrowDirectionLeft, arrowRect);
        }
    }

    /**
     * Returns the direction whose candidate has the largest area; the >= keeps the earlier key on
     * ties, so equal areas resolve by HashMap iteration order. With up at 600 x 800 = 480000 and
     * down at 600 x 200 = 120000, up wins. Returns null for an empty map.
     */
    private Integer getBestRect() {
        Integer best = null;
        for (Integer key : possibleRects.keySet()) {
            if (best != null) {
                Rect rect1 = possibleRects.get(best);
                Rect rect2 = possibleRects.get(key);
                if (rect1.width() * rect1.height() >= rect2.width() * rect2.height()) {
                    continue;
                }
            }
            best = key;
        }
        return best;
    }

    public int getFadeAnimationTime() {
        return fadeAnimationTime;
    }

    public void setFadeAnimationTime(int fadeAnimationTime) {
        this.fadeAnimationTime = fadeAnimationTime;
    }

    public Point getContentSizeForViewInPopover() {
        return contentSizeForViewInPopover;
    }

    /**
     * Derives realContentSize by adding the inner layout's horizontal and vertical padding, so the
     * size applies to the content inside the background; (500,700) with 20 px padding on each side
     * gives (540,740). Placement reads it only when showing, so call this first.
     */
    public void setContentSizeForViewInPopover(Point contentSizeForViewInPopover) {
        this.contentSizeForViewInPopover = contentSizeForViewInPopover;
        this.realContentSize = new Point(contentSizeForViewInPopover);
        this.realContentSize.x += this.popoverView.getPaddingLeft() + this.popoverView.getPaddingRight();
        this.realContentSize.y += this.popoverView.getPaddingTop() + this.popoverView.getPaddingBottom();
    }

    public PopoverViewDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(PopoverViewDelegate delegate) {
        this.delegate = delegate;
    }

    public int getPopoverBackgroundDrawable() {
        return popoverBackgroundDrawable;
    }

    /**
     * Stores the id only; the background was applied when initPopoverView built the inner layout.
     */
    public void setPopoverBackgroundDrawable(int popoverBackgroundDrawable) {
        this.popoverBackgroundDrawable = popoverBackgroundDrawable;
    }

    public int getPopoverArrowUpDrawable() {
        return popoverArrowUpDrawable;
    }

    /**
     * Arrow ids are read in addArrow, so a change takes effect on the next show.
     */
    public void setPopoverArrowUpDrawable(int popoverArrowUpDrawable) {
        this.popoverArrowUpDrawable = popoverArrowUpDrawable;
    }

    public int getPopoverArrowDownDrawable() {
        return popoverArrowDownDrawable;
    }

    public void setPopoverArrowDownDrawable(int popoverArrowDownDrawable) {
        this.popoverArrowDownDrawable = popoverArrowDownDrawable;
    }

    public int getPopoverArrowLeftDrawable() {
        return popoverArrowLeftDrawable;
    }

    public void setPopoverArrowLeftDrawable(int popoverArrowLeftDrawable) {
        this.popoverArrowLeftDrawable = popoverArrowLeftDrawable;
    }

    public int getPopoverArrowRightDrawable() {
        return popoverArrowRightDrawable;
    }

    public void setPopoverArrowRightDrawable(int popoverArrowRightDrawable) {
        this.popoverArrowRightDrawable = popoverArrowRightDrawable;
    }

    /**
     * Returns the view's bounds in screen coordinates from getLocationOnScreen and its current
     * size; anchors passed to showPopoverFromRectInViewGroup are expected in the same coordinates.
     */
    public static Rect getFrameForView(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(
                location[0],
                location[1],
                location[0] + view.getWidth(),
                location[1] + view.getHeight()
        );
    }

    /**
     * Adds the overlay at full size, reads viewGroup's frame, builds candidates, and adds the
     * popover before the arrow so the arrow is drawn on top. rect is the anchor in screen
     * coordinates and arrowDirections a mask of the direction flags.
     */
    public void showPopoverFromRectInViewGroup(ViewGroup viewGroup, Rect rect, int arrowDirections, boolean animated) {
        if (delegate != null) {
            delegate.popoverViewWillShow(this);
        }

        this.superview = viewGroup;
        this.superview.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        );
        // Taken after adding the overlay; since the overlay fills viewGroup, offsets from this
        // frame equal positions within the overlay.
        popoverLayoutRect = getFrameForView(superview);

        addAvailableRects(rect, arrowDirections);
        Integer popoverArrowDirection = getBestRect();
        addPopoverInRect(possibleRects.get(popoverArrowDirection));
        addArrow(rect, popoverArrowDirection);

        // Without animation didShow fires at once; with animation it fires when the fade-in ends.
        // If a fade is already running, the views are added with no fade and no didShow call here.
        if (!animated) {
            if (delegate != null) {
                delegate.popoverViewDidShow(this);
            }
        } else if (!isAnimating) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
            alphaAnimation.setDuration(fadeAnimationTime);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimating = false;
                    if (delegate != null) {
                        delegate.popoverViewDidShow(Hotel_PopoverView.this);
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });

            isAnimating = true;
            startAnimation(alphaAnimation);
        }
    }

    /**
     * Detaches the content from the inner layout, clears the overlay's children and removes the
     * overlay from superview, at once or after a fade-out; superview must have been set by an
     * earlier show. An animated call during a fade does nothing beyond willDismiss.
     */
    public void dissmissPopover(boolean animated) {
        if (delegate != null) {
            delegate.popoverViewWillDismiss(this);
        }
        if (!animated) {
            popoverView.removeAllViews();
            this.removeAllViews();
            this.superview.removeView(this);
            if (delegate != null) {
                delegate.popoverViewDidDismiss(this);
            }
        } else if (!isAnimating) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1,0);
            alphaAnimation.setDuration(fadeAnimationTime);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {}
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removal waits for the fade's end so the overlay stays visible while its
                    // alpha drops.
                    popoverView.removeAllViews();
                    Hotel_PopoverView.this.removeAllViews();
                    superview.removeView(Hotel_PopoverView.this);
                    isAnimating = false;
                    if (delegate != null) {
                        delegate.popoverViewDidDismiss(Hotel_PopoverView.this);
                    }
                }
                @Override
                public void onAnimationRepeat(Animation animation) {}
            });
            isAnimating = true;
            startAnimation(alphaAnimation);
        }
    }

    /**
     * Only touches delivered for the overlay itself and outside a fade start an animated
     * dismissal. Returning true consumes every touch, so views under the overlay receive none
     * while it is shown.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!isAnimating) {
            if (v == this) {
                dissmissPopover(true);
            }
        }
        return true;
    }
}
