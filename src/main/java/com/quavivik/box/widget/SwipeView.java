/*
 * A RelativeLayout that compares the x position of each ACTION_DOWN with the following ACTION_UP.
 * When the finger moved left by more than 150 and less than 5000 pixels, it calls flingToLeft on
 * the listener. Both setters assign the same listener field, and every event is still passed on to
 * RelativeLayout.
 */
package com.quavivik.box.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class SwipeView extends RelativeLayout {
    private TouchPoint startPoint = new TouchPoint();

    public class TouchPoint {
        public float x;
        public float y;

        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
        }
    }


    public SwipeView(Context context) {
        super(context);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ReaderView.FlingListener flingListener;

    public void setFlingLisenter(ReaderView.FlingListener l) {
        flingListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startPoint.setPosition(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                // Positive when the finger moved left. For example, down at 500 and up at 300
                // gives 200, which calls flingToLeft. Rightward moves give negative values and
                // never trigger.
                float off = startPoint.x - event.getX();
                if (off > 150 && off < 5000 && flingListener != null) {
                    flingListener.flingToLeft();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setOnFlingLisenter(ReaderView.FlingListener l) {
        flingListener = l;
    }
}
