package com.lansano.bible.dao;

/**
 * One row of the category table: a group (cgroup_id, cgroup_name) and, when cchild_name is not
 * empty, one of its children.
 */
public class Category {

    private long category_id;
    private Long cgroup_id;
    private String cgroup_name;
    private String cchild_name;

    public Category(long category_id, Long cgroup_id, String cgroup_name, String cchild_name) {
        this.category_id = category_id;
        this.cgroup_id = cgroup_id;
        this.cgroup_name = cgroup_name;
        this.cchild_name = cchild_name;
    }

    public long getCategory_id() {
        return category_id;
    }

    public Long getCgroup_id() {
        return cgroup_id;
    }

    public String getCgroup_name() {
        return cgroup_name;
    }

    public String getCchild_name() {
        return cchild_name;
    }
}
