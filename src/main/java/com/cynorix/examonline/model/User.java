/*
 * Stores twelve strings passed to the constructor and returns each through its own getter; the
 * class offers no setters and does no checking, formatting or joining of the values.
 */
package com.cynorix.examonline.model;

public class User {

    private String registrationId;
    private String firstName;
    private String lastName;
    private String emailId;
    private String mobileNo;
    private String schoolName;
    private String appLink;
    private String schoolLogo;
    private String schoolId;
    private String standardId;
    private String trophy;
    private String shield;

    /**
     * Each of the twelve arguments lands in the same-named field by position; nulls and empty
     * strings are stored as given, and because every parameter is a String, the compiler cannot
     * catch two swapped arguments.
     */
    public User(String registrationId, String firstName, String lastName, String emailId, String mobileNo, String schoolName, String appLink, String schoolLogo, String schoolId, String standardId, String trophy, String shield) {
        this.registrationId = registrationId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.emailId = emailId;
        this.mobileNo = mobileNo;
        this.schoolName = schoolName;
        this.appLink = appLink;
        this.schoolLogo = schoolLogo;
        this.schoolId = schoolId;
        this.standardId = standardId;
        this.trophy = trophy;
        this.shield = shield;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    /**
     * First and last names are returned separately; this class builds no full name, so callers
     * join them.
     */
    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getAppLink() {
        return appLink;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getStandardId() {
        return standardId;
    }

    public String getTrophy() {
        return trophy;
    }

    public String getShield() {
        return shield;
    }
}
