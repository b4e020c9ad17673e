/*
 * Holds an id, a name and a count as Strings, fixed at construction; the constructor's Name
 * parameter is stored in smName.
 */
package com.cynorix.examonline.model;

public class SM {
    private String smId, smName, count;
    public SM(String smId, String Name, String count){
        this.smId = smId;
        this.smName = Name;
        this.count = count;
    }

    public String getSmId(){
        return this.smId;
    }
    public String getSmName(){
        return this.smName;
    }

    public String getCount() {
        return count;
    }
}
