/*
 * Holds a short view of one question: its id, number and answer type as Strings, set only by the
 * constructor and read through getters.
 */
package com.cynorix.examonline.model;

public class QnSummary {
    private String qnId, qnNo, ansType;

    public QnSummary(String qnId, String qnNo, String ansType) {
        this.qnId = qnId;
        this.qnNo = qnNo;
        this.ansType = ansType;
    }

    public String getQnId() {
        return qnId;
    }

    public String getQnNo() {
        return qnNo;
    }

    public String getAnsType() {
        return ansType;
    }
}
