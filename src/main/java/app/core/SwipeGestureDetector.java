/*
 * Turns flings into four overridable swipe hooks. handleTouch passes each MotionEvent to a
 * GestureDetector whose SwipeListener compares the fling's start and end points. The listener
 * picks the dominant axis and calls onSwipeRight, onSwipeLeft, onSwipeUp or onSwipeDown once the
 * distance and speed limits are passed. The hooks are empty here, and subclasses override the ones
 * they need.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeGestureDetector {

    final class SwipeListener extends GestureDetector.SimpleOnGestureListener {
        private SwipeListener(){

        }

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            // Returning true makes handleTouch report ACTION_DOWN as consumed, so a view that
            // returns this result keeps getting the later events the fling needs.
            return true;
        }

        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean isSwiped = false;
            try {

                float y1 = e1.getY();
                float y2 = e2.getY();
                float x1 = e1.getX();
                float x2 = e2.getX();

                // Horizontal movement must be larger than vertical for the sideways branch. For
                // example, start (100,200) and end (600,250) gives 500 against 50, so x wins.
                if (Math.abs(x2 - x1) > Math.abs(y2 - y1)) {
                    if (Math.abs(x2 - x1) > minSwipeDistance && Math.abs(velocityX) > minSwipeVelocity) {
                        // Once the distance limit is passed, the sign of the movement decides the
                        // direction: x2 − x1 of 500 calls onSwipeRight, and −500 calls
                        // onSwipeLeft.
                        if (x2 - x1 > 5)
                            onSwipeRight();
                        else
                            onSwipeLeft();
                        return isSwiped;
                    }
                } else {
                    // The vertical branch compares against 150 and 100 directly, not the fields
                    // computed in the constructor.
                    if (Math.abs(y2 - y1) > 150 && Math.abs(velocityY) > 100) {
                        if (y2 - y1 > 5)
                            onSwipeDown();
                        else
                            onSwipeUp();
                        return isSwiped;
                    }
                }
            } catch (Exception e) {
                // Any exception, such as one from a null start event, is printed and the fling
                // falls through to return false.
                e.printStackTrace();
            }

            return false;
        }

    }


    private final GestureDetector detector;

    private int minSwipeDistance;
    private int minSwipeVelocity;

    public SwipeGestureDetector(){
        this.detector = new GestureDetector(new SwipeListener());
        // The thresholds are whatever DensityUtils2.dpToPx returns for 150 and 100, fixed once at
        // construction.
        this.minSwipeDistance = DensityUtils2.dpToPx(150);
        this.minSwipeVelocity = DensityUtils2.dpToPx(100);
    }

    public boolean handleTouch(MotionEvent data){
        return this.detector.onTouchEvent(data);
    }

    public void onSwipeRight(){}
    public void onSwipeLeft(){}
    public void onSwipeUp(){}
    public void onSwipeDown(){}

}
