package com.quavivik.framework.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a list of items: subclasses create a row view and bind an item to it.
 */
public abstract class BindableAdapter<T> extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<T> sources;

    public BindableAdapter(Context context, List<T> sources) {
        this.inflater = LayoutInflater.from(context);
        this.sources = sources;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    protected abstract void bindView(View view, T item, int index, ViewGroup parent);

    @Override
    public int getCount() {
        return sources == null ? 0 : sources.size();
    }

    @Override
    public T getItem(int position) {
        return sources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? createView(inflater, parent) : convertView;
        bindView(view, getItem(position), position, parent);
        return view;
    }
}
