/*
 * Holds one subject as eight Strings: id, name, three allowance flags, an image path, remarks and
 * a count. The constructor copies each argument and the getters return it; there are no setters.
 */
package com.cynorix.examonline.model;

public class Subject {
    /**
     * The three is...Allowed flags and count are Strings, not booleans or numbers, so callers must
     * compare or parse the text themselves; null or empty values are kept as passed.
     */
    private String subId, name, isStudyMaterialAllowed,isSelfieAllowed,isSignatureAllowed, subImagePath,remarks,count;

    public Subject(String subId, String name, String isStudyMaterialAllowed, String isSelfieAllowed,
                   String isSignatureAllowed, String subImagePath,String remarks,String count){
        this.subId = subId;
        this.name = name;
        this.isStudyMaterialAllowed = isStudyMaterialAllowed;
        this.isSelfieAllowed = isSelfieAllowed;
        this.isSignatureAllowed = isSignatureAllowed;
        this.subImagePath = subImagePath;
        this.remarks = remarks;
        this.count = count;

    }

    public String getSubId() {
        return subId;
    }

    public String getName() {
        return name;
    }

    public String getIsStudyMaterialAllowed() {
        return isStudyMaterialAllowed;
    }

    public String getIsSelfieAllowed() {
        return isSelfieAllowed;
    }

    public String getIsSignatureAllowed() {
        return isSignatureAllowed;
    }

    public String getSubImagePath() {
        return subImagePath;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCount() {
        return count;
    }
}
