package com.cynorix.examonline.vimeo.listeners;

/**
 * Called as the playback position moves on.
 */
public interface VimeoPlayerTimeListener {
    void onCurrentSecond(float seconds);
}
