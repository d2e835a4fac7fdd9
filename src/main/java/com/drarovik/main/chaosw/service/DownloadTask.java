/*
 * Downloads one lesson by splitting its length into threadCount byte ranges. Each range is fetched
 * by its own task on DownloadService's pool and written at its offset in the lesson file. Each
 * range's progress is stored in ThreadInfor rows, so a later run resumes from there. All threads
 * add to the shared finished counter through synchronized methods. The last thread to end records
 * the final state and posts it. The caller sets isPause to stop the threads early.
 */
package com.drarovik.main.chaosw.service;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.drarovik.main.chaosw.db.GradeHourDaoHelper;
import com.drarovik.main.chaosw.db.ThreadInforDaoHelper;
import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.db.entity.GradeHour;
import com.drarovik.main.chaosw.db.entity.ThreadInfor;
import com.drarovik.main.chaosw.event.EventBusMess;
import com.drarovik.main.chaosw.util.FileUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Downloads one lesson into the file DownloadService pre-allocated: the file is split into
 * threadCount byte ranges, each fetched by its own thread of the service's pool and written at its
 * offset. Each thread's progress is kept in ThreadInfor, so a stopped download goes on from there.
 * Progress and the end (state "1" done, "-1" stopped or failed) go out as EventBusMess code 1.
 */
public class DownloadTask {
    /**
     * Each thread checks this after every buffer it writes. Setting it makes the threads stop
     * after their current chunk and save their progress.
     */
    public boolean isPause = false;
    private final GradeHour hour;
    private final int threadCount;
    /**
     * Bytes done across all threads, starting from the saved progress. The threads add to it only
     * under the object lock.
     */
    private long finished;
    /**
     * The number of threads not yet ended. The one that brings it to zero writes the final state.
     */
    private int running;
    /**
     * Time of the last progress post. It starts at 0, so the first chunk always posts.
     */
    private long lastPost;

    public DownloadTask(GradeHour hour, int threadCount, Context context) {
        this.hour = hour;
        this.threadCount = threadCount;
    }

    public void download() {
        List<ThreadInfor> infors = ThreadInforDaoHelper.getThreads(hour.getGradeHourID(), hour.getUserID());
        if (infors.isEmpty()) {
            // For example, length 10 and 3 threads give a block of 3 and the ranges 0–2, 3–5 and
            // 6–9. The last range takes the remainder.
            long block = hour.getLenght() / threadCount;
            for (int i = 0; i < threadCount; i++) {
                ThreadInfor infor = new ThreadInfor(null, hour.getUrl(), i * block,
                        i == threadCount - 1 ? hour.getLenght() - 1 : (i + 1) * block - 1, 0, hour.getGradeHourID(), hour.getUserID());
                // Stored so that a later run finds these ranges and resumes them instead of
                // splitting the file again.
                ThreadInforDaoHelper.increaseThread(infor);
                infors.add(infor);
            }
        }
        for (ThreadInfor infor : infors) {
            finished += infor.getFinish();
            // A resumed download fetches from the lesson's latest address.
            if (!hour.getUrl().equals(infor.getUrl())) {
                ThreadInforDaoHelper.updateThread(hour.getUrl(), infor.getThreadId(), hour.getUserID());
                infor.setUrl(hour.getUrl());
            }
        }
        // Set before any task starts, so a thread that ends early cannot bring the count to zero
        // while others are still queued.
        running = infors.size();
        for (ThreadInfor infor : infors) {
            DownloadService.threadPoolExecutor.execute(() -> fetch(infor));
        }
    }

    public boolean isAll() {
        // True once the bytes counted reach the lesson length.
        return finished >= hour.getLenght();
    }

    private File file() {
        return new File(UserDaoHelper.getUseDownFile(hour.getUserID()),
                hour.getGradeHourName() + hour.getGradeHourID() + FileUtil.getUrlSuffix(hour.getUrl()));
    }

    /** Fetches the rest of one thread's range and writes it at its place in the file. */
    private void fetch(ThreadInfor infor) {
        // The resume point is the range start plus the bytes already done. A range that is already
        // complete skips the network, but its finally block still counts it as ended.
        long from = infor.getStart() + infor.getFinish();
        HttpURLConnection conn = null;
        // Each thread opens its own handle and seeks to its own offset. Mode "rwd" writes the file
        // content through synchronously.
        try (RandomAccessFile raf = new RandomAccessFile(file(), "rwd")) {
            if (from <= infor.getEnd()) {
                conn = (HttpURLConnection) new URL(infor.getUrl()).openConnection();
                conn.setConnectTimeout(4000);
                conn.setReadTimeout(15000);
                conn.setRequestProperty("Range", "bytes=" + from + "-" + infor.getEnd());
                // Any answer other than 206 means the server ignored the range. Writing that whole
                // body at this offset would overwrite other ranges, so the thread ends through the
                // catch instead.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IllegalStateException("range refused: " + conn.getResponseCode());
                }
                raf.seek(from);
                InputStream in = conn.getInputStream();
                byte[] buffer = new byte[4096];
                for (int len; (len = in.read(buffer)) != -1; ) {
                    raf.write(buffer, 0, len);
                    // The range's progress is kept in memory for each chunk and written to storage
                    // only in the finally block.
                    infor.setFinish(infor.getFinish() + len);
                    progress(len);
                    if (isPause) break;
                }
            }
        } catch (Exception e) {
            LogUtils.d("下载中断" + e);
        } finally {
            if (conn != null) conn.disconnect();
            // Progress is saved whether the thread completed, paused or failed, so resuming starts
            // from the last written byte.
            ThreadInforDaoHelper.updateThread(infor.getThreadId(), hour.getUserID(), infor.getFinish());
            threadEnded();
        }
    }

    private synchronized void progress(int len) {
        finished += len;
        long now = System.currentTimeMillis();
        // Posts at most one progress event every 500 ms, however many threads are writing.
        if (now - lastPost > 500) {
            lastPost = now;
            post("0");
        }
    }

    private synchronized void threadEnded() {
        // Every thread except the last returns here without doing anything.
        if (--running > 0) return;
        // If any thread stopped short, the bytes do not reach the length and the state is "-1".
        // For example, with 3 threads of which one fails, the state is "-1".
        String state = isAll() ? "1" : "-1";
        GradeHourDaoHelper.updateGradeHourFinish(finished, hour.getGradeHourID(), hour.getUserID(), state);
        if (isAll()) {
            // The range rows are deleted only when the download is complete. Otherwise they are
            // kept for resuming.
            ThreadInforDaoHelper.deleteThread(hour.getGradeHourID(), hour.getUserID());
        }
        post(state);
    }

    private void post(String state) {
        EventBusMess mess = new EventBusMess();
        mess.code = 1;
        mess.Id = hour.getGradeHourID();
        // The running byte count, not a percentage.
        mess.progress = finished;
        mess.state = state;
        EventBus.getDefault().post(mess);
    }
}
