/*
 * A ready-made title bar that fills TitleBar's four slots with fixed layouts and starts with all
 * of them hidden. Each part is shown only when a setter gives it content. The centre slot holds a
 * text and an image, and the title setters show one and hide the other. The background comes from
 * bgRes read as a colour resource, falling back to a divider colour.
 */
package com.yy.mobile.ui.widget.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.plugin.pluginunionhomepage.R;

/**
 * 公用的标题栏
 */
public class SimpleTitleBar extends TitleBar {
    private ImageView centerImageView;
    private TextView centerTextView;


    public SimpleTitleBar(Context context) {
        // initViews must follow the superclass constructor, which creates the inflater and base
        // layout that the set*Layout calls use. updateBackground then replaces any background set
        // from attributes.
        super(context);
        initViews();
        updateBackground();
    }

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        updateBackground();
    }

    public SimpleTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        updateBackground();
    }

    private void initViews() {
        setLeftLayout(R.layout.hp_layout_simple_title_left);
        setCenterLayout(R.layout.hp_layout_simple_title_center);
        setRightLayout(R.layout.hp_layout_simple_title_right);
        setBottomLayout(R.layout.hp_layout_simple_title_bottom);

        // These fields are non-null only because the set*Layout calls above have just inflated a
        // layout for each slot.
        leftView.setVisibility(View.GONE);
        rightView.setVisibility(View.GONE);
        centerView.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);

        // Cached so the title setters can switch between text and image without searching each
        // time.
        centerTextView = centerView.findViewById(R.id.simple_title_center_text);
        centerImageView = centerView.findViewById(R.id.simple_title_center_image);
    }

    private void updateBackground() {
        // bgRes is -1 when no attribute was given. A positive id is read as a colour here, unlike
        // TitleBar, which uses it as a background resource.
        if (bgRes > 0) {
            setBackgroundColor(getResources().getColor(bgRes));
        } else {
            setBackgroundColor(getResources().getColor(R.color.hp_simple_title_divider_color));
        }
    }

    /**
     * Writes the shared protected field so later background updates use the same id.
     */
    public void setBg(int bgRes) {
        this.bgRes = bgRes;
        updateBackground();
    }

    public void setBottomLineVisibility(boolean visibility) {
        if (visibility) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }
    }

    /**
     * The listener goes on the whole left container, so a tap anywhere on it counts, not just on
     * the icon.
     */
    public void setLeftBtnListener(int imgId, View.OnClickListener listener) {
        leftView.setVisibility(View.VISIBLE);
        ImageView ivLeft = leftView.findViewById(R.id.simple_title_left);
        ivLeft.setImageResource(imgId);
        leftView.setOnClickListener(listener);
    }

    public void setLeftBtnState(int imgId, boolean visible) {
        // Hiding keeps the previous icon; imgId is applied only when the button is made visible.
        if (!visible) {
            leftView.setVisibility(View.GONE);
        } else {
            leftView.setVisibility(View.VISIBLE);
            ImageView ivLeft = leftView.findViewById(R.id.simple_title_left);
            ivLeft.setImageResource(imgId);
        }
    }

    public void setLeftBtn(int imgId) {
        leftView.setVisibility(View.VISIBLE);
        ImageView ivLeft = leftView.findViewById(R.id.simple_title_left);
        ivLeft.setImageResource(imgId);
    }

    public void setRightBtnListener(int imgId, View.OnClickListener listener) {
        rightView.setVisibility(View.VISIBLE);
        ImageView ivRight = rightView.findViewById(R.id.simple_title_right);
        ivRight.setImageResource(imgId);
        rightView.setOnClickListener(listener);
    }

    public void setRightBtn(int imgId) {
        rightView.setVisibility(View.VISIBLE);
        ImageView ivRight = rightView.findViewById(R.id.simple_title_right);
        ivRight.setImageResource(imgId);
    }

    public void setTitle(String titleStr) {
        centerView.setVisibility(View.VISIBLE);
        centerTextView.setVisibility(View.VISIBLE);
        centerImageView.setVisibility(View.GONE);
        // Resets the colour to black on each call, undoing any colour set by setTitleWithColor.
        centerTextView.setTextColor(getResources().getColor(R.color.hp_color_black));
        centerTextView.setText(titleStr);
    }

    public TextView setTitleText(String titleStr) {
        centerView.setVisibility(View.VISIBLE);
        centerTextView.setVisibility(View.VISIBLE);
        centerImageView.setVisibility(View.GONE);
        centerTextView.setTextColor(getResources().getColor(R.color.hp_color_black));
        centerTextView.setText(titleStr);
        return centerTextView;
    }

    public void setTitleWithColor(String titleStr, int color) {
        // 17 is passed as the text size in sp.
        setTitleStyled(titleStr, color, 17);
    }

    public void setTitleStyled(String titleStr, int color, int sp) {
        centerView.setVisibility(View.VISIBLE);
        centerTextView.setVisibility(View.VISIBLE);
        centerImageView.setVisibility(View.GONE);
        centerTextView.setTextColor(color);
        centerTextView.setText(titleStr);
        // The single-argument setTextSize takes scaled pixels, so sp is applied as sp.
        centerTextView.setTextSize(sp);
    }

    /**
     * Hides the text, so an image title and a text title never show together.
     */
    public void setTitleImage(int imgId) {
        centerView.setVisibility(View.VISIBLE);
        centerImageView.setVisibility(View.VISIBLE);
        centerTextView.setVisibility(View.GONE);
        centerImageView.setImageResource(imgId);
    }

    public TextView getCenterTitleTextView() {
        return centerTextView;
    }
}
