package com.zenvivel.venus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base of the app's list adapters: holds the items and the paging values of the last page loaded
 * (page numbers and the first/last ids that the next request sends). Subclasses write getView.
 * Several paging accessors are names different screens use for the same value.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items = new ArrayList<T>();

    /** Page values: selectedIndex holds the last page, highlightIndex the current page (getCurrentPage). */
    int selectedIndex;
    int highlightIndex;
    int page;
    int lastPage;
    int firstId;
    int maxId;
    int sinceId;
    String maxId1;
    String maxId2;
    String maxId3;
    String sinceId1;
    String sinceId2;
    String sinceId3;
    String keyword;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        if (items != null) {
            this.items = items;
        }
    }

    public BaseListAdapter() {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Adapters that show rows write this; one that only holds items (never attached to a list) has none. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public List<T> getItems() {
        return items;
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void insert(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAllAt(int position, Collection<? extends T> list) {
        if (list != null) {
            items.addAll(Math.min(position, items.size()), list);
        }
        notifyDataSetChanged();
    }

    public void addItems(Collection<? extends T> list) {
        addAll(list);
    }

    public void addQuestions(Collection<? extends T> list) {
        addAll(list);
    }

    public void addComments(Collection<? extends T> list) {
        addAll(list);
    }

    /** Drops the items; the paging values stay, as the list callbacks set them before they clear. */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }

    public void removeAt(int position) {
        removeAtSilently(position, true);
    }

    /** Removes the item; the list is redrawn only when notify is true. */
    public void removeAtSilently(int position, boolean notify) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void removeItem(int position) {
        removeAt(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyItemsChanged() {
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getHighlightIndex() {
        return highlightIndex;
    }

    public void setHighlightIndex(int highlightIndex) {
        this.highlightIndex = highlightIndex;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getCurrentPage() {
        return highlightIndex;
    }

    public void setCurrentPage(int currentPage) {
        this.highlightIndex = currentPage;
    }

    public int getLastPage() {
        return lastPage;
    }

    public void setLastPage(int lastPage) {
        this.lastPage = lastPage;
    }

    public int getLastpage() {
        return getLastPage();
    }

    public void setLastpage(int lastPage) {
        setLastPage(lastPage);
    }

    /** The last-page flag that setLastPage stored (1 or -1: no more pages). */
    public int getPageState() {
        return lastPage;
    }

    public int getFirstId() {
        return firstId;
    }

    public void setFirstId(int firstId) {
        this.firstId = firstId;
    }

    /** The callbacks store the last-page flag here (data.lastpage) and read it with getSelectedIndex. */
    public void setLastId(int lastId) {
        this.selectedIndex = lastId;
    }

    public int getMaxId() {
        return maxId;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    public int getSinceId() {
        return sinceId;
    }

    public void setSinceId(int sinceId) {
        this.sinceId = sinceId;
    }

    public String getMaxId1() {
        return maxId1;
    }

    public void setMaxId1(String maxId1) {
        this.maxId1 = maxId1;
    }

    public String getMaxid1() {
        return maxId1;
    }

    public void setMaxid1(String maxId1) {
        this.maxId1 = maxId1;
    }

    public String getMaxId2() {
        return maxId2;
    }

    public void setMaxId2(String maxId2) {
        this.maxId2 = maxId2;
    }

    public String getMaxid2() {
        return maxId2;
    }

    public void setMaxid2(String maxId2) {
        this.maxId2 = maxId2;
    }

    public String getMaxId3() {
        return maxId3;
    }

    public String getSinceId1() {
        return sinceId1;
    }

    public void setSinceId1(String sinceId1) {
        this.sinceId1 = sinceId1;
    }

    public String getSinceid1() {
        return sinceId1;
    }

    public void setSinceid1(String sinceId1) {
        this.sinceId1 = sinceId1;
    }

    public String getSinceId2() {
        return sinceId2;
    }

    public void setSinceId2(String sinceId2) {
        this.sinceId2 = sinceId2;
    }

    public String getSinceid2() {
        return sinceId2;
    }

    public void setSinceid2(String sinceId2) {
        this.sinceId2 = sinceId2;
    }

    public String getSinceId3() {
        return sinceId3;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
