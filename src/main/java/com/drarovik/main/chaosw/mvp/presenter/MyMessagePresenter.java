/*
 * Backs the message list screen: it loads messages into the shared data list, deletes a chosen
 * set, marks one message as read and sets the check flag on every item. Each server call goes
 * through addSubscribe with a BaseObserver. The network callbacks that change data then call
 * mvpView.refreshAdapter(), because the view's adapter reads this list directly. allCheck only
 * flips flags and leaves redrawing to its caller.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.mvp.model.MyMessageBean;
import com.drarovik.main.chaosw.mvp.view.iview.IMyMessageView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息页面
 */

public class MyMessagePresenter extends BasePresenter<IMyMessageView> {
    /**
     * The list the view's adapter shows; it is filled, pruned and updated only by the callbacks
     * below.
     */
    public List<MyMessageBean> data;

    public MyMessagePresenter(IMyMessageView mvpView) {
        super(mvpView);
        data = new ArrayList<>();
    }

    /**
     * 获取消息列表数据
     */
    public void requestData(final boolean refresh) {
        addSubscribe(api.getMyMessageInfo(), new BaseObserver<List<MyMessageBean>>(mvpView,false) {
            @Override
            protected void onSuccees(List<MyMessageBean> beans) {
                // A refresh replaces the list, while any other call appends the returned messages
                // to what is already there. A null result on a refresh leaves the list empty.
                if (refresh) data.clear();
                if(beans != null){
                    data.addAll(beans);
                }

            }

            @Override
            protected void onFailure(String msg) {

            }

            @Override
            protected void onFinish() {
                // The adapter is redrawn from onFinish, not from onSuccees.
                mvpView.refreshAdapter();
            }
        });
    }

    public void del(final List<MyMessageBean> items) {
        // A null or empty selection only shows a toast, and no request is sent.
        if(ObjectUtil.isNullOrEmpty(items)){
            AppToast.showToast("请选择要删除的消息！");
            return;
        }
        addSubscribe(api.delMyMessage(toJson(items)), new BaseObserver<Object>(mvpView,true) {
            @Override
            protected void onSuccees(Object bean) {
                // removeAll matches entries by MyMessageBean.equals(), so items must be equal to
                // the beans held in data to be removed locally.
                data.removeAll(items);
                mvpView.refreshAdapter();
            }

            @Override
            protected void onFailure(String msg) {
                AppToast.showToast(msg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * 删除数据时传参封装
     */
    private String toJson(List<MyMessageBean> list){
        // Builds a JSON array from each bean's toJson1() text. For beans giving A and B, the loop
        // yields "[A,B," and the trailing comma is swapped for "]", giving "[A,B]". An empty list
        // leaves length 1 and becomes "[]".
        StringBuilder builder = new StringBuilder("[");
        for (MyMessageBean bean : list) {
            builder.append(bean.toJson1());
            builder.append(",");
        }
        if(builder.length()>1){
            builder.replace(builder.length() -1,builder.length(),"]");
        }else{
            builder.append("]");
        }

        return builder.toString();
    }

    public void allCheck(boolean isCheck){
        for (MyMessageBean bean : data) {
            bean.setCheck(isCheck);
        }
    }


    /**
     * Only a message whose is_read is not 1 triggers a request. On success the flag is set on
     * data.get(position), not on bean, so position must index that same bean in data.
     */
    public void readMessage(MyMessageBean bean,final int position){
        if (bean.getIs_read() != 1) {
            addSubscribe(api.readMessage(bean.getType(),bean.getId()), new BaseObserver<Object>(mvpView, false) {
                @Override
                protected void onSuccees(Object bean) {
                    data.get(position).setIs_read(1);
                    mvpView.refreshAdapter();
                }

                @Override
                protected void onFailure(String msg) {

                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }
}
