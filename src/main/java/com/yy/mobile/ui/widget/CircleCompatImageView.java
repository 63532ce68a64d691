/*
 * Draws its image clipped to a centered circle, optionally ringed by a stroked border. Every image
 * setter turns the drawable into a bitmap and calls setup. setup builds a clamped BitmapShader,
 * sizes the border and image circles from the view size, and has updateShaderMatrix scale the
 * shader to center-crop the bitmap inside the border; onDraw then only paints the two circles.
 * isReady and pendingSetup defer setup calls that arrive while the superclass constructor is still
 * running, and onSizeChanged reruns setup once real dimensions exist.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.mobile.logs.MLog;
import com.yy.mobile.plugin.pluginunionhomepage.R;
import com.yy.mobile.utils.ImageHelper;

public class CircleCompatImageView extends ImageView {

    private static final String LOG_TAG = "CircleImageView";

    private static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int INT_ONE = 1;

    // Default values for view.
    private static final int DEFAULT_BORDER_WIDTH = 0;
    private static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    /**
     * innerRect is the area inside the border that the image fills; viewRect is the whole view.
     */
    private final RectF innerRect = new RectF();
    private final RectF viewRect = new RectF();
    private final Matrix shaderMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint();
    private final Paint borderPaint = new Paint();

    /**
     * Applied to the canvas in onDraw, so the shader-filled circle gets anti-aliasing and bitmap
     * filtering even when the canvas lacks those flags.
     */
    public PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private int borderColor = DEFAULT_BORDER_COLOR;
    private int borderWidth = DEFAULT_BORDER_WIDTH;

    private Bitmap bitmap;
    private BitmapShader bitmapShader;
    private int bitmapWidth;
    private int bitmapHeight;

    /**
     * circleRadius bounds the image inside the border. borderRadius puts the stroke's center line
     * half a border width in from the view edge, so the full stroke width stays visible.
     */
    private float circleRadius;

    private float borderRadius;

    /**
     * Both start false, and field initializers run only after the superclass constructor returns.
     * An image set during that constructor therefore reaches setup before the rects and paints
     * exist; setup only records pendingSetup, and each constructor runs setup once at its end.
     */
    private boolean isReady;
    private boolean pendingSetup;

    public CircleCompatImageView(Context context) {
        super(context);
        isReady = true;
        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }
    }

    public CircleCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        isReady = true;
        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }
    }

    public CircleCompatImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Calls the superclass directly because this class's setScaleType accepts only center-crop
        // and stores nothing; updateShaderMatrix reproduces center-crop itself.
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // Without the styleable attributes, the border width defaults to zero (no border) and the
        // color to black.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
        borderWidth = arr.getDimensionPixelSize(R.styleable.CircleImageView_border_width, DEFAULT_BORDER_WIDTH);
        borderColor = arr.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR);
        arr.recycle();

        isReady = true;

        if (pendingSetup) {
            setup();
            pendingSetup = false;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Any other scale type throws, since drawing ignores ImageView's own scaling; passing
        // center-crop is accepted and has no effect.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            // Nothing is drawn without a drawable. Otherwise the image circle is drawn first and
            // the border stroke on top, the border only when borderWidth is nonzero; errors are
            // logged rather than thrown.
            if (getDrawable() == null) {
                return;
            }
            canvas.setDrawFilter(drawFilter);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, bitmapPaint);
            if (borderWidth != 0) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
            }
        } catch (Throwable t) {
            MLog.INSTANCE.error(LOG_TAG, t.getLocalizedMessage());
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setup();
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * A color change alters only the paint, so a redraw is enough; a width change below needs
     * setup to recompute the radii and the shader offset.
     */
    public void setBorderColor(int borderColor) {
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        this.borderWidth = borderWidth;
        setup();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        setup();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Each setter keeps ImageView's drawable current through super and caches a bitmap for the
        // shader. If the bitmap comes back null, setup returns early and the previous shader stays
        // in the paint.
        super.setImageDrawable(drawable);
        bitmap = getBitmapFromDrawable(drawable);
        setup();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = getBitmapFromDrawable(getDrawable());
        setup();
    }

    /**
     * Tries in order: the bitmap held by a BitmapDrawable, ImageHelper's extraction, the second
     * layer of a TransitionDrawable, and finally rendering the drawable into a new ARGB_8888
     * bitmap. Returns null for a null drawable or when that allocation runs out of memory.
     */
    private Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        Bitmap bitmap = ImageHelper.instance.extractBitmap(drawable);
        if (bitmap != null) {
            return bitmap;
        }

        if (drawable instanceof TransitionDrawable) {
            try {
                TransitionDrawable drawableTrans = (TransitionDrawable) drawable;
                // Layer 1 is the layer a transition ends on, so the shader gets the final image
                // rather than the one fading out.
                Drawable drawable1 = drawableTrans.getDrawable(INT_ONE);
                if (drawable1 instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable1).getBitmap();
                }
                Bitmap b = ImageHelper.instance.extractBitmap(drawable1);
                if (b != null) {
                    return b;
                }
            } catch (Exception e) {
                MLog.INSTANCE.errorWithThrowable(LOG_TAG, "Get TransitionDrawable error.", e);
            }
        }

        try {
            Bitmap bitmap2;
            //纯色Drawable用1x1的位图代替
            // So does a drawable with no size of its own, such as a shape placeholder.
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A 1x1 bitmap is enough for a solid fill, because the clamped shader stretches
                // its single pixel over the whole circle.
                bitmap2 = Bitmap.createBitmap(INT_ONE, INT_ONE, BITMAP_CONFIG);
            } else {
                bitmap2 = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap2);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap2;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * init shader & drawing params.
     */
    private void setup() {
        if (!isReady) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(bitmapShader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0f, 0f, getWidth(), getHeight());

        // For a 100x80 view with a 4px border, borderRadius = min(76/2, 96/2) = 38, innerRect is
        // (4,4,96,76), which is 92x72, and circleRadius = min(36, 46) = 36.
        borderRadius = Math.min((viewRect.height() - borderWidth) / 2.0f, (viewRect.width() - borderWidth) / 2.0f);

        innerRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        circleRadius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);

        updateShaderMatrix();
        invalidate();
    }

    /**
     * Compares aspect ratios by cross-multiplying, scales along the axis that makes the bitmap
     * cover innerRect, centers the overflow on the other axis, then shifts by borderWidth to line
     * up with innerRect. A 200x100 bitmap in a 92x72 innerRect: 200*72 > 92*100, so scale = 0.72,
     * the width of 144 overflows by 52, dx = -26, (int)(-25.5) truncates to -25, and the
     * translation is (-21, 4). Only called from setup, after bitmapShader has been created.
     */
    private void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
            scale = innerRect.height() / bitmapHeight;
            dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = innerRect.width() / bitmapWidth;
            dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        bitmapShader.setLocalMatrix(shaderMatrix);
    }

}
