/*
 * Feeds a fixed list of MPNavigationData into a RecyclerView, one hp_item_navigation cell per
 * entry showing a title and a Glide-loaded image. Each bind sizes the cell to a fifth of the
 * screen width and sets a click listener that only shows a toast.
 */
package com.yy.mobile.ui.viewholder

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.yy.mobile.data.meipai.MPNavigationData
import com.yy.mobile.plugin.pluginunionhomepage.R
import com.yy.mobile.utils.ScreenUtil

import tv.athena.util.toast.ToastUtil

class NavigationViewAdapter(val context: Context, val data: List<MPNavigationData>) : RecyclerView.Adapter<NavigationViewAdapter.ViewHolder>() {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view
        val imageView: ImageView = view.findViewById(R.id.iv_nav_image)
        val titleView: TextView = view.findViewById(R.id.tv_nav_title)
    }

    fun createItemViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the view itself; passing the parent
        // still lets the layout's own params be built against it.
        val view = LayoutInflater.from(context).inflate(R.layout.hp_item_navigation, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) = createItemViewHolder(viewGroup, viewType)

    override fun getItemCount() = data.size

    fun bindItemViewHolder(holder: ViewHolder, position: Int) {
        val layoutParams = holder.rootView.layoutParams
        // Five cells span the screen: on a 1080px wide screen each is 1080 / 5 = 216px, with any
        // remainder dropped.
        layoutParams.width = ScreenUtil.getScreenWidth(holder.rootView.context) / 5
        holder.rootView.layoutParams = layoutParams
        holder.rootView.setOnClickListener { ToastUtil.showToast("navigation clicked") }
        holder.titleView.text = data[position].title
        // The placeholder drawable shows while the image is loading.
        Glide.with(holder.imageView).load(data[position].image)
                .apply(RequestOptions.placeholderOf(R.drawable.hp_living_default_bg))
                .into(holder.imageView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindItemViewHolder(holder, position)
    }

}
