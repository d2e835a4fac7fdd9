package com.drarovik.main.chaosw.m3u8;

/**
 * A downloaded M3U8 playlist, as DownloadCallback.onSuccess hands it back.
 */
public class M3U8 {
}
