/*
 * Stand-in for JiaoZiVideoPlayer 6.3 (cn.jzvd; no served version has this API): the playback engine.
 * It decodes nothing: prepare() fetches the source (an address with its headers, or a local file
 * path) on a worker thread and tells the player on the main thread that it is prepared, or that it
 * failed when the source cannot be read or is not media; the position then runs with the clock at
 * the set speed while playing.
 */
package cn.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public abstract class JZMediaInterface {
    public static SurfaceTexture SAVED_SURFACE;

    protected final JZVideoPlayer jzvd;
    /** The source last prepared, null once released. */
    public String preparedUrl;
    private boolean playing;
    private float speed = 1f;
    private long position;
    private long since;

    public JZMediaInterface(JZVideoPlayer jzvd) {
        this.jzvd = jzvd;
    }

    public void prepare() {
        JZDataSource source = jzvd.jzDataSource;
        String url = source.getCurrentUrl();
        preparedUrl = url;
        playing = false;
        position = 0;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            int error = 0;
            try {
                URLConnection connection = (url.contains("://") ? new URL(url) : new File(url).toURI().toURL()).openConnection();
                for (Map.Entry<String, String> header : source.headerMap.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                String type = String.valueOf(connection.getContentType());
                if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() != 200) {
                    error = ((HttpURLConnection) connection).getResponseCode();
                } else if (!type.startsWith("video/") && !type.startsWith("audio/") && !type.contains("mpegurl")) {
                    error = -1010;
                }
                if (error == 0) {
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buf = new byte[8192];
                        while (in.read(buf) > 0) {
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                error = -1004;
            }
            int what = error;
            main.post(() -> {
                if (jzvd.mediaInterface != this || !url.equals(preparedUrl)) return;
                if (what == 0) {
                    jzvd.onPrepared();
                } else {
                    jzvd.onError(1, what);
                }
            });
        }).start();
    }

    public void start() {
        if (!playing) {
            since = SystemClock.uptimeMillis();
            playing = true;
        }
    }

    public void pause() {
        position = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long time) {
        position = time;
        since = SystemClock.uptimeMillis();
    }

    public void release() {
        pause();
        preparedUrl = null;
    }

    public long getCurrentPosition() {
        return playing ? position + (long) ((SystemClock.uptimeMillis() - since) * speed) : position;
    }

    public void setSpeed(float speed) {
        position = getCurrentPosition();
        since = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
