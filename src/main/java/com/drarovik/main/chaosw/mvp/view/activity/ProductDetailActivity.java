/*
 * Shows one product's details from the bean, the purchase flag and an optional sub-child id passed
 * in the launching Intent. It inflates one of two header layouts into a ViewStub, depending on
 * whether the product was bought, and builds a three-tab pager of question fragments keyed by a
 * request id. intViewPage reads request_id and buy, so initView must have set both before it runs.
 * The request id is also pushed to the TopicClient singleton. Clicks close the screen, open order
 * confirmation or dial the agency's service phone.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.BaseFragmentAdapter;
import com.drarovik.main.chaosw.base.BaseView;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.custom.CustomActionController;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.ProductInfoBean;
import com.drarovik.main.chaosw.mvp.presenter.ProductDetailPresenter;
import com.drarovik.main.chaosw.mvp.view.fragment.PaperTableFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.SectionTableFragment;
import com.drarovik.main.chaosw.topic.TopicClient;
import com.drarovik.main.chaosw.util.CallService;
import com.drarovik.main.chaosw.util.ObjectUtil;
import com.drarovik.main.chaosw.widget.MyActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductDetailActivity extends MvpActivity<ProductDetailPresenter> implements BaseView {

    @BindView(R.id.action_bar)
    MyActionBar actionBar;
    @BindView(R.id.tv_back_right)
    Button btnRight;
    @BindView(com.drarovik.main.xinxinghua.R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.ll_server)
    View ll_server;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.vs_head)
    ViewStub vsHead;

    /**
     * Never null after initView, which falls back to an empty bean when the extra is absent.
     */
    private ProductInfoBean info;
    /**
     * Chooses the header layout and whether the bottom bar shows, and is passed to every tab
     * fragment.
     */
    private boolean buy = false;
    /**
     * Tab titles by position; the order must match the fragments added in intViewPage.
     */
    private String[] titles = {"章节题库", "模拟考试", "历年真题"};
    private List<Fragment> fragments;
    private BaseFragmentAdapter mAdapter;
    /**
     * The product's subject id, or the sub-child id when that extra is non-empty; every tab
     * fragment loads by this id.
     */
    private String request_id;

    @BindView(com.drarovik.main.xinxinghua.R.id.iv_back_left)
    ImageView ivBack;

    @Override
    protected int setLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    public boolean isCheckLogin() {
        return false;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // The bean travels as a Serializable extra under "product_info", as written by
        // startAction.
        info = (ProductInfoBean) getIntent().getSerializableExtra("product_info");
        if (info == null) info = new ProductInfoBean();
        buy = getIntent().getBooleanExtra("buy", false);
        // With no sub-child id, the subject id is used and the right button is hidden. With one,
        // the sub-child id wins and the right button shows, which also finishes the screen.
        if (ObjectUtil.isNullOrEmpty(getIntent().getStringExtra("subchild_id"))) {
            request_id = info.getSubject_id();
            btnRight.setVisibility(View.GONE);
        } else {
            request_id = getIntent().getStringExtra("subchild_id");
            btnRight.setVisibility(View.VISIBLE);
        }

        TopicClient.getInstance().setSubjectId(request_id);
        initUi(info);
    }

    @Override
    protected void onInvoke() {
        super.onInvoke();
        intViewPage();
    }

    ///显示UI
    private void initUi(ProductInfoBean info) {
        // A ViewStub can be inflated only once, so initUi must not run twice on the same activity.
        if (buy) {
            // Bought: shows the title and the end date and hides the bottom bar.
            vsHead.setLayoutResource(R.layout.productinfo_buy_head);
            vsHead.inflate();
            TextView tv = findViewById(com.drarovik.main.xinxinghua.R.id.tv_title);
            tv.setText(info.getName());
            tv = findViewById(R.id.tv_endtime);
            tv.setText("有效期至：" + info.getEnd_time());
            llBottom.setVisibility(View.GONE);
        } else {
            // Not bought: shows the price, paper count, chapter question count and validity in
            // months, and shows the bottom bar. For example, price 99 displays as "¥99".
            vsHead.setLayoutResource(R.layout.productinfo_nobuy_head);
            vsHead.inflate();
            TextView tv = findViewById(com.drarovik.main.xinxinghua.R.id.tv_title);
            tv.setText(info.getName());
            tv = findViewById(R.id.tv_price);
            tv.setText("¥" + info.getPrice());
            findViewById(R.id.tv_price).setVisibility(View.VISIBLE);
            tv = findViewById(R.id.tv_num);
            tv.setText("试卷套数:" + info.getPaper_num() + "套");
            tv = findViewById(R.id.tv_section_total);
            tv.setText("章节题数:" + info.getSection_num() + "题");
            tv = findViewById(R.id.tv_validity);
            tv.setText("有效期:" + info.getValidity() + "月");
            llBottom.setVisibility(View.VISIBLE);
        }

    }

    //初始化viewpager
    private void intViewPage() {
        // Order is chapter bank, mock exams (type 2), past papers (type 1), matching the titles
        // array; all three share buy and request_id.
        fragments = new ArrayList<>();
        //章节题库
        Fragment chaptersection = SectionTableFragment.startAction(buy, request_id);
        //模拟考试
        Fragment mock = PaperTableFragment.startAction(2, buy, request_id);
        //历年真题
        Fragment history = PaperTableFragment.startAction(1, buy, request_id);
        fragments.add(chaptersection);
        fragments.add(mock);
        fragments.add(history);
        mAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
        viewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every fragment alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter(this);
    }

    /**
     * Passes a null sub-child id, so initView uses the product's subject id and hides the right
     * button.
     */
    public static void startAction(ProductInfoBean info, Context mContext, boolean isBuy) {
        startAction(info, mContext, isBuy, null);
    }

    public static void startAction(ProductInfoBean info, Context mContext, boolean isBuy, String subchild_id) {
        Intent intent = new Intent(mContext, ProductDetailActivity.class);
        intent.putExtra("product_info", info);
        intent.putExtra("buy", isBuy);
        intent.putExtra("subchild_id", subchild_id);
        mContext.startActivity(intent);
    }

    @OnClick({com.drarovik.main.xinxinghua.R.id.iv_back_left, R.id.ll_server, R.id.tv_buy_now, R.id.tv_back_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.drarovik.main.xinxinghua.R.id.iv_back_left:
            case R.id.tv_back_right:
                finish();
                break;
            case R.id.tv_buy_now:
                Intent it = new Intent(mContext, ConfirmOrderActivity.class);
                // The order screen reads the bean under the key "ProductInfoBean", not the
                // "product_info" key this activity uses.
                it.putExtra("ProductInfoBean", info == null ? new ProductInfoBean() : info);
                mContext.startActivity(it);
                break;
            case R.id.ll_server:
                // Dials the contact number of the agency tied to the stored user.
                CallService.callServicePhone(CustomActionController.getAgencyIconBean(UserDaoHelper.readUser())
                        .getAgency_contact(), this);
                break;
        }

    }
}
