package com.zenvivel.venus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that loads page by page: each loaded page is appended (or replaces the list on a
 * clean load) and counts the current page; an empty page sets the load status to 1 (no more
 * pages). Rows come from getView, or from getConvertView when a subclass writes that one.
 */
public abstract class PagedAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected List<T> mList = new ArrayList<T>();
    /** The order the comments of this tab are asked in (1 or 2). */
    public int sortOrder = 1;
    int loadStatus;
    int currentPage;
    long maxId;
    long sinceId;

    public PagedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(position, convertView, parent instanceof ListView ? (ListView) parent : null);
    }

    public View getConvertView(int position, View convertView, ListView listView) {
        return convertView;
    }

    public List<T> getItems() {
        return mList;
    }

    /** Adds a loaded page (clean: instead of the old rows). */
    public void update(boolean clean, List<T> items) {
        if (clean) {
            resetData(false);
        }
        if (items == null || items.isEmpty()) {
            loadStatus = 1;
        } else {
            mList.addAll(items);
            currentPage++;
            loadStatus = 0;
        }
        notifyDataSetChanged();
    }

    /** Appends the page that this request loaded. */
    public void addItems(Object request, List<T> items) {
        update(false, items);
    }

    /** Drops all rows and the paging values; notify redraws the list. */
    public void resetData(boolean notify) {
        mList.clear();
        currentPage = 0;
        loadStatus = 0;
        maxId = 0;
        sinceId = 0;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void insert(int position, T item) {
        mList.add(position, item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mList.size()) {
            mList.remove(position);
            notifyDataSetChanged();
        }
    }

    public int getLoadStatus() {
        return loadStatus;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPage() {
        return currentPage;
    }

    public long getMaxId() {
        return maxId;
    }

    public void setMaxId(long maxId) {
        this.maxId = maxId;
    }

    public long getSinceId() {
        return sinceId;
    }

    public void setSinceId(long sinceId) {
        this.sinceId = sinceId;
    }
}
