package com.cynorix.examonline.vimeo.listeners;

/**
 * Called when the player's volume changes, from 0 to 1.
 */
public interface VimeoPlayerVolumeListener {
    void onVolumeChanged(float volume);
}
