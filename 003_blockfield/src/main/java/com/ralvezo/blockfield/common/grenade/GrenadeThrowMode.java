/*
 * Maps the two grenade grips to and from integer ids sent on the wire.
 */
package com.ralvezo.blockfield.common.grenade;

/** Grenade grip, identified on the wire by its id. */
public enum GrenadeThrowMode {
    OVERHAND(0),
    UNDERHAND(1);

    private final int wireId;

    GrenadeThrowMode(int wireId) {
        this.wireId = wireId;
    }

    public int wireId() {
        return wireId;
    }

    /**
     * Ids other than 0 and 1 throw instead of falling back to a default, so decoders must expect
     * the exception.
     */
    public static GrenadeThrowMode fromWireId(int wireId) {
        return switch (wireId) {
            case 0 -> OVERHAND;
            case 1 -> UNDERHAND;
            default -> throw new IllegalArgumentException("Unknown grenade throw mode: " + wireId);
        };
    }
}
