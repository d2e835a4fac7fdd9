/*
 * View contract for editing profile details: name, email, old, new and confirmed passwords, and
 * original and new mobile numbers with their code fields. Getters read the edited values, the
 * setll methods show or hide each group by visibility value, and alterInfo and CheckError pass
 * messages back to the screen.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IMessageModificationView  extends BaseView {
    void    setEdName(String  name);
    String  getEdName();
    void    alterInfo(String message);
    String  getEdEmalil();
    void    setEdEmalil(String text);
    String  getEdPsdQr();
    String  getEdNewCode();
    String  getEdPsdNew();
    String  getEdPsdOld();
    String  getEdNewMobile();
    String  getEdOriginalCode();
    String  getEdOriginalMobile();
    void    setDOriginalMobile(String mobile);
    void    CheckError(String  message);
    void    setMb( String mb );
    void    setllName(int visibility);
    void    setllPsd(int visibility);
    void    setllNew(int visibility);
    void    setllOriginal(int visibility);
    void    setllEmalil(int visibility);
}
