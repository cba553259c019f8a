/*
 * Names five match phases, declared from IDLE through VOTING.
 */
package com.ralvezo.blockfield.api.mode;

public enum GameState {
    IDLE,
    PREPARING,
    GAME,
    MATCH_END,
    VOTING
}
