/*
 * Row holder for VOCABULARY; id stays null until an insert, when the DAO writes the new row id
 * into it.
 */
package com.welvotor.dictionarylibrary.entities;

/**
 * Entity mapped to table "VOCABULARY".
 */
public class Vocabulary {

    private Long id;
    private String word;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
