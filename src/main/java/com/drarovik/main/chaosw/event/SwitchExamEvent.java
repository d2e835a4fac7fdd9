/*
 * Wraps one CommonBean, given in the constructor and held in a public field.
 */
package com.drarovik.main.chaosw.event;

import com.drarovik.main.chaosw.mvp.model.CommonBean;

public class SwitchExamEvent {
    public SwitchExamEvent(CommonBean commonBean){
        this.commonBean=commonBean;
    }
    public CommonBean commonBean;
}
