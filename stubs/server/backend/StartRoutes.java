/* Part of the backend stand-in: what the app asks at start (exam list, a newer version, terms, adverts). */
package backend;

class StartRoutes {
    static void register(Backend b) {
        b.route("exam/getExams", req -> b.seed.get("exams"));
        b.route("version/check", req -> {
            // the newest version, or a refusal when the app already has it
            if (req.getInt("version", 0) >= b.seed.getAsJsonObject("version").get("version").getAsInt()) {
                throw new Backend.ApiError(400, "当前已经最新版本");
            }
            return b.seed.get("version");
        });
        b.route("agreement/getSystemConfig", req -> b.seed.get("system_config"));
        b.route("user/bullet", req -> b.seed.get("adverts"));
    }
}
