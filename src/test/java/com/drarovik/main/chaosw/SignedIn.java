package com.drarovik.main.chaosw;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.LoginBean;
import com.drarovik.main.chaosw.net.HttpClient;

import backend.Backend;
import backend.OrderRoutes;

import com.sun.net.httpserver.HttpHandler;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Starts the backend stand-in with exam 1 chosen and a user signed in as a login answer would leave it. */
public final class SignedIn {
    private SignedIn() {
    }

    public static Backend.User user() throws Exception {
        Backend.start();
        UserDaoHelper.savaExam("1", "一级建造师");
        return as("1");
    }

    /** An account of the stand-in with this id, stored on the app as a login answer would leave it. */
    public static Backend.User as(String id) {
        Backend.User user = new Backend.User();
        user.id = id;
        // The token is derived from the id: id "1" gives "token-1".
        user.token = "token-" + id;
        Backend.get().users.put(user.id, user);
        // Registered by token as well as by id, so requests carrying the token resolve to this
        // account.
        Backend.get().tokens.put(user.token, user);
        LoginBean login = new LoginBean();
        login.setId(user.id);
        login.setToken(user.token);
        UserDaoHelper.savaUser(login);
        return user;
    }

    /** Orders the goods ("class", "package" or "tiku") as the signed-in user, and pays by the backend's test call. */
    public static void buys(String type, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);
        // Blocks until the order answer arrives, then marks its sn paid. A failing order request
        // throws here.
        OrderRoutes.markPaid(HttpClient.getRxRestService().createOrder(params).subscribeOn(Schedulers.io()).blockingFirst().getResult().getSn());
    }

    /** The next request to this path of the backend stand-in fails (HTTP 500, as a failing server or network gives); later ones are served. */
    public static void failsOnce(String path) {
        // Wraps the handler now in place, so several calls stack and each fails its own path once.
        HttpHandler serve = (HttpHandler) System.getProperties().get("backend.handler");
        AtomicBoolean failed = new AtomicBoolean();
        System.getProperties().put("backend.handler", (HttpHandler) exchange -> {
            // compareAndSet lets only the first matching request fail, even when matching requests
            // race. The leading "/" keeps "bullet" from matching a path ending in "userbullet".
            if (exchange.getRequestURI().getPath().endsWith("/" + path) && failed.compareAndSet(false, true)) {
                // Length -1 sends the 500 with no body.
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            } else {
                serve.handle(exchange);
            }
        });
    }
}
