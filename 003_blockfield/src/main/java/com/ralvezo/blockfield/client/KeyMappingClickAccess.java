package com.ralvezo.blockfield.client;

/** Lets callers trigger one click on a key mapping. */
public interface KeyMappingClickAccess {
    /**
     * Each call stands for one click on the mapping.
     */
    void blockfield$click();
}
