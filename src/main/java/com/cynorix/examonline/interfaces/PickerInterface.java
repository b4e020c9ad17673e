/*
 * Two no-argument callbacks, onFileSelected and onCameraSelected, one for each picture source.
 */
package com.cynorix.examonline.interfaces;

public interface PickerInterface {
    void onFileSelected();
    void onCameraSelected();
}
