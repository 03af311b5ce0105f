/*
 * Row holder for a speaking test; only its id key is mapped.
 */
package com.welvotor.english.vocabulary.bypicture.entities;

/**
 * Entity mapped to table "speaking_tests".
 */
public class SpeakingTest {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
