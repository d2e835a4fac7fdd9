/*
 * Carries a live room's channel, chat and user identity from the launching intent to the player.
 * The constructor reads four string extras once, and enterRoom passes them to
 * PolyvCommonVideoHelper.startPlay.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.base.BaseView;
import com.easefun.polyv.commonui.PolyvCommonVideoHelper;

/**
 * 直播
 */

public class LivePresenter extends BasePresenter<BaseView> {
    private       String channelId;		//频道号
    private       String chatUserId; 	//聊天室id
    private       String nickName;   	//昵称
    private       String userId;
    public LivePresenter(BaseView baseView) {
        super(baseView);

        // The view must already have its activity and intent when the presenter is built; an
        // absent extra is read as null.
        channelId = baseView.getActivity().getIntent().getStringExtra("channelId");
        chatUserId = baseView.getActivity().getIntent().getStringExtra("chatUserId");
        nickName = baseView.getActivity().getIntent().getStringExtra("nickName");
        userId = baseView.getActivity().getIntent().getStringExtra("userId");
    }

    /** Opens the channel in the live room's player as this user. */
    public void enterRoom(PolyvCommonVideoHelper videoHelper) {
        // Argument order differs from field order: channel, user id, chat user id, then nickname.
        videoHelper.startPlay(channelId, userId, chatUserId, nickName);
    }
}
