/*
 * An ImageView that can overlay a small filled dot in its top-right corner, inset by the padding,
 * while setShowPoint(true) is in effect. The radius is read from a dimension resource at
 * construction and can be changed with setRadius. onMeasure places the dot's center, and onDraw
 * creates its paint, with a fixed opaque color, the first time the dot is shown.
 */
package com.yy.mobile.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.mobile.plugin.pluginunionhomepage.R;

/**
 * 带点提醒的ImageView
 */
@SuppressLint("AppCompatCustomView")
public class PointImageView extends ImageView {

    private int pointRadius = 0;
    private int pointCenterX;
    private int pointCenterY;

    private boolean showPoint = false;

    private Paint pointPaint;

    public PointImageView(Context context) {
        this(context, null);

        initRadius(context);
    }

    public PointImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRadius(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // For a measured width of 60, radius 4, right padding 2 and top padding 3, the center is
        // (54, 7), so the dot's edge touches both padding lines.
        pointCenterX = getMeasuredWidth() - pointRadius - getPaddingRight();

        pointCenterY = pointRadius + getPaddingTop();
    }

    private void initRadius(Context context){
        pointRadius = context.getResources().getDimensionPixelSize(R.dimen.hp_common_point_radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPoint) {
            if (null == pointPaint) {
                pointPaint = new Paint();
                pointPaint.setColor(0xfffa2640);
                pointPaint.setAntiAlias(true);
            }
            canvas.drawCircle(pointCenterX, pointCenterY, pointRadius, pointPaint);
        }
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
        invalidate();
    }

    /**
     * The center is computed only in onMeasure, so a new radius redraws around the old center
     * until the next measure pass.
     */
    public void setRadius(int radius) {
        this.pointRadius = radius;
        invalidate();
    }
}
