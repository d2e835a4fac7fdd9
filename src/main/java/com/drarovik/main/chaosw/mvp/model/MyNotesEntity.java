/*
 * Holds a note title and a check flag; the no-argument constructor leaves them null and false.
 */
package com.drarovik.main.chaosw.mvp.model;

public class MyNotesEntity {
    public String  title;
    public boolean isCheck=false;



    public MyNotesEntity(String  title,boolean isCheck){
        this.title=title;
        this.isCheck=isCheck;
    }
    public MyNotesEntity(){}

}
