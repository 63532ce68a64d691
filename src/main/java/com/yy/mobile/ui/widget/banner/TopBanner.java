/*
 * Composite banner view, inflated from a layout holding the banner gallery, a RadioGroup of dot
 * indicators and a text button. setBannerData keeps its own copy of the list, hands the list to
 * the gallery, builds one dot per banner and checks the first dot. On each gallery selection, the
 * selection listener notifies the external listener, checks the dot for that position modulo the
 * data size, and flushes reporting when reportEnabled is set. Auto-flip runs at a 3-second
 * interval and is started only when there are at least two banners.
 */
package com.yy.mobile.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yy.mobile.constant.LivingCoreConstant;
import com.yy.mobile.data.meipai.MPBannerData;
import com.yy.mobile.data.nav.LiveNavInfo;
import com.yy.mobile.data.nav.SubLiveNavItem;
import com.yy.mobile.plugin.pluginunionhomepage.R;
import com.yy.mobile.statistic.HiidoReportHelper;
import com.yy.mobile.utils.FP;

import java.util.ArrayList;
import java.util.List;

public class TopBanner extends RelativeLayout {

    public interface OnItemSelectedListener {
        void onBannerItemSelected(AdapterView<?> parent, View view, int position);
    }

    private final static String TAG = "TopBanner";
    private OnItemSelectedListener itemSelectedListener;
    HPTopBannerGallery bannerGallery;
    RadioGroup dotGroup;
    TextView enterLiveButton;
    int bannerType;
    private static final int FLIP_INTERVAL = 3000;
    private String navSource;
    private LiveNavInfo navInfo;
    private SubLiveNavItem subNavItem;
    private int bannerId;
    /**
     * When true, each selection flushes the report helper.
     */
    public boolean reportEnabled = false;

    /**
     * A private copy, compared with each incoming list to skip rebuilding when nothing changed.
     */
    private List<MPBannerData> banners = new ArrayList<>();



    private AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (itemSelectedListener != null)
                itemSelectedListener.onBannerItemSelected(parent, view, position);
            // Guards the modulo below against division by zero when the gallery has no data.
            if (!FP.instance.isEmptyCollection(bannerGallery.getData())) {
                Object banner = banners.get(position % banners.size());

                // The dots are built from the same list given to the gallery, so the index lines
                // up. Example: 4 banners at position 9 checks dot 9 % 4 = 1.
                dotGroup.check(dotGroup.getChildAt(position % bannerGallery.getData().size()).getId());

                if (bannerType == LivingCoreConstant.CODE_1006) {
                    enterLiveButton.setText("");
                }
            }
            // 统计上报刷新
            if (reportEnabled) {
                HiidoReportHelper.instance.flushIfEnabled();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    public TopBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public TopBanner(Context context) {
        super(context);
        initViews();
    }

    public TopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.hp_item_living_banner,
                this, true);
        bannerGallery = findViewById(R.id.banner_gallery);
        dotGroup = findViewById(R.id.living_banner_radiogroup);
        enterLiveButton = findViewById(R.id.banner_enter_live_btn_left);
        // 3000 ms replaces the gallery's 10-second default.
        bannerGallery.setFlipInterval(FLIP_INTERVAL);
        bannerGallery.setOnItemSelectedListener(onItemSelectedListener);
    }

    public void setBannerData(List<MPBannerData> topBanners, int bannerType) {
        // List equality compares elements in order, so an equal list returns early without
        // rebuilding. A null list fails equals and then the null check, so it changes nothing.
        if (!banners.equals(topBanners)) {
            if (topBanners != null) {
                banners.clear();
                banners.addAll(topBanners);
                if (null != dotGroup) {
                    // With one or zero banners there is nothing to page through, so the dots are
                    // hidden.
                    if (banners.size() <= 1) {
                        dotGroup.setVisibility(View.GONE);
                    } else {
                        dotGroup.setVisibility(View.VISIBLE);
                    }
                }
                bannerGallery.setBanners(topBanners, bannerType);
                this.bannerType = bannerType;
                populateDots(topBanners);
                // Checks the first dot to match the gallery's starting selection; empty input
                // leaves nothing to check.
                if (dotGroup.getChildCount() > 0) {
                    dotGroup.check(dotGroup.getChildAt(0).getId());
                }
            }
        }
    }

    private void populateDots(List<MPBannerData> banners) {
        dotGroup.removeAllViews();
        for (int i = 0; i < banners.size(); i++) {
            RadioButton dot = new RadioButton(getContext());
            // Each dot gets a distinct id from a fixed base plus its index, which dotGroup.check
            // needs in order to select it.
            dot.setId(0x1234 + i);
            dot.setButtonDrawable(getContext().getResources().getDrawable(R.drawable.hp_top_banner_selector));
            dotGroup.addView(dot, createDotParams());
        }
        dotGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TopBanner.this.banners.size(); i++) {
                    RadioButton dot = (RadioButton) group.getChildAt(i);
                }
            }
        });
    }

    private RadioGroup.LayoutParams createDotParams() {
        int size = (int) (getResources().getDimension(R.dimen.hp_home_top_banner_dot));
        // Each dot is 12 px wider than it is tall to space the dots apart. Example: a 16 px
        // dimension gives 28 by 16.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(size + 12, size);
        return params;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        bannerGallery.setOnItemClickListener(itemClickListener);
    }

    public void startFlipping() {
        // A single banner never starts flipping, but stopFlipping always stops.
        if (this.banners.size() > 1) {
            bannerGallery.startAutoFlip();
        }
    }

    public void stopFlipping() {
        bannerGallery.stopAutoFlip();
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * Only stored here.
     */
    public void setNavInfo(LiveNavInfo navInfo, SubLiveNavItem subNavItem, String navSource) {
        this.navInfo = navInfo;
        this.subNavItem = subNavItem;
        this.navSource = navSource;
    }
}
