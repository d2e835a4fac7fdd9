/*
 * Shows the session held in the TopicClient singleton, one pager page per question, and keeps that
 * singleton in step with the screen. onInvoke either asks TopicPresenter to load the questions or
 * shows those already held. The ITopicView methods refreshAdapter, submitcomplete, collect,
 * cancalCollect and delWrong redraw the screen after presenter requests. Every page change goes
 * through showTopic, which updates the header, the bottom bar and the client's current index,
 * while bindTopic redraws a single page from its TopicBean. An optional countdown submits when it
 * ends, and audio plays through a bound AudioPlayService whose progress arrives as EventBus
 * events.
 */
package com.drarovik.main.chaosw.topic;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.event.IndexEvent;
import com.drarovik.main.chaosw.event.PlayProgressEvent;
import com.drarovik.main.chaosw.event.TopicResultEvent;
import com.drarovik.main.chaosw.mvp.view.activity.ErrorCorrectionActivity;
import com.drarovik.main.chaosw.mvp.view.activity.TopicSheetActivity;
import com.drarovik.main.chaosw.service.AudioPlayService;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.drarovik.main.chaosw.widget.CustomViewPager;
import com.drarovik.main.chaosw.widget.Dialog.CommonDialog;
import com.drarovik.main.chaosw.widget.Dialog.IDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The question screen: one page a question, answered, reviewed or timed as the TopicClient that
 * the caller configured says. It loads the client's url with its params, keeps every answer on its
 * TopicBean, and submits to the client's submit url.
 */
public class TopicActivity extends MvpActivity<TopicPresenter> implements ITopicView {
    @BindView(R.id.iv_top_left) ImageButton ivTopLeft;
    @BindView(R.id.tv_top_name) TextView tvTopName;
    @BindView(R.id.tv_pcontent) FullRichText tvPcontent;
    @BindView(R.id.ll_share_stem) LinearLayout llShareStem;
    @BindView(R.id.tv_opt_type) TextView tvOptType;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.pager) CustomViewPager pager;
    @BindView(R.id.sv_content) ScrollView svContent;
    @BindView(R.id.ib_left) ImageButton ibLeft;
    @BindView(R.id.tv_sheet) TextView tvSheet;
    @BindView(R.id.ll_sheet) LinearLayout llSheet;
    @BindView(R.id.ll_collection) LinearLayout llCollection;
    @BindView(R.id.iv_collection) ImageView ivCollection;
    @BindView(R.id.tv_collection) TextView tvCollection;
    @BindView(R.id.tv_analysis) TextView tvAnalysis;
    @BindView(R.id.ll_analysis) LinearLayout llAnalysis;
    @BindView(R.id.tv_submit) TextView tvSubmit;
    @BindView(R.id.ll_submit) LinearLayout llSubmit;
    @BindView(R.id.tv_del) TextView tvDel;
    @BindView(R.id.ll_del) LinearLayout llDel;
    @BindView(R.id.ib_right) ImageButton ibRight;
    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.v_divide) View vDivide;
    @BindView(R.id.sbtn_error_correction) SuperButton sbtnErrorCorrection;
    /**
     * Header audio bar, shown only for questions with an audio address; its seek bar moves the
     * service's playback position.
     */
    @BindView(R.id.ll_headAudio) View ll_headAudio;
    @BindView(R.id.tv_start_time) TextView tv_start_time;
    @BindView(R.id.sb_bar) SeekBar sb_bar;
    @BindView(R.id.tv_end_time) TextView tv_end_time;
    @BindView(R.id.iv_play) ImageView iv_play;

    /**
     * Key under which onSaveInstanceState writes the whole TopicClient to shared preferences.
     */
    public static final String TOPICCACHE = "TOPICCACHE";
    /**
     * Holds no list of its own; every call reads TopicClient's topics live, so changes to that
     * list show after notifyDataSetChanged.
     */
    private final TopicPagerAdapter adapter = new TopicPagerAdapter();
    /**
     * Stays null until refreshAdapter starts a countdown; that null check keeps later refreshes
     * from starting a second one.
     */
    private CountDownTimer timer;
    /**
     * Set in initView, so the seconds sent with a submission count from screen creation, including
     * load time.
     */
    private long startTime;
    /**
     * Null until the service connects and again after it disconnects; playAudio treats null as
     * "bind first".
     */
    private AudioPlayService.MyBinder audio;
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // After binding, playAudio runs again, so the first tap on play both binds the service
            // and starts the audio.
            if (service instanceof AudioPlayService.MyBinder) {
                audio = (AudioPlayService.MyBinder) service;
                playAudio();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            audio = null;
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_topic;
    }

    @Override
    protected TopicPresenter createPresenter() {
        return new TopicPresenter(this);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Registration is needed for IndexEvent and PlayProgressEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        startTime = System.currentTimeMillis();
        tvTopName.setText(TopicClient.getInstance().getCnName());
        pager.setAdapter(adapter);
        // Swipes, arrow buttons and IndexEvent jumps all end up here, so showTopic is the one
        // place the page's surroundings are updated.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTopic(position);
            }
        });
        iv_play.setOnClickListener(v -> playAudio());
        sb_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The position is applied only when the finger lifts; onProgressChanged is empty,
                // so setProgress calls from onPlayProgress never seek the service.
                if (audio != null) audio.setMyProgress(seekBar.getProgress());
            }
        });
    }

    /** A session with a url and no questions yet loads them; a review or a restored one shows its own. */
    @Override
    protected void onInvoke() {
        TopicClient client = TopicClient.getInstance();
        // The empty check keeps a restored session or a review with questions already held from
        // loading again.
        if (client.getUrl() != null && client.getTopic().isEmpty()) {
            mvpPresenter.getTopic(client.getUrl(), client.getPam());
        } else {
            refreshAdapter();
        }
    }

    @Override
    public void refreshAdapter() {
        TopicClient client = TopicClient.getInstance();
        // Notifying first, even when the list is empty, rebuilds every page because
        // getItemPosition returns POSITION_NONE.
        adapter.notifyDataSetChanged();
        if (client.getTopic().isEmpty()) {
            AppToast.showToast("暂无试题");
            return;
        }
        // Clamps a stale index: with index 4 and one of five questions removed, size 4 gives
        // min(4, 3) = 3.
        int index = Math.min(client.getCurrentIndex(), client.getTopic().size() - 1);
        // Setting the item that is already current fires no onPageSelected, so showTopic is called
        // directly.
        pager.setCurrentItem(index, false);
        showTopic(index);
        // getTimer holds the milliseconds left, which onTick keeps writing back, so a restored
        // session resumes its countdown where it stopped.
        if (timer == null && client.getTimer() > 0) startTimer(client.getTimer());
    }

    /** The exam's countdown in the title; when it runs out the paper is handed in as it stands. */
    private void startTimer(long millis) {
        // Ticks every 1000 ms; for example, 3725000 ms left gives 3725 s, which shows as
        // "1:02:05".
        timer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long left) {
                TopicClient.getInstance().setTimer(left);
                tvTopName.setText("剩余 " + TopicUtil.transferTime(left / 1000));
            }

            @Override
            public void onFinish() {
                // Zero stops a restored session from starting the countdown again in
                // refreshAdapter.
                TopicClient.getInstance().setTimer(0);
                AppToast.showToast("考试时间到，自动交卷");
                submit();
            }
        }.start();
    }

    private void showTopic(int index) {
        TopicClient client = TopicClient.getInstance();
        List<TopicBean> topics = client.getTopic();
        if (index >= topics.size()) return;
        // The index is stored on the client, so refreshAdapter and the saved cache return to this
        // question.
        client.setCurrentIndex(index);
        TopicBean bean = topics.get(index);
        boolean review = TopicUtil.isAnswerMode(client.getMode());
        tvNumber.setText((index + 1) + "/" + topics.size());
        tvOptType.setText(bean.getType_name());
        llShareStem.setVisibility(ObjectUtil.isNullOrEmpty(bean.getShare_stem()) ? View.GONE : View.VISIBLE);
        tvPcontent.setRichText(bean.getShare_stem());
        ivCollection.setSelected(bean.getFavorite());
        tvCollection.setText(bean.getFavorite() ? "已收藏" : "收藏");
        // Removal is offered only for a bean with a nonzero error_id.
        llDel.setVisibility(bean.getError_id() != 0 ? View.VISIBLE : View.GONE);
        llAnalysis.setVisibility(client.isPracticeMode() || review ? View.VISIBLE : View.GONE);
        // Submitting is hidden in review modes and when the client has no submit url.
        llSubmit.setVisibility(review || client.getSubmit_url() == null ? View.GONE : View.VISIBLE);
        ibLeft.setVisibility(index > 0 ? View.VISIBLE : View.INVISIBLE);
        ibRight.setVisibility(index < topics.size() - 1 ? View.VISIBLE : View.INVISIBLE);
        ll_headAudio.setVisibility(ObjectUtil.isNullOrEmpty(bean.getAudio_address()) ? View.GONE : View.VISIBLE);
        // Leaving a question pauses any playing audio and resets the play icon, since the next
        // page may have different audio or none.
        if (audio != null && audio.isAudioPlaying()) audio.pauseMusic();
        iv_play.setImageResource(R.drawable.ic_play);
        svContent.scrollTo(0, 0);
    }

    /** Shows on a question's page what is chosen and, in a review or once asked, the answer. */
    private void bindTopic(View page, TopicBean bean) {
        if (page == null) return;
        boolean review = TopicUtil.isAnswerMode(TopicClient.getInstance().getMode());
        LinearLayout options = page.findViewById(R.id.ll_options);
        // Each row's tag is its option key, set in instantiateItem. Selection uses contains, so a
        // multiple answer "AC" selects rows A and C.
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            row.setSelected(bean.getUser_answer().contains((String) row.getTag()));
            // Review modes lock both the option rows and the written-answer box, so answers cannot
            // change.
            row.setEnabled(!review);
        }
        page.findViewById(R.id.et_answer).setEnabled(!review);
        page.findViewById(R.id.ll_answer).setVisibility(review || bean.is_show_Analysis() ? View.VISIBLE : View.GONE);
        String user = ObjectUtil.isNullOrEmpty(bean.getUser_answer()) ? "未作答" : bean.getUser_answer();
        ((TextView) page.findViewById(R.id.tv_answer)).setText("正确答案：" + Html.fromHtml(bean.getAnswer()) + "    你的答案：" + user);
        ((FullRichText) page.findViewById(R.id.tv_analysis_content)).setRichText("解析：" + (ObjectUtil.isNullOrEmpty(bean.getAnalysis()) ? "暂无" : bean.getAnalysis()));
    }

    /** A choice replaces a single answer or toggles a letter of a multiple one; practice shows the answer at once. */
    private void choose(View page, TopicBean bean, String key) {
        boolean multiple = bean.getType() == TopicUtil.MULTIPLE;
        // toggle keeps letters sorted: "AC" plus "B" gives "ABC", and "B" again gives "AC".
        bean.setUser_answer(multiple ? TopicUtil.toggle(bean.getUser_answer(), key) : key);
        // Judging on every choice keeps the bean's correct flag and score current before submit
        // judges again.
        TopicUtil.judge(bean);
        // A multiple-choice answer is shown only through the analysis button, because one choice
        // does not complete it.
        if (TopicClient.getInstance().isPracticeMode() && !multiple) bean.setIs_show_Analysis(true);
        bindTopic(page, bean);
    }

    public void onViewClicked(View view) {
        List<TopicBean> topics = TopicClient.getInstance().getTopic();
        // Closing is handled before the empty check, so it works even with no questions.
        if (view.getId() == R.id.iv_top_left) {
            finish();
            return;
        }
        // The remaining buttons act on the current bean, which does not exist with an empty list.
        if (topics.isEmpty()) return;
        int index = pager.getCurrentItem();
        TopicBean bean = topics.get(index);
        switch (view.getId()) {
            case R.id.ib_left:
                // The arrows are hidden at the ends in showTopic, and ViewPager also clamps the
                // target item to its range.
                pager.setCurrentItem(index - 1);
                break;
            case R.id.ib_right:
                pager.setCurrentItem(index + 1);
                break;
            case R.id.ll_sheet:
                TopicSheetActivity.startAction(index, mContext);
                break;
            case R.id.ll_collection:
                if (bean.getFavorite()) mvpPresenter.cancalCollect(index);
                else mvpPresenter.collect(index);
                break;
            case R.id.ll_analysis:
                // Only the current page is redrawn; it is found through the position tag set in
                // instantiateItem.
                bean.setIs_show_Analysis(!bean.is_show_Analysis());
                bindTopic(pager.findViewWithTag(index), bean);
                break;
            case R.id.ll_del:
                mvpPresenter.delWrong(index);
                break;
            case R.id.ll_submit:
                confirmSubmit(topics);
                break;
            case R.id.sbtn_error_correction:
                ErrorCorrectionActivity.startAction(index, mContext);
                break;
        }
    }

    private void confirmSubmit(List<TopicBean> topics) {
        if (!TopicClient.getInstance().isDialog()) {
            submit();
            return;
        }
        // Counts blank answers for the prompt; for example, 20 questions with 3 blank give
        // "还有3题未做，确定交卷吗？".
        int open = 0;
        for (TopicBean bean : topics) {
            if (ObjectUtil.isNullOrEmpty(bean.getUser_answer())) open++;
        }
        new CommonDialog.Builder(mContext)
                .setContent(open > 0 ? "还有" + open + "题未做，确定交卷吗？" : "确定交卷吗？")
                .setNegativeButton("取消", IDialog::dismiss)
                .setPositiveButton("交卷", dialog -> {
                    dialog.dismiss();
                    submit();
                })
                .show();
    }

    private void submit() {
        // Cancelling keeps the countdown's onFinish from submitting a second time after a manual
        // submit.
        if (timer != null) timer.cancel();
        TopicClient client = TopicClient.getInstance();
        // toResult judges every bean again and totals the score; the elapsed time is in whole
        // seconds.
        mvpPresenter.submit(client.getSubmit_url(), TopicUtil.toResult(client, (System.currentTimeMillis() - startTime) / 1000));
    }

    @Override
    public void submitcomplete(TopicResultEvent event) {
        TopicResultActivity.startAction(event, this, true);
    }

    @Override
    public void collect(boolean success) {
        AppToast.showToast(success ? "收藏成功" : "收藏失败");
        // showTopic reads the bean's favourite flag again to set the icon and its label.
        showTopic(pager.getCurrentItem());
    }

    @Override
    public void cancalCollect(boolean success) {
        AppToast.showToast(success ? "已取消收藏" : "取消收藏失败");
        showTopic(pager.getCurrentItem());
    }

    /** The removed question leaves the session too; with none left the screen closes. */
    @Override
    public void delWrong(boolean success) {
        List<TopicBean> topics = TopicClient.getInstance().getTopic();
        // Removes the question at the pager's position from the shared list; refreshAdapter then
        // rebuilds the pages and clamps the index.
        topics.remove(pager.getCurrentItem());
        AppToast.showToast("移除成功");
        if (topics.isEmpty()) finish();
        else refreshAdapter();
    }

    @Subscribe
    public void onIndexEvent(IndexEvent event) {
        // Jumps without animation; onPageSelected then calls showTopic.
        pager.setCurrentItem(event.index, false);
    }

    /** The audio bar follows the service: its position and length, and play or pause. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayProgress(PlayProgressEvent event) {
        TopicBean bean = TopicClient.getInstance().getTopic().get(pager.getCurrentItem());
        // Events for another question's audio are dropped, so a clip still reporting cannot move
        // this question's bar.
        if (!bean.getAudio_address().equals(event.playUrl)) return;
        if ("progress".equals(event.message)) {
            sb_bar.setMax(event.maxDuration);
            sb_bar.setProgress(event.progress);
            tv_start_time.setText(TopicUtil.transferTime(event.progress / 1000));
            tv_end_time.setText(TopicUtil.transferTime(event.maxDuration / 1000));
        } else {
            // Any message other than "progress" is a state change; "playOver" marks the clip
            // finished, so the next tap replays it.
            bean.playAudioOver = "playOver".equals(event.message);
            iv_play.setImageResource(bean.playAudioOver ? R.drawable.ic_play : R.drawable.ic_pause);
        }
    }

    private void playAudio() {
        // The first tap only binds; onServiceConnected calls this method again once the binder is
        // available.
        if (audio == null) {
            bindService(new Intent(this, AudioPlayService.class), connection, Context.BIND_AUTO_CREATE);
            return;
        }
        TopicBean bean = TopicClient.getInstance().getTopic().get(pager.getCurrentItem());
        if (audio.isAudioPlaying()) {
            audio.pauseMusic();
            iv_play.setImageResource(R.drawable.ic_play);
        } else if (bean.getAudio_address().equals(audio.getAudioService().playingUrl)) {
            if (bean.playAudioOver) audio.rePlayAudio();
            else audio.startPlayAudio();
            iv_play.setImageResource(R.drawable.ic_pause);
        } else {
            audio.setAudioResource(bean.getAudio_address(), pager.getCurrentItem());
        }
    }

    /** The session is kept for App to restore if the process goes while the screen is away. */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole client, including answers, the current index and the time left, for
        // restoring later.
        SharedPrefUtil.getInstance().write(TOPICCACHE, TopicClient.getInstance());
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onFinish from submitting after the screen is gone. Unbinding happens
        // only when a binder was received.
        if (timer != null) timer.cancel();
        if (audio != null) unbindService(connection);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** A page a question: its text, its options (or a box for a written answer) and its answer. */
    private class TopicPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return TopicClient.getInstance().getTopic().size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes every page count as changed, so notifyDataSetChanged recreates all of them
            // after a load or removal.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TopicBean bean = TopicClient.getInstance().getTopic().get(position);
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View page = inflater.inflate(R.layout.item_topic, container, false);
            // The position tag lets onViewClicked find this page with findViewWithTag.
            page.setTag(position);
            ((FullRichText) page.findViewById(R.id.tv_content)).setRichText(bean.getContent());
            LinearLayout options = page.findViewById(R.id.ll_options);
            for (TopicOption option : bean.getOptions()) {
                TextView row = (TextView) inflater.inflate(R.layout.item_option, options, false);
                row.setText(option.getKey() + ". " + Html.fromHtml(option.getContent()));
                row.setTag(option.getKey());
                // The listener captures this page and bean, so a tap changes and redraws only its
                // own question.
                row.setOnClickListener(v -> choose(page, bean, option.getKey()));
                options.addView(row);
            }
            EditText etAnswer = page.findViewById(R.id.et_answer);
            // The written-answer box is used only when the question has no options.
            if (bean.getOptions().isEmpty()) {
                etAnswer.setVisibility(View.VISIBLE);
                // The saved answer is filled in before the watcher is added, so this prefill does
                // not count as an edit.
                etAnswer.setText(bean.getUser_answer());
                etAnswer.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit is trimmed, stored and judged, so the score stays current
                        // without a separate confirm step.
                        bean.setUser_answer(s.toString().trim());
                        TopicUtil.judge(bean);
                    }
                });
            }
            bindTopic(page, bean);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
