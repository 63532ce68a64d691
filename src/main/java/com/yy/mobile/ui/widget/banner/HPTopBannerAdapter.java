/*
 * Builds full-width image pages for the banner Gallery and makes it look endless. When there are
 * two or more items, the count is reported as Integer.MAX_VALUE and every position is mapped back
 * to a real item by modulo. Views are recycled through a ViewHolder stored in the view's tag, and
 * images are loaded asynchronously with Glide using a default drawable as placeholder. The class
 * extends the raw AdAdapter, so items is untyped and getBannerItem casts each element to T.
 */
package com.yy.mobile.ui.widget.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yy.mobile.data.base.HomepageData;
import com.yy.mobile.data.meipai.MPBannerData;
import com.yy.mobile.plugin.pluginunionhomepage.R;
import com.yy.mobile.utils.FP;
import com.yy.mobile.utils.ScreenUtil;

public class HPTopBannerAdapter<T extends HomepageData> extends AdAdapter {

    private int pageType;
    private int itemWidth;
    private int itemHeight;

    class ViewHolder {
        ImageView image;
    }

    public HPTopBannerAdapter(Context context) {
        super(context);
        initSizes();
    }

    private void initSizes() {
        itemWidth = ScreenUtil.instance.getScreenWidth(context);
        // Height is one third of the width, so 1080 px wide gives 1080 * 250 / 750 = 360. It is
        // computed once, at construction.
        itemHeight = itemWidth * 250 / 750;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new frame and image are built only when there is no recycled view; otherwise the
        // ViewHolder kept in the tag is reused.
        if (convertView == null) {
            FrameLayout imageLayout = new FrameLayout(context);
            // Each page is as wide as the screen and fills the gallery's height.
            Gallery.LayoutParams params = new Gallery.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            imageLayout.setLayoutParams(params);
            ImageView image = new ImageView(context);
            FrameLayout.LayoutParams vlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageLayout.addView(image, vlp);
            viewHolder = new ViewHolder();
            viewHolder.image = image;
            viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            convertView = imageLayout;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        HomepageData bannerItem = getBannerItem(position);
        // Null only when the list is empty, and then the recycled view keeps whatever it showed
        // before.
        if (bannerItem != null) {
            // Items that are not MPBannerData, or that have an empty image, still go through
            // loadImage, with an empty URL and the default drawable as placeholder.
            String img = "";
             if (bannerItem instanceof MPBannerData
                && !FP.instance.isEmptyCharSequence(((MPBannerData)bannerItem).getImage())) {
                img = ((MPBannerData) bannerItem).getImage();
            }
            loadImage(viewHolder.image, img, R.drawable.hp_mn_mobile_live_topic_default_bg);
        }
        return convertView;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }


    @Override
    public int getCount() {
        int count = items.size();
        // Zero or one item gives the real count, so a single banner cannot scroll. With 3 items
        // the count is Integer.MAX_VALUE, and position 1000 maps to 1000 % 3 = 1.
        if (count <= 1) {
            return items.size();
        } else {
            return Integer.MAX_VALUE;
        }
    }

    public T getBannerItem(int position) {
        if (items.size() == 0) {
            return null;
        }
        // Unchecked cast from the raw item list; a stored element that is not a T fails only where
        // the caller uses it as T.
        return (T) items.get(position % items.size());
    }

    @SuppressLint("CheckResult")
    private void loadImage(ImageView imageView, String url, int defaultResourceId) {
        if (imageView == null) {
            return;
        }
        Glide.with(imageView).load(url)
                .apply(RequestOptions.placeholderOf(defaultResourceId)).into(imageView);
    }

    @Override
    public Object getItem(int position) {
        return getBannerItem(position);
    }
}
