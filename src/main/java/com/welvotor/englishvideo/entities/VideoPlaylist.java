/*
 * Holds one pairing row, mapped by VideoPlaylistDao: a Long key assigned on insert, plus a
 * video_id and a playlist_id, both Strings like the keys of Videos and Playlists.
 */
package com.welvotor.englishvideo.entities;

/**
 * Entity mapped to table "VIDEO_PLAYLIST".
 */
public class VideoPlaylist {

    private Long id;
    private String video_id;
    private String playlist_id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getPlaylist_id() {
        return playlist_id;
    }

    public void setPlaylist_id(String playlist_id) {
        this.playlist_id = playlist_id;
    }
}
