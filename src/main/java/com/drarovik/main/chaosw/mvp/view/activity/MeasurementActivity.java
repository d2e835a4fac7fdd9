/*
 * Lets the user pick an exam and a sub-subject, then starts one of three kinds of assessment. The
 * "type" intent extra selects a first-time layout, which has an abandon action and hides the back
 * arrow, or the normal layout, which has the history action and three assessment buttons. initView
 * runs initUi, initEvent and initData in that order, and initData asks the presenter for the exam
 * list only when a user is logged in. A single NewCustomSpinner serves both pickers: its item
 * listener tells them apart by the id of the view it was shown under. Starting a test fills the
 * shared TopicClient singleton before TopicActivity is launched.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SizeUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseSpinnerAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.presenter.MeasurementPresenter;
import com.drarovik.main.chaosw.mvp.view.iview.IMeasurement;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.Dialog.CommonDialog;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.NewCustomSpinner;

import java.util.HashMap;
import java.util.Map;

public class MeasurementActivity extends MvpActivity<MeasurementPresenter> implements IMeasurement {

    /**
     * These are the two values of the "type" extra. Any other value matches neither case in
     * initUi, so the layout keeps its default state.
     */
    public static final int FIRST = 1, OTHER = 2;
    //定义页面操作类型
    private int TYPE;
    /**
     * The type is passed as an intent extra and is read back in initView.
     */
    public static void startAction(Context act, int type) {
        Intent intent = new Intent(act, MeasurementActivity.class);
        intent.putExtra("type", type);
        act.startActivity(intent);
    }

    @BindView(R.id.tv_exam)
    SuperTextView tvExam;
    @BindView(R.id.tv_subject)
    SuperTextView tvSubject;
    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.tv_back_right)
    Button tvActionRight;
    @BindView(com.drarovik.main.xinxinghua.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.btn_first)
    Button btnFirst;
    @BindView(R.id.btn_qz_evaluation)
    Button btnQzEvaluation;
    @BindView(R.id.btn_jd_evaluation)
    Button btnJdEvaluation;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    //自定义的下拉选择框控件
    private NewCustomSpinner spinner;
    private BaseSpinnerAdapter spinnerAdapter;

    /**
     * Stays null until an exam is picked in the spinner. The subject picker stays inert while it
     * is null or empty.
     */
    private String examId;//考试科目Id
    /**
     * Set to "" whenever a different exam is chosen, so the three assessment buttons refuse to
     * start until a subject from the new exam is picked.
     */
    private String subjectId;//考试子科目Id

    @Override
    protected int setLayout() {
        return R.layout.activity_measurement;
    }

    /**
     * When the extra is missing, the type defaults to OTHER. The spinner is built in initEvent
     * before initData triggers any network request.
     */
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        //获取传入参数值，判断当前环境
        TYPE = getIntent().getIntExtra("type", OTHER);

        //初始化界面数据
        initUi();

        //初始化相关事件
        initEvent();

        //加载数据
        initData();
    }

    /***
     * Description:初始化界面数据
     */
    private void initData() {
        // When no user is logged in, nothing is requested. If the presenter's exams list is then
        // null or empty, the exam picker returns without opening.
        if (UserDaoHelper.isLogin()){
            getMvpPresenter().request();
        }
    }
    /***
     * Description:初始化界面数据
     */
    private void initUi() {
        switch (TYPE) {
            case FIRST:
                //“放弃测评”按钮
                actionBar.setTvRight("放弃测评");
                // On the first-time screen the back arrow is hidden, so within this layout the
                // right-hand abandon action is the way out.
                actionBar.setVisibility(com.drarovik.main.xinxinghua.R.id.iv_back_left,false);
                //标题
                tvTitle.setText("首次测评");
                //测评描述
                tvDesc.setText(getResources().getString(R.string.first_test_desc));
                //其他几个按钮的div
                llOther.setVisibility(View.GONE);
                btnFirst.setVisibility(View.VISIBLE);
                break;
            case OTHER:
                //“测评历史”按钮
                actionBar.setTvRight("测评历史");
                actionBar.setVisibility(com.drarovik.main.xinxinghua.R.id.iv_back_left,true);
                //标题
                tvTitle.setText("智能测评");
                //测评描述
                tvDesc.setText(getResources().getString(R.string.other_test_desc));
                //其他几个按钮的div
                llOther.setVisibility(View.VISIBLE);
                btnFirst.setVisibility(View.GONE);
                break;
        }
    }
    /***
     * Description:初始化相关事件
     */
    private void initEvent() {
        // The same adapter and spinner are reused for both the exam list and the subject list.
        // Each opening replaces the entries first.
        spinnerAdapter = new BaseSpinnerAdapter(mContext,R.layout.normal_textview);
        spinner = new NewCustomSpinner(mContext,spinnerAdapter);
        spinner.setItemOnClickListener(new NewCustomSpinner.OnItemOnClickListener() {
            @Override
            public <T> void onItemClick(T t, int position) {
                // getDependView is the anchor view passed to show. The tv_exam anchor means an
                // exam was chosen; any other anchor is treated as the subject picker.
                if (spinner.getDependView().getId() == R.id.tv_exam){
                    CommonBean commonBean = (CommonBean) t;
                    // Picking the exam that is already selected returns early, so the subject
                    // already chosen is kept.
                    if (commonBean.getId().equals(examId)){
                        return;
                    }
                    tvExam.setRightString(commonBean.getName());
                    examId = commonBean.getId();
                    // The presenter's subjects list is replaced with the chosen exam's children.
                    // The subject picker then shows only that exam's subjects, and the old subject
                    // is cleared.
                    getMvpPresenter().subjects = commonBean.getChildren();
                    tvSubject.setRightString("请选择");
                    subjectId = "";
                }else {
                    CommonBean commonBean = (CommonBean) t;
                    tvSubject.setRightString(commonBean.getName());
                    subjectId = commonBean.getId();
                }

            }
        });
    }
    /**
     * One handler serves every bound click and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_exam,R.id.tv_subject,R.id.tv_back_right,R.id.btn_first,R.id.btn_qz_evaluation,R.id.btn_jd_evaluation,com.drarovik.main.xinxinghua.R.id.iv_back_left})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_exam:
                if (ObjectUtil.isNullOrEmpty(getMvpPresenter().exams)){
                    return;
                }

                spinner.replaceAll(getMvpPresenter().exams);
                // With more than 5 entries the popup is fixed at 150dp and the list scrolls;
                // otherwise it wraps its content. For example, 8 exams give a 150dp popup, while 3
                // exams wrap. The width always matches the anchor.
                spinner.show(view,view.getWidth(),spinnerAdapter.getSize()>5?SizeUtils.dp2px(150):ViewGroup.LayoutParams.WRAP_CONTENT);

                break;
            case R.id.tv_subject:
                // Subjects depend on the chosen exam, so the picker does nothing until examId is
                // set.
                if (ObjectUtil.isNullOrEmpty(examId)){
                    return;
                }
                spinner.replaceAll(getMvpPresenter().subjects);
                spinner.show(view,view.getWidth(),spinnerAdapter.getSize()>5?SizeUtils.dp2px(150):ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            //首次进入的测评
            case R.id.btn_first:
                // When subjectId is null or "", for example just after switching exams, a toast
                // appears and nothing starts.
                if (ObjectUtil.isNullOrEmpty(subjectId)){
                    AppToast.showToast("请先选择要测评的科目");
                    return;
                }
                // The chosen sub-subject id is the only request parameter handed to TopicClient
                // for the assessment test request.
                Map<String,Object> map = new HashMap<>();
                map.put("id",subjectId);
                // TopicClient is a singleton that carries state between runs, so every setting is
                // reset explicitly here. This case differs from btn_qz_evaluation only in mode 10.
                TopicClient.getInstance()
                        .setmTopic(null)
                        .setBehindTopic(null)
                        .setIsUnified(-1)
                        .setCurrentIndex(0)
                        .setCnID(null)
                        .setCnName(null)
                        .setUrl("assess/test")
                        .setPam(map)
                        .setSubmit_url("assess/submit")
                        .setMode(10)
                        .setPracticeMode(false)
                        .setContinue(false)
                        .setTimer(0)
                        .setOldShowAnswer(false)
                        .setRord(false)
                        .setLocation(true)
                        .setDialog(true)
                        .setSubjectId(subjectId)
                        .setScore(0)
                        .setRealType(0)
                        .setSourceType(1)
                        .setRecordId(null);
                mContext.startActivity(new Intent(mContext,TopicActivity.class));
                break;
            //阶段测评
            case R.id.btn_jd_evaluation:
                if (ObjectUtil.isNullOrEmpty(subjectId)){
                    AppToast.showToast("请先选择要测评的科目");
                    return;
                }
                // Only the topic, mode 12 and practice mode are set here. The subject is not
                // passed, and the rest is left to PhaseMeasurementActivity.
                TopicClient.getInstance().setmTopic(null).setMode(12).setPracticeMode(true);
                PhaseMeasurementActivity.startAction(mContext);
                break;
            //强指强化
            case R.id.btn_qz_evaluation:
                if (ObjectUtil.isNullOrEmpty(subjectId)){
                    AppToast.showToast("请先选择要测评的科目");
                    return;
                }
               // map was declared in the btn_first case. All cases of a switch share one scope, so
               // it is only reassigned here.
               map = new HashMap<>();
                map.put("id",subjectId);
                // This is the same configuration as btn_first except for mode 11.
                TopicClient.getInstance()
                        .setmTopic(null)
                        .setBehindTopic(null)
                        .setIsUnified(-1)
                        .setCurrentIndex(0)
                        .setCnID(null)
                        .setCnName(null)
                        .setUrl("assess/test")
                        .setPam(map)
                        .setSubmit_url("assess/submit")
                        .setMode(11)
                        .setPracticeMode(false)
                        .setContinue(false)
                        .setTimer(0)
                        .setOldShowAnswer(false)
                        .setRord(false)
                        .setLocation(true)
                        .setDialog(true)
                        .setSubjectId(subjectId)
                        .setScore(0)
                        .setRealType(0)
                        .setSourceType(1)
                        .setRecordId(null);
                mContext.startActivity(new Intent(mContext,TopicActivity.class));
                break;
            //返回
            case com.drarovik.main.xinxinghua.R.id.iv_back_left:
                finish();
                break;
            //放弃测评 or 成绩历史
            case R.id.tv_back_right:
                // Only the FIRST layout shows the abandon action. Its result comes back through
                // alterEvaluationResult.
                if (TYPE == FIRST){
                    //只有首次进入的测评才有放弃测评，其余的只有成绩历史
                    getMvpPresenter().alterEvaluation();
                }else {
                    ReviewHistoryActivity.startAction(mContext);
                }
                break;


        }
    }
    @Override
    protected MeasurementPresenter createPresenter() {
        return new MeasurementPresenter(this);
    }


    /**
     * Intentionally empty: this screen takes no action on this callback.
     */
    @Override
    public void successful(Object s) {
    }

    /**
     * Reacts only when the exam list is null or empty. The dialog then replaces the screen's
     * normal use.
     */
    @Override
    public void refreshAdapter() {
        if (ObjectUtil.isNullOrEmpty(getMvpPresenter().exams)){
            Warning();
        }
    }
    /**
     * 初次测评结果
     */
    @Override
    public void alterEvaluationResult(boolean flag) {
        // The flag is ignored: either outcome opens MainActivity with 0 and closes this screen.
        MainActivity.startAction(mContext, 0);
        finish();
    }

    /**
     * Both buttons finish this screen, and the buy button first opens MainActivity with 2. Touches
     * outside the dialog and the back key are disabled, so one of the two buttons must be chosen.
     * The child listener adds 60dp of padding above and below the content.
     */
    private void Warning(){
        CommonDialog.Builder builder = new CommonDialog.Builder(mContext);
        builder.setContent("您还未购买相关题库，无法进行智能测评！")
                .setNegativeButton("取消", dialog -> {
                    dialog.dismiss();
                    finish();
                })
                .setPositiveButton("购买题库", dialog -> {
                    dialog.dismiss();
                    MainActivity.startAction(mContext, 2);
                    finish();
                })
                .setBuildChildListener((dialog, view, layoutId) ->
                        view.findViewById(R.id.dialog_content).setPadding(0, SizeUtils.dp2px(60), 0, SizeUtils.dp2px(60)))
                .setCancelableOutSide(false)
                .setCancelable(false)
                .show();
    }
}
