package com.cynorix.examonline.model;

/**
 * One test or homework of the list. The date is the second constructor argument and the title
 * the third.
 */
public class TestList {
    private String testId, date, testTitle, examScheduleId, type;

    public TestList(String testId, String date, String testTitle, String examScheduleId, String type) {
        this.testId = testId;
        this.date = date;
        this.testTitle = testTitle;
        this.examScheduleId = examScheduleId;
        this.type = type;
    }

    public String getTestId() {
        return testId;
    }

    public String getDate() {
        return date;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public String getExamScheduleId() {
        return examScheduleId;
    }

    public String getType() {
        return type;
    }
}
