/*
 * Part of the backend stand-in: lesson downloads. play/get_down_url gives the address of the file
 * of a lesson the user may play (a free one, or any of a class the user owns); media/lesson.mp4
 * serves that file (made from the seed: its size follows the lesson's length), in the byte range
 * asked for (Backend answers ranges with 206).
 */
package backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DownloadRoutes {
    /** While a test sets it, ranged reads of lesson files wait for it: a download that is running. */
    public static volatile CountDownLatch gate;
    /** The ranges asked for, in order, for tests. */
    public static final List<String> ranges = Collections.synchronizedList(new ArrayList<>());

    static void register(Backend b) {
        b.route("play/get_down_url", req -> {
            JsonObject[] found = CourseRoutes.lessonOf(b, req.need("lesson_id"));
            JsonObject lesson = found[1];
            if (!MyCourseRoutes.playable(b, req.user, lesson, found[0].get("id").getAsString())) throw new Backend.ApiError(403, "该课程不免费");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("video_url", CourseRoutes.domain() + "media/lesson.mp4?lesson=" + lesson.get("id").getAsString());
            return m;
        });
        b.unsignedRoute("media/lesson.mp4", req -> {
            byte[] file = lessonFile(req.need("lesson"));
            if (req.range != null) {
                ranges.add(req.range);
                CountDownLatch wait = gate;
                if (wait != null) wait.await(10, TimeUnit.SECONDS);
            }
            return file;
        });
    }

    /** The lesson's file: a header naming it, then a byte pattern, 100 bytes per second of the lesson. */
    public static byte[] lessonFile(String lessonId) {
        JsonObject lesson = CourseRoutes.lesson(Backend.get(), lessonId);
        byte[] file = new byte[lesson.get("all_time").getAsInt() * 100];
        byte[] head = ("ftypmp42 lesson " + lesson.get("id").getAsString()).getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < file.length; i++) file[i] = i < head.length ? head[i] : (byte) (i * 31 + i / 256);
        return file;
    }
}
