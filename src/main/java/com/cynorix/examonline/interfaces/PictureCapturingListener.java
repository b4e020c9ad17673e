/*
 * Receives each captured picture's URL and bytes, then all the pictures together in a TreeMap
 * sorted by key.
 */
package com.cynorix.examonline.interfaces;

import java.util.TreeMap;

public interface PictureCapturingListener {
    void onCaptureDone(String pictureUrl, byte[] pictureData);

    void onDoneCapturingAllPhotos(TreeMap<String, byte[]> picturesTaken);
}
