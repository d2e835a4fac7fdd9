/*
 * Reads and changes download thread records in the greenDAO database through the shared DbHelper
 * session, matching records by hour id or thread id together with a user id. Wherever a userId
 * parameter is taken, 0 means the logged-in user's id from UserDaoHelper. All methods except
 * getThreads are static synchronized on the class, so their database calls do not interleave.
 * Every method catches its own exceptions and only logs them, so a failure shows up as a no-op,
 * false or an empty list.
 */
package com.drarovik.main.chaosw.db;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.db.entity.ThreadInfor;
import com.drarovik.main.chaosw.db.entity.ThreadInforDao;
import com.drarovik.main.chaosw.db.gen.DbHelper;
import com.drarovik.main.chaosw.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * 线程数据对象访问帮助类
 */
public class ThreadInforDaoHelper {

    /**
     * 保存一个线程信息
     */
    public static synchronized void increaseThread(ThreadInfor infor) {
        try {
            // Logs the row id that insert returns; a failed insert is logged and dropped.
            LogUtils.d(DbHelper.getInstance().getDaoSession().getThreadInforDao().insert(infor) + "");
            LogUtils.d("存儲成功");
        } catch (Exception e) {
            LogUtils.d("存儲失敗");
        }
    }

    /**
     * 删除一个线程信息
     */
    public static synchronized void deleteThread(Long hourId, Long userId) {
        try {
            // A null userId fails when unboxed for the comparison with 0 and ends in the catch.
            List<ThreadInfor> threadInfors = DbHelper.getInstance().getDaoSession().getThreadInforDao()
                    .queryBuilder().where(
                            ThreadInforDao.Properties.HourID.eq(hourId),
                            ThreadInforDao.Properties.UserID.eq(userId == 0 ? UserDaoHelper.getLongUserId() : userId)
                    ).list();
            // Returning early avoids an empty delete and the success log.
            if (threadInfors.size() == 0) return;
            // Removes all matched records in one transaction.
            DbHelper.getInstance().getDaoSession().getThreadInforDao()
                    .deleteInTx(threadInfors);
            LogUtils.d("删除线程成功" + threadInfors.size());
        } catch (Exception e) {
            LogUtils.d("删除线程失敗");
            LogUtils.d(e.toString() + "");
        }
    }

    public static synchronized void deleteThread(GradeHour hour) {
        try {
            List<ThreadInfor> threadInfors = DbHelper.getInstance().getDaoSession().getThreadInforDao()
                    .queryBuilder().where(
                            ThreadInforDao.Properties.HourID.eq(hour.getGradeHourID()),
                            ThreadInforDao.Properties.UserID.eq(UserDaoHelper.getLongUserId())
                    ).list();
            if (threadInfors.size() == 0) return;
            DbHelper.getInstance().getDaoSession().getThreadInforDao()
                    .deleteInTx(threadInfors);
            LogUtils.d("删除线程成功");
        } catch (Exception e) {
            LogUtils.d("删除线程失敗");
            LogUtils.d(e.toString() + "");
        }

    }

    /**
     * 更新url
     */
    public static synchronized void updateThread(String url, Long threadId, Long userId) {
        try {
            ThreadInfor infor = DbHelper.getInstance().getDaoSession().getThreadInforDao()
                    .queryBuilder().where(ThreadInforDao.Properties.ThreadId.eq(threadId),
                            ThreadInforDao.Properties.UserID.eq(userId == 0 ? UserDaoHelper.getLongUserId() : userId))
                    .build().unique();
            // No match is silently ignored here, unlike the finish update below which logs it.
            if (infor != null) {
                infor.setUrl(url);
                DbHelper.getInstance().getDaoSession().getThreadInforDao().update(infor);
                LogUtils.d("更新url成功");
            }
        } catch (Exception e) {
            LogUtils.d("更新url失敗");
        }
    }

    /**
     * 更新一个线程信息
     */
    public static synchronized void updateThread(Long threadId, Long userId, Long finish) {
        try {
            LogUtil.d("线程id：" + threadId + "用户id1：" + UserDaoHelper.getLongUserId()+"用户id2:"+userId);
            ThreadInfor infor = DbHelper.getInstance().getDaoSession().getThreadInforDao()
                    .queryBuilder().where(ThreadInforDao.Properties.ThreadId.eq(threadId),
                            ThreadInforDao.Properties.UserID.eq(userId == 0 ? UserDaoHelper.getLongUserId() : userId))
                    .build().unique();
            if (infor != null) {
                // The finish value replaces the stored one as given, with no comparison to the old
                // value.
                infor.setFinish(finish);
                DbHelper.getInstance().getDaoSession().getThreadInforDao().update(infor);
                LogUtils.d("更新线程成功");
            }else {
                LogUtils.d("更新线程失敗");
            }
        } catch (Exception e) {
            LogUtils.d("更新线程失敗");
        }
    }

    /**
     * 查询文件对应的线程信息集合
     */
    public static List<ThreadInfor> getThreads(Long hourId, Long userId) {
        try {
            ThreadInforDao threadInforDao = DbHelper.getInstance().getDaoSession().getThreadInforDao();
            Query<ThreadInfor> threadInforQuery = threadInforDao.queryBuilder().where(
                    ThreadInforDao.Properties.HourID.eq(hourId),
                    ThreadInforDao.Properties.UserID.eq(userId == 0 ? UserDaoHelper.getLongUserId() : userId)
            ).build();
            // Each log line runs its query again; the second counts records for this hour across
            // all users.
            LogUtils.d("查询文件的线程信息成功1" + threadInforQuery.list().size());
            LogUtils.d("查询文件的线程信息成功2" + threadInforDao.queryBuilder().where(
                    ThreadInforDao.Properties.HourID.eq(hourId)    ).build().list().size());
            if (threadInforQuery != null) {
                LogUtils.d("查询文件的线程信息成功");
                // list() runs the query once more, so the result is read fresh from the database.
                return threadInforQuery.list();
            }
        } catch (Exception e) {
            LogUtils.d("查询文件的线程信息失敗");
        }
        return new ArrayList<ThreadInfor>();
    }

    public static synchronized boolean isExist(Long threadId, Long userId) {
        try {
            int size = DbHelper.getInstance().getDaoSession().getThreadInforDao().queryBuilder().where(
                    ThreadInforDao.Properties.ThreadId.eq(threadId),
                    ThreadInforDao.Properties.UserID.eq(userId == 0 ? UserDaoHelper.getLongUserId() : userId)
            ).build().list().size();
            // Any matching row counts as existing; the whole list is loaded only to get its size.
            if (size > 0) {
                LogUtils.d("文件的线程信息存在");
                return true;
            } else {
                LogUtils.d("文件的线程信息不存在");
                return false;
            }
        } catch (Exception e) {
            LogUtils.d("文件的线程信息不存在" + e.getMessage());
            return false;
        }
    }



}
