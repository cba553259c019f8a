package com.ralvezo.blockfield.common.block;

import net.minecraft.class_3542;

/** Rail orientations of track blocks. */
public enum TrackShape implements class_3542 {
    /** North-south track. */
    Z_ORTHO("zo"),
    /** East-west track. */
    X_ORTHO("xo"),
    DIAG("pd"),
    DIAG_2("nd");

    private final String id;

    /**
     * The id string, not the constant name, is what method_15434 exposes, so keep ids unique.
     */
    TrackShape(String id) {
        this.id = id;
    }

    @Override
    public String method_15434() {
        return id;
    }
}
