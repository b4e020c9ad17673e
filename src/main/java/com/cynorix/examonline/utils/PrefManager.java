/*
 * Stores the app's user, session and exam settings in one private SharedPreferences file named
 * "MyPref". Every setter follows the same pattern: it opens a fresh editor on that file, puts one
 * value under a fixed key and applies it. Apply updates the in-memory copy at once and writes to
 * disk in the background. Each getter reads the same key back and falls back to a default. The
 * default is usually "", but flag-like values use "False", "false", "True", "Yes", "No" or true,
 * so a read before any write still returns a usable value. A setter and its getter are linked only
 * by the identical key literal they share, and clearPrefByKey removes any one key by that literal.
 */
package com.cynorix.examonline.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    /**
     * Public so callers can reuse the context the manager was built with; the preferences are
     * taken from it only once, in the constructor.
     */
    public Context context;
    /**
     * Handle to the "MyPref" file; every getter, setter and clearPrefByKey goes through it.
     */
    private SharedPreferences sharedPreferences;
    private String fileQnImage1, scoolName, signature;
    /**
     * Replaced by a fresh editor on every write, so it holds only the most recent edit and carries
     * no pending changes from one call to the next.
     */
    private SharedPreferences.Editor editor;

    /**
     * Any number of PrefManager instances can be created; because they all open the same file
     * name, a value written through one is visible to reads through another.
     */
    public PrefManager(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app; the file comes into being on the first write
        // if it does not exist yet.
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    }

    /**
     * Takes the raw key literal, so the caller must pass exactly the string a setter stores under,
     * for example "ExamScheduledId" rather than a method name; after removal the matching getter
     * returns its default, so clearPrefByKey("IsLogin") makes isLoggedIn return "False".
     */
    public void clearPrefByKey(String key){
        this.editor = sharedPreferences.edit();
        // Remove and apply are chained on the same editor, so the removal is queued and committed
        // in a single step.
        this.editor.remove(key).apply();
    }

    /**
     * This is the only value in the class stored as a boolean; every other setting is kept as a
     * string.
     */
    public void setFirstTime(boolean isFirstTime) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putBoolean("IsFirstTime", isFirstTime);
        // Because apply updates memory before the disk write finishes, an isFirstTime call made
        // right after this already sees the new value.
        this.editor.apply();
    }

    public boolean isFirstTime() {
        // Defaults to true, so on a fresh install or after clearPrefByKey("IsFirstTime") this
        // reports true until setFirstTime(false) is called.
        return this.sharedPreferences.getBoolean("IsFirstTime", true);
    }

    public void setFirstName(String Firstname) {
        this.editor = this.sharedPreferences.edit();
        // A null argument to putString removes the key, so getFirstName then returns "" again, the
        // same as if it had never been set.
        this.editor.putString("FirstName", Firstname);
        this.editor.apply();
    }

    public String getFirstName() {
        return this.sharedPreferences.getString("FirstName", "");
    }

    public void setLastName(String Lastname) {
        // Stored separately from the first name under "LastName"; the two are never combined here.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("LastName", Lastname);
        this.editor.apply();
    }

    public String getLastName() {
        return this.sharedPreferences.getString("LastName", "");
    }

    public void setEmail(String Email) {
        // The text is stored exactly as given, with no format check, and getEmail returns "" until
        // it is written.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("Email", Email);
        this.editor.apply();
    }

    public String getEmail() {
        return this.sharedPreferences.getString("Email", "");
    }

    public void setIMEI(String Imeino) {
        // The device identifier is kept under the key "ImeiNo", a different spelling from the
        // method name, which matters for clearPrefByKey.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("ImeiNo", Imeino);
        this.editor.apply();
    }

    public String getIMEI() {
        return this.sharedPreferences.getString("ImeiNo", "");
    }

    public void setFcmId(String FcmId) {
        // Each call overwrites the previous messaging id; only the latest value is kept.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FcmId", FcmId);
        this.editor.apply();
    }

    public String getFcmId() {
        return this.sharedPreferences.getString("FcmId", "");
    }

    public void setMobileNo(String Mobileno) {
        // Stored under the key "Mobile"; getMobileNo returns "" when nothing has been written.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("Mobile", Mobileno);
        this.editor.apply();
    }

    public String getMobileNo() {
        return this.sharedPreferences.getString("Mobile", "");
    }

    public void setLoggedIn(String IsLogin) {
        // Login state is kept as text rather than a boolean, and the getter returns exactly what
        // was stored, so a later string comparison has to match whatever spelling a caller writes
        // here, such as "True".
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("IsLogin", IsLogin);
        this.editor.apply();
    }

    public String isLoggedIn() {
        // The default "False" with a capital F means a user who never logged in, or whose key was
        // cleared, reads as "False".
        return this.sharedPreferences.getString("IsLogin", "False");
    }

    public void setUserName(String UserName) {
        // The user name and user id below are independent keys; writing one does not change the
        // other.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("UserName", UserName);
        this.editor.apply();
    }

    public String getUserName() {
        return this.sharedPreferences.getString("UserName", "");
    }

    public void setUserId(String UserId) {
        // The id is kept as a string even if it is numeric, so callers that need a number must
        // parse it themselves.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("UserId", UserId);
        this.editor.apply();
    }

    public String getUserId() {
        return this.sharedPreferences.getString("UserId", "");
    }

    public void setHasKey(String HashKey) {
        // The methods say "HasKey", but the stored key is "HashKey", and that literal is what
        // clearPrefByKey needs.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("HashKey", HashKey);
        this.editor.apply();
    }

    public String getHasKey() {
        return this.sharedPreferences.getString("HashKey", "");
    }

    public void setOtp(String Otp) {
        // The OTP is kept as plain text under "OTP", and each call replaces the previous code.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("OTP", Otp);
        this.editor.apply();
    }

    public String getOtp() {
        return this.sharedPreferences.getString("OTP", "");
    }


    public void setExamScheduleId(String ExamId) {
        // The key "ExamScheduledId" is spelled differently from the method name, so code that
        // clears or reads this key directly must use that exact literal.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("ExamScheduledId", ExamId);
        this.editor.apply();
    }

    public String getExamScheduleId() {
        return this.sharedPreferences.getString("ExamScheduledId", "");
    }

    //Image1 For Question
    public void setFileQnImage1(String FileImage1) {
        // Question images occupy numbered slots with keys "FileImage1" through "FileImage40", and
        // each slot has its own setter and getter; slot n maps to the key "FileImage" followed by
        // n, so setFileQnImage12 writes "FileImage12".
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage1", FileImage1);
        this.editor.apply();
    }

    public String getFileQnImage1() {
        // Returns "" for an empty slot, so callers can tell a missing image from a stored value by
        // checking for the empty string.
        return this.sharedPreferences.getString("FileImage1", "");
    }

    //Image 2 For Question
    public void setFileQnImage2(String FileImage2) {
        this.editor = this.sharedPreferences.edit();
        // Writing a new set of question images does not clear the old slots. If an earlier set
        // filled slots 1 to 10 and a later one fills only 1 to 6, slots 7 to 10 still return the
        // earlier values until they are overwritten or removed with clearPrefByKey.
        this.editor.putString("FileImage2", FileImage2);
        this.editor.apply();
    }

    public String getFileQnImage2() {
        return this.sharedPreferences.getString("FileImage2", "");
    }

    //Image 3 For Question
    public void setFileQnImage3(String FileImage3) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage3", FileImage3);
        this.editor.apply();
    }

    public String getFileQnImage3() {
        return this.sharedPreferences.getString("FileImage3", "");
    }

    //Image 4 For Question
    public void setFileQnImage4(String FileImage4) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage4", FileImage4);
        this.editor.apply();
    }

    public String getFileQnImage4() {
        return this.sharedPreferences.getString("FileImage4", "");
    }

    //Image 5 For Question
    public void setFileQnImage5(String FileImage5) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage5", FileImage5);
        this.editor.apply();
    }

    public String getFileQnImage5() {
        return this.sharedPreferences.getString("FileImage5", "");
    }

    //Image 6 For Question
    public void setFileQnImage6(String FileImage6) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage6", FileImage6);
        this.editor.apply();
    }

    public String getFileQnImage6() {
        return this.sharedPreferences.getString("FileImage6", "");
    }

    //Image 7 For Question
    public void setFileQnImage7(String FileImage7) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage7", FileImage7);
        this.editor.apply();
    }

    public String getFileQnImage7() {
        return this.sharedPreferences.getString("FileImage7", "");
    }

    //Image 8 For Question
    public void setFileQnImage8(String FileImage8) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage8", FileImage8);
        this.editor.apply();
    }

    public String getFileQnImage8() {
        return this.sharedPreferences.getString("FileImage8", "");
    }

    //Image 9 For Question
    public void setFileQnImage9(String FileImage9) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage9", FileImage9);
        this.editor.apply();
    }

    public String getFileQnImage9() {
        return this.sharedPreferences.getString("FileImage9", "");
    }

    //Image 10 For Question
    public void setFileQnImage10(String FileImage10) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage10", FileImage10);
        this.editor.apply();
    }

    public String getFileQnImage10() {
        return this.sharedPreferences.getString("FileImage10", "");
    }

    //Image 11 For Question
    public void setFileQnImage11(String FileImage11) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage11", FileImage11);
        this.editor.apply();
    }

    public String getFileQnImage11() {
        return this.sharedPreferences.getString("FileImage11", "");
    }

    //Image 12 For Question
    public void setFileQnImage12(String FileImage12) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage12", FileImage12);
        this.editor.apply();
    }

    public String getFileQnImage12() {
        return this.sharedPreferences.getString("FileImage12", "");
    }

    //Image 13 For Question
    public void setFileQnImage13(String FileImage13) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage13", FileImage13);
        this.editor.apply();
    }

    public String getFileQnImage13() {
        return this.sharedPreferences.getString("FileImage13", "");
    }

    //Image 14 For Question
    public void setFileQnImage14(String FileImage14) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage14", FileImage14);
        this.editor.apply();
    }

    public String getFileQnImage14() {
        return this.sharedPreferences.getString("FileImage14", "");
    }


    //Image 15 For Question
    public void setFileQnImage15(String FileImage15) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage15", FileImage15);
        this.editor.apply();
    }

    public String getFileQnImage15() {
        return this.sharedPreferences.getString("FileImage15", "");
    }

    //Image 16 For Question
    public void setFileQnImage16(String FileImage16) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage16", FileImage16);
        this.editor.apply();
    }

    public String getFileQnImage16() {
        return this.sharedPreferences.getString("FileImage16", "");
    }


    //Image 17 For Question
    public void setFileQnImage17(String FileImage17) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage17", FileImage17);
        this.editor.apply();
    }

    public String getFileQnImage17() {
        return this.sharedPreferences.getString("FileImage17", "");
    }

    //Image 18 For Question
    public void setFileQnImage18(String FileImage18) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage18", FileImage18);
        this.editor.apply();
    }

    public String getFileQnImage18() {
        return this.sharedPreferences.getString("FileImage18", "");
    }

    //Image 19 For Question
    public void setFileQnImage19(String FileImage19) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage19", FileImage19);
        this.editor.apply();
    }

    public String getFileQnImage19() {
        return this.sharedPreferences.getString("FileImage19", "");
    }


    //Image 20 For Question
    public void setFileQnImage20(String FileImage20) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage20", FileImage20);
        this.editor.apply();
    }

    public String getFileQnImage20() {
        return this.sharedPreferences.getString("FileImage20", "");
    }


    //Image 21 For Question
    public void setFileQnImage21(String FileImage21) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage21", FileImage21);
        this.editor.apply();
    }

    public String getFileQnImage21() {
        return this.sharedPreferences.getString("FileImage21", "");
    }


    //Image 22 For Question
    public void setFileQnImage22(String FileImage22) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage22", FileImage22);
        this.editor.apply();
    }

    public String getFileQnImage22() {
        return this.sharedPreferences.getString("FileImage22", "");
    }


    //Image 23 For Question
    public void setFileQnImage23(String FileImage23) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage23", FileImage23);
        this.editor.apply();
    }

    public String getFileQnImage23() {
        return this.sharedPreferences.getString("FileImage23", "");
    }

    //Image 24 For Question
    public void setFileQnImage24(String FileImage24) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage24", FileImage24);
        this.editor.apply();
    }

    public String getFileQnImage24() {
        return this.sharedPreferences.getString("FileImage24", "");
    }


    //Image 25 For Question
    public void setFileQnImage25(String FileImage25) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage25", FileImage25);
        this.editor.apply();
    }

    public String getFileQnImage25() {
        return this.sharedPreferences.getString("FileImage25", "");
    }

    //Image 26 For Question
    public void setFileQnImage26(String FileImage26) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage26", FileImage26);
        this.editor.apply();
    }

    public String getFileQnImage26() {
        return this.sharedPreferences.getString("FileImage26", "");
    }


    //Image 27 For Question
    public void setFileQnImage27(String FileImage27) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage27", FileImage27);
        this.editor.apply();
    }

    public String getFileQnImage27() {
        return this.sharedPreferences.getString("FileImage27", "");
    }


    //Image 28 For Question
    public void setFileQnImage28(String FileImage28) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage28", FileImage28);
        this.editor.apply();
    }

    public String getFileQnImage28() {
        return this.sharedPreferences.getString("FileImage28", "");
    }


    //Image 29 For Question
    public void setFileQnImage29(String FileImage29) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage29", FileImage29);
        this.editor.apply();
    }

    public String getFileQnImage29() {
        return this.sharedPreferences.getString("FileImage29", "");
    }


    //Image 30 For Question
    public void setFileQnImage30(String FileImage30) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage30", FileImage30);
        this.editor.apply();
    }

    public String getFileQnImage30() {
        return this.sharedPreferences.getString("FileImage30", "");
    }

    //Image 31 For Question
    public void setFileQnImage31(String FileImage31) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage31", FileImage31);
        this.editor.apply();
    }

    public String getFileQnImage31() {
        return this.sharedPreferences.getString("FileImage31", "");
    }


    //Image 32 For Question
    public void setFileQnImage32(String FileImage32) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage32", FileImage32);
        this.editor.apply();
    }

    public String getFileQnImage32() {
        return this.sharedPreferences.getString("FileImage32", "");
    }


    //Image 33 For Question
    public void setFileQnImage33(String FileImage33) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage33", FileImage33);
        this.editor.apply();
    }

    public String getFileQnImage33() {
        return this.sharedPreferences.getString("FileImage33", "");
    }


    //Image 34 For Question
    public void setFileQnImage34(String FileImage34) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage34", FileImage34);
        this.editor.apply();
    }

    public String getFileQnImage34() {
        return this.sharedPreferences.getString("FileImage34", "");
    }


    //Image 35 For Question
    public void setFileQnImage35(String FileImage35) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage35", FileImage35);
        this.editor.apply();
    }

    public String getFileQnImage35() {
        return this.sharedPreferences.getString("FileImage35", "");
    }

    //Image 36 For Question
    public void setFileQnImage36(String FileImage36) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage36", FileImage36);
        this.editor.apply();
    }

    public String getFileQnImage36() {
        return this.sharedPreferences.getString("FileImage36", "");
    }


    //Image 37 For Question
    public void setFileQnImage37(String FileImage37) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage37", FileImage37);
        this.editor.apply();
    }

    public String getFileQnImage37() {
        return this.sharedPreferences.getString("FileImage37", "");
    }


    //Image 38 For Question
    public void setFileQnImage38(String FileImage38) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage38", FileImage38);
        this.editor.apply();
    }

    public String getFileQnImage38() {
        return this.sharedPreferences.getString("FileImage38", "");
    }


    //Image 39 For Question
    public void setFileQnImage39(String FileImage39) {
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("FileImage39", FileImage39);
        this.editor.apply();
    }

    public String getFileQnImage39() {
        return this.sharedPreferences.getString("FileImage39", "");
    }


    //Image 40 For Question
    public void setFileQnImage40(String FileImage40) {
        this.editor = this.sharedPreferences.edit();
        // Slot 40 is the highest-numbered image slot this class exposes, and there is no key here
        // beyond "FileImage40".
        this.editor.putString("FileImage40", FileImage40);
        this.editor.apply();
    }

    public String getFileQnImage40() {
        return this.sharedPreferences.getString("FileImage40", "");
    }


    public void setIsPerQnTime(String IsPerQnTime){
        // This flag is stored as text with a default of "", so a flag that was never set reads as
        // empty rather than as any yes or no value.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("IsPerQnTime", IsPerQnTime);
        this.editor.apply();
    }

    public String getIsPerQnTime(){
        return this.sharedPreferences.getString("IsPerQnTime", "");
    }

    // Set App Version
    public void setAppVersion(String AppVersion){
        // The app version is kept as whatever string the caller supplies, and no comparison or
        // parsing happens here.
        this.editor = this.sharedPreferences.edit();
        this.editor.putString("AppVersion", AppVersion);
        this.editor.apply();
    }
    public String getAppVersion(){
        return this.sharedPreferences.getString("AppVersion", "");
    }



    //Set HomeWorkId
    public void setHomeWorkId(String HomeWorkId) {
        this.editor = this.sharedPreferences.edit();
        // The homework id is stored under the shorter key "HomeWork", which is the literal
        // clearPrefByKey needs.
        this.editor.putString("HomeWork", HomeWorkId);
        this.editor.apply();
    }

    public String getHomeWorkId() {
        return this.sharedPreferences.getString("HomeWork", "");
    }


    //Set Selfie Path
    public void setPath(String Path) {
        this.editor = this.sharedPreferences.edit();
        // The key "SelfiePath" holds whatever path text the caller passes in; the file itself is
        // neither checked nor touched.
        this.editor.putString("SelfiePath", Path);
        this.editor.apply();
    }

    public String getPath() {
        return this.sharedPreferences.getString("SelfiePath", "");
    }


    //Set Signature
    public void setSignature(String Signature){
        this.editor=this.sharedPreferences.edit();
        // The signature value is kept as a single string under "Signature", and getSignature
        // returns "" until it is written.
        this.editor.putString("Signature",Signature);
        this.editor.apply();
    }
    public String getSignature(){
        return this.sharedPreferences.getString("Signature","");
    }



    //Set schoolname
    public void setSchoolName(String schoolname){
        this.editor=this.sharedPreferences.edit();
        // The school name is stored under "SchoolName" and replaced completely on each call.
        this.editor.putString("SchoolName",schoolname);
        this.editor.apply();
    }
    public String getSchoolName(){
        return this.sharedPreferences.getString("SchoolName","");
    }


    //Set AppLink
    public void setAppLink(String Applink){
        this.editor=this.sharedPreferences.edit();
        // The link text is stored as given under "AppLink", and reading it before any write
        // returns "".
        this.editor.putString("AppLink",Applink);
        this.editor.apply();
    }
    public String getAppLink(){
        return this.sharedPreferences.getString("AppLink","");
    }


    //Set School Logo
    public void setSchoolLogo(String logoimage) {
        this.editor = this.sharedPreferences.edit();
        // The logo value is stored under the key "SchooLogoPathImage", which is spelled
        // differently from the method name.
        this.editor.putString("SchooLogoPathImage", logoimage);
        this.editor.apply();
    }

    /**
     * This no-argument overload reads the logo value back; Java chooses between the two
     * setSchoolLogo methods by their parameter lists, so the call with no argument reads and the
     * call with a String writes.
     */
    public String setSchoolLogo() {
        return this.sharedPreferences.getString("SchooLogoPathImage", "");
    }


    public void setClassroomId(String ClassroomId){
        // The classroom, school and standard ids are three independent string keys, each returning
        // "" until it is set.
        this.editor=this.sharedPreferences.edit();
        this.editor.putString("ClassroomId",ClassroomId);
        this.editor.apply();
    }
    public String getClassroomId(){
        return this.sharedPreferences.getString("ClassroomId","");
    }


    public void setSchoolId(String SchoolId){
        this.editor=this.sharedPreferences.edit();
        this.editor.putString("SchoolId",SchoolId);
        this.editor.apply();
    }
    public String getSchoolId(){
        return this.sharedPreferences.getString("SchoolId","");
    }


    public void setStandardId(String StandardId){
        this.editor=this.sharedPreferences.edit();
        this.editor.putString("StandardId",StandardId);
        this.editor.apply();
    }
    public String getStandardId(){
        return this.sharedPreferences.getString("StandardId","");
    }


    //Set DevMode
    public void setDevMode(String DevMode){
        this.editor=this.sharedPreferences.edit();
        // The value is stored as text, and its default "false" is lowercase, unlike the "False"
        // default used for login state, so the two flags do not share one spelling.
        this.editor.putString("DevMode",DevMode);
        this.editor.apply();
    }
    public String getDevMode(){
        return this.sharedPreferences.getString("DevMode","false");
    }



    //Set UserHasMultiChildren
    public void setUserHasMultiChildren(String UserHasMultiChildren){
        this.editor=this.sharedPreferences.edit();
        // Defaults to "Yes", so a user for whom this was never written reads as having multiple
        // children.
        this.editor.putString("UserHasMultiChildren",UserHasMultiChildren);
        this.editor.apply();
    }
    public String getUserHasMultiChildren(){
        return this.sharedPreferences.getString("UserHasMultiChildren","Yes");
    }

    //SetisAppopen
    public void setisAppOpen(String isAppOpen){
        this.editor=this.sharedPreferences.edit();
        // This writes the key "FirstTime", which is separate from the boolean "IsFirstTime" used
        // by setFirstTime, so changing one flag leaves the other unchanged.
        this.editor.putString("FirstTime",isAppOpen);
        this.editor.apply();
    }
    public String getisAppOpen(){
        // The default text "True" means the app reads as opening for the first time until some
        // other value is stored.
        return this.sharedPreferences.getString("FirstTime","True");
    }


    //SetIsSingleUser
    public void setIsSingleUser(String isSingleuser){
        this.editor=this.sharedPreferences.edit();
        // The value is kept under the key "SingleUser", with a default of "Yes" applied by the
        // getter.
        this.editor.putString("SingleUser",isSingleuser);
        this.editor.apply();
    }
    public String getIsSingleUser(){
        return this.sharedPreferences.getString("SingleUser","Yes");
    }


    //Set if you want to show marks
    public void setShowMarksOrNot(String ShowMarks){
        this.editor=this.sharedPreferences.edit();
        this.editor.putString("ShowMarksOrNot",ShowMarks);
        this.editor.apply();
    }
    public String getShowMarksOrNot(){
        // Defaults to "No", so a read before any write returns "No".
        return this.sharedPreferences.getString("ShowMarksOrNot","No");
    }


    public String getImageTakenInBackground(){
        // The getter comes before its setter here, and it returns "" until
        // setImageTakenInBackground has stored a value.
        return this.sharedPreferences.getString("ImageTakenInBackground","");
    }

    public void setImageTakenInBackground(String ImageTakenInBackground){
        this.editor=this.sharedPreferences.edit();
        this.editor.putString("ImageTakenInBackground",ImageTakenInBackground);
        this.editor.apply();
    }
}
