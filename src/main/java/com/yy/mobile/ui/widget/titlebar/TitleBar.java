/*
 * A RelativeLayout title bar that inflates a base layout into itself and places caller views into
 * its left, right, centre and bottom-line containers. Each slot can be set from a layout resource,
 * which is inflated and handed to the matching set*View method; setting a view removes the one it
 * replaces. Styled attributes pick the first layouts, the background and the status-bar flag
 * during construction. After each measure, a one-time step can add a spacer the height of the
 * status bar at the top and grow the bar by that height.
 */
package com.yy.mobile.ui.widget.titlebar;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.mobile.logs.MLog;
import com.yy.mobile.plugin.pluginunionhomepage.R;
import com.yy.mobile.utils.ScreenUtil;

/**
 * 公用的标题栏基类
 */
public class TitleBar extends RelativeLayout {
    private String logTag = "TitleBar";

    // view
    protected View leftView;
    protected View rightView;
    protected View centerView;
    protected View bottomView;
    protected View centerClickView;

    // xml resource layout
    private int leftLayout;
    private int rightLayout;
    private int centerLayout;
    private int bottomLayout;
    /**
     * Resource id read from the bg attribute, -1 when absent; subclasses read it too.
     */
    protected int bgRes;

    // context
    private Context context;
    private LayoutInflater inflater;

    /**
     * Overwritten by initAttrs from the attribute, whose default is false; true remains only if
     * initAttrs fails before reading it.
     */
    private boolean considerStatusBar = true;
    /**
     * Keeps the inset to a single application. onMeasure runs many times, and each run would
     * otherwise grow the height again.
     */
    private boolean statusBarApplied;

    private View statusBarView;
    private RelativeLayout.LayoutParams statusBarParams;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Any error while reading attributes is logged rather than thrown, and the status-bar view
        // is still prepared.
        try {
            initAttrs(context, attrs, defStyle);
        } catch (Throwable e) {
            MLog.INSTANCE.error(logTag, "zy TitleBar error == " + e);
        }
        initStatusBarView();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initStatusBarView() {
        statusBarView = new View(getContext());
        // Uses the fixed insetViewId so the title content can be placed BELOW it.
        statusBarView.setId(insetViewId);
        // The height is the status bar height from ScreenUtil, read once at construction.
        statusBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.INSTANCE.getStatusBarHeight(getContext()));
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void applyStatusBarInset() {
        // Runs at most once, and only when both the attribute flag and shouldConsiderStatusBar
        // allow it.
        if (statusBarApplied || !considerStatusBar || !shouldConsiderStatusBar()) {
            return;
        }
        statusBarApplied = true;
        // Removing first keeps addView from failing if the spacer already has a parent.
        removeView(statusBarView);

        View targetView = findViewById(R.id.v_title_content);
        addView(statusBarView, statusBarParams);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView
            .getLayoutParams();
        // The content keeps the bar's original height and sits below the spacer, then the bar
        // grows; for example a 48 px bar with a 24 px status bar becomes 72 px. This assumes the
        // bar's height is a fixed pixel size.
        layoutParams.height = getLayoutParams().height;
        layoutParams.addRule(RelativeLayout.BELOW, insetViewId);

        getLayoutParams().height += statusBarParams.height;
    }

    private boolean shouldConsiderStatusBar() {
        // Returns false, so applyStatusBarInset returns at its first check and no spacer is added.
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        applyStatusBarInset();
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The base layout is attached to this view, so the container ids used by the set*View
        // methods exist from here on; centerClickView comes from the same inflation.
        centerClickView = inflater.inflate(R.layout.hp_layout_title_bar_base, this, true)
                .findViewById(R.id.title_center_onclick);
        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.title_bar_style, defStyle, 0);

        // getResourceId returns -1 for an absent attribute, and the set*Layout methods skip ids
        // that are not positive, so a missing attribute leaves its slot empty.
        bgRes = a.getResourceId(R.styleable.title_bar_style_bg, -1);
        int lRes = a.getResourceId(R.styleable.title_bar_style_left, -1);
        int rRes = a.getResourceId(R.styleable.title_bar_style_right, -1);
        int cRes = a.getResourceId(R.styleable.title_bar_style_center, -1);
        int bottomRes = a.getResourceId(R.styleable.title_bar_style_bottom, -1);
        considerStatusBar = a.getBoolean(R.styleable.title_bar_style_consider_status_bar, false);

        setLeftLayout(lRes);
        setRightLayout(rRes);
        setCenterLayout(cRes);
        setBottomLayout(bottomRes);
        if (bgRes > 0) {
            setBackgroundResource(bgRes);
        }
        // All values are already copied out, so the TypedArray can be recycled.
        a.recycle();
    }

    public void setConsiderStatusBar(boolean considerStatusBar) {
        this.considerStatusBar = considerStatusBar;
        // requestLayout leads to onMeasure, where the flag is checked. Once the inset has been
        // applied, setting false does not remove it.
        requestLayout();
    }

    public int getBottomLayout() {
        return bottomLayout;
    }

    public void setBottomLayout(int bottomLayout) {
        this.bottomLayout = bottomLayout;
        // A non-positive id only records the value and leaves the current view as it is.
        if (this.bottomLayout > 0) {
            setBottomView(inflater.inflate(this.bottomLayout, null, false));
        }
    }

    public void setBottomView(View bottomView) {
        if (bottomView == null) {
            return;
        }

        // The previous view is removed from the container so only one bottom view is present.
        if (this.bottomView != null) {
            ((ViewGroup) findViewById(R.id.title_bottom_line)).removeView(this.bottomView);
        }

        this.bottomView = bottomView;
        // LayoutParams here is RelativeLayout's nested class; the view is wrap-content wide and 1
        // px high.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 1);
        final ViewGroup container = findViewById(R.id.title_bottom_line);
        container.addView(this.bottomView, lp);
    }

    public int getLeftLayout() {
        return leftLayout;
    }

    public void setLeftLayout(int leftLayout) {
        this.leftLayout = leftLayout;
        if (this.leftLayout > 0) {
            // Inflated without a parent, so the layout's own root params are dropped; setLeftView
            // supplies wrap-content params centred vertically.
            setLeftView(inflater.inflate(this.leftLayout, null));
        }
    }

    public View getLeftView() {
        return leftView;
    }

    /**
     * A null view is ignored, keeping the current one.
     */
    public void setLeftView(View leftView) {
        if (leftView == null) {
            return;
        }

        if (this.leftView != null) {
            ((ViewGroup) findViewById(R.id.title_left)).removeView(this.leftView);
        }

        this.leftView = leftView;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        final ViewGroup container = findViewById(R.id.title_left);
        container.addView(this.leftView, lp);
    }

    public int getRightLayout() {
        return rightLayout;
    }

    public void setRightLayout(int rightLayout) {
        this.rightLayout = rightLayout;
        if (this.rightLayout > 0) {
            setRightView(inflater.inflate(this.rightLayout, null));
        }
    }

    public View getRightView() {
        return rightView;
    }

    public void setRightView(View rightView) {
        if (rightView == null) {
            return;
        }

        if (this.rightView != null) {
            ((ViewGroup) findViewById(R.id.title_right)).removeView(this.rightView);
        }

        this.rightView = rightView;
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        final ViewGroup container = findViewById(R.id.title_right);
        container.addView(this.rightView, lp);
    }

    public int getCenterLayout() {
        return centerLayout;
    }

    public void setCenterLayout(int centerLayout) {
        this.centerLayout = centerLayout;
        if (this.centerLayout > 0) {
            setCenterView(inflater.inflate(this.centerLayout, null));
        }
    }

    public View getCenterView() {
        return centerView;
    }

    public void setCenterView(View centerView) {

        if (centerView == null) {
            return;
        }

        if (this.centerView != null) {
            ((ViewGroup) findViewById(R.id.title_center)).removeView(this.centerView);
        }

        this.centerView = centerView;

        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        final ViewGroup container = findViewById(R.id.title_center);
        container.addView(this.centerView, lp);
    }

    public void setCenterOnClickListener(final OnClickListener listener) {
        // The listener is set on the separate title_center_onclick view from the base layout, not
        // on centerView, and receives the clicked view.
        if (centerClickView != null) {
            centerClickView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                }
            });
        }
    }

    /**
     * A fixed id from a string's hash, the same for every instance, used for the spacer and its
     * BELOW rule.
     */
    private static final int insetViewId = "v_title_inset".hashCode();
}
