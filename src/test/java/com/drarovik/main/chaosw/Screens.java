package com.drarovik.main.chaosw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** What the screen tests do on the app's screens: open the one an intent names, click, read and type text. */
public final class Screens {
    private Screens() {
    }

    /** Opens the activity that an intent of the app names, after checking that it names this one. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails with the class the app really started when it started some other screen. The
        // intent must name a component, or this throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** The next screen an activity started, once it has started one. */
    public static Intent next(Activity activity) {
        // Peeking leaves the intent queued. The get below takes it off, so a second call waits for
        // a later start.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks a view bound by ButterKnife and lets its click debounce end. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs what the click posted to the main looper before the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What my courses and the learning records hand the player: a class, from its resume point. */
    public static Intent play(String classId) {
        return new Intent().putExtra("id", classId).putExtra("lesson_id", 0).putExtra("type", "class").putExtra("picture", "");
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Goes through the decor view so views anywhere in the window are found.
     */
    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
