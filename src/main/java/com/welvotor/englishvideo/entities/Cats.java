/*
 * Holds one category row: a Long key, a title and a thumbnail URL, filled and read by CatsDao.
 */
package com.welvotor.englishvideo.entities;

/**
 * Entity mapped to table "CATS".
 */
public class Cats {

    /**
     * Null until CatsDao inserts the row and writes the new row id back.
     */
    private Long id;
    private String title;
    private String thumb_url;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
