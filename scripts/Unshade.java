import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * kotlin-android-extensions.jar is built for kotlin-compiler-EMBEDDABLE (IntelliJ classes relocated to
 * org.jetbrains.kotlin.com.intellij), but kotlin-maven-plugin runs the plain kotlin-compiler (com.intellij).
 * This rewrites the plugin jar back to com.intellij so kotlinc accepts it.
 * Usage: java -cp asm.jar:asm-commons.jar scripts/Unshade.java in.jar out.jar
 */
public class Unshade {
    /**
     * Internal names use slashes, and the prefix ends in a slash, so only whole packages are
     * matched. Example: "org/jetbrains/kotlin/com/intellij/psi/PsiElement" becomes
     * "com/intellij/psi/PsiElement".
     */
    static final String FROM = "org/jetbrains/kotlin/com/intellij/", TO = "com/intellij/";

    public static void main(String[] a) throws IOException {
        Remapper r = new Remapper() {
            @Override public String map(String name) { return name.startsWith(FROM) ? TO + name.substring(FROM.length()) : name; }
            @Override public Object mapValue(Object v) {
                // String constants hold dotted class names, which map() never sees. Dropping
                // "org.jetbrains.kotlin." turns "org.jetbrains.kotlin.com.intellij.X" into
                // "com.intellij.X". Other values go to the default mapping.
                if (v instanceof String && ((String) v).startsWith("org.jetbrains.kotlin.com.intellij."))
                    return ((String) v).substring("org.jetbrains.kotlin.".length());
                return super.mapValue(v);
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(a[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(a[1]))) {
            // Every entry is copied, resources and directories included. Only .class files are
            // rewritten.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader cr = new ClassReader(b);
                    // Flags 0 means nothing is recomputed, so ASM never has to load classes to
                    // find common superclasses.
                    ClassWriter cw = new ClassWriter(0);
                    cr.accept(new ClassRemapper(cw, r), 0);
                    b = cw.toByteArray();
                }
                // Only the name is reused, because a rewritten class has a different size and CRC.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
                out.closeEntry();
            }
        }
    }
}
