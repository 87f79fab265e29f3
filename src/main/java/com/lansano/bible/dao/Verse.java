package com.lansano.bible.dao;

/**
 * One verse: its row key, its number within the subcategory (verse_id), its text, its favourite
 * flag and the subcategory it belongs to.
 */
public class Verse {

    private Long id;
    private Long verse_id;
    private String body;
    private boolean is_favorite;
    private Subcategory subcategory;

    public Verse(Long id, Long verse_id, String body, boolean is_favorite, Subcategory subcategory) {
        this.id = id;
        this.verse_id = verse_id;
        this.body = body;
        this.is_favorite = is_favorite;
        this.subcategory = subcategory;
    }

    public Long getId() {
        return id;
    }

    public Long getVerse_id() {
        return verse_id;
    }

    public void setVerse_id(Long verse_id) {
        this.verse_id = verse_id;
    }

    public String getBody() {
        return body;
    }

    public boolean getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(boolean is_favorite) {
        this.is_favorite = is_favorite;
    }

    public Subcategory getSubcategory() {
        return subcategory;
    }
}
