/*
 * Fills the personal page from the locally stored user and runs that page's server actions:
 * logout, version check and unread-message count. setUi and setHeadImageviewName read the login
 * state and user fields from UserDaoHelper and load the avatar with Glide, falling back to a
 * bundled image. The network methods subscribe a BaseObserver through addSubscribe and report
 * results back to the view.
 */
package com.drarovik.main.chaosw.mvp.presenter;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePresenter;
import com.drarovik.main.chaosw.custom.CustomParamController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.Appupdate;
import com.drarovik.main.chaosw.mvp.model.MyMessageBean;
import com.drarovik.main.chaosw.mvp.view.iview.IMineView;
import com.drarovik.main.chaosw.net.BaseObserver;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.UpdateApp;

import java.util.List;

public class MinePresenter extends BasePresenter<IMineView> {

    public MinePresenter(IMineView mvpView) {
        super(mvpView);
    }

    //根据登录状态设置界面
    public void setUi() {
        // When logged in, the view shows the logout button, the avatar and the name. Otherwise it
        // shows the log-in prompt, hides logout and resets the avatar.
        if (UserDaoHelper.isLogin()) {
            mvpView.setBtOutlogin(View.VISIBLE);
            // The same bundled image serves as placeholder while loading and as the error image,
            // and DiskCacheStrategy.ALL keeps loaded images in Glide's disk cache.
            Glide.with(mvpView.getContext()).load(UserDaoHelper.getUserHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.wode_touxiang).error(R.mipmap.wode_touxiang)).into(mvpView.getHeadImageview());
            mvpView.setTvName(UserDaoHelper.getMeName());
        } else {
            mvpView.setTvName("立即登录");
            mvpView.setBtOutlogin(View.GONE);
            // Setting the bundled image replaces any avatar loaded before logout.
            mvpView.getHeadImageview().setImageResource(R.mipmap.wode_touxiang);
        }
    }

    //加载头像名字
    public void setHeadImageviewName() {
        if (UserDaoHelper.isLogin()) {
            // The display name falls back to the stored mobile when the real name is empty. The
            // real name must therefore be non-null.
            mvpView.setTvName(UserDaoHelper.getUserRealName().isEmpty() ? UserDaoHelper.getMobile() : UserDaoHelper.getUserRealName());
            Glide.with(mvpView.getContext()).load(UserDaoHelper.getUserHeadPic()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.wode_touxiang).error(R.mipmap.wode_touxiang)).into(mvpView.getHeadImageview());
        }

    }

    /**
     * 注销登录
     */

    public void logout() {

        addSubscribe(api.logout(), new BaseObserver(mvpView, true) {

            @Override
            protected void onSuccees(Object t) {
                LogUtils.d("注销成功");
                // The view's logout runs both on success and on failure, so the app signs out
                // locally even when the server call fails.
                mvpView.logout();
            }

            @Override
            protected void onFailure(String errorMsg) {
                AppToast.showToast("退出登陆失败");
                mvpView.logout();
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    /**
     * 检测更新
     */
    public void check_version_update() {

        addSubscribe(api.versionCheck(true, CustomParamController.getCheckVersionMap()), new BaseObserver<Appupdate>(mvpView, false, true, false) {
            @Override
            protected void onSuccees(Appupdate t) {
                showUpdate(t);
            }

            protected void showUpdate(Appupdate t) {
                // The version string is parsed with Integer.parseInt, so a non-numeric value
                // throws NumberFormatException.
                UpdateApp.checkVersion(mvpView.getActivity(), false, false, t.getUrl(), t.getDesc(), Integer.parseInt(t.getVersion()));
            }

            @Override
            protected void onFailure(String errorMsg) {
                // Every failure of the check is reported to the user as "already the latest
                // version".
                AppToast.showToast("当前已经最新版本！");
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    //检测是否有消息
    public void checkUnreadMsgNumber() {
        // No request is sent while logged out, so the badge is left as it was.
        if (!UserDaoHelper.isLogin()) return;
        addSubscribe(api.getMyMessageInfo(), new BaseObserver<List<MyMessageBean>>(mvpView, false) {
            @Override
            protected void onSuccees(List<MyMessageBean> t) {
                handleMessages(t);
            }

            protected void handleMessages(List<MyMessageBean> t) {
                // A null list leaves the view's count unchanged, while an empty list reports 0
                // through checkNumber.
                if (t != null) {
                    mvpView.returnUnreadMsgNumber(checkNumber(t));
                }

            }

            @Override
            protected void onFailure(String errorMsg) {
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    //统计未读消息数
    private int checkNumber(List<MyMessageBean> t) {
        // Counts messages whose is_read flag is 0. For example, flags 0, 1, 0 give 2, and an empty
        // or null list gives 0.
        if (ObjectUtil.isNullOrEmpty(t)) {
            return 0;
        } else {
            int unreadCount = 0;
            for (MyMessageBean myMessageBean : t) {
                if (myMessageBean.getIs_read() == 0) {
                    unreadCount++;
                }
            }
            return unreadCount;
        }

    }

}
