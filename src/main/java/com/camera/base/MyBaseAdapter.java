package com.camera.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items. Subclasses build each row in createView.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final List<T> mList = new ArrayList<>();

    public MyBaseAdapter(Context context) {
        mContext = context;
    }

    public abstract View createView(int position, View convertView, ViewGroup parent);

    public List<T> getList() {
        return mList;
    }

    /** Appends the items (a null list adds nothing) and redraws. */
    public void addListBottom(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearList() {
        mList.clear();
        notifyDataSetChanged();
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
        return createView(position, convertView, parent);
    }

    /** A row holding a text and an image. */
    public class ViewHolder {
        public TextView textView;
        public ImageView imageView;
    }
}
