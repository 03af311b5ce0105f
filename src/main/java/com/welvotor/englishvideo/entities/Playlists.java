/*
 * Holds one playlist row: a String key, a Long cat_id, a title, a thumbnail URL and two int
 * counts, mapped by PlaylistsDao.
 */
package com.welvotor.englishvideo.entities;

/**
 * Entity mapped to table "PLAYLISTS".
 */
public class Playlists {

    /**
     * The key is a String set by the caller; unlike the Long keys elsewhere, an insert does not
     * fill it.
     */
    private String id;
    private Long cat_id;
    private String title;
    private String thumb_url;
    /**
     * Primitive ints default to 0 and are never null, so PlaylistsDao binds and reads them without
     * null checks.
     */
    private int item_count;
    private int view_count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getCat_id() {
        return cat_id;
    }

    public void setCat_id(Long cat_id) {
        this.cat_id = cat_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public int getView_count() {
        return view_count;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }
}
