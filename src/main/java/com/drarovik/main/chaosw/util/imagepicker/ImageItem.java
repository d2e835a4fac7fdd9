package com.drarovik.main.chaosw.util.imagepicker;

import java.io.Serializable;

/**
 * A picked picture: its file name and path.
 */
public class ImageItem implements Serializable {
    public String name;
    public String path;
}
