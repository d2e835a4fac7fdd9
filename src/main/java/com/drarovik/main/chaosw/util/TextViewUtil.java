package com.drarovik.main.chaosw.util;

/**
 * Turns the server's question texts into HTML or plain text for display.
 */
public class TextViewUtil {

    /** HTML with line breaks kept as br. */
    public static String outHtml(String text) {
        return text == null ? "" : text.replace("\r\n", "<br/>").replace("\n", "<br/>");
    }

    /** HTML with the line breaks dropped. */
    public static String outNotBrHtml(String text) {
        return text == null ? "" : text.replaceAll("(?i)<br\\s*/?>", "").replace("\r", "").replace("\n", "");
    }

    /** Plain text: tags removed and the common entities decoded. */
    public static String outText(String text) {
        if (text == null) return "";
        return text.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    /** Whether the text is a web address. */
    public static boolean isHttpStart(String text) {
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }
}
