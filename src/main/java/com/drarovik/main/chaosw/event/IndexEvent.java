package com.drarovik.main.chaosw.event;

/**
 * The question picked on the answer sheet, for the question screen to show.
 */
public class IndexEvent {
    /**
     * Final, so it cannot change after the event is built.
     */
    public final int index;

    public IndexEvent(int index) {
        this.index = index;
    }
}
