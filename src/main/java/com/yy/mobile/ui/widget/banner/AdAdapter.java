/*
 * Keeps the item list behind a banner and serves it to an AdapterView, leaving view creation to
 * subclasses. setData replaces the list and addData appends to it, both through updateData, which
 * then notifies observers. getItem wraps the position by modulo, so a subclass may report a larger
 * count and still map every position to a real item.
 */
package com.yy.mobile.ui.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner适配器
 */
public abstract class AdAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items = new ArrayList<T>();

    public AdAdapter(Context context) {
        this.context = context;
    }

    /**
     * 更新数据源，并通知更新UI
     *
     * @param newDatas 新的数据源
     * @param empty    是否清空现有数据
     */
    private void updateData(List<T> newDatas, boolean empty) {
        // A null or empty list changes nothing and sends no notification, so setData with an empty
        // list keeps the old banners.
        if (newDatas == null || newDatas.size() == 0)
            return;

        if(empty) items.clear();
        items.addAll(newDatas);
        this.notifyDataSetChanged();
    }

    /**
     * 设置数据源并更新UI
     * @param datas
     */
    public void setData(List<T> datas) {
        updateData(datas, true);
    }

    /**
     * 添加数据到当前数据源末尾并更新UI
     * @param datas
     */
    public void addData(List<T> datas) {
        updateData(datas, false);
    }

    /**
     * 获取当前数据源
     * @return
     */
    public List<T> getData() {
        // Returns the list itself, so changes made through it bypass notifyDataSetChanged.
        return this.items;
    }

    @Override
    public int getCount() {
        // 数据源为零时，广告长度为0
        return items.size();
    }

    @Override
    public T getItem(int position) {
        if (items.size() == 0) {
            return null;
        }
        // Example: with 3 items, position 7 gives 7 % 3 = 1.
        return items.get(position % items.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

}
