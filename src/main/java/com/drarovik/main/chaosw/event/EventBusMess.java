/*
 * Mutable message object with public fields preset to defaults (such as index -1 and state "-1"),
 * so a sender fills in only the fields it uses.
 */
package com.drarovik.main.chaosw.event;

import com.drarovik.main.chaosw.mvp.model.LessonsBean;

public class EventBusMess {
    public Long Id = 0L;
    public Long progress = 0L;
    public String state = "-1";
    public String downloa = "";
    public int code;
    public int less_id = 0;
    public int already_time = 0;
    public int courseState = 0;
    public int index = -1;
    public boolean isLoadMore = false;
    public LessonsBean lessonsBean;

}
