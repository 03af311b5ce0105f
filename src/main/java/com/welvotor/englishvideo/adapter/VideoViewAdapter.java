/*
 * Supplies list rows for a list of Videos, reusing VideoItemView rows across positions.
 */
package com.welvotor.englishvideo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welvotor.englishvideo.entities.Videos;
import com.welvotor.englishvideo.view.VideoItemView;

import java.util.List;

/**
 * List adapter of a playlist's videos: each row is a VideoItemView filled by setVideo.
 */
public class VideoViewAdapter extends ArrayAdapter<Videos> {

    public VideoViewAdapter(Context context, List<Videos> items) {
        // Resource id 0 is passed because getView builds its own rows and never inflates a layout.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null or differently typed convertView fails instanceof, so a new row is made;
        // otherwise the recycled row is refilled.
        VideoItemView view = convertView instanceof VideoItemView ? (VideoItemView) convertView
                : new VideoItemView(getContext());
        view.setVideo(getItem(position));
        return view;
    }
}
