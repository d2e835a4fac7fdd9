/*
 * Backs an ExpandableListView of a bought course's directory, where each MyCourseEntity is a group
 * and the entries of its getClasss() list are the children. The adapter has two modes, switched by
 * downloadState. In normal mode a tapped child is highlighted in red. In download mode each child
 * is looked up in the local GradeHour table to show downloading, finished or a download button. A
 * tap on that button runs downloadAdDb, which loads a bitmap through Glide, stores a Grade and a
 * GradeHour row, redraws, then asks for storage permission before passing the GradeHour to
 * DownloadService. Mode switches, taps and successful stores each end in notifyDataSetChanged, so
 * rows are rebuilt from these fields.
 */
package com.drarovik.main.chaosw.mvp.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.drarovik.main.chaosw.R;
import com.drarovik.main.chaosw.db.GradeDaoHelper;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.mvp.model.MyCourseEntity;
import com.drarovik.main.chaosw.service.DownloadService;
import com.drarovik.main.chaosw.util.AppToast;
import com.drarovik.main.chaosw.util.FileUtil;
import com.drarovik.main.chaosw.util.ObjectUtil;

import java.util.List;

public class BoughtDirectoryAdapter extends BaseExpandableListAdapter {
    public List<MyCourseEntity> mData;
    private Context mContext;
    /**
     * Together with groupPosition this marks the highlighted child; -1 in either means nothing is
     * highlighted, and both must match a row's positions for it to turn red.
     */
    private int clickChildPosition = -1; //记录点击的position
    private int groupPosition = -1; //记录点击的position
    /**
     * Read by getChildView when drawing and by each download button's listener at the moment of
     * the tap, so flipping it changes both the look of the rows and whether taps start downloads.
     */
    public boolean isDownloadState = false;//是否下载状态
    public static final String DOWNLOAD_HOUR = "DOWNLOAD_HOUR";

    public BoughtDirectoryAdapter(List<MyCourseEntity> mData, Context context) {
        this.mData = mData;
        this.mContext = context;
    }

    /**
     * 记录点击的位置（下载状态下不处理）
     */
    public void setClickChildPosition(int groupPosition,int childPosition){
        // Taps made in download mode are dropped, so the previous highlight stays as it was.
        if(!isDownloadState){
            clickChildPosition = childPosition;
            this.groupPosition = groupPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * 下载状态
     */
    public void downloadState(boolean isDownloadState){
        this.isDownloadState = isDownloadState;
        notifyDataSetChanged();
    }

    /**
     * 获取下载的数量和大小
     */
    public String getDownloadNuberSize(){
        // Every child of every group is counted, and each adds a fixed 1000 to size before the
        // division by 1024, so groups with 3 and 2 children give "共5个/4.8828125G".
        if(mData==null) return "";
        int number = 0;
        float size = 0;
        for(int i=0;i<mData.size();i++){
            for(int j=0;j<mData.get(i).getClasss().size();j++){
                number++;
                size+=1000;
            }
        }
        return "共"+number+"个/"+size/1024+"G";
    }

    @Override
    public int getGroupCount() {
        return mData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mData.get(groupPosition).getClasss().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // When ObjectUtil reports the group's list as empty or missing, an Integer 0 is returned
        // in place of an entry, so a caller must check the type before casting.
        if (ObjectUtil.isNullOrEmpty(mData.get(groupPosition).getClasss())) {
            return 0;
        }else {
            return mData.get(groupPosition).getClasss().get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @SuppressWarnings("WeakerAccess")
    static class GroupViewHolder {

        public final TextView titleView;
        public final LinearLayout containerLayout;

        public GroupViewHolder(View view) {
            titleView = view.findViewById(R.id.tv);
            containerLayout = view.findViewById(R.id.ll);
        }
    }

    @SuppressWarnings("WeakerAccess")
    static class ChildViewHolder {
        public final TextView titleView;
        public final TextView timeView;
        public final TextView teacherView;
        public final ImageView iconView;
        public final TextView downloadView;
        public final TextView stateView;

        public ChildViewHolder(View view) {
            titleView = view.findViewById(com.drarovik.main.xinxinghua.R.id.tv_title);
            timeView = view.findViewById(R.id.tv_time);
            teacherView = view.findViewById(R.id.tv_teacher);
            iconView = view.findViewById(R.id.iv);
            downloadView = view.findViewById(R.id.tv_down);
            stateView = view.findViewById(R.id.tv_state);
        }
    }

    /**
     * A recycled view brings its holder in its tag, and a new row is inflated and tagged
     * otherwise; every group gets the same fixed title.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        View item = view;
        GroupViewHolder viewHolder;
        if (item != null) {
            viewHolder = (GroupViewHolder) item.getTag();
        } else {
            item = View.inflate(mContext, R.layout.layout_directory_parent_item1, null);
            viewHolder = new GroupViewHolder(item);
            item.setTag(viewHolder);
        }

        viewHolder.titleView.setText("前言");
        return item;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        View item = view;
        ChildViewHolder viewHolder;
        if (item != null) {
            viewHolder = (ChildViewHolder) item.getTag();
        } else {
            item = View.inflate(mContext, R.layout.layout_directory_child_item1, null);
            viewHolder = new ChildViewHolder(item);
            item.setTag(viewHolder);
        }

        // The colour is reset before the check because a recycled view may come from a row that
        // was highlighted earlier.
        viewHolder.titleView.setTextColor(Color.parseColor("#666666"));
        if (clickChildPosition == childPosition && this.groupPosition == groupPosition){
            viewHolder.titleView.setTextColor(0xFFFF0000);
        }
        viewHolder.titleView.setText("初级经济师");
        viewHolder.timeView.setText("23分13秒");
        viewHolder.teacherView.setText("主讲： 张三");
        viewHolder.iconView.setImageResource(R.drawable.neirongbofang);
        // In download mode the child's TCID is parsed as a long and looked up in the GradeHour
        // table; a TCID that is not a number makes Long.parseLong throw here.
        if(isDownloadState){
            if(GradeHourDaoHelper.queryGradeHourId(Long.parseLong(mData.get(groupPosition).getClasss().get(childPosition).getTCID()))){
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.downloadView.setVisibility(View.GONE);
                GradeHour gradeHour = GradeHourDaoHelper.queryOneGradeHourId(Long.parseLong(mData.get(groupPosition).getClasss().get(childPosition).getTCID()));
                // Status "0" shows as downloading and "1" as finished; any other value, null
                // included, falls through to showing the download button again.
                if("0".equals(gradeHour.getDownloadStatus())){
                    viewHolder.stateView.setVisibility(View.VISIBLE);
                    viewHolder.stateView.setText("下载中");
                }else if("1".equals(gradeHour.getDownloadStatus())){
                    viewHolder.stateView.setVisibility(View.VISIBLE);
                    viewHolder.stateView.setText("下载完成");
                }else{
                    viewHolder.stateView.setVisibility(View.GONE);
                    viewHolder.downloadView.setVisibility(View.VISIBLE);
                    viewHolder.downloadView.setText("14M");
                }
            }else {
                viewHolder.iconView.setVisibility(View.GONE);
                viewHolder.stateView.setVisibility(View.GONE);
                viewHolder.downloadView.setVisibility(View.VISIBLE);
                viewHolder.downloadView.setText("14M");
            }
        }else {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.stateView.setVisibility(View.GONE);
            viewHolder.downloadView.setVisibility(View.GONE);
        }


        // A new listener is set on each bind, replacing the one from the view's earlier use, so it
        // holds the current group and child positions; isDownloadState is checked when tapped, not
        // when bound.
        viewHolder.downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isDownloadState){
                    //下载
                  downloadAdDb(groupPosition, childPosition);
                }

            }
        });

        return item;
    }

    /**
     * 请求下载
     */
    public void downloadAdDb(int groupPosition,int childPosition){
        String url = "http://img5.imgtn.bdimg.com/it/u=415293130,2419074865&fm=27&gp=0.jpg";
        // Glide loads the bitmap asynchronously; everything below runs only once it is ready, and
        // reads mData through the positions captured at the tap.
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Grade grade = new Grade();
                grade.setGradeID(Long.parseLong(mData.get(groupPosition).getJG_ProID()));
                grade.setGradeTitle("初级经济师");
                // The bitmap is compressed as PNG when the URL's suffix is png and as JPEG
                // otherwise, at quality 100, and the bytes are stored on the Grade.
                grade.setPicture(ConvertUtils.bitmap2Bytes(resource,"png".equals(FileUtil.getUrlSuffix(url))? Bitmap.CompressFormat.PNG: Bitmap.CompressFormat.JPEG, 100));
                // The Grade row is written first; the GradeHour below refers to it through the
                // same JG_ProID.
                GradeDaoHelper.increaseGrade(grade);
                GradeHour gradeHour = new GradeHour();
                gradeHour.setGradeHourID(Long.parseLong(mData.get(groupPosition).getClasss().get(childPosition).getTCID()));
                gradeHour.setGradeHourlenght("21分10秒");
                gradeHour.setGradeHourName("李四");
                gradeHour.setGradeID(Long.parseLong(mData.get(groupPosition).getJG_ProID()));
                gradeHour.setGradeHourName("第一节");
                gradeHour.setSectionName("第一章");
                gradeHour.setUrl("https://mvideo.example/chuji/8/273_18/fb17f04d-0c86-9bdd-eba6-a14050255036/liuchang.mp4");
                // Only a successful insert redraws the list, which switches this child's row to
                // the stored-status display, and then moves on to the permission request; on
                // failure nothing further happens.
                boolean isOK = GradeHourDaoHelper.increaseGradeHour(gradeHour);
                if(isOK){
                    notifyDataSetChanged();
                    accessPermissions(gradeHour);
                }
            }
        });

    }

    /**
     * 获取权限
     */
    private void accessPermissions(GradeHour gradeHour){
        // The GradeHour row is already stored when this runs, so a denial leaves it in the table
        // and only the download itself is not started.
        PermissionUtils
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.d("获取权限成功");
                        // The download is started only from here, after WRITE_EXTERNAL_STORAGE is
                        // granted.
                        DownloadService.startDownloadTasks(mContext,gradeHour);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        // The two checks are independent, so both toasts can show; a permanent
                        // denial also opens the app's settings page so the user can grant the
                        // permission by hand.
                        if (!permissionsDeniedForever.isEmpty()) {
                            AppToast.showToast("您永久拒绝手机存储权限，请您手动开启该权限");
                            PermissionUtils.launchAppDetailsSettings();
                        }
                        if (!permissionsDenied.isEmpty()) {
                            AppToast.showToast("拒绝该权限将无法使用该功能");
                        }
                    }
                })
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        // The rationale step asks again at once without showing any explanation.
                        shouldRequest.again(true);
                    }
                }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(Activity activity) {
                // Applies the app theme to the helper activity that PermissionUtils creates to
                // make the request.
                activity.setTheme(R.style.AppTheme);
            }
        })
                .request();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
