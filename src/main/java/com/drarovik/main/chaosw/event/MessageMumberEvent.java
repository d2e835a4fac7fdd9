package com.drarovik.main.chaosw.event;

/**
 * Carries a message count. The no-argument form leaves number at 0.
 */
public class MessageMumberEvent {
    public MessageMumberEvent(int number){
        this.number=number;
    }
    public MessageMumberEvent(){}
    public int number;
}
