/*
 * Carries one count; the no-argument constructor leaves number at 0.
 */
package com.drarovik.main.chaosw.event;

public class MessageNumberEvent {
    public MessageNumberEvent(int number){
        this.number=number;
    }
    public MessageNumberEvent(){}
    public int number;
}
