/*
 * Callback passing a clicked link's id, title, type and standard id strings.
 */
package com.cynorix.examonline.interfaces;

public interface LinkInterface
{
    void onLinkClicked(String id,String title,String type,String standardId);
}
