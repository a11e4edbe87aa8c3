// Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout; the real library is not served here.
// A vertical layout that takes over the children of the group it is inserted into, shows a small
// text header above them, and calls the listener when a pullable view at its top is pulled down
// far enough and released. setRefreshComplete() ends the refresh.
package uk.co.senab.actionbarpulltorefresh.library;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public class PullToRefreshLayout extends LinearLayout {

    private final TextView header;
    private final int touchSlop;
    private final float pullDistance;

    private Options options = Options.create().build();
    private OnRefreshListener listener;
    private List<View> pullableViews;

    private boolean refreshing;
    private boolean pulling;
    private float startY;
    private View pulledView;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The pull needed for a refresh is a fixed 64 dp here; ActionBar-PullToRefresh takes it as
        // a share of the pulled view's height.
        pullDistance = 64 * density;
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int padding = (int) (8 * density);
        header.setPadding(padding, padding, padding, padding);
        header.setVisibility(GONE);
        // The header sits as a child above the content here; ActionBar-PullToRefresh shows it over
        // the action bar in the activity's window instead.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
    }

    /** Moves the group's children (in order, below the header) into this layout. */
    void insertInto(ViewGroup group) {
        while (group.getChildCount() > 0) {
            View child = group.getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            group.removeViewAt(0);
            if (params == null) {
                addView(child);
            } else {
                addView(child, params);
            }
        }
        group.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void configure(Options options, OnRefreshListener listener, List<View> pullableViews) {
        if (options != null) {
            this.options = options;
        }
        this.listener = listener;
        this.pullableViews = pullableViews;
        if (this.options.titleTextColor != 0) {
            header.setTextColor(ContextCompat.getColor(getContext(), this.options.titleTextColor));
        }
        if (this.options.headerBackgroundColor != 0) {
            header.setBackgroundColor(
                    ContextCompat.getColor(getContext(), this.options.headerBackgroundColor));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startGesture(event);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && canStartPull(event)) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(event);
                return pulledView != null && !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (canStartPull(event)) {
                    pulling = true;
                }
                if (pulling) {
                    boolean farEnough = event.getY() - startY >= pullDistance;
                    showHeader(farEnough ? options.releaseText : options.pullText);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (pulling && event.getY() - startY >= pullDistance) {
                    startRefresh();
                } else if (!refreshing) {
                    header.setVisibility(GONE);
                }
                pulling = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    header.setVisibility(GONE);
                }
                pulling = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startGesture(MotionEvent event) {
        pulling = false;
        startY = event.getY();
        pulledView = pullableViewAt(event.getRawX(), event.getRawY());
    }

    /** A pull starts on a downward move past the touch slop while the pulled view is at its top. */
    private boolean canStartPull(MotionEvent event) {
        return !pulling && !refreshing && pulledView != null
                && event.getY() - startY > touchSlop
                && !pulledView.canScrollVertically(-1);
    }

    private View pullableViewAt(float rawX, float rawY) {
        if (pullableViews == null || pullableViews.isEmpty()) {
            return this;
        }
        int[] location = new int[2];
        for (View view : pullableViews) {
            if (view == null || !view.isShown()) {
                continue;
            }
            view.getLocationOnScreen(location);
            if (rawX >= location[0] && rawX < location[0] + view.getWidth()
                    && rawY >= location[1] && rawY < location[1] + view.getHeight()) {
                return view;
            }
        }
        return null;
    }

    private void startRefresh() {
        refreshing = true;
        showHeader(options.refreshingText);
        if (listener != null) {
            listener.onRefreshStarted(pulledView);
        }
    }

    private void showHeader(String text) {
        header.setText(text == null ? "" : text);
        header.setVisibility(VISIBLE);
    }
}
