/*
 * Callback reporting a clicked user's id, name, profile image URL and type.
 */
package com.cynorix.examonline.interfaces;

public interface ChatUserInterface
{
    void onUserClicked(String id, String name, String profileImageUrl,String type);
}
