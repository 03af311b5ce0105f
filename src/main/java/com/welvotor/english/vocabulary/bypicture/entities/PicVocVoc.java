/*
 * Row holder for a vocabulary item: id key, en_us text, and an ordering number. The fields are
 * boxed types so NULL columns read back as null rather than 0.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

/**
 * Entity mapped to table "vocabularies".
 */
public class PicVocVoc {

    private Long id;
    private String en_us;
    private Integer ordering;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEn_us() {
        return en_us;
    }

    public void setEn_us(String en_us) {
        this.en_us = en_us;
    }

    public Integer getOrdering() {
        return ordering;
    }

    public void setOrdering(Integer ordering) {
        this.ordering = ordering;
    }
}
