package com.cynorix.examonline.SubSummary;

/**
 * Subject-wise exam summary. Every field is stored as a String exactly as given, counts and marks
 * included. Nothing is parsed or validated here, so null, empty or non-numeric values pass through
 * unchanged. Callers must parse numbers and handle failures themselves. The class has no setters,
 * so values can only be set through the constructor.
 */
public class SubSummary {

   private String registrationId;
   private String examScheduleId;
   private String examNo;
   private String mobileNo;
   private String  firstName;
   private String  totalQuestions;
   private String  totalAnswered;
   private String totalSkipped;
   private String totalNotVisited;
   private String  totalMarkedforReview;
   private String totalAnsandMarkedForReview;
   private String  totalMarks;
   private String noOfTrueAnswers;
   private String noOfWrongAnswers;
   private String noOfUnAttemptedQuestions;
   private String standard;
   private String subject;
   private String testId;
   private String testName;
   private String obtainedMarks;

    /**
     * All twenty parameters are Strings, so swapping two arguments still compiles and silently
     * stores values in the wrong fields. Callers must pass them in exactly this order. It matches
     * the field order above.
     */
    public SubSummary(String registrationId, String examScheduleId, String examNo, String mobileNo, String firstName, String totalQuestions, String totalAnswered, String totalSkipped, String totalNotVisited, String totalMarkedforReview, String totalAnsandMarkedForReview, String totalMarks, String noOfTrueAnswers, String noOfWrongAnswers, String noOfUnAttemptedQuestions, String standard, String subject, String testId, String testName, String obtainedMarks) {
        this.registrationId = registrationId;
        this.examScheduleId = examScheduleId;
        this.examNo = examNo;
        this.mobileNo = mobileNo;
        this.firstName = firstName;
        this.totalQuestions = totalQuestions;
        this.totalAnswered = totalAnswered;
        this.totalSkipped = totalSkipped;
        this.totalNotVisited = totalNotVisited;
        this.totalMarkedforReview = totalMarkedforReview;
        this.totalAnsandMarkedForReview = totalAnsandMarkedForReview;
        this.totalMarks = totalMarks;
        this.noOfTrueAnswers = noOfTrueAnswers;
        this.noOfWrongAnswers = noOfWrongAnswers;
        this.noOfUnAttemptedQuestions = noOfUnAttemptedQuestions;
        this.standard = standard;
        this.subject = subject;
        this.testId = testId;
        this.testName = testName;
        this.obtainedMarks = obtainedMarks;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getExamScheduleId() {
        return examScheduleId;
    }

    public String getExamNo() {
        return examNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public String getTotalAnswered() {
        return totalAnswered;
    }

    public String getTotalSkipped() {
        return totalSkipped;
    }

    public String getTotalNotVisited() {
        return totalNotVisited;
    }

    public String getTotalMarkedforReview() {
        return totalMarkedforReview;
    }

    public String getTotalAnsandMarkedForReview() {
        return totalAnsandMarkedForReview;
    }

    public String getTotalMarks() {
        return totalMarks;
    }

    public String getNoOfTrueAnswers() {
        return noOfTrueAnswers;
    }

    public String getNoOfWrongAnswers() {
        return noOfWrongAnswers;
    }

    public String getNoOfUnAttemptedQuestions() {
        return noOfUnAttemptedQuestions;
    }

    public String getStandard() {
        return standard;
    }

    public String getSubject() {
        return subject;
    }

    public String getTestId() {
        return testId;
    }

    public String getTestName() {
        return testName;
    }

    public String getObtainedMarks() {
        return obtainedMarks;
    }
}
