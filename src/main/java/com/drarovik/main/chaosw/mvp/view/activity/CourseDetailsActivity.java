/*
 * Sale page for a class or a package, with a trial video, a teacher picker, price and share. Its
 * lower half switches between a details image and the directory and review fragments. Data comes
 * from the presenter's request(), started in onInvoke, and returns through successful, which
 * passes the loaded CourseDetails to both fragments, and through the ICourseDetailsView setters.
 * The teacher row and the package's class pop-up read presenter lists (teacherData, popwTest) and
 * report picks back through seTeacherId and seClassId. Login is not required, and playback is
 * stopped in onPause.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePlayerActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.CourseDetails;
import com.drarovik.main.chaosw.mvp.presenter.CourseDetailsPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.CheckBoxTeacherAdapter;
import com.drarovik.main.chaosw.mvp.view.fragment.DirectoryFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.EvaluationFragment;
import com.drarovik.main.chaosw.mvp.view.iview.ICourseDetailsView;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.widget.RecyclerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A class ("0") or package ("1") on sale: trial video, teacher versions, the class of a package,
 * details / directory / review tabs, share, call support and buy.
 */
public class CourseDetailsActivity extends BasePlayerActivity<CourseDetailsPresenter> implements ICourseDetailsView {
    MyJZVideoPlayerStandard videoplayer;
    TextView tvTitle;
    TextView tvPrice;
    TextView tvShare;
    LinearLayout ll_teacher;
    RecyclerView rc_teacher;
    RadioButton rbDetails;
    RadioButton rbDirectory;
    RadioButton rbEvaluation;
    RadioGroup rg;
    FrameLayout fl;
    RecyclerScrollView scrollview;
    SmartRefreshLayout smartrefreshlayout;
    LinearLayout llServer;
    LinearLayout llApply;
    LinearLayout llSujiect;
    TextView TvSujiect;
    TextView tv_line;
    ImageView imageButton;
    RelativeLayout relativeLayoutBack;
    ImageView mLog;

    private CheckBoxTeacherAdapter checkBoxTeacherAdapter;
    private DirectoryFragment directoryFragment;
    private EvaluationFragment evaluationFragment;
    private Fragment[] mFragments;
    /**
     * Index of the shown tab: -1 before the first call to setIndexSelected, 0 for the details
     * image, and 1 or 2 for the fragments in mFragments.
     */
    private int mIndex = -1;
    /**
     * Inflated once in initView and reused. The class pop-up rows and the pop-up title, price and
     * image setters all write into this view.
     */
    private View classView;
    private CustomPopWindow classPopWindow;
    private CustomPopWindow customPopWindow;

    public static void startAction(Context context, String type, String img, String id) {
        context.startActivity(new Intent(context, CourseDetailsActivity.class)
                .putExtra("type", type).putExtra("IMAGEVIEW", img).putExtra("ID", id));
    }

    @Override
    protected boolean setIsFullScreen() {
        return false;
    }

    @Override
    protected boolean isCheckLogin() {
        return false;
    }

    @Override
    protected CourseDetailsPresenter createPresenter() {
        return new CourseDetailsPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_course_details;
    }

    @Override
    protected MyJZVideoPlayerStandard setMyJZVideoPlayerStandard() {
        return videoplayer;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        Glide.with(this).load(mvpPresenter.imageview).into((ImageView) findViewById(R.id.iv_details));
        rc_teacher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        checkBoxTeacherAdapter = new CheckBoxTeacherAdapter(this, R.layout.popw_iten3, mvpPresenter.teacherData);
        // Each teacher check change is passed straight to the presenter's seTeacherId.
        checkBoxTeacherAdapter.setOnCheckedChanged(teacher -> mvpPresenter.seTeacherId(teacher));
        rc_teacher.setAdapter(checkBoxTeacherAdapter);
        directoryFragment = new DirectoryFragment();
        evaluationFragment = new EvaluationFragment();
        // Slot 0 is null because the details tab is the iv_details image, not a fragment;
        // setIndexSelected only touches fragments for indexes above 0.
        mFragments = new Fragment[]{null, directoryFragment, evaluationFragment};
        // Must follow the fragment array, since setIndexSelected reads mFragments. With mIndex
        // still -1, it just shows the image and commits an empty transaction.
        setIndexSelected(0);
        classView = LayoutInflater.from(this).inflate(R.layout.layout_popw_class, null);
        View shareView = LayoutInflater.from(this).inflate(R.layout.layout_popw_share, null);
        // The share pop-up dims the background to half alpha, and each platform button passes its
        // platform name to the presenter's share.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(shareView).enableBackgroundDark(true).setBgDarkAlpha(0.5f).create();
        shareView.findViewById(R.id.iv_wb).setOnClickListener(v -> mvpPresenter.share("QQSPACE"));
        shareView.findViewById(R.id.iv_qq).setOnClickListener(v -> mvpPresenter.share("QQ"));
        shareView.findViewById(R.id.iv_wx).setOnClickListener(v -> mvpPresenter.share("Wechat"));
        shareView.findViewById(R.id.iv_pyq).setOnClickListener(v -> mvpPresenter.share("MOMENTS"));
        shareView.findViewById(R.id.iv_qx).setOnClickListener(v -> customPopWindow.dissmiss());
        tvShare.setOnClickListener(v -> customPopWindow.showAtLocation(tvShare, Gravity.CENTER, 0, 0));
        relativeLayoutBack.setOnClickListener(v -> finish());
        llSujiect.setOnClickListener(v -> showClassPopWindow());
        llApply.setOnClickListener(v -> mvpPresenter.skip());
        // Dials the support number from the stored agency data. ACTION_DIAL opens the dialer with
        // the number filled in and does not place the call.
        llServer.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + UserDaoHelper.getLogoUrl().getAgency_contact()))));
    }

    @Override
    protected void onInvoke() {
        mvpPresenter.request();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopStatePause();
    }

    /** The classes of a package, to pick the one whose lessons are shown. */
    private void showClassPopWindow() {
        // Rows are rebuilt each time the pop-up opens, so they reflect the current popwTest list
        // and classId. The row whose id equals classId is drawn selected.
        LinearLayout classes = classView.findViewById(R.id.ll_classes);
        classes.removeAllViews();
        for (CourseDetails.ClassesBean bean : mvpPresenter.popwTest) {
            TextView item = (TextView) LayoutInflater.from(this).inflate(R.layout.item_classify, classes, false);
            item.setText(bean.getName());
            item.setSelected(bean.getId().equals(mvpPresenter.classId));
            item.setOnClickListener(v -> {
                classPopWindow.dissmiss();
                mvpPresenter.seClassId(bean.getId());
            });
            classes.addView(item);
        }
        // The window is created on first use and reused afterwards; only its rows change.
        if (classPopWindow == null) {
            classPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(classView).enableBackgroundDark(true).create();
        }
        classPopWindow.showAtLocation(llSujiect, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Switches the lower area: index 0 shows the image, while 1 or 2 hides it and shows that
     * fragment, adding it to fl the first time. For example, going from 1 to 2 hides
     * directoryFragment, adds evaluationFragment if it is not yet added, and commits. A repeated
     * index returns at once.
     */
    private void setIndexSelected(int index) {
        if (mIndex == index) return;
        findViewById(R.id.iv_details).setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only a fragment tab needs hiding; leaving index 0, or the starting -1, hides nothing.
        if (mIndex > 0) ft.hide(mFragments[mIndex]);
        if (index > 0) {
            if (mFragments[index].isAdded()) ft.show(mFragments[index]); else ft.add(R.id.fl, mFragments[index]);
        }
        ft.commit();
        mIndex = index;
    }

    /**
     * Maps the three tab buttons to indexes 0, 1 and 2; other ids are ignored.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_details:
                setIndexSelected(0);
                break;
            case R.id.rb_directory:
                setIndexSelected(1);
                break;
            case R.id.rb_evaluation:
                setIndexSelected(2);
                break;
        }
    }

    public SmartRefreshLayout getSmartrefreshlayout() {
        return smartrefreshlayout;
    }

    @Override
    public void successful(Object o) {
        // The argument must be a CourseDetails. The review fragment always gets the data through
        // setDatas, while each fragment's presenter is updated only when getMvpPresenter returns
        // one.
        CourseDetails details = (CourseDetails) o;
        evaluationFragment.setDatas(details);
        if (evaluationFragment.getMvpPresenter() != null) evaluationFragment.getMvpPresenter().setEvaluation(details);
        if (directoryFragment.getMvpPresenter() != null) directoryFragment.getMvpPresenter().setDatas(details);
    }

    @Override
    public void refreshAdapter() {
        // Redraws the teacher row over the presenter's teacherData list.
        checkBoxTeacherAdapter.notifyDataSetChanged();
    }

    @Override
    public void oneStatePlaying(String url, long positionMs) {
        // The current title label is passed along as the video's title.
        playing(url, positionMs, tvTitle.getText().toString());
    }

    @Override
    public void setVideoplayer(int visibility) {
        videoplayer.setVisibility(visibility);
    }

    @Override
    public void setIvback(int visibility) {
        relativeLayoutBack.setVisibility(visibility);
    }

    @Override
    public void setIvLog(String url) {
        videoplayer.setLogImageView(url);
    }

    @Override
    public void ivMagPop(String url) {
        // The pop-up setters write into classView even while the window is closed, so its header
        // is already filled when it opens.
        Glide.with(this).load(url).into((ImageView) classView.findViewById(R.id.iv_mag_pop));
    }

    @Override
    public void tvTitlePop(String title) {
        ((TextView) classView.findViewById(R.id.tv_title_pop)).setText(title);
    }

    @Override
    public void tvPricePop(String price) {
        ((TextView) classView.findViewById(R.id.tv_price_pop)).setText(price + "元");
    }

    @Override
    public void returnCourseDetail(CourseDetails details, String type) {
        tv_title(details.getTitle());
        tv_price(details.getPrice() + "元");
        tv_sujiect(details.getClass_name());
        // Only type "1" shows the class row; any other type, such as "0", hides it.
        packageType("1".equals(type) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void packageType(int type) {
        llSujiect.setVisibility(type);
    }

    @Override
    public CustomPopWindow getCustomPopWindow() {
        return customPopWindow;
    }

    @Override
    public void setRbEvaluation(String test) {
        rbEvaluation.setText(test);
    }

    @Override
    public void tv_title(String test) {
        tvTitle.setText(test);
    }

    @Override
    public void tv_price(String test) {
        tvPrice.setText(test);
    }

    @Override
    public void tv_sujiect(String test) {
        TvSujiect.setText(test);
    }

    @Override
    public void tv_line(int visibility) {
        tv_line.setVisibility(visibility);
    }

    @Override
    public void ll_teacher(int visibility) {
        ll_teacher.setVisibility(visibility);
    }

    @Override
    public CheckBoxTeacherAdapter getCheckBoxTeacherAdapter() {
        return checkBoxTeacherAdapter;
    }
}
