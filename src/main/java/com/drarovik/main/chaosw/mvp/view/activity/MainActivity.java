/*
 * Hosts five tab pages behind a RadioGroup and, at start, shows the privacy terms and an advert
 * that the presenter loads. The selected tab index lives in the presenter. Checking a radio button
 * calls showTab, which creates each page the first time its tab is shown and afterwards only hides
 * and shows it. startAction and onNewIntent pick a tab from the INDEX extra and reuse a running
 * instance. With no saved exam, the activity hands over to exam selection and closes.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.event.SwitchExamEvent;
import com.drarovik.main.chaosw.mvp.model.AdvertisingBean;
import com.drarovik.main.chaosw.mvp.model.CommonBean;
import com.drarovik.main.chaosw.mvp.model.SystemInfoBean;
import com.drarovik.main.chaosw.mvp.presenter.MainPresenter;
import com.drarovik.main.chaosw.mvp.view.fragment.QuestionFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.CourseFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.DiscoverFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.LearningFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.MineFragment;
import com.drarovik.main.chaosw.mvp.view.iview.IMainView;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.util.SharedPrefUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The main screen: the tabs, and at start the privacy terms and the advert the server sends.
 * With no exam chosen yet, the exam guide comes first.
 */
public class MainActivity extends MvpActivity<MainPresenter> implements IMainView {

    /**
     * Order matters: a tab's position here is its index in fragments, in the INDEX extra and in
     * createFragment.
     */
    private static final int[] TABS = {R.id.rb_learning, R.id.rb_course, R.id.rb_question, R.id.rb_discover, R.id.rb_mine};

    /**
     * An entry stays null until its tab is first shown, then is kept so switching back reuses the
     * same page.
     */
    private final Fragment[] fragments = new Fragment[TABS.length];
    private RadioGroup rgMain;

    public static void startAction(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(MainPresenter.INDEX, index);
        // CLEAR_TOP with SINGLE_TOP closes screens above a running MainActivity and delivers the
        // intent to onNewIntent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Returning before super.init means no layout, presenter or views are created for a screen
        // that is already closing.
        if (!UserDaoHelper.hasExam()) {
            SelectEaxmActivity.startAction(this);
            finish();
            return;
        }
        super.init(savedInstanceState);
    }

    @Override
    protected boolean isCheckLogin() {
        return false;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        rgMain = findViewById(R.id.rg_main);
        // RadioGroup calls this only when the checked button changes, so checking the button that
        // is already checked does not switch again.
        rgMain.setOnCheckedChangeListener((group, checkedId) -> showTab(indexOf(checkedId)));
        ((RadioButton) findViewById(TABS[mvpPresenter.index])).setChecked(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // The current index is the default, so an intent without INDEX keeps the current tab;
        // checking the button afterwards switches through the listener.
        mvpPresenter.index = intent.getIntExtra(MainPresenter.INDEX, mvpPresenter.index);
        ((RadioButton) findViewById(TABS[mvpPresenter.index])).setChecked(true);
    }

    private static int indexOf(int tabId) {
        for (int i = 0; i < TABS.length; i++) {
            if (TABS[i] == tabId) return i;
        }
        // An id not in TABS falls back to index 1, the course tab.
        return 1;
    }

    /** The tab's page; each tab joins as its screen comes in. */
    private Fragment createFragment(int index) {
        // The cases follow TABS order: 0 learning, 1 course, 2 question, 3 discover, 4 mine. Any
        // other index gives null, and showTab then adds and shows nothing.
        switch (index) {
            case 0:
                return new LearningFragment();
            case 2:
                return new QuestionFragment();
            case 1:
                return new CourseFragment();
            case 3:
                return new DiscoverFragment();
            case 4:
                return new MineFragment();
            default:
                return null;
        }
    }

    private void showTab(int index) {
        mvpPresenter.index = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Every page already created is hidden and marked not visible, so only the chosen page
        // stays on screen and loads.
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                transaction.hide(fragment);
                fragment.setUserVisibleHint(false);
            }
        }
        // Example: the first tap on rb_question gives index 2, creates a QuestionFragment and adds
        // it to fl_content; later taps only show it.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            if (fragments[index] != null) transaction.add(R.id.fl_content, fragments[index]);
        }
        if (fragments[index] != null) {
            transaction.show(fragments[index]);
            // the tab pages load lazily once visible (MvpFragment)
            fragments[index].setUserVisibleHint(true);
        }
        // State loss is allowed so that a tab switch after onSaveInstanceState, for example from
        // onNewIntent, does not throw; such a switch may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    public int getCurrentTab() {
        return mvpPresenter.index;
    }

    /** The exams that the presenter loaded; the one picked is saved and announced to the tabs. */
    public void showExams() {
        List<CommonBean> exams = mvpPresenter.getExams();
        String[] names = new String[exams.size()];
        // names[i] comes from exams.get(i), so the index the dialog reports picks the matching
        // bean.
        for (int i = 0; i < names.length; i++) names[i] = exams.get(i).getName();
        new AlertDialog.Builder(this).setTitle("选择考试").setItems(names, (dialog, which) -> {
            // The choice is saved first and then posted on EventBus, so subscribers that read the
            // store see the new exam.
            UserDaoHelper.savaExam(exams.get(which).getId(), exams.get(which).getName());
            EventBus.getDefault().post(new SwitchExamEvent(exams.get(which)));
        }).show();
    }

    /** The terms until they are agreed to, then the advert. */
    @Override
    public void returnSystemInfos(SystemInfoBean systemInfoBean) {
        // The terms appear only when the config carries non-empty privacy text; otherwise the
        // advert comes straight away.
        if (systemInfoBean.config != null && !ObjectUtil.isNullOrEmpty(systemInfoBean.config.getPrivacy_provisions())) {
            // The dialog is not cancelable, so back or an outside tap cannot skip the choice;
            // refusing finishes the activity.
            new AlertDialog.Builder(this)
                    .setTitle("用户协议与隐私政策")
                    .setMessage(systemInfoBean.config.getPrivacy_provisions())
                    .setCancelable(false)
                    .setPositiveButton("同意", (dialog, which) -> {
                        // Agreeing stores the flag in shared preferences before moving on to the
                        // advert.
                        SharedPrefUtil.getInstance().putBool("ISAGREESYSTEMCONFIG", true);
                        returnAdvertising(systemInfoBean.advertisingBeans);
                    })
                    .setNegativeButton("不同意", (dialog, which) -> finish())
                    .show();
        } else {
            returnAdvertising(systemInfoBean.advertisingBeans);
        }
    }

    @Override
    public void retrunSystemConfig(String urlphoto, List<AdvertisingBean> advertisingBeans) {
        returnAdvertising(advertisingBeans);
    }

    /** The first advert as a pop-up; its picture opens the advert's page. */
    @Override
    public void returnAdvertising(List<AdvertisingBean> advertisings) {
        // The isFinishing check keeps a dialog off a closing screen, for example after the terms
        // were refused.
        if (ObjectUtil.isNullOrEmpty(advertisings) || isFinishing()) return;
        // Only the first advert is shown; the rest of the list is ignored.
        AdvertisingBean advert = advertisings.get(0);
        ImageView image = new ImageView(this);
        image.setAdjustViewBounds(true);
        Glide.with(this).load(advert.getImage()).into(image);
        // The dialog is built before the click listener is set, because the listener needs it in
        // order to dismiss it.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(advert.getTitle())
                .setView(image)
                .setNegativeButton("关闭", null)
                .show();
        image.setOnClickListener(v -> {
            dialog.dismiss();
            // An advert without a URL only closes the dialog; otherwise ACTION_VIEW lets the
            // system pick an app for the link.
            if (!ObjectUtil.isNullOrEmpty(advert.getUrl())) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advert.getUrl())));
            }
        });
    }
}
