/*
 * Static helpers over the greenDAO CensusBean table, reached through DbHelper's session. One
 * method inserts event rows and one clears the table. The rest count or list rows by Census_target
 * ("start_app", "regist_user", or targets matching the LIKE pattern "login_%"), mostly within day,
 * month or multi-day windows that DateTime computes from a timestamp. Several of them then reduce
 * the rows to one per user_id, keeping the first row seen for each id in query order. Every query
 * method catches any exception and returns a neutral value (0, an empty list, null or "100%"), so
 * a caller cannot tell a failed query from an empty one.
 */
package com.drarovik.main.chaosw.db;

import com.drarovik.main.chaosw.db.entity.CensusBean;
import com.drarovik.main.chaosw.db.entity.CensusBeanDao;
import com.drarovik.main.chaosw.db.gen.DbHelper;
import com.drarovik.main.chaosw.util.DateTime;
import com.drarovik.main.chaosw.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CensusDaoHelper {
    /**
     * Returns true as soon as greenDAO's insert returns; the row id it yields is only logged. A
     * null bean, or any exception thrown by insert, gives false.
     */
    public static boolean add(CensusBean bean){
        if(bean==null){
            LogUtil.d("插入数据为空");
            return false;
        }
        try {
            long bol = DbHelper.getInstance().getDaoSession().getCensusBeanDao().insert(bean);
            LogUtil.d("插入结果"+bol);
            return true;
        }catch (Exception e){
            LogUtil.d("插入失败");
            return false;
        }
    }

    /**
     * Removes every census row, whatever its target or user, and reports any exception as false.
     */
    public static boolean delAll(){
        try {
            DbHelper.getInstance().getDaoSession().getCensusBeanDao().deleteAll();
            LogUtil.i("GradeHourDaoHelper", "删除成功");
            return true;
        }catch (Exception e){
            LogUtil.i("GradeHourDaoHelper", "删除失敗");
            return false;
        }
    }
    /*************************************************************/
    /*********************************计算启动****************************/
    /*************************************************************/
    /**
     * 全部启动
     * */
    public static long queryAllStartApp(){
        try {
            // count() asks the database for the number of matching rows without loading any
            // entities, so this stays cheap however many start_app rows exist.
            return DbHelper.getInstance().getDaoSession().getCensusBeanDao()
                    .queryBuilder()
                    .where(
                            CensusBeanDao.Properties.Census_target.eq("start_app")
                    ).count();
        }catch (Exception e){
            return 0;
        }
    }
    /**
     * 日启动
     * */
    public static long queryDayStartApp(long time){
        try {
            // The window is closed at both ends (ge start, le end), so a row stamped exactly at the
            // daily start time counts for that day.
            long start_time = DateTime.getDailyStartTime(time);
            long end_time = DateTime.getDailyEndTime(time);
            // greenDAO ANDs every condition passed to where, so the explicit and() only groups the
            // two time bounds; the row must be a start_app event and fall inside the day.
            QueryBuilder builder = DbHelper.getInstance().getDaoSession().getCensusBeanDao()
                    .queryBuilder();
            return builder.where(
                    CensusBeanDao.Properties.Census_target.eq("start_app"),
                    builder.and(
                            CensusBeanDao.Properties.Time.ge(start_time),
                            CensusBeanDao.Properties.Time.le(end_time)
                    )
            ).count();
        }catch (Exception e){
            return 0;
        }
    }
    /*************************************************************/
    /*********************************求活跃****************************/
    /*************************************************************/
    /**
     * 日活跃
     * */
    public static List<CensusBean> queryDayActive(long time){
        // Returns one start_app row per user for the day of time. Calling where twice adds both
        // sets of conditions to the same builder, and all of them must hold. For example, rows for
        // users a, b, a give [first a row, b row].
        try {
            long start_time = DateTime.getDailyStartTime(time);
            long end_time = DateTime.getDailyEndTime(time);
            QueryBuilder builder = DbHelper.getInstance().getDaoSession().getCensusBeanDao()
                    .queryBuilder();
            List<CensusBean> list = builder
                    .where(CensusBeanDao.Properties.User_id.notEq("")).where(
                            CensusBeanDao.Properties.Census_target.eq("start_app"),
                            builder.and(
                                    CensusBeanDao.Properties.Time.ge(start_time),
                                    CensusBeanDao.Properties.Time.le(end_time)
                            )
                    ).list();
            // user_ids acts as the set of ids already taken; contains compares by String.equals,
            // so ids that differ only in letter case count as different users.
            List user_ids = new ArrayList();
            List<CensusBean> list2 = new ArrayList<>();
            for(CensusBean bean : list){
                if(!user_ids.contains(bean.user_id)){
                    user_ids.add(bean.user_id);
                    list2.add(bean);
                }
            }
            return list2;
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList();
        }
    }
    /**
     * 月活跃
     * */
    public static List<CensusBean> queryMonthActive(long time){
        try {
            // Month bounds come from DateTime, with the same closed comparison at both ends as the
            // daily window.
            long start_time = DateTime.getMonthStartTime(time);
            long end_time = DateTime.getMonthEndTime(time);
            QueryBuilder builder = DbHelper.getInstance().getDaoSession().getCensusBeanDao()
                    .queryBuilder();
            List<CensusBean> list = builder
                    .where(CensusBeanDao.Properties.User_id.notEq(""),CensusBeanDao.Properties.User_id.isNotNull()).where(
                            CensusBeanDao.Properties.Census_target.eq("start_app"),
                            builder.and(
                                    CensusBeanDao.Properties.Time.ge(start_time),
                                    CensusBeanDao.Properties.Time.le(end_time)
                            )
                    ).list();
            List user_ids = new ArrayList();
            List<CensusBean> list2 = new ArrayList<>();
            // Same first-row-per-user reduction as the daily version, applied to the whole month,
            // so a user active on many days appears once.
            for(CensusBean bean : list){
                if(!user_ids.contains(bean.user_id)){
                    user_ids.add(bean.user_id);
                    list2.add(bean);
                }
            }
            return list2;
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList();
        }
    }
    /*************************************************************/
    /*********************************查询单个****************************/
    /*************************************************************/
    public static CensusBean query(String user_id,String target){
        if(user_id==null){
            return null;
        }
        try {
            CensusBean censusBean = DbHelper.getInstance().getDaoSession().getCensusBeanDao()
                    .queryBuilder()
                    .where(
                            CensusBeanDao.Properties.User_id.eq(user_id),
                            CensusBeanDao.Properties.Census_target.eq(target)
                    ).limit(1).unique();
            return  censusBean;
        }catch (Exception e){
            return null;
        }
    }


    /*************************************************************/
    /*********************************查询总数****************************/
    /*************************************************************/
    public static int queryAllLogin(){
        // Counts distinct user_ids over every login row ever stored, with no time window. In SQL
        // LIKE the underscore matches any single character, so targets beginning "login" plus at
        // least one more character all match. For example, (u1, login_qq), (u1, login_wx) and (u2,
        // login_qq) give 2. Rows whose user_id is null count as one user together.
        try {
          List<CensusBean> list = DbHelper.getInstance().getDaoSession().getCensusBeanDao()
                    .queryBuilder()
                    .where(
                            CensusBeanDao.Properties.Census_target.like("login_%")
                    ).list();
            List user_ids = new ArrayList();
            List<CensusBean> list2 = new ArrayList<>();
            for(CensusBean bean : list){
                if(!user_ids.contains(bean.user_id)){
                    user_ids.add(bean.user_id);
                    list2.add(bean);
                }
            }
            return list2.size();
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }


    /*************************************************************/
    /*********************************查询注册人数****************************/
    /*************************************************************/
    public static List<CensusBean> queryDayRegist(long time){
        // Returns every regist_user row in the day window without reducing by user, so two
        // registration rows for one id both appear.
        try {
            long start_time = DateTime.getDailyStartTime(time);
            long end_time = DateTime.getDailyEndTime(time);
            QueryBuilder builder = DbHelper.getInstance().getDaoSession().getCensusBeanDao()
                    .queryBuilder();
            List<CensusBean> list = builder.where(
                    CensusBeanDao.Properties.Census_target.eq("regist_user"),
                    builder.and(
                            CensusBeanDao.Properties.Time.ge(start_time),
                            CensusBeanDao.Properties.Time.le(end_time)
                    )
            ).list();
            return list;
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList();
        }
    }
    /*************************************************************/
    /*********************************查询登入用户****************************/
    /*************************************************************/
    public static List<CensusBean> queryDayLogin(long time){
        // Returns the distinct users with a login row on the day of time; the returned beans are
        // each user's first matching row.
        try {
            long start_time = DateTime.getDailyStartTime(time);
            long end_time = DateTime.getDailyEndTime(time);
            QueryBuilder builder = DbHelper.getInstance().getDaoSession().getCensusBeanDao()
                    .queryBuilder();
            // Same login pattern and closed window as above. The result is one row per
            // distinct user_id, with a null id kept as one entry.
            List<CensusBean> list = builder.where(
                    CensusBeanDao.Properties.Census_target.like("login_%"),
                    builder.and(
                            CensusBeanDao.Properties.Time.ge(start_time),
                            CensusBeanDao.Properties.Time.le(end_time)
                    )
            ).list();
            List user_ids = new ArrayList();
            List<CensusBean> list2 = new ArrayList<>();
            for(CensusBean bean : list){
                if(!user_ids.contains(bean.user_id)){
                    user_ids.add(bean.user_id);
                    list2.add(bean);
                }
            }
            return list2;
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList();
        }
    }
    /**
     * The window is computed by DateTime.getDailyGapStartTime and getDailyGapEndTime with a gap of
     * 7; which days those bounds cover is decided there. Users are reduced to one row each, as in
     * the daily version.
     */
    public static List<CensusBean> queryWeekLogin(long time){
        try {
            long start_time = DateTime.getDailyGapStartTime(time,7);
            long end_time = DateTime.getDailyGapEndTime(time,7);
            QueryBuilder builder = DbHelper.getInstance().getDaoSession().getCensusBeanDao()
                    .queryBuilder();
            List<CensusBean> list = builder.where(
                    CensusBeanDao.Properties.Census_target.like("login_%"),
                    builder.and(
                            CensusBeanDao.Properties.Time.ge(start_time),
                            CensusBeanDao.Properties.Time.le(end_time)
                    )
            ).list();
            List user_ids = new ArrayList();
            List<CensusBean> list2 = new ArrayList<>();
            for(CensusBean bean : list){
                if(!user_ids.contains(bean.user_id)){
                    user_ids.add(bean.user_id);
                    list2.add(bean);
                }
            }
            return list2;
        }catch (Exception e){
            e.printStackTrace();
            return new ArrayList();
        }
    }

    /**
     * 留存率（目前固定返回 "100%"）
     */
    public static String diffRetentRate(long time,int gap1){
        try {
            long start_time_1 = DateTime.getDailyGapStartTime(time,gap1);
            long end_time_1 = DateTime.getDailyGapEndTime(time,gap1);
            // This builder is separate from the one queryDayRegist creates internally, so the two
            // queries do not share conditions.
            QueryBuilder builder = DbHelper.getInstance().getDaoSession().getCensusBeanDao()
                    .queryBuilder();
            List<CensusBean> user1 = queryDayRegist(time);
            List<CensusBean> user2 = builder.where(
                    CensusBeanDao.Properties.Census_target.like("login_%"),
                    builder.and(
                            CensusBeanDao.Properties.Time.ge(start_time_1),
                            CensusBeanDao.Properties.Time.le(end_time_1)
                    )
            ).list();
            List user_ids = new ArrayList();
            List<CensusBean> list2 = new ArrayList<>();
            for(CensusBean bean : user2){
                if(!user_ids.contains(bean.user_id)){
                    user_ids.add(bean.user_id);
                    list2.add(bean);
                }
            }
            for(int i =0;i<user1.size();i++){
            }
            return "100%";
        }catch (Exception e){
            e.printStackTrace();
            return "100%";
        }
    }
}
