package com.cynorix.examonline.interfaces;

/**
 * The student picked from the list of accounts of a mobile number.
 */
public interface UserInterface {
    void onUserClicked(String userId, String firstName, String lastName, String emailId, String mobileNo,
                       String schoolName, String appLink, String schoolLogo, String schoolId, String standardId);
}
