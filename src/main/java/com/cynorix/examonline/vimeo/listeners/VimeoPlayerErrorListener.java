package com.cynorix.examonline.vimeo.listeners;

/**
 * Errors reported by the player page: the error's name, its message and the call that failed.
 */
public interface VimeoPlayerErrorListener {
    void onError(String error, String message, String errorId);
}
