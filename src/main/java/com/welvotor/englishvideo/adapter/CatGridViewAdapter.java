/*
 * Supplies grid cells for a list of Cats, reusing CatItemView cells across positions.
 */
package com.welvotor.englishvideo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welvotor.englishvideo.entities.Cats;
import com.welvotor.englishvideo.view.CatItemView;

import java.util.List;

/**
 * Grid adapter of the home screen: each row is a CatItemView filled by setCat.
 */
public class CatGridViewAdapter extends ArrayAdapter<Cats> {

    public CatGridViewAdapter(Context context, List<Cats> items) {
        // Resource id 0 is passed because getView builds its own views and never inflates a
        // layout.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null or differently typed convertView fails instanceof, so a new cell is made;
        // otherwise the recycled cell is refilled.
        CatItemView view = convertView instanceof CatItemView ? (CatItemView) convertView
                : new CatItemView(getContext());
        view.setCat(getItem(position));
        return view;
    }
}
