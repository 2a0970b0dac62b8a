/*
 * Draws the image, then a grey ring centred in the view and a theme-coloured arc over it that
 * sweeps clockwise from the top in proportion to the progress. setProgress stores the fraction and
 * calls invalidate, and each onDraw re-reads the view size.
 */
package com.quavivik.box.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quavivik.box.R;

public class DownloadView extends ImageView{

    private int width = 0;

    private int height = 0;

    private int strokeWidth = 3;

    private int radius;

    private float progress;

    private boolean isDownloading = false;

    private Paint paint = new Paint();
    private RectF arcBounds;

    /**
     * 设置下载进度（0~1）并重绘
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public DownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Created once here and refilled on each draw.
        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.parseColor("#dfdfdf"));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        width = getWidth();
        height = getHeight();
        // Half the shorter side minus the stroke width, so a 100x80 view gives 80/2 - 3 = 37.
        radius = (width<height? width:height)/2 - strokeWidth;
        canvas.drawCircle(width/2, height/2, radius, paint);

        arcBounds.set(width/2 - radius, height/2 - radius, width/2 + radius, height/2 + radius);
        paint.setColor(getResources().getColor(R.color.theme_color_day));
        // The arc starts at -90 degrees, which is the top, so a progress of 0.25 sweeps 90
        // degrees.
        canvas.drawArc(arcBounds, -90, progress * 360, false, paint);
    }
}
