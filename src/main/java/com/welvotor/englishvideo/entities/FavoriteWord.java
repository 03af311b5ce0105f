/*
 * Holds one saved word: a Long key assigned on insert and the input text, mapped by
 * FavoriteWordDao.
 */
package com.welvotor.englishvideo.entities;

/**
 * Entity mapped to table "FAVORITE_WORD".
 */
public class FavoriteWord {

    private Long id;
    private String input;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getInput() {
        return input;
    }

    public void setInput(String input) {
        this.input = input;
    }
}
