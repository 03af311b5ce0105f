package com.welvotor.english.vocabulary.bypicture.entities;

/**
 * Entity mapped to table "means".
 */
public class PicVocMean {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
