/* Part of the backend stand-in: what the app asks at start (exam list, version, terms, adverts). */
package backend;

class StartRoutes {
    static void register(Backend b) {
        b.route("exam/getExams", req -> b.seed.get("exams"));
        b.route("version/check", req -> b.seed.get("version"));
        b.route("agreement/getSystemConfig", req -> b.seed.get("system_config"));
        b.route("user/bullet", req -> b.seed.get("adverts"));
    }
}
