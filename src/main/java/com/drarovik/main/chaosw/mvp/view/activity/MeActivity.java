/*
 * Shows the signed-in user's profile from the local user store and sends taps on its rows to the
 * matching editor. The fields are re-read in onResume, so changes saved in
 * MessageModificationActivity appear on return. A tap on the avatar opens a picker for an image.
 * onActivityResult copies the chosen content to a cache file and passes its path to the presenter.
 * The presenter's successful and Fail callbacks then show the new picture or the error.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.presenter.MePresenter;
import com.drarovik.main.chaosw.widget.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The profile: the avatar (picked from the gallery and uploaded) and the rows that open the
 * editor of the mobile, the name, the email and the password.
 */
public class MeActivity extends MvpActivity<MePresenter> {
    /**
     * Request code for the picker; onActivityResult ignores results that carry any other code.
     */
    private static final int PICK_HEAD = 301;

    CircleImageView iv;
    RelativeLayout relativeLayout;
    TextView tvUserName;
    LinearLayout llUserName;
    TextView tvPhone;
    LinearLayout llPhone;
    TextView tvName;
    LinearLayout llName;
    TextView tvEmalil;
    LinearLayout llEmalil;
    LinearLayout llPsd;
    RelativeLayout rl_back;
    View tv_test;

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, MeActivity.class));
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(this);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_me;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user-name row is hidden when the stored name is empty.
        llUserName.setVisibility(UserDaoHelper.getUserName().isEmpty() ? View.GONE : View.VISIBLE);
        tvUserName.setText(UserDaoHelper.getUserName());
        tvPhone.setText(UserDaoHelper.getMobile());
        tvName.setText(UserDaoHelper.getUserRealName());
        tvEmalil.setText(UserDaoHelper.getEmail());
        showHead(UserDaoHelper.getUserHeadPic());
    }

    private void showHead(String url) {
        // The same picture is used while loading and when the load fails, so an empty or broken
        // URL shows the default avatar.
        Glide.with(this).load(url).apply(new RequestOptions().placeholder(R.mipmap.wode_touxiang).error(R.mipmap.wode_touxiang)).into(iv);
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tx:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_HEAD);
                break;
            case R.id.ll_phone:
                // Each editor row passes its own type constant, which decides the section
                // MessageModificationActivity shows.
                MessageModificationActivity.startAction(this, MessageModificationActivity.PHONE);
                break;
            case R.id.ll_name:
                MessageModificationActivity.startAction(this, MessageModificationActivity.NAME);
                break;
            case R.id.ll_emalil:
                MessageModificationActivity.startAction(this, MessageModificationActivity.EMAIL);
                break;
            case R.id.ll_psd:
                MessageModificationActivity.startAction(this, MessageModificationActivity.PSD);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    /** The picked picture is copied to a file, which is uploaded. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request, or a result without a URI leaves the avatar
        // unchanged.
        if (requestCode != PICK_HEAD || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // The same cache file is reused, so each pick overwrites the previous copy.
        File file = new File(getCacheDir(), "head.jpg");
        // try-with-resources closes both streams, also when the copy fails.
        try (InputStream in = getContentResolver().openInputStream(data.getData()); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 8192 bytes is written as it is read.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (Exception e) {
            Toast("图片读取失败");
            // After any read or write error nothing is uploaded.
            return;
        }
        mvpPresenter.uploadPictures(file.getPath());
    }

    @Override
    public void successful(Object url) {
        // The presenter's result is taken as the picture URL string.
        showHead((String) url);
        Toast("头像上传成功");
    }

    @Override
    public void Fail(Object message) {
        Toast(String.valueOf(message));
    }
}
