/*
 * Base fragment that inflates the subclass layout, binds views, creates the presenter and runs
 * lazyLoad once the view exists and the fragment is visible. onViewCreated and setUserVisibleHint
 * each record one of these conditions and call isCanLoadData, which fires lazyLoad when both hold
 * and then clears both flags. onDestroyView detaches the presenter, unbinds and resets the flags,
 * so a recreated view loads again.
 */
package com.drarovik.main.chaosw.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.drarovik.main.chaosw.R;

public abstract class MvpFragment<T extends BasePresenter> extends BaseFragment implements BaseView {
    protected T mvpPresenter;
    private Unbinder mUnbinder;
    protected View rootView;

    public T getMvpPresenter() {
        return mvpPresenter;
    }

    /**
     * A presenter set before onCreateView is kept, because createPresenter only runs when the
     * field is null.
     */
    public void setMvpPresenter(T mvpPresenter) {
        this.mvpPresenter = mvpPresenter;
    }

    /**
     * 是否加载完View
     */
    private boolean isInitView = false;

    /**
     * 是否是可见状态
     */
    private boolean isVisible = false;

    /**
     * 创建当前请求
     */
    protected abstract T createPresenter();

    protected abstract int setLayout();

    protected abstract void initView(@Nullable Bundle savedInstanceState,View rootView);

    /**
     * 懒加载内容
     */
    protected abstract void lazyLoad();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setLayout(), container, false);
        mActivity = getActivity();
        if (mUnbinder == null) {
            mUnbinder = ButterKnife.bind(this, rootView);
        }
        //创建当前请求

        if (null == mvpPresenter) {
            mvpPresenter = createPresenter();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState, rootView);
        isInitView = true;
        /**初始化的时候去加载数据**/
        isCanLoadData();
        Log.i("onViewCreated", "");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            // Hiding the fragment before its view is ready cancels a pending load until it is
            // shown again.
            isVisible = false;
        }
    }

    /**
     * 是否可以加载数据
     * 可以加载数据的条件：
     * 1.视图已经初始化
     * 2.视图对用户可见
     */
    private void isCanLoadData() {
        // Either order works. If the fragment becomes visible before its view exists, isVisible is
        // set and lazyLoad runs in onViewCreated; if the view is created while hidden, loading
        // happens on the next setUserVisibleHint(true). After it fires, both flags are false, so
        // showing the fragment again does not reload until the view is recreated.
        if (!isInitView) {
            return;
        }

        if (isVisible) {
            lazyLoad();
            isInitView = false;
            isVisible = false;
        }


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("onDestroyView", "");
        // The presenter is recreated by createPresenter in the next onCreateView.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
            mvpPresenter = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        isInitView = false;
        isVisible = false;
    }

    /**
     * @param msg   提示内容
     * @param resId 提示图标资源id
     * @return
     */
    public View setEmptyView(String msg,int resId) {
        View emptyView = View.inflate(getContext(), R.layout.empty_layout, null);
        ImageView ivEmptyIcon = emptyView. findViewById(R.id.iv_empty_icon);
        ivEmptyIcon.setImageResource(resId);
        TextView tvEmptyTip = emptyView.findViewById(R.id.tv_empty_tip);
        tvEmptyTip.setText(msg);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return emptyView;
    }
}
