package com.drarovik.main.chaosw.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A file cache: each key's object is kept serialized in a file of the cache's folder.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(File dir) {
        // The result of mkdirs is ignored. A folder that cannot be made shows up as a failure in
        // put.
        dir.mkdirs();
        return new ACache(dir);
    }

    public void put(String key, Serializable value) {
        // The key is used as a file name, and a second put for the same key overwrites the file.
        // Any write failure is rethrown unchecked.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The key's object, or null when there is none or it can't be read. */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
