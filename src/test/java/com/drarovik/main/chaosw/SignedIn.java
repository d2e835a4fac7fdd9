package com.drarovik.main.chaosw;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.LoginBean;

import backend.Backend;

/** Starts the backend stand-in with exam 1 chosen and a user signed in as a login answer would leave it. */
public final class SignedIn {
    private SignedIn() {
    }

    public static Backend.User user() throws Exception {
        Backend.start();
        UserDaoHelper.savaExam("1", "一级建造师");
        Backend.User user = new Backend.User();
        user.id = "1";
        user.token = "token-1";
        Backend.get().tokens.put(user.token, user);
        LoginBean login = new LoginBean();
        login.setId(user.id);
        login.setToken(user.token);
        UserDaoHelper.savaUser(login);
        return user;
    }
}
