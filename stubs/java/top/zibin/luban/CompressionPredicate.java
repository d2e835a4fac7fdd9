/* Stand-in for Luban (top.zibin, not on Maven Central): which images are compressed. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
