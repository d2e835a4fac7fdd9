/*
 * Holds one node of a tree, with counts of items and of done, right and wrong answers, and a list
 * of child SectionBean nodes, so nodes nest to any depth. The id, title, pid and list fields carry
 * the tree widget's node annotations, which tie each field to a role in the tree. Children are
 * reached through getList, which creates the list when it is missing.
 */
package com.drarovik.main.chaosw.mvp.model;

import com.drarovik.main.chaosw.widget.tree.TreeNodeChildren;
import com.drarovik.main.chaosw.widget.tree.TreeNodeId;
import com.drarovik.main.chaosw.widget.tree.TreeNodeLabel;
import com.drarovik.main.chaosw.widget.tree.TreeNodePid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SectionBean implements Serializable {

    @TreeNodeId
    private int id;
    @TreeNodeLabel
    private String title;
    private int is_free;
    private int item_num;
    @TreeNodePid
    private int pid;
    private int childnum;
    private int done_num;
    private int error_num;
    private int right_num;
    private int done;
    private String mastered;
    @TreeNodeChildren
    private List<SectionBean> list;

    /**
     * Parameters come in the order id, pid, title; every count stays 0 and list stays null until
     * getList is first called.
     */
    public SectionBean(int id, int pid, String title) {
        this.id = id;
        this.title = title;
        this.pid = pid;
    }

    public SectionBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only the value 1 counts as free; 0, 2 or any other value returns false.
     */
    public boolean getIs_free() {
        return is_free == 1;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }

    public int getItem_num() {
        return item_num;
    }

    public void setItem_num(int item_num) {
        this.item_num = item_num;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getChildnum() {
        return childnum;
    }

    public void setChildnum(int childnum) {
        this.childnum = childnum;
    }

    public int getDone_num() {
        return done_num;
    }

    public void setDone_num(int done_num) {
        this.done_num = done_num;
    }

    public int getError_num() {
        return error_num;
    }

    public void setError_num(int error_num) {
        this.error_num = error_num;
    }

    public int getRight_num() {
        return right_num;
    }

    public void setRight_num(int right_num) {
        this.right_num = right_num;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public String getMastered() {
        return mastered;
    }

    public void setMastered(String mastered) {
        this.mastered = mastered;
    }

    public List<SectionBean> getList() {
        // Creates and stores an empty list on first call when none is set, so items added to the
        // returned list remain in this node.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    public void setList(List<SectionBean> list) {
        this.list = list;
    }

}
