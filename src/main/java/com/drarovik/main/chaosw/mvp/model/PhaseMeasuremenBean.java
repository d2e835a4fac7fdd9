/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.drarovik.main.chaosw.mvp.model;

public class PhaseMeasuremenBean {

}
