/*
 * Holds one video row, mapped by VideosDao: a String key; title, thumbnail URL, time and
 * channel_id as Strings; and has_sub as an int.
 */
package com.welvotor.englishvideo.entities;

/**
 * Entity mapped to table "VIDEOS".
 */
public class Videos {

    /**
     * Set by the caller; VideosDao does not fill it on insert.
     */
    private String id;
    private String title;
    private String thumb_url;
    /**
     * Kept as a String and not parsed here.
     */
    private String time;
    private String channel_id;
    /**
     * A primitive int, so it is 0 when unset and never null.
     */
    private int has_sub;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public int getHas_sub() {
        return has_sub;
    }

    public void setHas_sub(int has_sub) {
        this.has_sub = has_sub;
    }
}
