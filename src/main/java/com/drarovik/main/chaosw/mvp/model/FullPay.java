/*
 * Holds one private type string that defaults to empty and has no accessors.
 */
package com.drarovik.main.chaosw.mvp.model;

public class FullPay {
    private String type ="";
}
