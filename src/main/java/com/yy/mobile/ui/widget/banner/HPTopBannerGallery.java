/*
 * Banner Gallery that owns one HPTopBannerAdapter, created in every constructor. setBanners
 * replaces the data and addBanners appends to it, and both stop auto-flip and set the adapter
 * again, so restarting is left to the caller. getBannerAt maps a Gallery position back to a banner
 * by modulo, matching the adapter's endless count.
 */
package com.yy.mobile.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.yy.mobile.data.meipai.MPBannerData;

import java.util.List;

public class HPTopBannerGallery extends AdGallery {

    private HPTopBannerAdapter<MPBannerData> adapter;

    public HPTopBannerGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        adapter = new HPTopBannerAdapter<MPBannerData>(context);
    }

    public HPTopBannerGallery(Context context) {
        super(context);
        adapter = new HPTopBannerAdapter<MPBannerData>(context);
    }

    public HPTopBannerGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new HPTopBannerAdapter<MPBannerData>(context);
    }

    public void setBanners(List<MPBannerData> result, int pageType) {
        // Flipping is stopped before the data changes, so no timed step runs against the old list.
        this.stopAutoFlip();
        adapter.setPageType(pageType);
        // A null or empty result keeps the previous banners, because updateData ignores such
        // input.
        adapter.setData(result);
        setAdapter(adapter);
    }

    /**
     * Append List to the DataSource
     *
     * @param banners new Datasource
     */
    public void addBanners(List<MPBannerData> banners) {
        this.stopAutoFlip();
        adapter.addData(banners);
        setAdapter(adapter);
        this.stopAutoFlip();
    }

    public List getData() {
        return adapter.getData();
    }

    /**
     * Get the banner at a Gallery position
     *
     * @param position position of Gallery
     * @return the banner item at that position
     */
    public Object getBannerAt(int position) {
        List data = getData();
        if (data.size() <= 0) return null;
        // Example: with 4 banners, position 10 returns the banner at index 10 % 4 = 2.
        return data.get(position % data.size());
    }
}
