package com.drarovik.main.chaosw.mvp.model;

import java.io.Serializable;

/**
 * Server model; members are added as their callers come into the build.
 */
public class PaperBean implements Serializable {
}
