/*
 * View contract reporting whether an evaluation answer was right.
 */
package com.drarovik.main.chaosw.mvp.view.iview;

import com.drarovik.main.chaosw.base.BaseView;

public interface IMeasurement  extends BaseView {
   void alterEvaluationResult(boolean   isRight);
}
