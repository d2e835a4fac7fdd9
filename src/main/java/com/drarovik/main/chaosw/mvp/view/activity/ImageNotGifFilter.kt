/*
 * Luban compression filter: null or empty paths and paths ending in ".gif" in any letter case are
 * skipped, using one lazily created shared instance.
 */
package com.drarovik.main.chaosw.mvp.view.activity

import android.text.TextUtils

import top.zibin.luban.CompressionPredicate

/**
 * 压缩时跳过空路径和gif图片
 */
internal class ImageNotGifFilter private constructor() : CompressionPredicate {

    override fun apply(path: String?): Boolean {
        return if (TextUtils.isEmpty(path)) false else !path!!.toLowerCase().endsWith(".gif")
    }

    companion object {
        val instance by lazy { ImageNotGifFilter() }
    }
}
