/*
 * An ImageView that paints a pressed-state selector drawable over its own content. Every
 * constructor loads the overlay, sets this view as its callback and syncs it to the view's
 * drawable state. drawableStateChanged then forwards each state change and invalidates, and draw
 * paints the image before the overlay. onSizeChanged stretches the overlay to the full view, and
 * setVisibility mirrors visibility onto it; useRoundCornerDrawable swaps in a rounded-corner
 * selector.
 */
package com.yy.mobile.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.yy.mobile.logs.MLog;
import com.yy.mobile.plugin.pluginunionhomepage.R;

public class PressedImageView extends ImageView {
    private static final String TAG = "PressedRecycleImageView";
    public Drawable pressedDrawable;

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable();
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public PressedImageView(Context context) {
        super(context);
        initDrawable();
    }

    private void initDrawable() {
        pressedDrawable = getContext().getResources().getDrawable(R.drawable.hp_pressedpecycle_pressed_selector);
        // With this view as its callback, the drawable can request redraws of the view, for
        // example during state transitions.
        pressedDrawable.setCallback(this);
        if (pressedDrawable.isStateful()) {
            pressedDrawable.setState(getDrawableState());
        }
    }

    public void useRoundCornerDrawable() {
        // Swaps in the rounded-corner overlay, with the same callback and state sync as
        // initDrawable, covering the view as onSizeChanged would.
        pressedDrawable = getContext().getResources().getDrawable(R.drawable.hp_pressed_recycle_round_corner_pressed_selector);
        pressedDrawable.setBounds(0, 0, getWidth(), getHeight());
        pressedDrawable.setCallback(this);
        if (pressedDrawable.isStateful()) {
            pressedDrawable.setState(getDrawableState());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        try {
            super.draw(canvas);
            // Drawn after super.draw, so the overlay sits above everything the view itself paints.
            // Any error is logged instead of propagating out of the draw pass.
            pressedDrawable.draw(canvas);
        } catch (Throwable t) {
            MLog.INSTANCE.error(TAG, t.getLocalizedMessage());
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        pressedDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (pressedDrawable != null && pressedDrawable.isStateful()) {
            // Forwarding states such as pressed lets the selector pick its matching item; the
            // invalidate below then repaints the overlay.
            pressedDrawable.setState(getDrawableState());
        }
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (pressedDrawable != null) {
            // The false argument tells the drawable not to restart any animation when it becomes
            // visible again.
            pressedDrawable.setVisible(visibility == VISIBLE, false);
        }
    }
}
