package com.cynorix.examonline.vimeo.listeners;

import com.cynorix.examonline.vimeo.model.TextTrack;

/**
 * Told once the player page has loaded the video, or that it could not.
 */
public interface VimeoPlayerReadyListener {
    void onReady(String title, float duration, TextTrack[] textTracks);

    void onInitFailed();
}
