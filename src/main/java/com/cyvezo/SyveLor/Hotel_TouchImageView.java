/*
 * Drives the image through one Matrix that every gesture edits in place. fitImage sets the base
 * scale and centring whenever the drawable or the measured size changes, zoomBy multiplies the
 * zoom around a focus point, and one-finger moves post translations. saveScale is the zoom
 * relative to the fitted picture and origWidth/origHeight are that fitted size, so every clamp
 * computes the picture's current extent as the fitted size times saveScale. After each change
 * fixTranslation pulls the picture back inside the view before setImageMatrix applies the matrix,
 * and onTouchEvent tells the parent whether it may take the gesture.
 */
package com.cyvezo.SyveLor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The zoomable image of the full-screen gallery. The picture is first fitted into the view and
 * centred; two fingers zoom it between 1x and 3x, one finger pans it while it is zoomed, and a
 * double tap switches between 1x and 2x. Panning stops at the picture's edges.
 */
public class Hotel_TouchImageView extends ImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 3f;

    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private float saveScale = 1f;
    // Size of the fitted picture at 1x
    private float origWidth, origHeight;
    private int viewWidth, viewHeight;
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public Hotel_TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public Hotel_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        // The MATRIX scale type makes the ImageView draw with the matrix given to setImageMatrix
        // instead of doing its own fitting.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x goes back to 1x, otherwise to 2x; dividing by saveScale turns
                // the target into a factor, e.g. at 2.5x the factor is 1 / 2.5 = 0.4.
                float target = saveScale > MIN_SCALE ? MIN_SCALE : 2f;
                zoomBy(target / saveScale, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new picture is refitted at 1x once the view has a size; before the first measure
        // fitImage returns early, and onMeasure fits the picture later.
        fitImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        fitImage();
    }

    /**
     * Scales the drawable to fit the view, centres it and goes back to 1x.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        int bmWidth = drawable.getIntrinsicWidth();
        int bmHeight = drawable.getIntrinsicHeight();
        if (bmWidth <= 0 || bmHeight <= 0) {
            return;
        }
        // The picture fits inside both sides: e.g. a 2000x1000 picture in a 1000x1000 view gives
        // min(0.5, 1.0) = 0.5, so it becomes 1000x500 and is moved down by (1000 - 500) / 2 = 250.
        float scale = Math.min((float) viewWidth / bmWidth, (float) viewHeight / bmHeight);
        matrix.setScale(scale, scale);
        origWidth = scale * bmWidth;
        origHeight = scale * bmHeight;
        matrix.postTranslate((viewWidth - origWidth) / 2f, (viewHeight - origHeight) / 2f);
        saveScale = 1f;
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float origScale = saveScale;
        saveScale *= factor;
        // Clamping recomputes factor so the matrix gets exactly the step to the limit, e.g. at
        // 2.5x a pinch factor of 1.5 would give 3.75, so factor becomes 3 / 2.5 = 1.2.
        if (saveScale > MAX_SCALE) {
            saveScale = MAX_SCALE;
            factor = MAX_SCALE / origScale;
        } else if (saveScale < MIN_SCALE) {
            saveScale = MIN_SCALE;
            factor = MIN_SCALE / origScale;
        }
        matrix.postScale(factor, factor, focusX, focusY);
        fixTranslation();
        setImageMatrix(matrix);
    }

    /**
     * Keeps the picture inside the view: centred on an axis where it is smaller than the view,
     * edge to edge where it is larger.
     */
    private void fixTranslation() {
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        float fixX = getFixTrans(transX, viewWidth, origWidth * saveScale);
        float fixY = getFixTrans(transY, viewHeight, origHeight * saveScale);
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private float getFixTrans(float trans, float viewSize, float contentSize) {
        float minTrans, maxTrans;
        if (contentSize <= viewSize) {
            // When the content is smaller than the view, the one allowed offset centres it. When
            // it is larger, the offset may run from viewSize - contentSize (far edge on the view's
            // edge) to 0, e.g. content 1500 in a 1000 view allows -500 to 0.
            minTrans = maxTrans = (viewSize - contentSize) / 2f;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        // Returns the correction to add, e.g. a translation of -600 with a minimum of -500 gives
        // +100.
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        PointF curr = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(curr);
                break;
            case MotionEvent.ACTION_MOVE:
                // Pan with one finger only, and only while zoomed in
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && saveScale > MIN_SCALE) {
                    matrix.postTranslate(curr.x - last.x, curr.y - last.y);
                    fixTranslation();
                    setImageMatrix(matrix);
                }
                last.set(curr);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger becomes the pan anchor
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
            default:
                break;
        }
        // While zoomed the view keeps the gesture, so the pager does not swipe to the next photo
        getParent().requestDisallowInterceptTouchEvent(saveScale > MIN_SCALE);
        return true;
    }

    /**
     * Lets the pager swipe only when the picture is not zoomed or has reached that edge.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        matrix.getValues(values);
        // While the picture is wider than the view, fixTranslation keeps MTRANS_X between
        // viewWidth - width and 0, so its absolute value is how far the left edge is scrolled out.
        float x = Math.abs(values[Matrix.MTRANS_X]);
        float width = origWidth * saveScale;
        if (saveScale <= MIN_SCALE || width <= viewWidth) {
            return false;
        }
        // Within one pixel of the right limit (x = width - viewWidth) the picture cannot move
        // further right, and within one pixel of 0 it cannot move left, so the pager may take the
        // swipe.
        if (x >= width - viewWidth - 1 && direction > 0) {
            return false;
        }
        return !(x <= 1 && direction < 0);
    }
}
