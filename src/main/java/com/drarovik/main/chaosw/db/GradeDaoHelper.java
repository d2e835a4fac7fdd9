/*
 * Static helpers over the greenDAO Grade table. Each read filters on UserID equal to
 * UserDaoHelper.getLongUserId(), so its result depends on which user that call reports at the
 * time. Deletion re-reads the row through queryOneGrade before deleting it, and listing sorts by
 * GradeID in descending order with GradeIdComparator. Failures are caught and logged, giving
 * false, null or an empty list.
 */
package com.drarovik.main.chaosw.db;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.db.entity.Grade;
import com.drarovik.main.chaosw.db.entity.GradeDao;
import com.drarovik.main.chaosw.db.gen.DbHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GradeDaoHelper {
    /**
     * 删除班级
     */
    public static boolean deleteGrade(Grade grade){
        // Deletes the row re-read by GradeID for the current user, not the object passed in. If no
        // row matches, queryOneGrade returns null, and that null is what reaches delete.
        if(grade==null){
            LogUtils.d("删除班级失敗");
            return false;
        }
        try {
            DbHelper.getInstance().getDaoSession().getGradeDao().delete(queryOneGrade(grade.getGradeID()));
            LogUtils.d("删除班级成功");
            return true;
        }catch (Exception e){
            LogUtils.d("删除班级失敗");
            return false;
        }
    }

    // 存储
    public static boolean increaseGrade(Grade grade){
        if(grade == null){
            LogUtils.d("存儲失敗");
            return false;
        }
        try {
            // Inserts as given, with no user check; the returned row id is only logged.
            long bol=DbHelper.getInstance().getDaoSession().getGradeDao().insert(grade);
            LogUtils.d(""+bol);
            LogUtils.d("存儲成功");
            return true;
        }catch (Exception e){
            LogUtils.d("存儲失敗");
            return false;
        }
    }
    /**
     * 查询所用的班级
     */
    public static List<Grade> queryGrade(){
        try {
            // Lists only the current user's grades. For example, GradeIDs 3, 7 and 5 come back as
            // 7, 5, 3. Any exception yields an empty list.
            List<Grade> list = DbHelper.getInstance().getDaoSession().getGradeDao()
                    .queryBuilder()
                    .where(GradeDao.Properties.UserID.eq(UserDaoHelper.getLongUserId()))
                    .list();
            if(list!=null){
                LogUtils.d("查询所有班级成功");
                Collections.sort(list, new GradeIdComparator());
                return  list;
            }
        }catch (Exception e){
            LogUtils.d("查询所有班级失败");
            LogUtils.d(e.toString());
        }
        LogUtils.i("查询所有班级失败");
        return new ArrayList<>();
    }
    /**
     * 查询单个班级
     */
    public static boolean hasGrade(Long grade_id){
        try {
            // greenDAO's unique() throws when more than one row matches, so duplicate GradeID rows
            // for a user end in the catch block, and this method then returns false.
            Grade grade = DbHelper.getInstance().getDaoSession().getGradeDao()
                    .queryBuilder()
                    .where(GradeDao.Properties.GradeID.eq(grade_id),
                            GradeDao.Properties.UserID.eq(UserDaoHelper.getLongUserId())
                            )
                    .unique();
            if(grade!=null){
                LogUtils.d("查询班级成功");
                return  true;
            }
        }catch (Exception e){
            LogUtils.d("查询班级失败");
            LogUtils.d(e.toString());
        }
        LogUtils.i("查询班级失败");
        return  false;
    }
    /**
     * 查询单个班级
     */
    public static Grade queryOneGrade(Long grade_id){
        try {
            // Returns the single matching grade for the current user, or null when none matches or
            // when several do, because unique() throws in that case.
            Grade grade = DbHelper.getInstance().getDaoSession().getGradeDao()
                    .queryBuilder()
                    .where(GradeDao.Properties.GradeID.eq(grade_id),
                            GradeDao.Properties.UserID.eq(UserDaoHelper.getLongUserId())
                    )
                    .unique();
            if(grade!=null){
                LogUtils.d("查询班级成功");
                return  grade;
            }
        }catch (Exception e){
            LogUtils.d("查询班级失败");
            LogUtils.d(e.toString());
        }
        LogUtils.i("查询班级失败");
        return  null;
    }


    /**
     * Raw Comparator: it casts both arguments to Grade, and a null GradeID makes compareTo throw
     * during the sort.
     */
    static class GradeIdComparator implements Comparator{
        @Override
        public int compare(Object o1, Object o2) {
            Grade p1 = (Grade) o1;
            Grade p2 = (Grade) o2;
            //降序
            return p2.getGradeID().compareTo(p1.getGradeID());
        }

    }
}
