/*
 * Lists the five coupler styles a LinkAndPinBlock can take, each returning its lowercase id from
 * method_15434.
 */
package com.ralvezo.blockfield.common.block;

import net.minecraft.class_3542;

/** The coupler styles selected by {@link LinkAndPinBlock#STYLE}. */
public enum CouplerStyle implements class_3542 {
    SCREWLINK("screwlink"),
    KNUCKLE("knuckle"),
    KNUCKLE_SPLIT("knuckle_split"),
    LINK("link"),
    /**
     * Has no outline of its own; LinkAndPinBlock reuses the LINK shape for it.
     */
    LINKLESS("linkless");

    private final String id;

    CouplerStyle(String id) {
        this.id = id;
    }

    @Override
    public String method_15434() {
        return id;
    }
}
