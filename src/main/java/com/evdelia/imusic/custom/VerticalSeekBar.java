/*
 * Stands a SeekBar upright: it swaps width and height when measuring and sizing, and rotates the
 * canvas before drawing. It handles touches itself by mapping the finger's vertical position onto
 * progress. The single listener it keeps is called directly from onTouchEvent, so one must be set
 * before any touch arrives.
 */
package com.evdelia.imusic.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

// An upright SeekBar whose drags reach the listener with fromUser true.
public class VerticalSeekBar extends SeekBar {
    private OnSeekBarChangeListener listener;

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are swapped so that the base class lays the track out along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c) {
        // Rotating by -90 and then shifting by the height puts the start of the bar at the bottom.
        c.rotate(-90);
        c.translate(-getHeight(), 0);
        super.onDraw(c);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        listener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStartTrackingTouch(this);
            // ACTION_DOWN falls through to here, so a first press also sets progress.
            case MotionEvent.ACTION_MOVE:
                // The top of the view gives the maximum and the bottom gives zero. For example,
                // with max 3000 and height 300, y 0 gives 3000 and y 150 gives 1500.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                listener.onProgressChanged(this, getProgress(), true);
                break;
            case MotionEvent.ACTION_UP:
                listener.onStopTrackingTouch(this);
                break;
        }
        // Every event is consumed, so the bar keeps receiving the rest of the gesture.
        return true;
    }
}
