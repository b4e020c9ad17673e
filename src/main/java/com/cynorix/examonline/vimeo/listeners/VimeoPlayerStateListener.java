package com.cynorix.examonline.vimeo.listeners;

/**
 * Playback state changes of the player page; each call carries the position in seconds.
 */
public interface VimeoPlayerStateListener {
    void onPlaying(float seconds);

    void onPaused(float seconds);

    void onEnded(float seconds);
}
