/*
 * Lets the user report an error: they pick a category in a radio group, type a description, attach
 * images, and submit through ErrorCorrectionPresenter together with the index passed in by
 * startAction. Tapping the add cell asks for camera and storage permissions and then offers camera
 * or gallery. Either result comes back through onActivityResult into disposePhotoUri, which
 * compresses the image with Luban. It then appends the compressed file to images, which is what
 * gets submitted, and an ImageItem to selImageList, which the grid adapter shows. Returning from
 * the preview screen replaces both lists with the preview's list, so the two stay in the same
 * order.
 */
package com.drarovik.main.chaosw.mvp.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.base.MvpActivity;
import com.drarovik.main.chaosw.mvp.presenter.ErrorCorrectionPresenter;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.FileUtil;
import com.drarovik.main.chaosw.util.UriToFilePath;
import com.drarovik.main.chaosw.util.imagepicker.ImageItem;
import com.drarovik.main.chaosw.util.imagepicker.ImagePickerAdapter;
import com.drarovik.main.chaosw.util.imagepicker.ImagePreviewDelActivity;
import com.drarovik.main.chaosw.widget.Dialog.CommonDialog;
import com.drarovik.main.chaosw.widget.MyActionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 纠错界面
 */
public class ErrorCorrectionActivity extends MvpActivity<ErrorCorrectionPresenter> implements ImagePickerAdapter.OnRecyclerViewItemClickListener {

    /**
     * These fields are filled by ErrorCorrectionActivity_ViewBinding, which requires every id here
     * to exist in activity_error_correction.
     */
    @BindView(R.id.actionbar)
    MyActionBar actionbar;
    @BindView(com.drarovik.main.xinxinghua.R.id.iv_back_left)
    View ivBack;
    @BindView(R.id.rb_typos)
    RadioButton rbTypos;
    @BindView(R.id.rb_answer)
    RadioButton rbAnswer;
    @BindView(R.id.rb_analy)
    RadioButton rbAnaly;
    @BindView(R.id.rb_title)
    RadioButton rbTitle;
    @BindView(R.id.rb_img)
    RadioButton rbImg;
    @BindView(R.id.rb_rests)
    RadioButton rbRests;
    @BindView(R.id.rg_err)
    RadioGroup rgErr;
    @BindView(com.drarovik.main.xinxinghua.R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(com.drarovik.main.xinxinghua.R.id.rv_images)
    RecyclerView rvImages;
    @BindView(R.id.tv_sure)
    SuperButton tvSure;
    @BindView(R.id.rootview)
    LinearLayout rootview;


    // 文件集合
    private List<File> images = new ArrayList<>();
    // 错误解析
    private int feedbackType = 6;

    /**
     * Created in initEvent with selImageList and maxImgCount. Its click callback tells onItemClick
     * whether the add cell or an existing image was tapped.
     */
    private ImagePickerAdapter adapter;

    // 图片已选中的列表
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    //允许选择的最大数量
    private int maxImgCount = 4;

    /**
     * The three request codes let onActivityResult tell album, preview and camera results apart.
     */
    public static final int REQUEST_CODE_SELECT_ALBUM = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int REQUEST_CODE_SELECT_CAMERA = 102;
    /**
     * Set by openCamera before the camera starts and read back when the camera result arrives. The
     * camera writes the picture to this Uri rather than into the result Intent.
     */
    private Uri photoUri;
    ArrayList<ImageItem> previewImageItems = null;
    /**
     * Read from the "index" extra in initView, defaulting to 0, and passed unchanged to the
     * presenter on submit.
     */
    private int index;

    /**
     * Puts index into the "index" extra that initView reads.
     */
    public static void startAction(int index,Context context) {
        Intent intent = new Intent(context,ErrorCorrectionActivity.class);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_error_correction;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        index = getIntent().getIntExtra("index", 0);
        initEvent();
    }

    private void initEvent() {

        // The grid uses four columns, matching maxImgCount of 4.
        adapter = new ImagePickerAdapter(ErrorCorrectionActivity.this, selImageList, maxImgCount);
        adapter.setOnItemClickListener(this);
        rvImages.setLayoutManager(new GridLayoutManager(ErrorCorrectionActivity.this, 4));
        rvImages.setHasFixedSize(true);
        rvImages.setAdapter(adapter);
        // Submits the compressed files in images, not the ImageItems. feedbackType is whatever the
        // radio group last set, or 6 if no option was ever checked.
        tvSure.setOnClickListener(view ->
                mvpPresenter.submit(images,etContent.getText().toString(),feedbackType,index));
        ivBack.setOnClickListener(view -> finish());
        //纠错类型点击监听
        rgErr.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps rb_typos to 1, rb_answer to 2, rb_analy to 3, rb_title to 4 and rb_img to 5.
            // rb_rests and any other id fall through to 6.
            switch (checkedId) {
                case R.id.rb_typos:
                    feedbackType = 1;
                    break;
                case R.id.rb_answer:
                    feedbackType = 2;
                    break;
                case R.id.rb_analy:
                    feedbackType = 3;
                    break;
                case R.id.rb_title:
                    feedbackType = 4;
                    break;
                case R.id.rb_img:
                    feedbackType = 5;
                    break;
                default:
                    feedbackType = 6;
                    break;
            }
        });
    }

    @Override
    protected ErrorCorrectionPresenter createPresenter() {
        return new ErrorCorrectionPresenter(ErrorCorrectionActivity.this);
    }

    /**
     * Inserts an empty row into the external images table to get a target Uri and passes it as
     * EXTRA_OUTPUT. Because of that, the camera result is read through photoUri and not from the
     * returned Intent.
     */
    private void openCamera() {
        //跳转到调用系统相机
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues contentValues = new ContentValues();
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CAMERA);
    }

    /**
     * Starts a picker for any image type. The chosen image comes back as data.getData() under
     * REQUEST_CODE_SELECT_ALBUM.
     */
    private void openPic() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_CODE_SELECT_ALBUM);
    }

    /**
     * 选中Image触发
     *
     * @param view
     * @param position
     * @param isAdd
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onItemClick(View view, int position, boolean isAdd) {
        // For the add cell, the upload dialog opens only if both CAMERA and WRITE_EXTERNAL_STORAGE
        // are granted. On denial, a permanently denied permission shows a toast and opens the
        // app's settings page, and a plainly denied one shows another toast. Both branches can run
        // for the same request.
        if (isAdd) {
            //显示添加图片界面
            PermissionUtils
                    .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            showDialog();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> permissionsDeniedForever, @NonNull List<String> permissionsDenied) {
                            if (permissionsDeniedForever.size() > 0) {
                                AppToast.showToast("您永久拒绝手机存储权限和相机权限，请您手动开启该权限");
                                PermissionUtils.launchAppDetailsSettings();
                            }
                            if (permissionsDenied.size() > 0) {
                                AppToast.showToast("拒绝该权限将无法使用该功能");
                            }
                        }
                    })
                    .rationale((activity, shouldRequest) -> {shouldRequest.again(true);})
                    .theme(activity -> {
                        activity.setTheme(R.style.AppTheme);
                    })
                    .request();

        } else {
            //图片预览界面
            Intent intent = new Intent(ErrorCorrectionActivity.this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", (ArrayList<ImageItem>)adapter.getImages());
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, REQUEST_CODE_PREVIEW);
        }
    }

    /**
     * Offers camera, gallery or cancel from a centered dialog. Each choice dismisses the dialog
     * after starting its action.
     */
    private void showDialog(){
        CommonDialog.Builder build = new CommonDialog.Builder(mContext);
        build.setDialogView(R.layout.popwindow_upload);
        build.setBuildChildListener((dialog, v, layoutRes) -> {
            //图片
            View tv_pictures = v.findViewById(R.id.tv_pictures);
            tv_pictures.setOnClickListener(v1 -> {
                // 拍照
                openCamera();
                dialog.dismiss();
            });
            //手机文件
            View tv_phone = v.findViewById(R.id.tv_phone);
            tv_phone.setOnClickListener(v12 -> {
                openPic();
                dialog.dismiss();
            });
            //取消
            View tv_cancel = v.findViewById(com.drarovik.main.xinxinghua.R.id.tv_cancel);
            tv_cancel.setOnClickListener(v13 -> dialog.dismiss());
        }).setGravity(Gravity.CENTER).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result is handled only when resultCode is RESULT_OK, so a cancelled camera or picker
        // leaves the lists unchanged. super is called afterwards for every request code.
        switch (requestCode) {
            case REQUEST_CODE_SELECT_ALBUM://从相册中
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.e("是否进入相册返回值");
                    if (data != null) {
                        Uri uri = data.getData();
                        disposePhotoUri(uri);
                    }
                }
                break;
            // Ignores data, since openCamera sent the picture to photoUri.
            case REQUEST_CODE_SELECT_CAMERA://拍照获取
                if (resultCode == Activity.RESULT_OK) {
                    LogUtils.d("是否进入相机返回值");
                    disposePhotoUri(photoUri);
                }
                break;
            case REQUEST_CODE_PREVIEW://预览
                if (resultCode == Activity.RESULT_OK) {
                    previewBack(data);
                }
                break;
            default:
                LogUtils.e("是否进入默认返回值");
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces selImageList and images with the items returned from preview. images is rebuilt
     * from each item's path in the same order. If there is no data or no list extra, nothing
     * changes.
     */
    private void previewBack(Intent data) {
        if (data != null) {
            previewImageItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            if (previewImageItems != null) {
                selImageList.clear();
                images.clear();
                selImageList.addAll(previewImageItems);
                adapter.setImages(selImageList);
                for (ImageItem img:previewImageItems) {
                    images.add(new File(img.path));
                }

            }
        }
    }
    /**
     * A null Uri returns with nothing added. Otherwise the Uri is resolved to a file path and
     * compressed with Luban into FileUtil.getPath(). Files of 100 KB or less are not compressed,
     * and the filter keeps empty paths and GIF files out of compression.
     */
    public void disposePhotoUri(Uri uri){
        if(uri == null){
            return;
        }
        String path = UriToFilePath.getRealPathFromUri(this,uri);
        //进行图片压缩
        Luban.with(this).load(path).ignoreBy(100).setTargetDir(FileUtil.getPath()).filter(path1 -> !TextUtils.isEmpty(path1) && !path1.toLowerCase().endsWith(".gif")).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                showLoading(true);
            }

            @Override
            public void onSuccess(File file) {
                // Adds the result to both lists, images for upload and an ImageItem with the
                // file's name and absolute path for display, then refreshes the adapter with
                // selImageList.
                hideLoading();
                images.add(file);
                ImageItem img = new ImageItem();
                img.name = file.getName();
                img.path = file.getAbsolutePath();
                selImageList.add(img);
                adapter.setImages(selImageList);
            }

            @Override
            public void onError(Throwable e) {
                // On failure only the loading indicator is hidden, and no image or message is
                // added.
                hideLoading();
            }
        }).launch();
    }
}
