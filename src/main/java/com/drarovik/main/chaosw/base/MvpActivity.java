/*
 * Base activity for screens without a player. It inflates the subclass layout, colours the status
 * bar, binds views with ButterKnife, creates the presenter and then hands off to initView.
 * onDestroy detaches the presenter and unbinds, and setEmptyView builds a full-size placeholder
 * view.
 */
package com.drarovik.main.chaosw.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.util.statusbar.StatusBarCompat;
import com.drarovik.main.chaosw.widget.MyActionBar;

/**
 * 无播放器相关
 */
public abstract class MvpActivity<T extends BasePresenter> extends BaseActivity implements MyActionBar.OnClickListener {

    private Unbinder mUnbinder;
    protected T mvpPresenter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(setLayout());
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));//根据项目主题色设置状态栏颜色

        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this);
        }

        // Created before initView, so subclasses can already use mvpPresenter there.
        if (mvpPresenter == null) {
            mvpPresenter = createPresenter();
        }

        initView(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is nulled after detaching, so a later getMvpPresenter call builds a new
        // one.
        if (null != mvpPresenter) {
            mvpPresenter.detachView();
            mvpPresenter = null;
        }
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void clickListener(View v) {
        switch (v.getId()) {
            case com.drarovik.main.xinxinghua.R.id.iv_back_left:
                finish();
                break;
        }
    }

    /**
     * 获取当前请求接口，如果没创建给予立即创建
     *
     * @return mvpPresenter
     */
    public T getMvpPresenter() {
        // Lazy: a call before init or after onDestroy creates a fresh presenter through
        // createPresenter.
        if (null != mvpPresenter) {
            return mvpPresenter;
        } else {
            mvpPresenter = createPresenter();
            return mvpPresenter;
        }
    }


    /**
     * 创建当前请求
     */
    protected abstract T createPresenter();

    protected abstract int setLayout();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    /**
     * @param msg   提示内容
     * @param resId 提示图标资源id
     * @return
     */
    public View setEmptyView(String msg,int resId) {
        // Inflated with a null parent, so the MATCH_PARENT layout params are set by hand; mContext
        // is inherited, not set here.
        View emptyView = View.inflate(mContext, R.layout.empty_layout, null);
        ImageView ivEmptyIcon = emptyView. findViewById(R.id.iv_empty_icon);
        ivEmptyIcon.setImageResource(resId);
        TextView tvEmptyTip = emptyView.findViewById(R.id.tv_empty_tip);
        tvEmptyTip.setText(msg);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyView;
    }
}
