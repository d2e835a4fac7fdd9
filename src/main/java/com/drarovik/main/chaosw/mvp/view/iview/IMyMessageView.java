/*
 * Marker view contract that adds no members beyond BaseView.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IMyMessageView extends BaseView {
}
