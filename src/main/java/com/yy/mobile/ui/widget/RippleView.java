/*
 * A RelativeLayout that animates an expanding filled circle behind its children. onMeasure records
 * the size and the half-diagonal, and onLayout records the center in local coordinates. Each
 * onDraw paints the circle at the current radius, grows it by 30px or resets it to zero once it
 * reaches the half-diagonal, and schedules another draw 15 ms later, so the loop keeps running for
 * as long as the view is drawn.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.yy.mobile.logs.MLog;
import com.yy.mobile.plugin.pluginunionhomepage.R;

public class RippleView extends RelativeLayout {

    private static final String TAG = "RippleView";

    Paint paint;

    int width;

    int height;

    int left;

    int right;

    int top;

    int bottom;

    int centerX;

    int centerY;

    double maxRadius;//中心到四角的距离

    float radius = 0;

    int backgroundColor = 0x00FFFFFF;

    public RippleView(Context context) {
        super(context);
        init(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RippleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // ViewGroups skip onDraw by default; without clearing this flag the ripple would never be
        // drawn.
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
        // The fill defaults to a color with zero alpha, so nothing shows unless rvBackgroundColor
        // supplies a visible color.
        backgroundColor = a.getColor(R.styleable.RippleView_rvBackgroundColor, backgroundColor);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        radius = 0;

        a.recycle();


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        //最大半径是半径平方和开根号
        maxRadius = Math.sqrt(Math.pow(width / 2, 2) + Math.pow(height / 2, 2));
        MLog.INSTANCE.debug(TAG, "[onMeasure] mWidth = " + width + ", mHeight = " + height + ", mRadiusMax = " + maxRadius);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        left = l;
        right = r;
        top = t;
        bottom = b;
        // The center is relative to the view itself, as drawCircle expects, not offset by the
        // parent-relative l and t.
        centerX = (r - l) / 2;
        centerY = (b - t) / 2;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, paint);

        // The radius is tested before it grows. With a maximum of 180.3 it steps 0, 30, … 180,
        // then 210 is drawn on the next frame before the reset, so the last circle of each cycle
        // reaches past the corners.
        if (radius < maxRadius) {
            radius = radius + 30f;
        } else {
            radius = 0;
        }
        postInvalidateDelayed(15);
        MLog.INSTANCE.debug(TAG, "[onDraw] cx = " + centerX + ", cy = " + centerY + ", mRadius = " + radius + ", mPaint +" + paint);
    }
}
