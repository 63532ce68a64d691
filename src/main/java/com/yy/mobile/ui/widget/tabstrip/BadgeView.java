/*
 * Shows a small red badge, either a count or an empty dot, on top of another view. Visibility is
 * decided in the setText override from two flags, show and hideOnNull, so every setter that
 * changes a flag re-runs setText with the current text. The count is kept only as the text, and
 * getBadgeCount parses it back. setTargetView puts the badge into a FrameLayout over its target,
 * wrapping the target in a new FrameLayout when its parent isn't one. The margin and gravity
 * methods rely on the FrameLayout layout params this sets up.
 */
package com.yy.mobile.ui.widget.tabstrip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionhomepage.R;

/**
 * badge 自定义控件
 */
public class BadgeView extends TextView {
    /**
     * When true, text that is null or "0" hides the badge; an empty string still shows it.
     */
    private boolean hideOnNull = true;

    /**
     * 小红点是否显示
     */
    private boolean show = true;


    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    /**
     * Java runs field initializers only after the TextView constructor returns, so any setText
     * made inside that constructor sees show as false. initView then recomputes visibility through
     * setHideOnNull and setBadgeCount.
     */
    public BadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        // The gravity and margin methods cast getLayoutParams to FrameLayout.LayoutParams, so
        // without these params they would throw ClassCastException.
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT | Gravity.TOP));
        }
        setId(R.id.hp_red_dot);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setPadding(dpToPx(5), dpToPx(1), dpToPx(5), dpToPx(1));
        setClickable(false);
        setFocusable(false);

        setBadgeBackground(3.2f, Color.parseColor("#FA3F45"));
        setGravity(Gravity.CENTER);

        setHideOnNull(true);
        // Sets the text to "0", so a new badge starts hidden while hideOnNull is true.
        setBadgeCount(0);
    }

    /**
     * @param cornerRadius 背景圆角大小(单位dp)
     * @param color        背景颜色
     */
    public void setBadgeBackground(float cornerRadius, int color) {
        // The radius is rounded half up to whole pixels; for example 3.2 dp at density 3.0 gives
        // 9.6 + 0.5 = 10.1, so 10 px. The array holds an x and a y radius for each of the four
        // corners, and the null inset and inner rect give a solid fill.
        int radius = dpToPx(cornerRadius);
        RoundRectShape roundRect = new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
                null,
                null);
        ShapeDrawable bgDrawable = new ShapeDrawable(roundRect);
        bgDrawable.getPaint().setColor(color);

        // setBackground exists only from API 16; older releases use setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(bgDrawable);
        } else {
            setBackgroundDrawable(bgDrawable);
        }
    }

    /**
     * 设置如果内容为空,执行隐藏
     */
    public boolean isHideOnNull() {
        return hideOnNull;
    }

    public void setHideOnNull(boolean hideOnNull) {
        this.hideOnNull = hideOnNull;
        // Re-applies the current text so the new rule takes effect on visibility at once.
        setText(getText());
    }

    /**
     * 设置是否显示小红点
     */
    public void setIsShow(boolean show) {
        // Only a real change re-runs setText.
        if (this.show != show) {
            this.show = show;
            setText(getText());
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // show overrides both other branches, but super.setText below still stores the text, so
        // turning show back on re-evaluates that same text.
        if (!show) {
            setVisibility(View.GONE);
        } else if (isHideOnNull() && (text == null || text.toString().equalsIgnoreCase("0"))) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
        super.setText(text, type);
    }

    //设置为红点模式
    public void setDotMode(boolean isDotMode) {
        // Dot mode shows the view with empty text, which is not hidden. Turning it off hides the
        // badge and lets it size to its text again.
        setIsShow(isDotMode);
        // setHeight and setWidth pin both the minimum and maximum size at 7 dp, so the else branch
        // must reset all four bounds before the view can size to its text again.
        if (isDotMode) {
            setText("");
            setHeight(dpToPx(7));
            setWidth(dpToPx(7));
        } else {
            setMinHeight(0);
            setMaxHeight(Integer.MAX_VALUE);
            setMinWidth(0);
            setMaxWidth(Integer.MAX_VALUE);
        }
    }

    public void setBadgeCount(int count) {
        // Clears a dot-mode or hidden state first, so the count shows unless it is "0" under
        // hideOnNull; for example 12 shows "12", while 0 hides the badge.
        setIsShow(true);
        setText(String.valueOf(count));
    }

    /**
     * 获取badge内容,数字字符串可转成数字
     */
    public Integer getBadgeCount() {
        // Returns null for any text that isn't a plain integer, such as the empty text of dot
        // mode.
        if (getText() == null) {
            return null;
        } else {
            String text = getText().toString();
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public void setBadgeGravity(int gravity) {
        // Assumes FrameLayout params, as initView sets; reassigning them makes the view lay out
        // again.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    public int getBadgeGravity() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        return lp.gravity;
    }

    /**
     * 设置边距(单位dp)
     */
    public void setBadgeMargin(int dp) {
        setBadgeMarginDp(dp, dp, dp, dp);
    }

    /**
     * 设置边距(单位dp)
     */
    public void setBadgeMarginDp(int leftDp, int topDp, int rightDp, int bottomDp) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        // Each value is converted with dpToPx, so 4 dp at density 2.0 becomes 8 px.
        lp.leftMargin = dpToPx(leftDp);
        lp.topMargin = dpToPx(topDp);
        lp.rightMargin = dpToPx(rightDp);
        lp.bottomMargin = dpToPx(bottomDp);
        setLayoutParams(lp);
    }

    public void setBadgeMarginPx(int leftPx, int topPx, int rightPx, int bottomPx) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.leftMargin = leftPx;
        lp.topMargin = topPx;
        lp.rightMargin = rightPx;
        lp.bottomMargin = bottomPx;
        setLayoutParams(lp);
    }

    /**
     * Returns pixel values in left, top, right, bottom order, whichever setter was used.
     */
    public int[] getBadgeMargin() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        return new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
    }

    /**
     * 增加count个
     */
    public void increaseBadgeCount(int count) {
        // Non-numeric text counts as no count, so the result is just count; for example "3" plus 2
        // gives "5", while dot mode plus 2 gives "2".
        Integer curCount = getBadgeCount();
        if (curCount == null) {
            setBadgeCount(count);
        } else {
            setBadgeCount(count + curCount);
        }
    }

    /**
     * 减少count个
     */
    public void decreaseBadgeCount(int count) {
        // Totals are not clamped: 2 decreased by 3 shows "-1", while reaching exactly 0 hides the
        // badge under hideOnNull.
        increaseBadgeCount(-count);
    }

    /**
     * 绑定BadgeView 到 Tab上
     */
    public void attachToTab(TabWidget tabWidget, int index) {
        setTargetView(tabWidget.getChildTabViewAt(index));
    }

    /**
     * 绑定BadgeView
     */
    public void setTargetView(View target) {
        // Detaches from any previous target first, so a null target just removes the badge. The
        // cast assumes the parent is a ViewGroup.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (target == null) {
            return;
        } else if (target.getParent() instanceof FrameLayout) {
            ((FrameLayout) target.getParent()).addView(this);
        } else if (target.getParent() instanceof ViewGroup) {
            // A new FrameLayout takes the target's place at the same index with its layout params.
            // The target fills it, and the badge is added last so it draws over the target.
            ViewGroup parentContainer = (ViewGroup) target.getParent();
            int index = parentContainer.indexOfChild(target);
            parentContainer.removeView(target);

            FrameLayout badgeContainer = new FrameLayout(getContext());
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            badgeContainer.setLayoutParams(lp);
            target.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            parentContainer.addView(badgeContainer, index, lp);
            badgeContainer.addView(target);
            badgeContainer.addView(this);
        } else if (target.getParent() == null) {
            // With no parent there is nowhere to insert the badge, so it stays detached and only
            // an error is logged.
            Log.e(getClass().getSimpleName(), "ParentView is needed");
        }
    }

    private int dpToPx(float dp) {
        // Adds 0.5 before truncating, which rounds non-negative values to the nearest pixel.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 查找ViewGroup下的BadgeView
     */
    public static BadgeView findBadgeView(ViewGroup viewGroup) {
        // Returns the first BadgeView child of a FrameLayout, the layout setTargetView builds. A
        // null or non-FrameLayout group, or one with no badge, gives null.
        if (viewGroup instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) viewGroup;
            for (int i = 0, size = frameLayout.getChildCount(); i < size; i++) {
                View child = frameLayout.getChildAt(i);
                if (child instanceof BadgeView) {
                    return (BadgeView) child;
                }
            }
        }
        return null;
    }
}
