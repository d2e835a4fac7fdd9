/*
 * Wraps one LessonsBean, set in the constructor but held in a public field.
 */
package com.drarovik.main.chaosw.event;

import com.drarovik.main.chaosw.mvp.model.LessonsBean;

public class LiveEvent {
    public LiveEvent(LessonsBean bean){
        this.bean=bean;
    }
    public LessonsBean bean;

}
