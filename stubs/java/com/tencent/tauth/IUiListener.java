/* Stand-in for the QQ open SDK (QQ can't be had here): the share result listener; the app passes none. */
package com.tencent.tauth;

/**
 * The SDK's listener declares onComplete, onError and onCancel; this one is empty.
 */
public interface IUiListener {
}
