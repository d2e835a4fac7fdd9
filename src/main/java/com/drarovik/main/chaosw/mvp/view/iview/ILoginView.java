/*
 * Lets a presenter read the entered account and password and report a login failure message.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface ILoginView extends BaseView {
    String  getAccount();
    String  getPassword();
    void  LoginFail(String  mssage);

}
