/*
 * Lets the user pick a subject and its chapters, then starts an evaluation session over the
 * checked chapters. At startup the presenter fetches the sections. returnEvaluationknowledge fills
 * a dropdown spinner with them, preselects the first, and loads its knowledge items into the
 * RecyclerView adapter. Picking another spinner item switches the label, subject_id and list
 * together. The start button needs at least one checked item; it then writes the session setup
 * into the shared TopicClient instance and opens TopicActivity.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.SizeUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseCommonLVAdapter;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.model.EvaluationSectionBean;
import com.drarovik.main.chaosw.mvp.presenter.PhaseMeasurementPresenter;
import com.drarovik.main.chaosw.mvp.view.adapter.PhaseMeasurementAdaper;
import com.drarovik.main.chaosw.mvp.view.iview.PhaseMeasurementView;
import com.drarovik.main.chaosw.topic.TopicActivity;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.CustomSpinner;
import com.drarovik.main.chaosw.widget.MyActionBar;
import com.drarovik.main.chaosw.widget.RecycleViewDivider;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhaseMeasurementActivity extends MvpActivity<PhaseMeasurementPresenter> implements PhaseMeasurementView {


    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.mb)
    MyActionBar mb;
    @BindView(R.id.sptv_subject)
    SuperTextView sptvSubject;

    /**
     * Created in initAdapter, before the data request, so the response handler can fill it.
     */
    private CustomSpinner spinner;
    /**
     * Subject of the selected section, held as a string; null after an empty response.
     */
    private String subject_id;
    private PhaseMeasurementAdaper phaseMeasurementAdaper;
    @BindView(R.id.btn_start)
    SuperButton btnStart;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Order matters: initAdapter builds the spinner and adapter that the response to initData
        // writes into.
        initAdapter();
        initEvent();
        initData();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_phase_measurement;
    }

    private void initData() {
        getMvpPresenter().getEvaluationknowledge();
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, PhaseMeasurementActivity.class);
        context.startActivity(intent);
    }

    private void initAdapter() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL));
        phaseMeasurementAdaper = new PhaseMeasurementAdaper(mContext);
        rvContent.setAdapter(phaseMeasurementAdaper);
        // Spinner rows start empty and show each section's title; items arrive through replaceAll.
        spinner = new CustomSpinner(mContext,
                new BaseCommonLVAdapter<EvaluationSectionBean>(mContext,R.layout.normal_textview,new ArrayList<EvaluationSectionBean>()){

                    @Override
                    protected void convert(ViewHolder helper,EvaluationSectionBean item,int position){
                        helper.setText(R.id.tv_name, item.getTitle());
                    }
                });
        spinner.setItemOnClickListener(new CustomSpinner.OnItemOnClickListener(){

            // The item is cast to EvaluationSectionBean, the type held by the spinner's adapter.
            @Override
            public <T> void onItemClick(T item,int position){
                sptvSubject.setRightString(( (EvaluationSectionBean)item ).getTitle());
                subject_id = String.valueOf(( (EvaluationSectionBean)item ).getSubject_id());
                phaseMeasurementAdaper.replaceAll(( (EvaluationSectionBean)item ).getKnowledge());
            }
        });
    }

    private void initEvent() {
    }

    @OnClick({com.drarovik.main.xinxinghua.R.id.iv_back_left,R.id.sptv_subject,R.id.btn_start})
    public void onClick(View view){
        switch(view.getId()){
            case com.drarovik.main.xinxinghua.R.id.iv_back_left:
                finish();
                break;
            case R.id.sptv_subject:
                // The popup is as wide as the subject row. With more than five sections it gets a
                // fixed 150dp height, e.g. 6 sections → 150dp, while 3 sections → wrap content.
                spinner.show(view,view.getWidth(),spinner.size() > 5 ? SizeUtils.dp2px(150f) : ViewGroup.LayoutParams.WRAP_CONTENT);
                break;
            case R.id.btn_start:
                // With no chapter checked, a toast is shown and no session starts.
                if(!phaseMeasurementAdaper.hasCheck()){
                    AppToast.showToast("请先选择要测评的章节");
                    return;
                }
                Map<String,Object> pam = new HashMap<>();
                // Checked ids are sent under "ids" to "assess/knowledge_items", and the results go
                // to "assess/submit".
                pam.put("ids",phaseMeasurementAdaper.getCheckId());
                // Mode 12 with location on, no timer, and no paper id or name; subject_id may be
                // null if the section list came back empty.
                TopicClient.getInstance()
                        .setmTopic(null)
                        .setBehindTopic(null)
                        .setIsUnified(-1)
                        .setCurrentIndex(0)
                        .setCnID(null)
                        .setCnName(null)
                        .setUrl("assess/knowledge_items")
                        .setPam(pam)
                        .setSubmit_url("assess/submit")
                        .setMode(12)
                        .setPracticeMode(false)
                        .setContinue(false)
                        .setTimer(0L)
                        .setOldShowAnswer(false)
                        .setRord(false)
                        .setLocation(true)
                        .setDialog(true)
                        .setSubjectId(subject_id)
                        .setScore(0)
                        .setRealType(0)
                        .setSourceType(1)
                        .setRecordId(null);
                mContext.startActivity(new Intent(mContext,TopicActivity.class));
                break;
        }
    }

    @Override
    protected PhaseMeasurementPresenter createPresenter() {
        return new PhaseMeasurementPresenter(this);
    }

    @Override
    public void returnEvaluationknowledge(List<EvaluationSectionBean> data) {
        // Closes an open popup so it does not keep showing the old items.
        if(spinner != null && spinner.isShowing()) spinner.dismiss();
        // Empty or null data clears the spinner, label, subject and list; otherwise the first
        // section becomes the selection, just as if it had been picked.
        if(ObjectUtil.isNullOrEmpty(data)){
            spinner.clear();
            subject_id = null;
            sptvSubject.setRightString("");
            phaseMeasurementAdaper.clear();
        }else{
            spinner.replaceAll(data);
            subject_id = String.valueOf(data.get(0).getSubject_id());
            sptvSubject.setRightString(data.get(0).getTitle());
            phaseMeasurementAdaper.replaceAll(data.get(0).getKnowledge());
        }
    }
}
