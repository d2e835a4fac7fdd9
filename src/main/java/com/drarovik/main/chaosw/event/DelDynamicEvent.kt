/*
 * Carries a deleted dynamic, which CommentDetailPresenter posts on the default EventBus.
 */
package com.drarovik.main.chaosw.event

import com.drarovik.main.chaosw.mvp.model.ExamCircleDynamicBean

class DelDynamicEvent(var dynamic: ExamCircleDynamicBean?)
