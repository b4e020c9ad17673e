/*
 * Stores four strings from its constructor in package-private fields; it has no methods, so only
 * code in this package reads them.
 */
package com.cynorix.examonline.model;

public class example {

    String UserId;
    String FullName;
    String UserName;
    String Password;

    public example(String userId, String fullName, String userName, String password) {
        UserId = userId;
        FullName = fullName;
        UserName = userName;
        Password = password;
    }


}
