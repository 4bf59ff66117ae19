package com.ixletia.zzzdzb.entity;

/**
 * One entry of a single-column picker: an id and the name shown for it.
 */
public class GoodsCategory {

    private String id;
    private String name;

    public GoodsCategory(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The picker shows each entry by its text, so this is the name.
     */
    @Override
    public String toString() {
        return name;
    }
}
