/*
 * Supplies list rows for a list of Playlists, reusing PlaylistItemView rows across positions.
 */
package com.welvotor.englishvideo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.welvotor.englishvideo.entities.Playlists;
import com.welvotor.englishvideo.view.PlaylistItemView;

import java.util.List;

/**
 * List adapter of a category's playlists: each row is a PlaylistItemView filled by setPlaylist.
 */
public class PlaylistViewAdapter extends ArrayAdapter<Playlists> {

    public PlaylistViewAdapter(Context context, List<Playlists> items) {
        // Resource id 0 is passed because getView builds its own rows and never inflates a layout.
        super(context, 0, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null or differently typed convertView fails instanceof, so a new row is made;
        // otherwise the recycled row is refilled with this position's playlist.
        PlaylistItemView view = convertView instanceof PlaylistItemView ? (PlaylistItemView) convertView
                : new PlaylistItemView(getContext());
        view.setPlaylist(getItem(position));
        return view;
    }
}
