/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.drarovik.main.chaosw.event;

public class TopicEvent {
}
