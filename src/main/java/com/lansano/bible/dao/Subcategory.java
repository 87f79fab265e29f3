package com.lansano.bible.dao;

/**
 * One row of the subcategory table: a book (group_id, group_name) and, when child_id is not 0, one
 * of its chapters.
 */
public class Subcategory {

    private long subcategory_id;
    private Long group_id;
    private String group_name;
    private long child_id;
    private String child_name;

    public Subcategory(long subcategory_id, Long group_id, String group_name, long child_id, String child_name) {
        this.subcategory_id = subcategory_id;
        this.group_id = group_id;
        this.group_name = group_name;
        this.child_id = child_id;
        this.child_name = child_name;
    }

    public long getSubcategory_id() {
        return subcategory_id;
    }

    public Long getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public long getChild_id() {
        return child_id;
    }

    public String getChild_name() {
        return child_name;
    }
}
