package com.drarovik.main.chaosw.mvp.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpFragment;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.custom.CustomViewController;
import com.drarovik.main.chaosw.mvp.presenter.MinePresenter;
import com.drarovik.main.chaosw.mvp.view.activity.CouponsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.FeedBackResultActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MeActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyAgreementActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyCourseActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyMessageActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyNotesActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyOrderActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MyQuestionBankActivity;
import com.drarovik.main.chaosw.mvp.view.activity.OnLineShowActivity;
import com.drarovik.main.chaosw.mvp.view.activity.ReviewHistoryActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SubmitActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SuggestActivity;
import com.drarovik.main.chaosw.mvp.view.activity.TopicListActivity;
import com.drarovik.main.chaosw.mvp.view.activity.TopicRecordActivity;
import com.drarovik.main.chaosw.mvp.view.iview.IMineView;
import com.drarovik.main.chaosw.widget.BadgeHelper;
import com.drarovik.main.chaosw.widget.CircleImageView;

public class MineFragment extends MvpFragment<MinePresenter> implements IMineView {
    public static final String ACTIVITYTYPE = "activityType";

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_urer)
    LinearLayout llUrer;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.ll_cache)
    LinearLayout llCache;
    @BindView(R.id.ll_wdxy)
    LinearLayout ll_wdxy;
    @BindView(R.id.rl_coupons)
    RelativeLayout rlCoupons;
    @BindView(R.id.rl_wdkc)
    RelativeLayout rlWdkc;
    @BindView(R.id.rl_wdbj)
    RelativeLayout rlWdbj;
    @BindView(R.id.rl_wdjl)
    RelativeLayout rlWdjl;
    @BindView(R.id.rl_wdsc)
    RelativeLayout rlWdsc;
    @BindView(R.id.rl_ztjl)
    RelativeLayout rlZtjl;
    @BindView(R.id.rl_cpbb)
    RelativeLayout rlCpbb;
    @BindView(R.id.rl_ggwm)
    RelativeLayout rlGgwm;
    @BindView(R.id.rl_bbzx)
    RelativeLayout rlBbzx;
    @BindView(R.id.rl_yyfk)
    RelativeLayout rlYyfk;
    @BindView(R.id.bt_outlogin)
    Button btOutlogin;
    @BindView(R.id.ll_check_update)
    LinearLayout rlCheckUpdate;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_wdtk)
    RelativeLayout rl_wdtk;
    @BindView(R.id.rl_wdzbk)
    RelativeLayout rl_wdzbk;
    @BindView(R.id.ll_fkjg)
    LinearLayout ll_fkjg;
    @BindView(R.id.ll_message_centre)
    LinearLayout ll_message_centre;
    @BindView(R.id.iv_message_amount)
    ImageView iv_message_amount;
    @BindView(R.id.v_divide_message_centre)
    View v_divide_message_centre;


    private BadgeHelper badgeHelper;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView(@Nullable Bundle savedInstanceState, View rootView) {
        tvVersion.setText("V" + AppUtils.getAppVersionName());
        CustomViewController.setMeUi(this, ll_message_centre, v_divide_message_centre);
        badgeHelper = new BadgeHelper(getContext())
                .setBadgeType(1)
                .setBadgeOverlap(true, true)
                .setBadgeSize(30, 30)
                .setBadgeTextSize(10);
        badgeHelper.bindToTargetView(iv_message_amount);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        CustomActionController.checkUnreadMsgNumber(mvpPresenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpPresenter().setUi();
    }

    @Override
    public void setBtOutlogin(int state) {
        btOutlogin.setVisibility(state);
    }

    @Override
    public void setTvName(String name) {
        tvName.setText(name);
    }

    @Override
    public ImageView getHeadImageview() {
        return ivHead;
    }

    @Override
    public void returnUnreadMsgNumber(int unreadNumber) {
        if (null != badgeHelper) {
            badgeHelper.setBadgeNumber(unreadNumber);
        }
    }

    @OnClick({R.id.ll_urer, R.id.rl_coupons,R.id.ll_order,R.id.ll_cache, R.id.rl_wdkc, R.id.rl_wdbj, R.id.rl_wdjl, R.id.rl_wdsc,
            R.id.rl_ztjl, R.id.rl_cpbb, R.id.rl_ggwm, R.id.rl_bbzx, R.id.rl_yyfk,
            R.id.bt_outlogin,R.id.ll_wdxy,R.id.ll_check_update,
            R.id.rl_wdtk, R.id.rl_wdzbk, R.id.ll_fkjg, R.id.ll_message_centre})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_coupons:
                startActivity(mActivity, CouponsActivity.class);
                break;
            case R.id.ll_wdxy:
                startActivity(mActivity, MyAgreementActivity.class);
                break;
            case R.id.ll_order:
                startActivity(mActivity, MyOrderActivity.class);
                break;
            case R.id.ll_urer:
                MeActivity.startAction(mActivity);
                break;
            case R.id.ll_fkjg:
                startActivity(mActivity, FeedBackResultActivity.class);
                break;
            case R.id.ll_message_centre:
                startActivity(mActivity, MyMessageActivity.class);
                break;
            case R.id.bt_outlogin:
                getMvpPresenter().logout();
                break;
            case R.id.rl_wdkc:
                startActivity(mActivity, MyCourseActivity.class);
                break;
            case R.id.rl_wdbj:
                startActivity(mActivity, MyNotesActivity.class);
                break;
            case R.id.rl_wdjl:
                startActivity(mActivity, SubmitActivity.class);
                break;
            case R.id.ll_cache:
                startActivity(mActivity, OfflineCourseActivity.class);
                break;
            case R.id.rl_wdtk:
                startActivity(mActivity, MyQuestionBankActivity.class);
                break;
            case R.id.rl_wdzbk:
                startActivity(mActivity, OnLineShowActivity.class);
                break;
            case R.id.ll_check_update:
                getMvpPresenter().check_version_update();
                break;
            case R.id.rl_wdsc:
                TopicListActivity.startAction(mActivity, 5);
                break;
            case R.id.rl_ztjl:
                startActivity(mActivity, TopicRecordActivity.class);
                break;
            case R.id.rl_cpbb:
                startActivity(mActivity, ReviewHistoryActivity.class);
                break;
            case R.id.rl_ggwm:
                SuggestActivity.startAction(mActivity, "关于我们");
                break;
            case R.id.rl_yyfk:
                SuggestActivity.startAction(mActivity, "意见反馈");
                break;
            case R.id.rl_bbzx:
                SuggestActivity.startAction(mActivity, "帮助中心");
                break;
        }
    }

    @Override
    public void logout() {
        super.logout();

    }
}
