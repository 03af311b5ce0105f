/*
 * Row holder for a category: id key, display title, and the ordering number the home list sorts
 * by. The fields are boxed types so NULL columns read back as null rather than 0.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

/**
 * Entity mapped to table "categories".
 */
public class PicVocCat {

    private Long id;
    private String title;
    private Integer ordering;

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

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }
}
