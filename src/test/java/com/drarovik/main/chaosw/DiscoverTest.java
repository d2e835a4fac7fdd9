/*
 * Robolectric tests of the Discover tab: its channel tabs, a news article, and the exam circle's
 * posting, paging, likes, deleting and comments, all run against the local Backend. setUp starts
 * the backend, saves exam "1" and sets the ISAGREESYSTEMCONFIG flag. Most tests then sign in
 * through the real LoginActivity and seed posts through the app's own REST service followed by
 * DiscoverRoutes.review. Screens open on MainActivity at MainPresenter.INDEX 3, and page() finds
 * the wanted child fragment of DiscoverFragment once it has a view. Clicks that start activities
 * are checked through started(), which takes the next started intent; that intent is often used to
 * build the real activity.
 */
package com.drarovik.main.chaosw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.drarovik.main.chaosw.db.UserDaoHelper;
import com.drarovik.main.chaosw.mvp.model.ExamCircleDynamicBean;
import com.drarovik.main.chaosw.mvp.presenter.MainPresenter;
import com.drarovik.main.chaosw.mvp.view.activity.CommentDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.CommonNewsDetailActivity;
import com.drarovik.main.chaosw.mvp.view.activity.ImageListDetailsActivity;
import com.drarovik.main.chaosw.mvp.view.activity.LoginActivity;
import com.drarovik.main.chaosw.mvp.view.activity.MainActivity;
import com.drarovik.main.chaosw.mvp.view.activity.PublicDynamicActivity;
import com.drarovik.main.chaosw.mvp.view.fragment.DiscoverFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.ExamGroupFragment;
import com.drarovik.main.chaosw.mvp.view.fragment.OtherNewsChannelFragment;
import com.drarovik.main.chaosw.net.HttpClient;
import com.drarovik.main.chaosw.util.SharedPrefUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backend.Backend;
import backend.DiscoverRoutes;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Discover tab, news, the exam circle, publishing, post detail and comments. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        // Exam "1" is the chosen exam for the whole class; the news title checked in
        // aNewsItemOpensItsArticleAndItsPicture names the same exam.
        UserDaoHelper.savaExam("1", "一级建造师");
        SharedPrefUtil.getInstance().putBool("ISAGREESYSTEMCONFIG", true);
    }

    /**
     * Logs in with the seed account through the real login screen; the activity finishing is taken
     * as the sign-in having succeeded, and the tests rely on later requests being made as that
     * user.
     */
    private static void signIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("13800000000");
        ((TextView) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        Waits.until(login::isFinishing);
    }

    /** A post of the signed-in user, sent through the app's API and passed by the reviewer. */
    private static void reviewedPost(String content) {
        // blockingFirst waits for the publish call, so the post exists before review runs; no
        // files are sent, only a text content part.
        HttpClient.getRxRestService().publicDynamic(new ArrayList<>(),
                Collections.singletonMap("content", RequestBody.create(HttpClient.TEXT, content))).blockingFirst();
        DiscoverRoutes.review(Backend.get());
    }

    private static MainActivity openDiscover() {
        // MainPresenter.INDEX 3 opens the main screen on the Discover tab.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainPresenter.INDEX, 3)).setup().visible().get();
    }

    /**
     * Polls until a child fragment of the given type has a view; the condition returns true on the
     * first poll that adds a match, and found.get(0) is the first match from that poll.
     */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        List<T> found = new ArrayList<>();
        Waits.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Only the child managers of DiscoverFragment are searched, because the circle and
                // news pages live there rather than in the activity's own manager.
                if (!(f instanceof DiscoverFragment)) continue;
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    // Pages that the pager has created but not yet given a view are skipped, since
                    // callers go straight to getView().
                    if (type.isInstance(child) && child.getView() != null) found.add(type.cast(child));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static String text(View root, int id) {
        View view = root == null ? null : root.findViewById(id);
        // Gives an empty string for a missing row, a missing view or a view that isn't a TextView,
        // so wait conditions can call it before any rows exist.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** Waits for the list's first row to show this text, and gives that row. */
    private static View firstRow(RecyclerView list, String content) {
        Waits.until(() -> text(list.getChildAt(0), R.id.tv_content).equals(content));
        return list.getChildAt(0);
    }

    private static RecyclerView circleList(MainActivity main) {
        // Looked up anew on each call, and the tests call it again after refreshes and switches
        // instead of holding on to old rows.
        return page(main, ExamGroupFragment.class).getView().findViewById(R.id.rv_content);
    }

    private static Intent started(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Fails the test unless the next started activity is of the expected type; each call takes
        // one intent off the queue.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void theTabShowsTheCircleThenTheServersChannels() {
        MainActivity main = openDiscover();
        // The tab strip's first child holds one view per tab: the circle tab first, then the
        // channels, three in all here.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        Waits.until(() -> tabs.getChildCount() == 3);
        assertEquals("考试圈子", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("备考指南", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        // Clicking the third tab moves the pager to index 2.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
        // The wait also covers the logo settings saved from the backend, which are read back
        // through UserDaoHelper.getLogoUrl().
        Waits.until(() -> "http://localhost/agency/logo.png".equals(UserDaoHelper.getLogoUrl().getAgency_wap_logo()));
    }

    @Test
    public void aNewsItemOpensItsArticleAndItsPicture() {
        MainActivity main = openDiscover();
        // Waiting for the circle page first makes sure the pager is built before it is moved to
        // page 1.
        page(main, ExamGroupFragment.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        RecyclerView news = page(main, OtherNewsChannelFragment.class).getView().findViewById(R.id.rv_content);
        Waits.until(() -> news.getChildCount() == 2);
        // endsWith leaves room for anything shown before the title text.
        assertTrue(text(news.getChildAt(0), R.id.tv_title).endsWith("2026年一级建造师考试报名通知"));
        news.getChildAt(0).performClick();

        CommonNewsDetailActivity detail = Robolectric.buildActivity(CommonNewsDetailActivity.class,
                started(main, CommonNewsDetailActivity.class)).setup().get();
        // The publish time and the editor label share tv_info, separated by three spaces.
        assertEquals("03-02   责任编辑：教务处", text(detail.getWindow().getDecorView(), R.id.tv_info));
        TextView content = detail.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().startsWith("报名时间为3月10日至3月24日。"));
        Spanned spanned = (Spanned) content.getText();
        // The article text is Spanned, and calling its first ClickableSpan directly acts as a tap
        // on the embedded picture. That tap opens ImageListDetailsActivity with the one picture
        // URL as the data extra.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(content);
        Intent images = started(detail, ImageListDetailsActivity.class);
        assertEquals(Collections.singletonList("http://localhost/news/photo-sample.png"), images.getSerializableExtra("data"));
    }

    @Test
    public void aPostWithAPictureIsPublishedUnderReviewAndShowsUnderMine() throws Exception {
        signIn();
        MainActivity main = openDiscover();
        ExamGroupFragment circle = page(main, ExamGroupFragment.class);
        // The ll_fab button on the circle page opens PublicDynamicActivity.
        circle.getView().findViewById(R.id.ll_fab).performClick();
        PublicDynamicActivity publish = Robolectric.buildActivity(PublicDynamicActivity.class,
                started(main, PublicDynamicActivity.class)).setup().visible().get();

        // The permissions are granted before the picture slot is tapped; after the tap the test
        // expects the chooser dialog and then an ACTION_GET_CONTENT request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = publish.findViewById(R.id.rv_images);
        // With no pictures yet, the grid holds one child, the add slot.
        Waits.until(() -> pictures.getChildCount() == 1);
        pictures.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_phone).performClick();
        File photo = new File(publish.getCacheDir(), "photo.jpg");
        byte[] bytes = "a small photo".getBytes(StandardCharsets.UTF_8);
        // A real file is written so that the returned Uri can be read; its bytes are later
        // compared with what the backend stored.
        Files.write(photo.toPath(), bytes);
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Delivers the file's Uri as the picker's OK result to the request captured above.
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After the pick, the grid still has one item, but its tv_add is gone, meaning the slot
        // now shows the photo.
        Waits.until(() -> pictures.getAdapter().getItemCount() == 1 && pictures.getChildAt(0).findViewById(R.id.tv_add).getVisibility() == View.GONE);

        ((TextView) publish.findViewById(R.id.et_content)).setText("今天做完了一套真题");
        publish.findViewById(R.id.sb_public).performClick();
        Waits.until(publish::isFinishing);
        // Publishing closes the screen and says that the post awaits review.
        assertEquals("发布成功，请耐心等待审核", ShadowToast.getTextOfLatestToast());
        // The only stored upload must hold exactly the bytes written to the photo file.
        assertArrayEquals(bytes, Backend.get().uploads.values().iterator().next());

        // The user's own list shows the new post even though review never ran, with its picture
        // and a delete icon.
        circle.getView().findViewById(R.id.sbtn_user).performClick();
        View row = firstRow(circleList(main), "今天做完了一套真题");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_img).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_delete).getVisibility());
        circle.getView().findViewById(R.id.sbtn_net).performClick();
        Waits.until(() -> circleList(main).getChildAt(0) instanceof TextView);
        // The public list has no unreviewed posts, so its only child is the empty-state TextView.
        assertEquals("暂无动态", ((TextView) circleList(main).getChildAt(0)).getText().toString());
    }

    @Test
    public void aFailedLoadOfMorePostsIsAskedForAgain() {
        signIn();
        // Eleven posts, each sent and then reviewed one by one; the newest shows first, as
        // firstRow checks below.
        for (int i = 1; i <= 11; i++) reviewedPost("第" + i + "条");
        MainActivity main = openDiscover();
        RecyclerView list = circleList(main);
        firstRow(list, "第11条");
        SmartRefreshLayout refresh = page(main, ExamGroupFragment.class).getView().findViewById(R.id.refresh);
        // failsOnce makes the next circle/postList request fail, so the first load-more ends with
        // the network error toast.
        SignedIn.failsOnce("circle/postList");
        refresh.autoLoadMore();
        // The test waits for both the toast and the end of loading, so the second autoLoadMore
        // isn't dropped by a load still in progress.
        Waits.until(() -> "网络连接失败！".equals(ShadowToast.getTextOfLatestToast()) && !refresh.isLoading());
        refresh.autoLoadMore();
        // The retry must fetch the page that failed, bringing the list to all 11 posts.
        Waits.until(() -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aLikeCountsOnceAndASecondTapTakesItBack() {
        signIn();
        reviewedPost("一起加油");
        MainActivity main = openDiscover();
        View row = firstRow(circleList(main), "一起加油");
        row.findViewById(R.id.tv_like).performClick();
        // One tap raises the count shown in tv_like to 1.
        Waits.until(() -> "1".equals(text(row, R.id.tv_like)));
        SmartRefreshLayout refresh = page(main, ExamGroupFragment.class).getView().findViewById(R.id.refresh);
        refresh.autoRefresh();
        Waits.until(() -> !refresh.isRefreshing());
        // After a full refresh from the backend the count still reads 1, so the like was stored,
        // not only drawn.
        assertEquals("1", text(circleList(main).getChildAt(0), R.id.tv_like));
        circleList(main).getChildAt(0).findViewById(R.id.tv_like).performClick();
        // The row is found again after the refresh; a second tap by the same user brings the count
        // back to 0.
        Waits.until(() -> "0".equals(text(circleList(main).getChildAt(0), R.id.tv_like)));
    }

    @Test
    public void deletingAnOwnPostAfterConfirmingRemovesIt() {
        signIn();
        reviewedPost("这条要删掉");
        MainActivity main = openDiscover();
        page(main, ExamGroupFragment.class).getView().findViewById(R.id.sbtn_user).performClick();
        View row = firstRow(circleList(main), "这条要删掉");
        Waits.until(() -> {
            // the delete icon's click is debounced: ask again until the confirm dialog is there
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_sure) != null) {
                dialog.findViewById(R.id.dialog_sure).performClick();
                return true;
            }
            // Until the dialog is there, each poll taps the delete icon again and returns false so
            // the wait goes on.
            row.findViewById(R.id.iv_delete).performClick();
            return false;
        });
        Waits.until(() -> circleList(main).getChildAt(0) instanceof TextView);
        assertEquals("暂无动态", ((TextView) circleList(main).getChildAt(0)).getText().toString());
        // The first stored user's posts list is empty, so the delete reached the backend and not
        // only the screen.
        assertTrue(((List<?>) Backend.get().users.values().iterator().next().data.get("posts")).isEmpty());
    }

    @Test
    public void aReviewedCommentShowsInThePostsDetail() {
        signIn();
        reviewedPost("求一份复习计划");
        MainActivity main = openDiscover();
        firstRow(circleList(main), "求一份复习计划").findViewById(R.id.tv_comment).performClick();
        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class,
                started(main, CommentDetailActivity.class)).setup().visible().get();
        RecyclerView list = detail.findViewById(R.id.rv_content);
        // Row 0 of the detail list is the post header, which carries the comment count.
        Waits.until(() -> "评论(0)".equals(text(list.getChildAt(0), R.id.tv_comment_num)));

        TextView input = detail.findViewById(R.id.et_comment);
        input.setText("先把教材过一遍");
        // IME_ACTION_SEND sends the comment the way the keyboard's send key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        Waits.until(() -> "评论成功，请耐心等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // The comment shows only after review and a refresh: the count becomes one, and a second
        // row holds the comment text.
        DiscoverRoutes.review(Backend.get());
        ((SmartRefreshLayout) detail.findViewById(R.id.refresh)).autoRefresh();
        Waits.until(() -> "评论(1)".equals(text(list.getChildAt(0), R.id.tv_comment_num)) && list.getChildCount() == 2);
        assertEquals("先把教材过一遍", text(list.getChildAt(1), R.id.tv_content));
    }

    @Test
    public void signedOutLikingAndCommentingOpenTheLoginAndChangeNothing() {
        signIn();
        reviewedPost("欢迎新同学");
        // The user is signed out after the post exists, so the post is there but every action
        // below runs signed out.
        UserDaoHelper.delUser();
        MainActivity main = openDiscover();
        View row = firstRow(circleList(main), "欢迎新同学");
        row.findViewById(R.id.tv_like).performClick();
        // A signed-out like starts LoginActivity; started() fails the test if anything else was
        // started.
        started(main, LoginActivity.class);
        row.findViewById(R.id.tv_comment).performClick();
        Intent toDetail = started(main, CommentDetailActivity.class);
        // The comment tap still opens the detail; the post id is taken from the serialized bean
        // for the backend check below.
        int id = ((ExamCircleDynamicBean) toDetail.getSerializableExtra("data")).id;

        CommentDetailActivity detail = Robolectric.buildActivity(CommentDetailActivity.class, toDetail).setup().get();
        TextView input = detail.findViewById(R.id.et_comment);
        input.setText("路过");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Sending a comment signed out also starts the login.
        started(detail, LoginActivity.class);
        DiscoverRoutes.review(Backend.get());
        // Review runs first, so any comment that had been stored would now count; the post is then
        // read straight from the API rather than from the screen.
        ExamCircleDynamicBean post = HttpClient.getRxRestService().getDynamicCommentDetail(id, 1).blockingFirst().getResult();
        assertEquals(0, post.digg_num);
        assertTrue(post.review.getList().isEmpty());
        // Besides the unchanged count and the empty comment list, the backend never received an
        // upvote or addReview call.
        assertFalse(Backend.get().calls.contains("circle/upvote"));
        assertFalse(Backend.get().calls.contains("circle/addReview"));
    }
}
