/* Stand-in for JiaoZiVideoPlayer 6.3 (cn.jzvd; no served version has this API): saved positions and the host activity. */
package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class JZUtils {
    private static final String PREFS = "JZVD_PROGRESS";

    public static void saveProgress(Context context, Object url, long progress) {
        if (!JZVideoPlayer.SAVE_PROGRESS || url == null) return;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("newVersion:" + url, progress).apply();
    }

    public static long getSavedProgress(Context context, Object url) {
        if (!JZVideoPlayer.SAVE_PROGRESS || url == null) return 0;
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("newVersion:" + url, 0);
    }

    /**
     * A chain that ends in a context that is neither an Activity nor a ContextWrapper, or a null
     * context, is cast here and so throws ClassCastException or returns null, unlike the library,
     * which returns null for every case without an Activity.
     */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
