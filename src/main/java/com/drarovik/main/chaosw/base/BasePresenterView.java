/*
 * Contract with one method, request(), which BasePresenter implements as a no-op.
 */
package com.drarovik.main.chaosw.base;

public interface BasePresenterView {
    void request();
}
