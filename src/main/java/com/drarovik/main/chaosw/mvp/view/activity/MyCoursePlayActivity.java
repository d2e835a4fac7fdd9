/*
 * Plays the lessons of a bought course in a video player, with a three-tab panel below it and
 * controls for live lessons, downloads, sharing, notes, and teacher or year filters. The activity
 * is the view half of the screen. initView wires the widgets and click streams, onInvoke asks the
 * presenter for data, and the presenter answers through the IMyCoursePlayView setters and
 * successful(), which passes the catalog to the directory tab. Lesson picks and live status arrive
 * as EventBus events. The fields less_id, mIndex, channel_id and isDownloading hold the state that
 * the handlers share.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZVideoPlayer;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.drarovik.main.chaosw.BuildConfig;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BasePlayerActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.LessonClickEvent;
import com.drarovik.main.chaosw.event.LiveEvent;
import com.drarovik.main.chaosw.mvp.model.CoursesPlay;
import com.drarovik.main.chaosw.mvp.model.GetPlayUrl;
import com.drarovik.main.chaosw.mvp.model.LessonsBean;
import com.drarovik.main.chaosw.mvp.presenter.MyCoursePlayPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.CheckBoxTeacherAdapter;
import com.drarovik.main.chaosw.mvp.view.fragment.AnswerFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.BoughtDirectoryFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.NotesFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.OfflineCourseActivity;
import com.drarovik.main.chaosw.mvp.view.iview.IMyCoursePlayView;
import com.drarovik.main.chaosw.player.MyJZVideoPlayerStandard;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.CustomPopWindow;
import com.drarovik.main.chaosw.util.statusbar.StatusBarCompat;
import com.drarovik.main.chaosw.widget.ContainsEmojiEditText;
import com.drarovik.main.chaosw.widget.RecyclerScrollView;
import com.drarovik.main.chaosw.widget.SupportPopupWindow;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCoursePlayActivity extends BasePlayerActivity<MyCoursePlayPresenter> implements IMyCoursePlayView, MyJZVideoPlayerStandard.PlayToCompleteListening, OnRefreshLoadMoreListener {
    /**
     * Label passed to EvaluationActivity when the course's lesson review type is 0; any other
     * review type passes a different label.
     */
    public static final String REVIEW_SUBMISSION = "评价提交";
    public static final String IMAGEVIEW = "IMAGEVIEW";
    public static final String CLASSNAME = "classname";
    public static final String CLASS_ID = "class_id";
    /**
     * VISIBLE and INVISIBLE are written into the presenter's llDownState when the download panel
     * is shown or hidden from the download button.
     */
    public static final String VISIBLE = "visible";
    public static final String INVISIBLE = "invisible";
    public static final String DOWNLOAD = "download";

    @BindView(R.id.videoplayer)
    MyJZVideoPlayerStandard videoplayer;
    @BindView(R.id.imageButton)
    ImageView imageButton;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.rb_directory)
    RadioButton rbDirectory;
    @BindView(R.id.rb_notes)
    RadioButton rbNotes;
    @BindView(R.id.rb_answer)
    RadioButton rbAnswer;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.bt_management_down)
    Button btManagementDown;
    @BindView(R.id.bt_all_down)
    Button btAllDown;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.tv_evaluation)
    TextView tvEvaluation;
    @BindView(R.id.relativeLayout_back)
    RelativeLayout relativeLayoutBack;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.bt_studio)
    Button bt_studio;
    @BindView(R.id.rl_live)
    RelativeLayout rl_live;
    @BindView(R.id.tv_course)
    TextView tv_course;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.ll_is)
    LinearLayout ll_is;
    @BindView(R.id.ll_havent)
    LinearLayout ll_havent;
    /**
     * Area hidden by setLiveView whenever a live lesson replaces the recorded video.
     */
    @BindView(R.id.view)
    View rl_video;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;

    @BindView(R.id.ll_year)
    LinearLayout ll_year;
    @BindView(R.id.rb_old)
    RadioButton rbOld;
    @BindView(R.id.rb_new)
    RadioButton rbNew;
    @BindView(R.id.rg_year)
    RadioGroup rgYear;

    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.rc_teacher)
    RecyclerView rc_teacher;
    /**
     * Backed by the presenter's teacherData list, so the presenter changes that list and then
     * calls refreshAdapter to redraw it.
     */
    private CheckBoxTeacherAdapter checkBoxTeacherAdapter;

    @BindView(R.id.tv_line)
    TextView tv_line;

    @BindView(R.id.scrollview)
    RecyclerScrollView scrollview;
    @BindView(R.id.mLog)
    ImageView mLog;
    /**
     * Notes popup widgets, found once in initPopupWindow; the popup window holding them is only
     * built on the first showPopupWindow call.
     */
    private TextView tvNotesNuber;
    private Button btCacen;
    private Button btAdd;
    private ContainsEmojiEditText mEtNotes;
    private SupportPopupWindow popupWindow;

    /**
     * Built by the first showSharePopupWindow call and reused after that; it stays null until
     * sharing is opened.
     */
    public CustomPopWindow customPopWindow;
    private ViewGroup sharePopupView;
    private ImageView wb;
    private ImageView qq;
    private ImageView wx;
    private ImageView pyq;
    private ImageView qx;

    /**
     * The same object as mFragments[0]; the download buttons and nextPlay reach the directory list
     * through it.
     */
    public BoughtDirectoryFragment directoryFragment;
    /**
     * Set from a LessonClickEvent or from a live lesson in state 1, and passed to the presenter
     * when the studio button is tapped.
     */
    public String channel_id;

    /**
     * Tabs in order: 0 directory, 1 notes, 2 answers. mIndex is -1 until the first tab is shown,
     * which tells setIndexSelected to add a fragment without hiding one.
     */
    private Fragment[] mFragments;
    public int mIndex = -1;
    /**
     * Current lesson id: taken from the "lesson_id" extra (0 if absent), then replaced by the
     * server's current lesson in successful(). Progress uploads and note saves use it.
     */
    public int less_id = 0;
    private View notesPopupView;

    public String id = "";
    public String type = "";
    public String picture = "";
    /**
     * Flipped by each download-button tap on the directory tab and reset to false by the exit
     * button.
     */
    boolean isDownloading = false;
    /**
     * Stays false until successful() runs, so onResume does not resume the player before course
     * data exists.
     */
    public boolean initFinish = false;

    @Override
    protected boolean setIsFullScreen() {
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_my_course_play;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("mira", "进入了onResume:" + initFinish);
        // onResume also runs right after creation. At that point the flag is still false, so the
        // resume call is skipped.
        if (initFinish) {//数据加载完成后才恢复播放
            JZVideoPlayer.goOnPlayOnResume();
        }
    }

    @Override
    public void setIvLog(String logoUrl) {
        LogUtils.d(logoUrl + "");
        videoplayer.setLogImageView(logoUrl);
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        // The logo is set at once from the stored user data; setIvLog replaces it whenever the
        // presenter calls it.
        mvpPresenter.request();
        videoplayer.setLogImageView(UserDaoHelper.getLogoUrl().getAgency_video_logo());
    }

    @Override
    public JZMediaInterface getJZExoPlayer() {
        return videoplayer.mediaInterface;
    }

    @Override
    public void setRl_video(int visibility) {
        rl_video.setVisibility(visibility);
    }

    @Override
    public void setRl_live(int visibility) {
        rl_live.setVisibility(visibility);
    }

    @Override
    public void setLl_is(int visibility) {
        ll_is.setVisibility(visibility);
    }

    @Override
    public void setLl_havent(int visibility) {
        ll_havent.setVisibility(visibility);
    }

    @Override
    public void setBt_studio(String t) {
        bt_studio.setText(t);
    }

    @Override
    public void setTv_distance(String t) {
        tv_distance.setText(t);
    }

    @Override
    public void setTv_course(String t) {
        tv_course.setText(t);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // less_id is sent as a string. The position is read before the player is paused.
        mvpPresenter.uploadPlayRecord(less_id + "", videoplayer.getCurrentPosition());//上传播放进度
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        JZVideoPlayer.releaseAllVideos();
        // Balances the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public MyJZVideoPlayerStandard setMyJZVideoPlayerStandard() {
        return videoplayer;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
        // Order matters. The intent fields must be read first. initFragment calls into the
        // presenter through setIndexSelected. initEvent attaches listeners to the adapter and
        // popup buttons, so those must already exist.
        initIntent();
        initFragment();
        intAdapterRecyclerView();
        initPopupWindow();
        initSharePopupWindow();
        initEvent();
    }

    private void initIntent() {
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults.
        id = getIntent().getStringExtra("id");
        picture = getIntent().getStringExtra("picture");
        less_id = getIntent().getIntExtra("lesson_id", 0);
        type = getIntent().getStringExtra("type");
    }

    private void initFragment() {
        directoryFragment = new BoughtDirectoryFragment();
        NotesFragment notesFragment = new NotesFragment();
        AnswerFragment answerFragment = new AnswerFragment();
        mFragments = new Fragment[]{directoryFragment, notesFragment, answerFragment};
        // mIndex is still -1 here, so the directory fragment is added rather than swapped in.
        setIndexSelected(0);
    }

    private void intAdapterRecyclerView() {
        smartrefreshlayout.setEnableAutoLoadMore(true);//是否启用刷新功能
        // This activity handles both pull-to-refresh and load-more, and each forwards the current
        // tab index to the presenter.
        smartrefreshlayout.setOnRefreshLoadMoreListener(this);
        rc_teacher.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Reads mvpPresenter.teacherData, so the presenter must already have been created.
        checkBoxTeacherAdapter = new CheckBoxTeacherAdapter(mContext, R.layout.popw_iten3, mvpPresenter.teacherData);
        rc_teacher.setAdapter(checkBoxTeacherAdapter);
    }

    private void initPopupWindow() {
        // Inflated without a parent because it is only ever shown inside popupWindow.
        notesPopupView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_add_notes, null);
        mEtNotes = notesPopupView.findViewById(R.id.et_notes);
        tvNotesNuber = notesPopupView.findViewById(R.id.tv_notes_nuber);
        btCacen = notesPopupView.findViewById(R.id.bt_cacen);
        btAdd = notesPopupView.findViewById(R.id.bt_add);
    }

    private void initSharePopupWindow() {
        sharePopupView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.layout_popw_share, null);
        wb = sharePopupView.findViewById(R.id.iv_wb);
        qq = sharePopupView.findViewById(R.id.iv_qq);
        wx = sharePopupView.findViewById(R.id.iv_wx);
        pyq = sharePopupView.findViewById(R.id.iv_pyq);
        qx = sharePopupView.findViewById(R.id.iv_qx);
        // Each pair of share icons shows only when its app id is non-blank after trimming. tvShare
        // becomes visible if either pair is available; otherwise it keeps its layout visibility.
        if (TextUtils.isEmpty(BuildConfig.QQ_APP_ID.trim())) {
            wb.setVisibility(View.GONE);
            qq.setVisibility(View.GONE);
        } else {
            wb.setVisibility(View.VISIBLE);
            qq.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(BuildConfig.WX_APP_ID.trim())) {
            wx.setVisibility(View.GONE);
            pyq.setVisibility(View.GONE);
        } else {
            wx.setVisibility(View.VISIBLE);
            pyq.setVisibility(View.VISIBLE);
            tvShare.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void initEvent() {
        ClassicsHeader mClassicsHeader = new ClassicsHeader(this);
        smartrefreshlayout.setRefreshHeader(mClassicsHeader);
        RxView.clicks(tvEvaluation).subscribe(o -> {//评价按钮
            // Opens EvaluationActivity with the cover picture, class name, current lesson id as
            // text, class id, and a label chosen from the review type (0 gives REVIEW_SUBMISSION).
            // It reads the presenter's course data, which the request in onInvoke fills in.
            LogUtils.d("图片地址" + picture +"\n班级名字"+mvpPresenter.getmCoursesPlay().getClass_name()+ "\n正在看的课时id"+ less_id+ "\n班级id"+mvpPresenter.getmCoursesPlay().getClass_id()+"\n评价类型"+ mvpPresenter.getmCoursesPlay().getLesson_review_type());
            EvaluationActivity.startAction(mContext, picture, mvpPresenter.getmCoursesPlay().getClass_name(), less_id + "", mvpPresenter.getmCoursesPlay().getClass_id(), mvpPresenter.getmCoursesPlay().getLesson_review_type() == 0 ? REVIEW_SUBMISSION : "评价详情");
        });
        RxView.clicks(relativeLayoutBack).subscribe(o -> {//返回按钮
            finish();
        });
        RxView.clicks(tvExit).subscribe(o -> {//退出按钮
            // Leaves download mode: restores the button label, clears the flag, lets the presenter
            // reset its state, and turns off the adapter's download checkboxes.
            tvDown.setText("下载");
            isDownloading = false;
            mvpPresenter.setExit();
            directoryFragment.getAdapter().downloadState(false);
        });
        RxView.clicks(tvDown).subscribe(o -> {//下载按钮
            // Only acts while the directory tab is shown. For example, with isDownloading false, a
            // tap shows llDown, relabels the button, puts the adapter into download mode, asks for
            // storage permission, then flips the flag to true; the next tap undoes all of this.
            if (mIndex == 0) {
                if (isDownloading) {//正在下载
                    mvpPresenter.llDownState = INVISIBLE;
                    setLlDown(View.GONE);
                    tvDown.setText("下载");
                    directoryFragment.getAdapter().downloadState(false);
                } else {//未下载
                    mvpPresenter.llDownState = VISIBLE;
                    setLlDown(View.VISIBLE);
                    tvDown.setText("取消");
                    directoryFragment.getAdapter().downloadState(true);
                    //1、获取系统权限
                    accessPermissions();
                }
                isDownloading =!isDownloading;
            }

        });
        RxView.clicks(tvShare).subscribe(o -> {//分享功能
            // Playback is paused while sharing is open; the popup's dismiss listener resumes it.
            showSharePopupWindow();
            stopStatePause();
        });
        //视频播放部分的列表按钮
        RxView.clicks(imageView).subscribe(o -> {
            // Passes the visible tab and current lesson so the presenter can decide what the list
            // button does.
            mvpPresenter.chooseWay(mIndex,less_id);
        });
        RxView.clicks(btCacen).subscribe(o -> {//取消按钮
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });
        RxView.clicks(btAdd).subscribe(o -> {//添加笔记按钮
            // The note is tied to the player's current position; on success the presenter calls
            // addNotesSuccessful, which clears the input.
            mvpPresenter.addNotes(less_id,videoplayer.getCurrentPositionWhenPlaying());
        });
        RxTextView.textChanges(mEtNotes).subscribe(charSequence -> {
            // Shows the live character count against 500, e.g. 12 typed characters display
            // "12/500字".
            tvNotesNuber.setText(charSequence.length() + "/500字");
        });
        //分享按钮
        RxView.clicks(wb).subscribe(o -> {
            // Each icon passes a fixed platform key string to the presenter's share method.
            mvpPresenter.share("QQSPACE");
        });
        RxView.clicks(qq).subscribe(o -> {
            mvpPresenter.share("QQ");
        });
        RxView.clicks(wx).subscribe(o -> {
            mvpPresenter.share("Wechat");
        });
        RxView.clicks(pyq).subscribe(o -> {
            mvpPresenter.share("MOMENTS");
        });
        // Only closes the popup if it was built; its dismiss listener then restores brightness and
        // playback.
        RxView.clicks(qx).subscribe(o -> {//关闭分享弹窗
            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }
        });

        RxView.clicks(btManagementDown).subscribe(o -> {
            startActivity(mContext, OfflineCourseActivity.class);
        });

        RxView.clicks(btAllDown).subscribe(o -> {
            // The directory fragment decides which lessons to queue.
            directoryFragment.downloadAll();
        });

        RxView.clicks(rbNew).subscribe(o -> {//年份新按钮
            // The current lesson's position is uploaded before the year switch, so the record
            // reflects where playback stood. 0 selects the new year and 1 the old one.
            mvpPresenter.uploadPlayRecord(less_id + "", videoplayer.getCurrentPosition());//上传播放进度
            mvpPresenter.selectionYear(0);
        });

        RxView.clicks(rbOld).subscribe(o -> {//年份旧按钮
            mvpPresenter.uploadPlayRecord(less_id + "", videoplayer.getCurrentPosition());//上传播放进度
            mvpPresenter.selectionYear(1);
        });

        RxView.clicks(bt_studio).subscribe(o -> {//进入直播间
            mvpPresenter.tolive(channel_id, less_id);
        });

        // Same order as the year buttons: record progress first, then pass the chosen teacher to
        // the presenter as a string.
        checkBoxTeacherAdapter.setOnCheckedChanged(teacher -> {
            mvpPresenter.uploadPlayRecord(less_id + "", videoplayer.getCurrentPosition());//上传播放进度
            mvpPresenter.seTeacher("" + teacher);
        });

        // Makes playToComplete run when a video finishes.
        videoplayer.setPlayToCompleteListening(this);
    }

    /**
     * 显示添加笔记弹窗
     */
    @Override
    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public void showPopupWindow() {
        // Built once and reused. The dismiss listener is set again on every show; it restores full
        // window brightness and resumes playback.
        if (popupWindow == null) {
            popupWindow = new SupportPopupWindow(notesPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popupWindow.setOnDismissListener(() -> {//恢复背景亮度
            setBackgroundAlpha(1f);
            onStatePlaying();
        });
        //设置弹出窗体需要软键盘
        popupWindow.setFocusable(true);
        //设置popuWindow外部是否可点击
        popupWindow.setOutsideTouchable(true);
        //设置弹窗出现时背景为半透明
        setBackgroundAlpha(0.5f);
        //为了防止弹窗背景时透明的，需要设置其背景为Drawable.TransparentDrawable
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //居中弹出PopuWindow
        popupWindow.showAtLocation(videoplayer, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示分享弹窗
     */
    @Override
    public void showSharePopupWindow() {
        // The first call builds the popup with its own dimming and shows it; later calls just show
        // the saved instance.
        if (customPopWindow != null) {
            customPopWindow.showAtLocation(tvShare, Gravity.CENTER, 0, 0);
        } else {
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(sharePopupView)
                    //显示的布局，还可以通过设置一个View
                    .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.5f)//控制亮度
                    .create()
                    .showAtLocation(tvShare, Gravity.CENTER, 0, 0);
        }
        // Set after showing, on the underlying PopupWindow, so every close restores brightness and
        // playback.
        customPopWindow.getPopupWindow().setOnDismissListener(() -> {//恢复背景亮度
            setBackgroundAlpha(1f);
            onStatePlaying();
        });
    }

    /**
     * 切换显示的Fragment
     *
     * @param index 目标Fragment的下标
     */
    private void setIndexSelected(int index) {
        // Tapping the tab already shown does nothing, so no transaction is committed and the
        // presenter is not notified again.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each fragment is added to R.id.fl at most once and then only hidden or shown, so it
        // keeps its state. Example: going from 0 to 1 the first time hides 0 and adds 1; going
        // back to 0 hides 1 and shows 0.
        if (mIndex == -1) {
            ft.add(R.id.fl, mFragments[index]).show(mFragments[index]);
        } else {
            ft.hide(mFragments[mIndex]);
            if (!mFragments[index].isAdded()) {
                ft.add(R.id.fl, mFragments[index]).show(mFragments[index]);
            } else {
                ft.show(mFragments[index]);
            }
        }
        ft.commit();
        // The presenter updates the list button for the new tab before mIndex records it.
        mvpPresenter.ImageViewButton(index);
        mIndex = index;
    }

    //设置添加便签弹窗背景颜色变暗和显示
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5f dims it behind a popup, and 1f
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @OnClick({R.id.rb_directory, R.id.rb_notes, R.id.rb_answer,})
    public void onClick(View view) {
        // Maps the three radio buttons to tab indices 0, 1 and 2.
        switch (view.getId()) {
            case R.id.rb_directory:
                setIndexSelected(0);
                break;
            case R.id.rb_notes:
                setIndexSelected(1);
                break;
            case R.id.rb_answer:
                setIndexSelected(2);
                break;
        }
    }

    @Override
    public SmartRefreshLayout getSmartrefreshlayout() {
        return smartrefreshlayout;
    }

    @Override
    public String getEditTextNotes() {
        // Leading and trailing whitespace is dropped before the presenter checks or saves the
        // note.
        return mEtNotes.getText().toString().trim();
    }

    @Override
    public void refreshAdapter() {
        checkBoxTeacherAdapter.notifyDataSetChanged();
    }

    @Override
    protected MyCoursePlayPresenter createPresenter() {
        return new MyCoursePlayPresenter(this);
    }

    @Override
    public void setLlDown(int visibility) {
        llDown.setVisibility(visibility);
    }

    @Override
    public void setImageView(int visibility) {
        imageView.setVisibility(visibility);
    }

    @Override
    public void setImageViewResources(int resId) {
        imageView.setImageResource(resId);
    }

    @Override
    public void setTvSpace(String str) {
        tvSpace.setText(str);
    }

    @Override
    public void setTvTitle(String str) {
        tvTitle.setText(str);
    }

    @Override
    public void setllTeacher(int isplay) {
        ll_teacher.setVisibility(isplay);
    }

    @Override
    public void setllYear(int isplay) {
        ll_year.setVisibility(isplay);
    }

    @Override
    public void setTvLine(int isplay) {
        tv_line.setVisibility(isplay);
    }

    @Override
    public CheckBoxTeacherAdapter getCheckBoxTeacherAdapter() {
        return checkBoxTeacherAdapter;
    }

    @Override
    public RadioButton getNewRadioButton() {
        return rbNew;
    }

    @Override
    public RadioButton getOldRadioButton() {
        return rbOld;
    }

    @Override
    public SupportPopupWindow getSupportPopupWindow() {
        return popupWindow;
    }

    @Override
    public void addNotesSuccessful() {
        mEtNotes.setText("");
    }

    @Override
    public CustomPopWindow getCustomPopWindow() {
        return customPopWindow;
    }

    @Override
    public void Toast(String toast) {
        AppToast.showToast(toast);
    }

    @Override
    public void successful(Object o) {
        // Set first so that later onResume calls resume playback. The object is cast to
        // CoursesPlay. The server's current lesson then replaces the intent value, and the
        // catalog, the whole bean and the cover picture go to the directory tab's presenter.
        initFinish = true;
        CoursesPlay bean = (CoursesPlay) o;
        less_id = bean.getCurrent_lesson_id();
        ((BoughtDirectoryFragment) mFragments[0]).getMvpPresenter().setDatas(bean.getCatalog(), bean, picture);
    }

    @SuppressLint("WrongConstant")
    private void accessPermissions() {
        // Asked for each time download mode is entered; when granted, the callback only logs.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")//申请的权限
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.d("获取权限成功");
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The two lists are checked separately, so both toasts can appear. A
                        // permanent denial also opens the app's system settings page.
                        if (permissionsDeniedForever.size() > 0) {//用户选择了拒绝
                            AppToast.showToast("您永久拒绝手机存储权限，请您手动开启该权限");
                            //如果永久性拒绝，手动开启
                            PermissionUtils.launchAppDetailsSettings();
                        }
                        if (permissionsDenied.size() > 0) {//用户选择了拒绝
                            AppToast.showToast("拒绝该权限将无法使用该功能");
                        }
                    }
                })
                .rationale((activity, shouldRequest) -> {
                    // After a rationale the request is always retried.
                    shouldRequest.again(true);//再试一次
                })
                .theme(activity -> {
                    activity.setTheme(R.style.AppTheme);//设置弹出窗体的样式
                }).request();
    }

    @Subscribe
    public void payUrlEventBusMessg(LessonClickEvent messg) {
        // The channel id is saved before the presenter handles the lesson, so the studio button
        // can use it.
        channel_id = messg.bean.getChannel_id();
        mvpPresenter.payUrlEventBusMessg(messg);
    }

    @Subscribe
    public void liveEvent(LiveEvent messg) {
        //根据直播状态切换界面
        setLiveView(messg.bean);
    }

    /**
     * Handles three states. Each one pauses playback and swaps the video area for the live panel.
     * State 1 shows ll_is with the course name and stores channel_id. States 2 and 3 show
     * ll_havent with a tip; state 2 shows the start and end times joined as "直播时间" + start + "至" +
     * end. Any other state leaves the screen unchanged.
     */
    public void setLiveView(LessonsBean bean) {
        if (bean.getState() == 1) {
            stopStatePause();
            setRl_video(View.GONE);
            setRl_live(View.VISIBLE);
            setLl_is(View.VISIBLE);
            setLl_havent(View.GONE);
            setTv_course(bean.getName());
            channel_id = bean.getChannel_id();
        } else if (bean.getState() == 2) {
            stopStatePause();
            setRl_video(View.GONE);
            setRl_live(View.VISIBLE);
            setLl_is(View.GONE);
            setLl_havent(View.VISIBLE);
            tv_tip.setText("下次直播时间：");
            setTv_distance("直播时间" + bean.getZb_stime() + "至" + bean.getZb_etime());
        } else if (bean.getState() == 3) {
            stopStatePause();
            setRl_video(View.GONE);
            setRl_live(View.VISIBLE);
            setLl_is(View.GONE);
            setLl_havent(View.VISIBLE);
            tv_tip.setText("当前直播已结束");
            setTv_distance("正在上传课时视频");
        }
    }

    /**
     * Bound by ButterKnife like the fields above; setLiveView writes the tip text into it.
     */
    @BindView(R.id.tv_tip)
    TextView tv_tip;


    /**
     * The extra keys must match those read in initIntent. lessonId is delivered as "lesson_id".
     */
    public static void startAction(Context mContext, String picture, String id, int lessonId, String type, String play_recording) {
        Intent intent = new Intent(mContext, MyCoursePlayActivity.class);
        intent.putExtra("picture", picture);
        intent.putExtra("id", id);
        intent.putExtra("lesson_id", lessonId);
        intent.putExtra("type", type);
        intent.putExtra("play_recording", play_recording);
        mContext.startActivity(intent);
    }

    //评价提交成功后，更新评价类型
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK marks the lesson as reviewed (type 1), so the next
        // evaluation tap passes the other label. The null check covers a result that arrives
        // before course data has loaded.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (mvpPresenter.getmCoursesPlay() != null) {
                mvpPresenter.getmCoursesPlay().setLesson_review_type(1);
            }
        }
    }

    /**
     * 上拉加载
     *
     * @param refreshlayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // The presenter uses the tab index to decide which list loads more.
        mvpPresenter.onLoadMore(mIndex);
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The tab index tells the presenter which list to reload.
        mvpPresenter.onRefresh(mIndex);
    }

    public void nextPlay(GetPlayUrl bean, int lesson_id) {
        // already_time is multiplied by 1000 before being passed to playing, e.g. 90 becomes
        // 90000. The directory adapter's click position is then set from less_id and the list is
        // redrawn.
        playing(bean.getVideo_url(), bean.already_time * 1000, "", lesson_id);
        directoryFragment.getAdapter().setClickPosition(less_id);
        directoryFragment.refreshAdapter();
    }

    @Override
    public void playToComplete() {
        // Progress is uploaded first. A null next id means there is no next lesson, so nothing
        // else happens. Otherwise the player shows its auto-next state and the presenter loads the
        // next lesson, given the player's current screen mode.
        mvpPresenter.uploadPlayRecord(less_id + "", videoplayer.getCurrentPosition());//上传播放进度
        Integer nextLessonId = mvpPresenter.getNextPlayId(less_id);// 下一集的课时id， null不播放
        if (nextLessonId != null) {
            Log.i("JZVideoPlayer", "playToComplete: 进行下一集播放操作");
            videoplayer.onSetAutoNextPlayUiCompletion();
            mvpPresenter.nextPlay(nextLessonId, videoplayer.screen);
        }
    }

    @Override
    public void onClickListener(View v) {
        // Only the player's next-cancel control is handled; it tells the presenter to drop the
        // pending auto-next.
        if (v.getId() == R.id.next_cancel) {
            mvpPresenter.unNextPlay();
        }
    }

}
