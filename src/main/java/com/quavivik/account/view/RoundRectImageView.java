package com.quavivik.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.core.ResourceIds;

/**
 * <p>
 * 提供一个可画圆弧效果的ImageView，同时加入了一个可调粗细的frame，ImageView可设置{@code roundCornerLength}、
 * {@code roundFrameWidth}、{@code roundFrameColor}三个参数来控制一些显示效果
 * </p>
 * {@code roundCornerLength}控制可绘制的圆弧角半径，默认为全圆，超过一般长度时都被控制在半径边界内
 * {@code roundFrameColor}控制需要在图片外边框绘制的颜色，
 * 仅当{@code roundFrameWidth}大于0时才能生效。
 * <p>
 * <p>
 * <b>NOTE:</b>圆角绘制限定在{@link BitmapDrawable}上，如果有其它实现的{@link Drawable},
 * 就直接使用super.onDraw()
 * </p>
 *
 * @see ImageView#onDraw(Canvas)
 */
public class RoundRectImageView extends ImageView {
    /**
     * 当前位图使用的画布边界框
     */
    protected final RectF bounds = new RectF();

    /**
     * SRC_IN 混合模式，只保留圆角区域内的图像
     */
    private final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    /**
     * 绘制图片的圆角半径，默认为圆形
     */
    private int roundCornerLength = -1;

    /**
     * 边框颜色
     */
    private int roundFrameColor = -1;

    /**
     * 边框宽度，当宽度大于0时，才进行边框显示
     */
    private int roundFrameWidth = 0;

    /**
     * 不读取XML属性，使用默认参数
     *
     * @param context {@link Context}
     */
    public RoundRectImageView(Context context) {
        super(context);
    }

    /**
     * 需要在该重载Constructor中注意初始化参数
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public RoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    /**
     * @param context  {@link Context}
     * @param attrs    {@link AttributeSet}
     * @param defStyle The default style to apply to this view. If 0, no style will be applied
     *                 (beyond what is included in the theme). This may either be an attribute resource,
     *                 whose value will be retrieved from the current theme, or an explicit style resource.
     */
    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * @param color 边框颜色
     */
    public void setRoundFrameColor(int color) {
        roundFrameColor = color;
        invalidate();
    }

    /**
     * 读取XML文件中的属性值
     *
     * @param context  {@link Context}
     * @param attrs    {@link AttributeSet}
     * @param defStyle @see {@link #RoundRectImageView(Context, AttributeSet, int)}
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                ResourceIds.StyleableIds.RoundRectImageView, defStyle, 0);

        if (a == null) {
            return;
        }
        // Only attributes actually present are visited. Absent ones keep the field defaults, so
        // roundCornerLength stays -1 (full ellipse) and roundFrameWidth stays 0 (no frame).
        for (int i = a.getIndexCount() - 1; i >= 0; i--) {
            int index = a.getIndex(i);
            if (index == ResourceIds.StyleableIds.RoundRectImageView_roundCornerLength) {
                roundCornerLength = a.getDimensionPixelSize(index, roundCornerLength);
            } else if (index == ResourceIds.StyleableIds.RoundRectImageView_roundFrameWidth) {
                roundFrameWidth = a.getDimensionPixelSize(index, roundFrameWidth);
            } else if (index == ResourceIds.StyleableIds.RoundRectImageView_roundFrameColor) {
                roundFrameColor = a.getColor(index, roundFrameColor);
            }
        }

        // Recycle only after every value has been read, since the TypedArray must not be used
        // afterwards.
        a.recycle();
    }

    /**
     * <p>
     * 仅对{@link BitmapDrawable}进行圆角裁剪及边框绘制，其余情况直接调用super.onDraw()
     * </p>
     *
     * @param canvas The canvas on which the background will be drawn
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        if (drawable instanceof BitmapDrawable) {
            // The drawable draws its bitmap with this same Paint, so the mask and xfermode set
            // below act on the bitmap that super.onDraw draws.
            Paint p = ((BitmapDrawable) drawable).getPaint();
            if (null == p) {
                super.onDraw(canvas);
                return;
            }

            // The Paint belongs to the drawable. Its color, xfermode and anti-alias flag are saved
            // here and put back before returning.
            int oriColor = p.getColor();
            Xfermode oriXfermode = p.getXfermode();
            boolean oriAAFlag = p.isAntiAlias();

            int startX = getPaddingLeft();
            int startY = getPaddingTop();
            int endX = getWidth() - getPaddingRight();
            int endY = getHeight() - getPaddingBottom();

            bounds.set(startX, startY, endX, endY);

            // Draw into an offscreen layer limited to the content area, so SRC_IN combines the
            // bitmap only with the mask drawn in this layer and not with what is already on the
            // canvas. canvas.restore() below composites the layer back.
            canvas.saveLayer(bounds, null, Canvas.MATRIX_SAVE_FLAG
                    | Canvas.CLIP_SAVE_FLAG
                    | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                    | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                    | Canvas.CLIP_TO_LAYER_SAVE_FLAG);

            // Shrink the mask by the frame width on every side so the image sits inside the frame,
            // and cut the radius by twice that width. Example: roundCornerLength 20 and
            // roundFrameWidth 4 give a 4px inset and a radius of 12.
            int padding = roundFrameWidth;
            bounds.inset(padding, padding);
            int roundRadius = roundCornerLength - padding * 2;

            p.setAntiAlias(true);
            // Only the mask's alpha matters for SRC_IN, and opaque black keeps every covered pixel
            // of the bitmap.
            p.setColor(Color.BLACK);

            // With the default -1, the radii equal the full width and height. drawRoundRect scales
            // radii down to fit the rectangle, so the mask becomes an ellipse, or a circle when
            // the area is square.
            float rx = (-1 == roundCornerLength) ? bounds.width() : roundRadius;
            float ry = (-1 == roundCornerLength) ? bounds.height() : roundRadius;
            canvas.drawRoundRect(bounds, rx, ry, p);
            // This is set after the mask is drawn, so the mask itself is drawn normally and only
            // the bitmap is clipped to it.
            p.setXfermode(srcInXfermode);

            // A drawing failure is swallowed so the Paint is still restored and saveLayer is still
            // matched by restore().
            try {
                super.onDraw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (roundFrameWidth > 0) {
                // drawRoundFrame turns the shared Paint into a stroke, so its width and style are
                // put back afterwards.
                float oriWidth = p.getStrokeWidth();
                Paint.Style oriStyle = p.getStyle();
                // The stroke is centred on the path, so moving the path half a width back outwards
                // makes a stroke of roundFrameWidth cover the band between the content edge and
                // the image. Example: width 4 puts the path 2px in, covering 0 to 4px. For odd
                // widths, integer division drops half a pixel.
                bounds.inset(-padding / 2, -padding / 2);
                drawRoundFrame(canvas, bounds, rx + padding, ry + padding, p);
                p.setStrokeWidth(oriWidth);
                p.setStyle(oriStyle);
            }
            // A leftover SRC_IN would affect the drawable's later draws with this Paint.
            p.setXfermode(oriXfermode);
            p.setColor(oriColor);
            p.setAntiAlias(oriAAFlag);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    /**
     * <p>
     * 绘制一个与图像大小、弧形大小相同的圆角框，并为这个边框设置{@code roundFrameColor}、{@code roundFrameWidth}等样式
     * </p>
     *
     * @param canvas 画布
     * @param bounds 画图的边界
     * @param rx     横向圆角弧度
     * @param ry     纵向圆角弧度
     * @param p      {@link Paint}
     */
    private void drawRoundFrame(Canvas canvas, RectF bounds, float rx, float ry, Paint p) {
        // Clear SRC_IN so the frame is painted over the layer instead of being limited to the
        // image's pixels.
        p.setXfermode(null);
        p.setColor(roundFrameColor);
        p.setStrokeWidth(roundFrameWidth);
        p.setStyle(Paint.Style.STROKE);

        canvas.drawRoundRect(bounds, rx, ry, p);
    }
}
