/*
 * Immutable holder for one chat participant that keeps user id, user name, school id and standard
 * id as strings, fixed at construction and exposed only through getters.
 */
package com.cynorix.examonline.model;

/**
 * CHAT USER
 */

public class ChatUser {

    private String userId,userName,schoolId,standardId;

    public ChatUser(String userId, String userName, String schoolId, String standardId) {
        this.userId = userId;
        this.userName = userName;
        this.schoolId = schoolId;
        this.standardId = standardId;
    }

    public String getUserId() {
        return userId;
    }
    public String getUserName() {
        return userName;
    }
    public String getSchoolId() {
        return schoolId;
    }
    public String getStandardId() {
        return standardId;
    }
}
