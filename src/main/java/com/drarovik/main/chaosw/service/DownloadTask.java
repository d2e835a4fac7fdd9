package com.drarovik.main.chaosw.service;

import android.content.Context;

import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.ThreadInforDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.db.entity.ThreadInfor;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.mvp.view.adapter.OfflineCourseDetailsAdapter2;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads one lesson into its pre-allocated file in ranges, one range per thread, resuming each
 * range from what its ThreadInfor row says is done; progress goes to the lesson's row and out as
 * EventBusMess code 1 (state "0" running, "1" done, "-1" failed).
 */
public class DownloadTask {
    public boolean isPause = false;
    private final GradeHour hour;
    private final int threadCount;
    private long finished;
    private int running;

    public DownloadTask(GradeHour hour, int threadCount, Context context) {
        this.hour = hour;
        this.threadCount = threadCount;
    }

    public void download() {
        List<ThreadInfor> threads = ThreadInforDaoHelper.getThreads(hour.getGradeHourID(), hour.getUserID());
        if (threads.isEmpty()) {
            long part = hour.getLenght() / threadCount;
            for (int i = 0; i < threadCount; i++) {
                ThreadInfor infor = new ThreadInfor();
                infor.setUserID(hour.getUserID());
                infor.setHourID(hour.getGradeHourID());
                infor.setThreadId(hour.getGradeHourID() * 100 + i);
                infor.setUrl(hour.getUrl());
                infor.setStart(part * i);
                infor.setEnd(i == threadCount - 1 ? hour.getLenght() - 1 : part * (i + 1) - 1);
                ThreadInforDaoHelper.increaseThread(infor);
                threads.add(infor);
            }
        }
        for (ThreadInfor infor : threads) finished += infor.getFinish();
        running = threads.size();
        for (ThreadInfor infor : threads) {
            DownloadService.threadPoolExecutor.execute(() -> run(infor));
        }
    }

    public boolean isAll() {
        return finished >= hour.getLenght();
    }

    private void run(ThreadInfor infor) {
        boolean failed = false;
        long from = infor.getStart() + infor.getFinish();
        if (from <= infor.getEnd()) {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(hour.getUrl()).openConnection();
                conn.setRequestProperty("Range", "bytes=" + from + "-" + infor.getEnd());
                try (InputStream in = conn.getInputStream();
                     RandomAccessFile raf = new RandomAccessFile(OfflineCourseDetailsAdapter2.getPayPath(hour), "rwd")) {
                    raf.seek(from);
                    byte[] buf = new byte[64 * 1024];
                    int n;
                    while (!isPause && (n = in.read(buf)) > 0) {
                        raf.write(buf, 0, n);
                        infor.setFinish(infor.getFinish() + n);
                        ThreadInforDaoHelper.updateThread(infor.getThreadId(), hour.getUserID(), infor.getFinish());
                        progress(n, "0");
                    }
                }
            } catch (Exception e) {
                failed = true;
            }
        }
        synchronized (this) {
            if (--running > 0) return;
        }
        progress(0, failed ? "-1" : isAll() ? "1" : "0");
    }

    private synchronized void progress(long n, String state) {
        finished += n;
        GradeHourDaoHelper.updateGradeHourFinish(finished, hour.getGradeHourID(), hour.getUserID(), state);
        EventBusMess mess = new EventBusMess();
        mess.code = 1;
        mess.Id = hour.getGradeHourID();
        mess.progress = finished;
        mess.state = state;
        EventBus.getDefault().post(mess);
    }
}
