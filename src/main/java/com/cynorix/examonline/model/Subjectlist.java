package com.cynorix.examonline.model;

/**
 * One distinct subject of a JEE/NEET paper, by name and id.
 */
public class Subjectlist {
    private String subject, subjectId;

    public Subjectlist(String subject, String subjectId) {
        this.subject = subject;
        this.subjectId = subjectId;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectId() {
        return subjectId;
    }
}
