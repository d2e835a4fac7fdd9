/*
 * Static helpers over the GradeHour table, which holds per-user lesson records with download
 * length, finished length, url and status. Most of them scope their lookups to
 * UserDaoHelper.getLongUserId(). The four update methods are static synchronized, so they share
 * the class lock and each read-modify-write of a row finishes before another update begins; the
 * other methods take no lock. queryGradeId also prunes as it lists: any record whose file at
 * OfflineCourseDetailsAdapter.getPayPath is missing is deleted. Exceptions are caught and logged,
 * and the methods return false, nothing, an empty list or a new empty GradeHour.
 */
package com.drarovik.main.chaosw.db;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.db.entity.GradeHourDao;
import com.drarovik.main.chaosw.db.gen.DbHelper;
import com.drarovik.main.chaosw.mvp.view.adapter.OfflineCourseDetailsAdapter;
import com.drarovik.main.chaosw.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GradeHourDaoHelper {
    /**
     *删除课时
     */
    public static boolean deleteGradeHour(GradeHour gradeHour){
        if(gradeHour==null){
            LogUtil.i("GradeHourDaoHelper", "删除失敗");
            return false;
        }
        try {
            // Deletes the row re-read by GradeHourID for the current user. When none exists,
            // queryOneGradeHourId returns a new empty GradeHour rather than null, and that object
            // is passed to delete.
            DbHelper.getInstance().getDaoSession().getGradeHourDao().delete(queryOneGradeHourId(gradeHour.getGradeHourID()));
            LogUtil.i("GradeHourDaoHelper", "删除成功");
            return true;
        }catch (Exception e){
            LogUtil.i("GradeHourDaoHelper", "删除失敗");
            return false;
        }
    }
    /**
     * deleteInTx deletes the whole list inside one database transaction. An empty list still
     * returns true.
     */
    public static boolean deleteGradeHour(List<GradeHour>  list){
        if(list==null){
            LogUtil.i("GradeHourDaoHelper", "删除失敗");
            return false;
        }
        try {
            DbHelper.getInstance().getDaoSession().getGradeHourDao().deleteInTx(list);
            LogUtil.i("GradeHourDaoHelper", "删除成功");
            return true;
        }catch (Exception e){
            LogUtil.i("GradeHourDaoHelper", "删除失敗");
            return false;
        }
    }
    // 存储
    public static boolean increaseGradeHour(GradeHour gradeHour){
        if(gradeHour == null){
            LogUtils.d("存儲失敗");
            return false;
        }
        try {
           // Inserts without any user check; the row id is logged and not returned.
           long bol =  DbHelper.getInstance().getDaoSession().getGradeHourDao().insert(gradeHour);
            LogUtil.i("GradeHourDaoHelper",bol+"");
            LogUtils.d("存儲成功");
            return true;
        }catch (Exception e){
            LogUtils.d("存儲失敗");
            return false;
        }
    }

    /**
     * 更新下载的总长度
     */
    public  synchronized static void updateGradeHourLength(Long lenght,Long gradeHourID){
        // Sets the total length on the current user's row with this GradeHourID. When no row
        // matches, nothing happens; when several match, unique() throws and the failure is only
        // logged.
        try {
              GradeHour gradeHour = DbHelper.getInstance().getDaoSession().getGradeHourDao()
                    .queryBuilder()
                    .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourID),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId())
                    ).build().unique();
            if (gradeHour != null) {
                gradeHour.setLenght(lenght);
                DbHelper.getInstance().getDaoSession().getGradeHourDao().update(gradeHour);
                LogUtils.d("更新长度成功");
            }
        }catch (Exception e){
            LogUtils.d("更新长度失敗");
        }
    }
    /**
     * 更新下载的url
     */
    public  synchronized static GradeHour updateGradeHourUrl(String url,Long gradeHourID){
        try {
            // Returns the updated row, or a new empty GradeHour when none matches or an error
            // occurs. Callers therefore always get a non-null object and must check its fields to
            // tell the two apart.
            GradeHour gradeHour = DbHelper.getInstance().getDaoSession().getGradeHourDao()
                    .queryBuilder()
                    .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourID),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId())
                    ).build().unique();
            if (gradeHour != null) {
                gradeHour.setUrl(url);
                DbHelper.getInstance().getDaoSession().getGradeHourDao().update(gradeHour);
                //修改地址链接
                LogUtils.d("更新长度成功");
                return  gradeHour;
            }
        }catch (Exception e){
            LogUtils.d("更新长度失敗");
        }
        return new GradeHour();
    }
    /**
     * 更新完成长度
     */
    public  synchronized static void updateGradeHourFinish(Long lenght,Long gradeHourId,Long userId,String status){
        // A userId of 0 selects the current user instead, so 0 searches under getLongUserId()
        // while 42 searches user 42. A null userId throws when it is unboxed for the comparison,
        // and the catch logs a failure.
        try {
            LogUtil.d("课时id："+gradeHourId+"用户1id："+UserDaoHelper.getLongUserId()+"用户1id :"+userId);
            GradeHour gradeHour = DbHelper.getInstance().getDaoSession().getGradeHourDao()
                    .queryBuilder()
                    .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourId),
                            GradeHourDao.Properties.UserID.eq(
                                    userId==0?UserDaoHelper.getLongUserId():userId
                            )
                    ).build().unique();
            if (gradeHour != null) {
                gradeHour.setFinish(lenght);
                gradeHour.setDownloadStatus(status);
                DbHelper.getInstance().getDaoSession().getGradeHourDao().update(gradeHour);
                LogUtils.d("更新完成成功");
            }else{
                LogUtils.d("更新完成长度失敗");
            }
        }catch (Exception e){
            LogUtils.d("更新完成长度失敗");
        }
    }

    /**
     * 跟新状态
     */
    public  synchronized static void updateGradeHourState(Long gradeHourId,String status){
        // Changes only the download status, and only on the current user's row with this
        // GradeHourID.
        try {
        LogUtil.d("课时id："+gradeHourId+"用户id"+UserDaoHelper.getLongUserId());
            GradeHour gradeHour = DbHelper.getInstance().getDaoSession().getGradeHourDao()
                    .queryBuilder()
                    .where(GradeHourDao.Properties.GradeHourID.eq(gradeHourId),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId())
                    ).build().unique();
            if (gradeHour != null) {
                gradeHour.setDownloadStatus(status);
                DbHelper.getInstance().getDaoSession().getGradeHourDao().update(gradeHour);
                LogUtils.d("更新完成成功");
            }else{
                LogUtils.d("更新完成长度失敗");
            }
        }catch (Exception e){
            LogUtils.d("更新完成长度失敗");
        }
    }

    /**
     * 查询课时（本地文件已不存在的课时会被删除）
     */
    public static List<GradeHour> queryGradeId(Long gradeId){
        // Lists the lessons of a grade for the current user, deleting the records whose file no
        // longer exists, so a read can also remove rows. For example, GradeHourIDs 9, 4 and 6 with
        // the file for 6 missing delete 6 and return 4, 9 in ascending order.
        try {
            List<GradeHour>  gradeHours = DbHelper.getInstance().getDaoSession().getGradeHourDao()
                    .queryBuilder()
                    .where(
                            GradeHourDao.Properties.GradeID.eq(gradeId),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId())
                    ).list();
            if(gradeHours!=null){
                LogUtils.d("根据GradeId 查询课时成功");
                LogUtils.d(""+gradeHours.size());
                List<GradeHour>  gradeHours2 =new ArrayList<GradeHour>();
                for(int i=0;i<gradeHours.size();i++){
                    if(FileUtils.isFileExists(OfflineCourseDetailsAdapter.getPayPath(
                                    gradeHours.get(i)
                    ))){
                        gradeHours2.add(gradeHours.get(i));
                    }else{
                        deleteGradeHour(gradeHours.get(i));
                    }
                }
                LogUtils.d(""+gradeHours2.size());
                Collections.sort(gradeHours2, new GradeHourIdComparator());
                return  gradeHours2;
            }
        }catch (Exception e){
            LogUtils.d("更新长度失敗");
        }
        return new ArrayList<GradeHour>();
    }
    /**
     * 查询课时
     */
    public static GradeHour queryOneGradeHourId(Long gradeId){
        // Matches the argument against GradeHourID, despite its name, and returns the first
        // matching row. Any other outcome, including an exception, yields a new empty GradeHour,
        // so the result is never null.
        try {
            List<GradeHour>  gradeHours = DbHelper.getInstance().getDaoSession().getGradeHourDao()
                    .queryBuilder()
                    .where(
                            GradeHourDao.Properties.GradeHourID.eq(gradeId),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId())
                    ).list();
            if(gradeHours!=null){
                LogUtils.d("根据GradeId 查询课时成功");
                if(gradeHours.size()==0){
                    return new GradeHour();
                }else{
                    return  gradeHours.get(0);
                }
            }
        }catch (Exception e){
            LogUtils.d("更新长度失敗");
        }
        return new GradeHour();
    }
    /**
     * 查询课时
     */
    public static boolean queryGradeHourId(Long gradeId){
        // True only when at least one row for the current user has this GradeHourID; errors count
        // as false.
        try {
            List<GradeHour>  gradeHours = DbHelper.getInstance().getDaoSession().getGradeHourDao()
                    .queryBuilder()
                    .where(
                            GradeHourDao.Properties.GradeHourID.eq(gradeId),
                            GradeHourDao.Properties.UserID.eq(UserDaoHelper.getLongUserId())
                    ).list();
            if(gradeHours!=null){
                LogUtils.d("根据GradeId 查询课时成功");
                LogUtils.d(""+gradeHours.size());
                if(gradeHours.size()==0){
                    return false;
                }else{
                    return true;
                }
            }
        }catch (Exception e){
            LogUtils.d("更新长度失敗");
        }
        return  false;
    }

    /**
     * Raw Comparator that sorts by GradeHourID in ascending order; a null id makes the sort throw.
     */
    static class GradeHourIdComparator implements Comparator{
        @Override
        public int compare(Object o1, Object o2) {
            GradeHour p1 = (GradeHour) o1;
            GradeHour p2 = (GradeHour) o2;
            //升序
           return p1.getGradeHourID().compareTo(p2.getGradeHourID());
        }

    }
}
