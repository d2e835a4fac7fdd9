/*
 * Listener interface for an M3U8 download, with hooks for start, progress counts, byte totals per
 * segment, success carrying an M3U8, and errors.
 */
package com.drarovik.main.chaosw.m3u8;

interface DownloadCallback {
    void onStart();

    void onProgress(int total, int progress);

    void onSizeKnown(long downloadedBytes);

    void onSegmentDownloaded(long downloadedBytes, long totalBytes, int segmentIndex,
                             int segmentCount);

    void onSuccess(M3U8 m3u8);

    void onError(Throwable errorMsg);
}
