/* Stand-in for Luban's compression callbacks (top.zibin.luban, not on Maven Central). */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
