/*
 * Checks three app entry points. The first is the push click handler turning a UMessage into a
 * started screen or web page. The second is the start census kept by CensusDaoHelper, and the
 * third is the query button of the test page. Census counts are compared with values read before
 * the action, so starts that were already recorded do not matter.
 */
package com.drarovik.main.chaosw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.drarovik.main.chaosw.base.App;
import com.drarovik.main.chaosw.db.CensusDaoHelper;
import com.drarovik.main.chaosw.db.entity.CensusBean;
import com.drarovik.main.chaosw.mvp.view.activity.MainTestActivity;
import com.drarovik.main.chaosw.mvp.view.activity.SelectEaxmActivity;
import com.drarovik.main.chaosw.mvp.view.activity.WebActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A push message opens its target, the start census, the test page. */
@RunWith(RobolectricTestRunner.class)
public class PushCensusTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a message as a push would deliver it, passes it to PushAgent's click handler, and
     * returns the intent the handler started on the application, or null if it started none.
     */
    private Intent click(String afterOpen, String activity, String url) {
        UMessage msg = new UMessage();
        msg.title = "新课提醒";
        msg.after_open = afterOpen;
        msg.activity = activity;
        msg.url = url;
        // This extra is expected to travel onto the started intent, as checked below.
        msg.extra.put("from", "push");
        PushAgent.getInstance(app).getNotificationClickHandler().handleMessage(app, msg);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aPushMessageOpensTheScreenOrThePageItNames() {
        Intent screen = click(UMessage.NOTIFICATION_GO_ACTIVITY, SelectEaxmActivity.class.getName(), null);
        assertEquals(SelectEaxmActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("push", screen.getStringExtra("from"));
        // With NOTIFICATION_GO_URL no activity is named, and the URL reaches WebActivity under its
        // URL key.
        Intent page = click(UMessage.NOTIFICATION_GO_URL, null, "http://localhost/news/1");
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/news/1", page.getStringExtra(WebActivity.URL));
    }

    @Test
    public void startsAreCountedPerDay() {
        long now = System.currentTimeMillis();
        // Exactly 24 hours before now, which the per-day query is expected to count as the
        // previous day.
        long yesterday = now - 24L * 60 * 60 * 1000;
        long all = CensusDaoHelper.queryAllStartApp();
        long today = CensusDaoHelper.queryDayStartApp(now);
        long before = CensusDaoHelper.queryDayStartApp(yesterday);
        ((App) app).onCreate();
        CensusDaoHelper.add(new CensusBean(null, "", "start_app", yesterday));
        assertEquals(all + 2, CensusDaoHelper.queryAllStartApp());
        assertEquals(today + 1, CensusDaoHelper.queryDayStartApp(now));
        assertEquals(before + 1, CensusDaoHelper.queryDayStartApp(yesterday));
    }

    @Test
    public void theTestPageQueryShowsItsToast() {
        MainTestActivity page = Robolectric.buildActivity(MainTestActivity.class).setup().get();
        page.findViewById(R.id.btn_query).performClick();
        // Waits for any toast at all, because its text is read from the toast's own view below and
        // not through ShadowToast's text.
        Waits.until(() -> ShadowToast.getLatestToast() != null);
        // utilcode's toast carries its text in its own view
        TextView text = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("准备查询", text.getText().toString());
    }
}
