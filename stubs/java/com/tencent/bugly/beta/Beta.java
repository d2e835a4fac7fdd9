/* Stand-in for Tencent Bugly Beta (hot-fix upgrades; its service can't be had here): does nothing. */
package com.tencent.bugly.beta;

public class Beta {
    public static void installTinker() {
    }
}
