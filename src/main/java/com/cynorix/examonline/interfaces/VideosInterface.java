/*
 * Callback that reports a clicked video with its id, name, link and channel name strings.
 */
package com.cynorix.examonline.interfaces;

public interface VideosInterface {
    void onVideoClicked(String videoId, String videoName, String videolink,String channelName);
}
