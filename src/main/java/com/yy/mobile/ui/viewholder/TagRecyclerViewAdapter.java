/*
 * Shows a list of sub-navigation tags, each a title tinted with that tag's own colour. Tapping a
 * tag opens SubNavActivity for it and reports a keyword through HiidoReportHelper. setItems copies
 * a list into the adapter's own list and refreshes the view. setNavInfo must be called before any
 * tag is tapped, because the click handler reads navInfo.biz and navInfo.serv. onCreateViewHolder
 * and onBindViewHolder simply delegate to inflateViewHolder and bindTag.
 */
package com.yy.mobile.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yy.mobile.data.main.SubNavInfoData;
import com.yy.mobile.data.nav.LiveNavInfo;
import com.yy.mobile.data.nav.SubLiveNavItem;
import com.yy.mobile.logs.MLog;
import com.yy.mobile.plugin.pluginunionhomepage.R;
import com.yy.mobile.statistic.HiidoReportHelper;
import com.yy.mobile.ui.subnav.SubNavActivity;

import java.util.ArrayList;
import java.util.List;

public class TagRecyclerViewAdapter extends RecyclerView.Adapter<TagRecyclerViewAdapter.ViewHolder> {
    private static final String TAG = "TagRecyclerViewAdapter";
    private Context context;
    /**
     * Owned by the adapter; setItems replaces its contents rather than the reference.
     */
    private List<SubNavInfoData> items = new ArrayList<>();
    private LiveNavInfo navInfo;
    private String navKey;

    public TagRecyclerViewAdapter(Context context) {
        this.context = context;
    }


    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hp_item_living_tag, viewGroup, false);
        return new ViewHolder(itemView);
    }

    
    public void bindTag(@NonNull final ViewHolder holder, final int position) {
        // A position past the end returns early and leaves the holder showing whatever it was
        // bound to before.
        if (position >= items.size()) {
            return;
        }
        final SubNavInfoData subNavInfo = items.get(position);
        try {
            // A null or malformed colour string makes parseColor throw. The catch logs the error
            // and falls back to dark grey #333333.
            holder.titleText.setTextColor(Color.parseColor(subNavInfo.getColor()));
        } catch (Exception e) {
            MLog.INSTANCE.info(TAG, "onBindViewHolder ", e);
            holder.titleText.setTextColor(Color.parseColor("#333333"));
        }

        // The tips image is hidden for every tag.
        holder.tipsImage.setVisibility(View.GONE);

        holder.wrapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds the tapped row, using the position captured when this row was bound.
                notifyItemChanged(position);
                // The tag title is passed as the tab name, and the holder's view supplies the
                // context used to start the activity.
                TagRecyclerViewAdapter.startSubNavActivity(holder.tipsImage.getContext(),
                        subNavInfo.getTitle(), navInfo,subNavInfo);
                // The reported keyword is navInfo.biz combined with the tag's action by
                // joinNavName.
                HiidoReportHelper.instance.reportKeyword(
                        HiidoReportHelper.instance.joinNavName(navInfo.biz,
                                subNavInfo.getAction() ));
            }
        });

        holder.titleText.setText(subNavInfo.getTitle());
    }

    /**
     * navInfo and data must be non-null, because serv and getAction() are read from them. The
     * extras are keyed by SubNavActivity's keys, and the fragment type is always its default.
     */
    public static void startSubNavActivity(Context context, String tabName, LiveNavInfo navInfo,SubNavInfoData data) {
        Intent intent = new Intent(context, SubNavActivity.class);
        intent.putExtra(SubNavActivity.LIVE_TAB_NAME_KEY, tabName);
        intent.putExtra(SubNavActivity.LIVE_NAV_INFO_KEY, navInfo);
        intent.putExtra(SubNavActivity.LIVE_SUB_NAV_INFO_KEY,new SubLiveNavItem(navInfo.serv,data.getAction()));
        intent.putExtra(SubNavActivity.FRAGMENT_TYPE_KEY, SubNavActivity.DEFAULT_FRAGMENT_TYPE);
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up the three child views once, when the holder is created, so binding does no
     * findViewById work.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder  {
        public TextView titleText;
        public ImageView tipsImage;
        public View wrapLayout;

        public ViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.txt_title);
            tipsImage = view.findViewById(R.id.img_tips);
            wrapLayout = view.findViewById(R.id.tag_Wrap_layout);
        }
    }

    /**
     * The list must be non-null. Because the items are copied, later changes to the caller's list
     * do not reach the adapter until setItems is called again.
     */
    public void setItems(List<SubNavInfoData> list) {
        this.items.clear();
        this.items.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces both values together; only navInfo is read by the click handling.
     */
    public void setNavInfo(LiveNavInfo navInfo, String navKey) {
        this.navInfo = navInfo;
        this.navKey = navKey;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        bindTag(viewHolder,position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }
}
