package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API's player (the API is not served here): the one
 * member the app calls.
 */
public interface YouTubePlayer {
    void pause();
}
