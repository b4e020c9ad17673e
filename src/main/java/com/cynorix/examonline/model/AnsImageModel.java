/*
 * Carries up to forty answer image strings in numbered slots 1 to 40. The constructor fills the
 * slots by position, and each slot is then read or replaced through its own getter and setter
 * pair. The slots are independent plain fields with no array behind them, so nothing links them,
 * checks a value or counts how many are set.
 */
package com.cynorix.examonline.model;

/**
 * Unlike the other model classes here, every field has a setter, so an instance can change after
 * it is built and every holder of the reference sees the change.
 */
public class AnsImageModel {
    /**
     * Slot 1 of 40; each field starts as whatever the constructor received, which may be null or
     * empty because no check is made.
     */
    private String ansImage1;
    private String ansImage2;
    private String ansImage3;
    private String ansImage4;
    private String ansImage5;
    private String ansImage6;
    private String ansImage7;
    private String ansImage8;
    private String ansImage9;
    private String ansImage10;
    private String ansImage11;
    private String ansImage12;
    private String ansImage13;
    private String ansImage14;
    private String ansImage15;
    private String ansImage16;
    private String ansImage17;
    private String ansImage18;
    private String ansImage19;
    private String ansImage20;
    private String ansImage21;
    private String ansImage22;
    private String ansImage23;
    private String ansImage24;
    private String ansImage25;
    private String ansImage26;
    private String ansImage27;
    private String ansImage28;
    private String ansImage29;
    private String ansImage30;
    private String ansImage31;
    private String ansImage32;
    private String ansImage33;
    private String ansImage34;
    private String ansImage35;
    private String ansImage36;
    private String ansImage37;
    private String ansImage38;
    private String ansImage39;
    /**
     * Slot 40 is the highest, so the class holds at most forty images.
     */
    private String ansImage40;

    /**
     * Every parameter is a String, so arguments are matched purely by position: the Nth argument
     * lands in ansImageN, and swapping two arguments compiles and silently swaps those slots. A
     * caller with only three images still passes forty arguments, for example null for slots 4
     * through 40.
     */
    public AnsImageModel(String ansImage1, String ansImage2, String ansImage3, String ansImage4, String ansImage5, String ansImage6, String ansImage7, String ansImage8, String ansImage9, String ansImage10, String ansImage11, String ansImage12, String ansImage13, String ansImage14, String ansImage15, String ansImage16, String ansImage17, String ansImage18, String ansImage19, String ansImage20, String ansImage21, String ansImage22, String ansImage23, String ansImage24, String ansImage25, String ansImage26, String ansImage27, String ansImage28, String ansImage29, String ansImage30, String ansImage31, String ansImage32, String ansImage33, String ansImage34, String ansImage35, String ansImage36, String ansImage37, String ansImage38, String ansImage39, String ansImage40) {
        // Assignments run in slot order, and each copies the reference as given, with no trimming
        // or null check.
        this.ansImage1 = ansImage1;
        this.ansImage2 = ansImage2;
        this.ansImage3 = ansImage3;
        this.ansImage4 = ansImage4;
        this.ansImage5 = ansImage5;
        this.ansImage6 = ansImage6;
        this.ansImage7 = ansImage7;
        this.ansImage8 = ansImage8;
        this.ansImage9 = ansImage9;
        this.ansImage10 = ansImage10;
        this.ansImage11 = ansImage11;
        this.ansImage12 = ansImage12;
        this.ansImage13 = ansImage13;
        this.ansImage14 = ansImage14;
        this.ansImage15 = ansImage15;
        this.ansImage16 = ansImage16;
        this.ansImage17 = ansImage17;
        this.ansImage18 = ansImage18;
        this.ansImage19 = ansImage19;
        this.ansImage20 = ansImage20;
        this.ansImage21 = ansImage21;
        this.ansImage22 = ansImage22;
        this.ansImage23 = ansImage23;
        this.ansImage24 = ansImage24;
        this.ansImage25 = ansImage25;
        this.ansImage26 = ansImage26;
        this.ansImage27 = ansImage27;
        this.ansImage28 = ansImage28;
        this.ansImage29 = ansImage29;
        this.ansImage30 = ansImage30;
        this.ansImage31 = ansImage31;
        this.ansImage32 = ansImage32;
        this.ansImage33 = ansImage33;
        this.ansImage34 = ansImage34;
        this.ansImage35 = ansImage35;
        this.ansImage36 = ansImage36;
        this.ansImage37 = ansImage37;
        this.ansImage38 = ansImage38;
        this.ansImage39 = ansImage39;
        // After this line all forty slots are set; there is no no-argument constructor, so no
        // instance exists whose slots are filled only by setters.
        this.ansImage40 = ansImage40;
    }

    /**
     * Returns slot 1 exactly as last stored by the constructor or by setAnsImage1, including null.
     */
    public String getAnsImage1() {
        return ansImage1;
    }

    /**
     * Replaces slot 1 only; the other thirty-nine slots keep their values, and the old string is
     * dropped.
     */
    public void setAnsImage1(String ansImage1) {
        this.ansImage1 = ansImage1;
    }

    public String getAnsImage2() {
        return ansImage2;
    }

    public void setAnsImage2(String ansImage2) {
        this.ansImage2 = ansImage2;
    }

    public String getAnsImage3() {
        return ansImage3;
    }

    public void setAnsImage3(String ansImage3) {
        this.ansImage3 = ansImage3;
    }

    public String getAnsImage4() {
        return ansImage4;
    }

    public void setAnsImage4(String ansImage4) {
        this.ansImage4 = ansImage4;
    }

    public String getAnsImage5() {
        return ansImage5;
    }

    public void setAnsImage5(String ansImage5) {
        this.ansImage5 = ansImage5;
    }

    /**
     * Getters follow one pattern, in which getAnsImageN reads field ansImageN, so slot 6 is read
     * here and through no shared method.
     */
    public String getAnsImage6() {
        return ansImage6;
    }

    /**
     * Calling setAnsImage6(null) clears slot 6 without error, and a later getAnsImage6 returns
     * that null.
     */
    public void setAnsImage6(String ansImage6) {
        this.ansImage6 = ansImage6;
    }

    public String getAnsImage7() {
        return ansImage7;
    }

    public void setAnsImage7(String ansImage7) {
        this.ansImage7 = ansImage7;
    }

    public String getAnsImage8() {
        return ansImage8;
    }

    public void setAnsImage8(String ansImage8) {
        this.ansImage8 = ansImage8;
    }

    public String getAnsImage9() {
        return ansImage9;
    }

    public void setAnsImage9(String ansImage9) {
        this.ansImage9 = ansImage9;
    }

    public String getAnsImage10() {
        return ansImage10;
    }

    public void setAnsImage10(String ansImage10) {
        this.ansImage10 = ansImage10;
    }

    /**
     * Slot 11 read; to scan slots 1 to 40 in a loop, a caller has to list the forty getters by
     * hand, because there is no index-based or collection view.
     */
    public String getAnsImage11() {
        return ansImage11;
    }

    /**
     * Slot 11 write; no listener or callback runs when a slot changes.
     */
    public void setAnsImage11(String ansImage11) {
        this.ansImage11 = ansImage11;
    }

    public String getAnsImage12() {
        return ansImage12;
    }

    public void setAnsImage12(String ansImage12) {
        this.ansImage12 = ansImage12;
    }

    public String getAnsImage13() {
        return ansImage13;
    }

    public void setAnsImage13(String ansImage13) {
        this.ansImage13 = ansImage13;
    }

    public String getAnsImage14() {
        return ansImage14;
    }

    public void setAnsImage14(String ansImage14) {
        this.ansImage14 = ansImage14;
    }

    public String getAnsImage15() {
        return ansImage15;
    }

    public void setAnsImage15(String ansImage15) {
        this.ansImage15 = ansImage15;
    }

    /**
     * Slot 16 read; the value comes back as stored, with no default put in place of an empty or
     * missing image.
     */
    public String getAnsImage16() {
        return ansImage16;
    }

    /**
     * Slot 16 write; the same string may be stored in several slots, because duplicates are not
     * checked.
     */
    public void setAnsImage16(String ansImage16) {
        this.ansImage16 = ansImage16;
    }

    public String getAnsImage17() {
        return ansImage17;
    }

    public void setAnsImage17(String ansImage17) {
        this.ansImage17 = ansImage17;
    }

    public String getAnsImage18() {
        return ansImage18;
    }

    public void setAnsImage18(String ansImage18) {
        this.ansImage18 = ansImage18;
    }

    public String getAnsImage19() {
        return ansImage19;
    }

    public void setAnsImage19(String ansImage19) {
        this.ansImage19 = ansImage19;
    }

    public String getAnsImage20() {
        return ansImage20;
    }

    public void setAnsImage20(String ansImage20) {
        this.ansImage20 = ansImage20;
    }

    public String getAnsImage21() {
        return ansImage21;
    }

    /**
     * Slot 21 write; setters return void, so calls cannot be chained.
     */
    public void setAnsImage21(String ansImage21) {
        this.ansImage21 = ansImage21;
    }

    public String getAnsImage22() {
        return ansImage22;
    }

    public void setAnsImage22(String ansImage22) {
        this.ansImage22 = ansImage22;
    }

    public String getAnsImage23() {
        return ansImage23;
    }

    public void setAnsImage23(String ansImage23) {
        this.ansImage23 = ansImage23;
    }

    public String getAnsImage24() {
        return ansImage24;
    }

    public void setAnsImage24(String ansImage24) {
        this.ansImage24 = ansImage24;
    }

    public String getAnsImage25() {
        return ansImage25;
    }

    public void setAnsImage25(String ansImage25) {
        this.ansImage25 = ansImage25;
    }

    /**
     * Slot 26 read; reading has no side effects, so two calls return the same reference unless a
     * setter ran in between.
     */
    public String getAnsImage26() {
        return ansImage26;
    }

    /**
     * Slot 26 write; the class has no synchronization, so Java gives no visibility guarantee
     * between setters and getters used from different threads.
     */
    public void setAnsImage26(String ansImage26) {
        this.ansImage26 = ansImage26;
    }

    public String getAnsImage27() {
        return ansImage27;
    }

    public void setAnsImage27(String ansImage27) {
        this.ansImage27 = ansImage27;
    }

    public String getAnsImage28() {
        return ansImage28;
    }

    public void setAnsImage28(String ansImage28) {
        this.ansImage28 = ansImage28;
    }

    public String getAnsImage29() {
        return ansImage29;
    }

    public void setAnsImage29(String ansImage29) {
        this.ansImage29 = ansImage29;
    }

    public String getAnsImage30() {
        return ansImage30;
    }

    public void setAnsImage30(String ansImage30) {
        this.ansImage30 = ansImage30;
    }

    /**
     * Slot 31 read; the value keeps whatever form the caller stored, and any parsing of it is left
     * to the caller.
     */
    public String getAnsImage31() {
        return ansImage31;
    }

    /**
     * Slot 31 write; an empty string and null are kept apart as stored, so a caller testing for an
     * unset slot may need to check both.
     */
    public void setAnsImage31(String ansImage31) {
        this.ansImage31 = ansImage31;
    }

    public String getAnsImage32() {
        return ansImage32;
    }

    public void setAnsImage32(String ansImage32) {
        this.ansImage32 = ansImage32;
    }

    public String getAnsImage33() {
        return ansImage33;
    }

    public void setAnsImage33(String ansImage33) {
        this.ansImage33 = ansImage33;
    }

    public String getAnsImage34() {
        return ansImage34;
    }

    public void setAnsImage34(String ansImage34) {
        this.ansImage34 = ansImage34;
    }

    public String getAnsImage35() {
        return ansImage35;
    }

    public void setAnsImage35(String ansImage35) {
        this.ansImage35 = ansImage35;
    }

    public String getAnsImage36() {
        return ansImage36;
    }

    public void setAnsImage36(String ansImage36) {
        this.ansImage36 = ansImage36;
    }

    public String getAnsImage37() {
        return ansImage37;
    }

    public void setAnsImage37(String ansImage37) {
        this.ansImage37 = ansImage37;
    }

    public String getAnsImage38() {
        return ansImage38;
    }

    public void setAnsImage38(String ansImage38) {
        this.ansImage38 = ansImage38;
    }

    public String getAnsImage39() {
        return ansImage39;
    }

    public void setAnsImage39(String ansImage39) {
        this.ansImage39 = ansImage39;
    }

    /**
     * Slot 40 read; together with getAnsImage1, it marks the full range of slot numbers the class
     * supports.
     */
    public String getAnsImage40() {
        return ansImage40;
    }

    /**
     * Slot 40 write; as with every setter, the stored reference is replaced directly and no check
     * is made.
     */
    public void setAnsImage40(String ansImage40) {
        this.ansImage40 = ansImage40;
    }
}
