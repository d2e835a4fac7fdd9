/* Stand-in for JiaoZiVideoPlayer 6.3 (cn.jzvd; no served version has this API): what a player plays. */
package cn.jzvd;

import java.util.HashMap;

public class JZDataSource {
    public String url;
    public String title;
    public HashMap<String, String> headerMap = new HashMap<>();

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getCurrentUrl() {
        return url;
    }
}
