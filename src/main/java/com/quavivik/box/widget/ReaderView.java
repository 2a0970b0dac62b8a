/*
 * Draws, on a white background, a bitmap stretched over the whole view, then either one highlight
 * rectangle (the builder) or a list of track rectangles. Rectangles are given as fractions of the
 * view's width and height. Taps are reported to OnReadClickListener as fractions of the view size.
 * Horizontal flings of at least 100 pixels go to FlingListener. showTracks switches the drawing to
 * track mode and posts message 1 to the ReaderViewHandler one second later. The static peekHandler
 * and isTracksShowing give that handler access to the private state.
 */
package com.quavivik.box.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.core.ReaderViewHandler;

import com.quavivik.box.bean.ReaderBean;

import java.util.List;

public class ReaderView extends View implements GestureDetector.OnGestureListener {
    public interface OnReadClickListener {
        /**
         * the position prams will be a relative value [0,1]  in x,y
         * canvas
         */
        void onReadClick(float x, float y);
    }

    /**
     * Runs in both constructors after field initializers, so the ReaderViewHandler assigned here
     * replaces the plain Handler from the field declaration.
     */
    private void init() {
        gestureDetector = new GestureDetector(this.getContext(), this);
        imageRect = new RectF();
        builderRect = new RectF();
        paint = new Paint();
        paint.setColor(Color.parseColor("#FFCF00"));
        paint.setAntiAlias(true);
        handler = new ReaderViewHandler(this);
    }


    public ReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReaderView(Context context) {
        super(context);
        init();
    }

    private int color;
    private GestureDetector gestureDetector;
    private Bitmap imageBitmap;
    private RectF imageRect;
    private RectF builderRect;
    private RelativeRect builder;
    private Paint paint;
    /**
     * Corner radius in pixels for every rounded rectangle drawn, builder and tracks alike.
     */
    private float radian = 20;
    private Handler handler = new Handler();
    private boolean showingTracks = false;
    private List<ReaderBean> tracks;


    private OnReadClickListener readClickListener;
    private boolean disabled = false;

    /**
     * Disabling also drops the builder, so re-enabling shows no highlight until setBuilder is
     * called again.
     */
    public void setDisable(boolean disabled) {
        this.disabled = disabled;
        clearBuilder();
        invalidate();
    }

    public void showTracks(List<ReaderBean> trackList) {
        tracks = trackList;
        showingTracks = true;
        invalidate();
        // Each call queues its own message, so calling twice within a second delivers message 1
        // twice.
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    public void hideTracks() {
        if (showingTracks) {
            showingTracks = false;
            invalidate();
        }
    }

    public void setRadian(float radian) {
        // Zero or negative radii are ignored and the current radius stays.
        if (radian > 0) {
            this.radian = radian;
            invalidate();
        }
    }

    /**
     * Renders the background drawable into a new bitmap at its intrinsic size, falling back to the
     * view size when the drawable reports none. For example, intrinsic size -1 in a 1080x1920 view
     * gives a 1080x1920 bitmap. Before layout the size is 0, so null is returned. Opaque drawables
     * use RGB_565, at 2 bytes per pixel instead of 4.
     */
    private Bitmap getBackgroundBitmap() {
        Drawable drawable = getBackground();
        if (drawable == null) {
            return null;
        }

        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        if (w <= 0) {
            w = getWidth();
        }
        if (h <= 0) {
            h = getHeight();
        }
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        // The result is cached as imageBitmap, so later onDraw calls skip rendering, and later
        // background changes are not picked up.
        imageBitmap = bitmap;
        return bitmap;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        invalidate();
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setBuilder(RelativeRect builder) {
        this.builder = builder;
        invalidate();
    }

    public void clearBuilder() {
        this.builder = null;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (disabled) {
            canvas.drawColor(Color.WHITE);
            return;
        }
        canvas.drawColor(Color.WHITE);

        Bitmap tempBitmap = imageBitmap;
        if (tempBitmap == null) {
            tempBitmap = getBackgroundBitmap();
        }
        if (tempBitmap != null) {
            // A null source rectangle takes the whole bitmap and scales it into imageRect, which
            // onSizeChanged keeps equal to the view bounds.
            canvas.drawBitmap(tempBitmap, null, imageRect, null);
        }

        if (!showingTracks) {
            //draw builder
            if (builder != null && builder.isInRange()) {
                int width = getWidth();
                int height = getHeight();
                // Fractions are scaled by the view size and shifted by offset. For example, left
                // 0.25 in a 400-pixel-wide view gives 0.25*400+5 = 105.
                builderRect.top = builder.top * height + offset;
                builderRect.left = builder.left * width + offset;
                builderRect.right = builder.right * width + offset;
                builderRect.bottom = builder.bottom * height + offset;

                // The same paint draws a faint fill (alpha 30), then a stronger 5-pixel outline
                // (alpha 130). Both style and alpha are set before each draw, so what the previous
                // frame left behind does not matter.
                paint.setAlpha(30);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(builderRect, radian, radian, paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setAlpha(130);
                paint.setStrokeWidth(5);
                canvas.drawRoundRect(builderRect, radian, radian, paint);
            }
        } else {

            //draw tracks
            if (tracks != null && tracks.size() > 0) {
                int width = getWidth();
                int height = getHeight();
                // These local paints shadow the field, so track fills stay the fixed yellow and
                // outlines grey whatever setColor chose.
                Paint paint = new Paint();
                RectF rectF = new RectF();
                paint.setColor(Color.parseColor("#FFCF00"));
                paint.setAntiAlias(true);

                Paint paint1 = new Paint();
                paint1.setColor(Color.parseColor("#666666"));
                paint1.setAntiAlias(true);

                for (ReaderBean trackBean : tracks) {
                    rectF.top = trackBean.trackTop * height + offset;
                    rectF.left = trackBean.trackLeft * width + offset;
                    rectF.right = trackBean.trackRight * width + offset;
                    rectF.bottom = trackBean.trackBottom * height + offset;
                    paint.setAlpha(10);
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawRoundRect(rectF, radian, radian, paint);

                    paint1.setStyle(Paint.Style.STROKE);
                    paint1.setAlpha(130);
                    paint1.setStrokeWidth(5);
                    canvas.drawRoundRect(rectF, radian, radian, paint1);
                    Log.e("canvas", canvas.toString());
                }

            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        imageRect.top = 0;
        imageRect.left = 0;
        imageRect.bottom = h;
        imageRect.right = w;
    }


    /**
     * Pixel shift added to every edge of the builder and track rectangles, moving them 5 pixels
     * right and down.
     */
    private final float offset = 5;

    public void setOnReadClickListener(OnReadClickListener listener) {
        readClickListener = listener;
        invalidate();
    }

    public interface FlingListener {
        void flingToLeft();

        void flingToRight();
    }

    private FlingListener flingListener;
    public void setOnFlingLisenter(FlingListener lisenter){
        flingListener = lisenter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees each event first; super handles the event only when the
        // detector does not consume it.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true here lets the detector claim the gesture, so it goes on to receive the
        // events for taps and flings.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Dividing by the view size maps a tap inside the view to [0,1]. For example, (540, 480)
        // in a 1080x1920 view gives (0.5, 0.25).
        float downX = e.getX() / (float) getWidth();
        float downY = e.getY() / (float) getHeight();
        if (readClickListener != null) {
            readClickListener.onReadClick(downX, downY);
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float v, float v2) {
    	// Only the horizontal distance decides the direction; the velocities v and v2 are ignored.
    	// For example, start 600 and end 450 gives 150 >= 100, a left fling. A move shorter than
    	// 100 pixels either way triggers nothing.
    	float start = e1.getX();
    	float end = e2.getX();
    	final float velocity = 100;
    	if(start-end>=velocity){
    		//左滑
            if (flingListener != null) {
                flingListener.flingToLeft();
            }
    		Log.e("FlingTo", "左滑");
    	}else if(end-start>=velocity){
    		//右滑
            if (flingListener != null) {
                flingListener.flingToRight();
            }
    		Log.e("FlingTo", "右滑");
    	}
    	Log.e("FlingTo", "start at"+start + " to "+ end );
        return false;
    }

    public static class RelativeRect {
        public float top;
        public float left;
        public float bottom;
        public float right;

        //假设所有值都在[0,1]的范围内
        public boolean isInRange() {
            // Returns false only when some edge exceeds 1; negative values pass.
            return !(top > 1f || left > 1f || bottom > 1f || right > 1f);
        }
    }

    public static Handler peekHandler(ReaderView view) {
        return view.handler;
    }

    public static boolean isTracksShowing(ReaderView view) {
        return view.showingTracks;
    }
}
