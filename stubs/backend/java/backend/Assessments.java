package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.School.Post;

import static backend.School.copy;
import static backend.School.list;
import static backend.School.none;
import static backend.School.ok;

/**
 * The replacement of the school's server, its assessment endpoints: tests (standard and JEE/NEET),
 * answers and photos, summaries and results worked out from the stored answers against the key,
 * homework, practice tests and the quiz.
 */
final class Assessments {
    private static final String SKIPPED = "~SKIPPED~";
    private static final String REVIEW = "~REVIEW~";
    private final School school;

    Assessments(School school) {
        this.school = school;
    }

    /** Numbers the questions, and makes the answer-key PDFs and the checked copies the data names. */
    void seed() throws Exception {
        for (JSONObject test : school.all("tests")) {
            List<String> key = new ArrayList<>();
            key.add("Answer key: " + test.getString("TestName"));
            int no = 0;
            for (JSONObject section : list(test.getJSONArray("sections"))) {
                int inSection = 0;
                for (JSONObject q : list(section.getJSONArray("questions"))) {
                    // QueNo counts within the subject (a JEE/NEET test shows "Question No : n/size" per subject)
                    number(q.put("SubId", section.getString("SubId")).put("TestId", test.getString("TestId")), ++no);
                    q.put("QueNo", "" + ++inSection);
                    String answer = q.getString("TrueAns");
                    key.add("Q" + no + ". " + (q.getString("QueType").equals("MCQ") ? "(" + answer + ") " + q.getString("A" + answer) : answer));
                }
            }
            if (test.has("AnsKeyPDF")) school.files.put("/files/" + test.getString("AnsKeyPDF"), Media.pdf(key));
        }
        for (JSONObject hw : school.all("homework")) {
            int no = 0;
            for (JSONObject q : list(hw.getJSONArray("questions"))) number(q.put("SubId", hw.getString("SubId")).put("ChapterId", hw.getString("ChapterId")), ++no);
        }
        for (String set : new String[]{"practice", "quiz"}) {
            Map<String, Integer> count = new HashMap<>();
            for (JSONObject q : school.all(set)) number(q, count.merge(q.getString("ChapterId"), 1, Integer::sum));
        }
        for (JSONObject checked : school.all("checked")) {
            for (String key : School.keys(checked)) if (key.startsWith("CheckedAnsImage")) school.image(checked.getString(key));
        }
    }

    private static void number(JSONObject q, int no) throws Exception {
        q.put("QueNo", "" + no).put("SrNo", "" + no).put("OrderBy", "" + no).put("HomeWorkNo", "" + no);
    }

    JSONObject reply(Post p) throws Exception {
        switch (p.api) {
            case "API_GetTestList": return testList(p);
            case "API_TestDetails": return testDetails(p);
            case "API_GetTestTime": return testTime(p);
            case "API_GetQnList": return questionList(p, false);
            case "API_GetSubjectWiseQnList": return questionList(p, true);
            case "API_GetQnListWithAns": return resultList(p);
            case "API_insertExam": return insertExam(p);
            case "API_InsertSignAndLocation": return signAndLocation(p);
            case "API_CaptureSelfi": return captureSelfie(p);
            case "API_GetParams": return ok(new JSONArray().put(new JSONArray().put(school.data.getJSONObject("params"))));
            case "API_JEESummary": return summary(p);
            case "API_FinalSubmit": return finalSubmit(p);
            case "API_GetSubjectWiseQnListWithAns": return subjectResults(p);
            case "API_GetImageQnAns": return imageAnswers(p);
            case "API_GetHomeWorkQnList": return homeworkList(p);
            case "API_InsertHomeWork": return insertHomework(p);
            case "API_GetPracticeTestQnList": return practiceList(p);
            case "API_GetPracticeTestFilledQnList": return filledList(p);
            case "API_InsertPracticeTest": return insertPractice(p);
            case "API_GetQuizQnList": return quizList(p);
            default: return null;
        }
    }

    // ---- tests

    /** A subject's tests on a date; with a ChapterId the chapter's homework instead. */
    private JSONObject testList(Post p) throws Exception {
        JSONArray result = new JSONArray();
        LocalDate day = School.parseDay(p.get("Date"));
        if (!p.get("ChapterId").isEmpty()) {
            for (JSONObject hw : school.where("homework", "ChapterId", p.get("ChapterId"))) {
                if (p.get("Date").isEmpty() || School.date(hw).equals(day)) {
                    result.put(new JSONObject().put("TestId", hw.getString("HomeWorkId")).put("TestName", hw.getString("Dt")).put("SubId", hw.getString("SubId"))
                            .put("ExamDate", School.date(hw).format(School.DAY)).put("ExamscheduleId", "").put("Type", "HomeWork"));
                }
            }
            return result.length() == 0 ? none("No Home Work Found") : ok(result);
        }
        if (day == null) return none("Invalid date");
        for (JSONObject test : school.all("tests")) {
            boolean ofSubject = false;
            for (JSONObject section : list(test.getJSONArray("sections"))) ofSubject |= section.getString("SubId").equals(p.get("SubId"));
            if (ofSubject && school.start(test).toLocalDate().equals(day)) {
                result.put(school.testRow(test).put("SubId", p.get("SubId")).put("Type", isJee(test) ? "JEE/NEET" : "Standard"));
            }
        }
        return result.length() == 0 ? none("No Test Found") : ok(result);
    }

    private JSONObject testDetails(Post p) throws Exception {
        JSONObject test = test(p);
        if (test == null || school.student(p) == null) return none("No record found");
        String reg = p.get("RegistrationId"), schedule = test.getString("ExamscheduleId");
        int answered = 0, skipped = 0;
        List<JSONObject> questions = questions(test);
        for (JSONObject q : questions) {
            int state = state(answer(reg, schedule, q.getString("QueId")));
            if (state == 1 || state == 5) answered++;
            if (state == 2) skipped++;
        }
        return ok(new JSONArray().put(copy(test, "TestId", "AssesmentCode", "IsJeeNeetTest").put("ExamScheduleId", schedule).put("SubId", school.subIdOf(test))
                .put("RegistrationId", reg).put("SchoolName", school.school().getString("SchoolName")).put("SchoolLogoImagePath", school.url(school.school().getString("Logo")))
                .put("Duration", test.getString("TotalMins")).put("AssesmentDateTime", school.start(test).format(School.DATE_TIME))
                .put("TotalQn", "" + questions.size()).put("AnsweredQn", "" + answered).put("SkippedQn", "" + skipped)
                .put("PendingQn", "" + (questions.size() - answered - skipped)).put("IsResultAvailable", resultAvailable(reg, test) ? "True" : "False")));
    }

    /** IsValid from the schedule: between start and end, and not submitted yet. */
    private JSONObject testTime(Post p) throws Exception {
        JSONObject test = test(p);
        if (test == null) return none("No record found");
        LocalDateTime now = LocalDateTime.now();
        String message = finished(p.get("RegistrationId"), test.getString("ExamscheduleId")) ? "You have already submitted this test."
                : now.isBefore(school.start(test)) ? "You can not start test before " + school.start(test).format(School.DATE_TIME)
                : now.isAfter(school.end(test)) ? "The time for this test is over." : "";
        return ok(new JSONArray().put(new JSONObject().put("IsValid", message.isEmpty() ? "True" : "False").put("MSG", message)));
    }

    /** The questions to take; subject-wise (JEE/NEET) rows also carry the saved answer and its state. */
    private JSONObject questionList(Post p, boolean subjectWise) throws Exception {
        JSONObject test = test(p);
        if (test == null) return none("No record found");
        String reg = p.get("RegistrationId"), schedule = test.getString("ExamscheduleId");
        if (!subjectWise && finished(reg, schedule)) return none("You have already submitted this test.");
        JSONArray result = new JSONArray();
        for (JSONObject q : questions(test)) {
            JSONObject row = questionRow(test, q);
            if (subjectWise) {
                Post a = answer(reg, schedule, q.getString("QueId"));
                row.put("Ans", answerText(a)).put("AnsStatus", a == null ? "" : a.get("Ans").equals(SKIPPED) ? SKIPPED : a.get("AnsStatus"))
                        .put("AnsImage1", a == null || a.files.isEmpty() ? "" : a.files.values().iterator().next());
                if (resultAvailable(reg, test)) row.put("TrueAns", q.getString("TrueAns"));
            }
            result.put(row);
        }
        return ok(result);
    }

    private JSONObject resultList(Post p) throws Exception {
        JSONObject test = test(p);
        if (test == null) return none("No record found");
        String reg = p.get("RegistrationId");
        if (!resultAvailable(reg, test)) return none("The result is not available yet.");
        JSONArray result = new JSONArray();
        for (JSONObject q : questions(test)) {
            result.put(questionRow(test, q).put("TrueAns", q.getString("TrueAns")).put("Ans", answerText(answer(reg, test.getString("ExamscheduleId"), q.getString("QueId")))));
        }
        return ok(result);
    }

    private JSONObject questionRow(JSONObject test, JSONObject q) throws Exception {
        String subject = school.subjectName(q.getString("SubId"));
        return copy(q, "QueId", "QueNo", "SrNo", "OrderBy", "SubId", "TestId", "Question", "A1", "A2", "A3", "A4", "QueType", "NoOfFile")
                .put("QnTime", test.getString("QnTime")).put("TotalMins", test.getString("TotalMins")).put("PerQuestionTime", test.getString("PerQuestionTime"))
                .put("Subject", subject).put("SubjectName", subject).put("Language", test.optString("Language"))
                .put("ImageNameQus", q.has("ImageNameQus") ? school.image(q.getString("ImageNameQus")) : "")
                .put("StartDt", school.start(test).format(School.DATE_TIME));
    }

    private JSONObject insertExam(Post p) throws Exception {
        JSONObject test = test(p);
        JSONObject q = test == null ? null : question(test, p.get("QueId"));
        if (q == null || school.student(p) == null) return none("No record found");
        if (finished(p.get("RegistrationId"), test.getString("ExamscheduleId"))) return none("You have already submitted this test.");
        if (LocalDateTime.now().isAfter(school.end(test))) return none("The time for this test is over.");
        JSONArray saved = new JSONArray().put(new JSONObject().put("QueId", q.getString("QueId")).put("Ans", p.get("Ans"))
                .put("AnsStatus", p.get("AnsStatus")).put("Files", "" + p.files.size()));
        return ok(saved).put("InsertExamRes", saved);
    }

    private JSONObject signAndLocation(Post p) throws Exception {
        if (school.student(p) == null || school.first("tests", "ExamscheduleId", p.get("ExamScheduleId")) == null) return none("No record found");
        return ok(new JSONArray().put(new JSONObject().put("ExamScheduleId", p.get("ExamScheduleId")).put("Type", p.get("Type"))
                .put("SelfiePhotoPath", p.files.getOrDefault("SelfiePhotoPath", "")).put("SignaturePath", p.files.getOrDefault("SignaturePath", ""))));
    }

    private JSONObject captureSelfie(Post p) throws Exception {
        if (school.student(p) == null) return none("No record found");
        return ok(new JSONArray().put(new JSONObject().put("RegistrationId", p.get("RegistrationId")).put("Photo", p.files.getOrDefault("fileStudentPhoto", ""))));
    }

    /** Question states: 1 answered, 2 skipped, 3 not visited, 4 marked for review, 5 answered and marked. */
    private JSONObject summary(Post p) throws Exception {
        JSONObject test = test(p);
        if (test == null) return none("No record found");
        JSONArray result = new JSONArray();
        for (JSONObject q : questions(test)) {
            if (!p.get("SubId").isEmpty() && !p.get("SubId").equals(q.getString("SubId"))) continue;
            if (!p.get("Subject").isEmpty() && !p.get("Subject").equalsIgnoreCase(school.subjectName(q.getString("SubId")))) continue;
            Post a = answer(p.get("RegistrationId"), test.getString("ExamscheduleId"), q.getString("QueId"));
            result.put(copy(q, "QueId", "QueNo").put("QueType", "" + state(a)));
        }
        return ok(result);
    }

    private JSONObject finalSubmit(Post p) throws Exception {
        if (school.student(p) == null || school.first("tests", "ExamscheduleId", p.get("ExamScheduleId")) == null) return none("No record found");
        return ok(new JSONArray().put(new JSONObject().put("ExamScheduleId", p.get("ExamScheduleId")).put("Submitted", "True")));
    }

    /** One row per subject of the test: counts by state, right and wrong, marks. */
    private JSONObject subjectResults(Post p) throws Exception {
        JSONObject test = test(p), student = school.student(p);
        if (test == null || student == null) return none("No record found");
        String reg = p.get("RegistrationId"), schedule = test.getString("ExamscheduleId");
        if (!resultAvailable(reg, test)) return none("The result is not available yet.");
        boolean checked = false;
        for (JSONObject c : school.where("checked", "ExamScheduleId", schedule)) checked |= c.getString("RegistrationId").equals(reg);
        double testMarks = 0, testObtained = 0;
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject section : list(test.getJSONArray("sections"))) {
            int[] states = new int[6];
            int right = 0, wrong = 0;
            double marks = 0, obtained = 0;
            List<JSONObject> questions = list(section.getJSONArray("questions"));
            for (JSONObject q : questions) {
                Post a = answer(reg, schedule, q.getString("QueId"));
                states[state(a)]++;
                double[] grade = grade(reg, q, a);
                if (grade[0] > 0) right++;
                if (grade[0] < 0) wrong++;
                marks += Double.parseDouble(q.getString("Marks"));
                obtained += grade[1];
            }
            testMarks += marks;
            testObtained += obtained;
            rows.add(copy(student, "RegistrationId", "MobileNo", "FirstName").put("ExamScheduleId", schedule).put("ExamNo", test.getString("AssesmentCode"))
                    .put("TotalQuestions", "" + questions.size()).put("TotalAnswered", "" + states[1]).put("TotalSkipped", "" + states[2])
                    .put("TotalNotVisited", "" + states[3]).put("TotalMarkedforReview", "" + states[4]).put("TotalAnsandMarkedForReview", "" + states[5])
                    .put("NoOfTrueAnswers", "" + right).put("NoOfWrongAnswers", "" + wrong).put("NoOfUnAttemptedQuestions", "" + (states[2] + states[3] + states[4]))
                    .put("TotalMarks", number(marks)).put("TotalObtainedMarks", number(obtained))
                    .put("Standard", school.first("standards", "StandardId", student.getString("StandardId")).getString("StandardName"))
                    .put("Subject", school.subjectName(section.getString("SubId"))).put("TestId", test.getString("TestId")).put("TestName", test.getString("TestName"))
                    .put("AnsKeyPDF", test.has("AnsKeyPDF") ? school.url(test.getString("AnsKeyPDF")) : "").put("ViewAnsKey", test.has("AnsKeyPDF") ? "1" : "0")
                    .put("ViewCheckedSheet", checked ? "1" : "0"));
        }
        double percent = testMarks == 0 ? 0 : 100 * testObtained / testMarks;
        JSONArray result = new JSONArray();
        for (JSONObject row : rows) result.put(row.put("Smiley", percent >= 60 ? "Good" : percent >= 35 ? "Average" : "Bad"));
        return ok(result);
    }

    /** The photos sent for a question, and the teacher's checked copies and marks where there are any. */
    private JSONObject imageAnswers(Post p) throws Exception {
        String reg = p.get("RegistrationId"), schedule = p.get("ExamScheduleId");
        Post a = answer(reg, schedule, p.get("QueId"));
        JSONObject row = new JSONObject();
        if (a != null) slots(a, row, "AnsImage");
        JSONObject checked = checked(reg, schedule, p.get("QueId"));
        if (checked != null) {
            for (String key : School.keys(checked)) if (key.startsWith("CheckedAnsImage")) row.put(key, school.url(checked.getString(key)));
            row.put("TotalObtMark", checked.getString("TotalObtMark"));
        }
        return row.length() == 0 ? none("No record found") : ok(new JSONArray().put(row));
    }

    // ---- homework

    private JSONObject homeworkList(Post p) throws Exception {
        JSONObject hw = homework(p.get("HomeWorkId"));
        if (hw == null || school.student(p) == null) return none("No record found");
        JSONArray result = new JSONArray();
        for (JSONObject q : list(hw.getJSONArray("questions"))) {
            result.put(copy(q, "HomeWorkId", "HomeWork", "A1", "A2", "A3", "A4", "SrNo", "OrderBy", "HomeWorkNo", "HomeWorkType", "HomeWorkDataType", "NoOfFile", "SubId", "ChapterId")
                    .put("Subject", school.subjectName(hw.getString("SubId")))
                    .put("ChapterName", school.first("chapters", "ChapterId", hw.getString("ChapterId")).getString("ChapterName")));
        }
        return ok(result);
    }

    private JSONObject insertHomework(Post p) throws Exception {
        if (homework(p.get("HomeWorkId")) == null || school.student(p) == null) return none("No record found");
        return ok(new JSONArray().put(new JSONObject().put("HomeWorkId", p.get("HomeWorkId")).put("Ans", p.get("Ans")).put("Files", "" + p.files.size())));
    }

    /** The homework with that id, or holding a question with that id. */
    private JSONObject homework(String id) throws Exception {
        for (JSONObject hw : school.all("homework")) {
            if (hw.getString("HomeWorkId").equals(id)) return hw;
            for (JSONObject q : list(hw.getJSONArray("questions"))) if (q.getString("HomeWorkId").equals(id)) return hw;
        }
        return null;
    }

    // ---- practice and quiz

    private JSONObject practiceList(Post p) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject q : school.where("practice", "ChapterId", p.get("ChapterId"))) {
            result.put(bankRow(q, "QueBankId", "ChapterId", "A1", "A2", "A3", "A4", "SrNo", "OrderBy", "QueNo", "QueType", "QueDataType", "NoOfFile")
                    .put("Que", q.getString("Question")).put("ChapterName", school.first("chapters", "ChapterId", q.getString("ChapterId")).getString("ChapterName")));
        }
        return result.length() == 0 ? none("No Practice Test Found") : ok(result);
    }

    /** The chapter's quiz; Ans is the right option, shown as the student answers. */
    private JSONObject quizList(Post p) throws Exception {
        JSONObject student = school.student(p);
        if (student == null) return none("No record found");
        JSONArray result = new JSONArray();
        for (JSONObject chapter : school.where("chapters", "ChapterName", p.get("ChapterName"))) {
            if (!school.subjectIds(student).contains(chapter.getString("SubId"))) continue;
            if (p.get("PeriodNo").matches("[0-9.]+") && Double.parseDouble(p.get("PeriodNo")) != Double.parseDouble(chapter.getString("PeriodNo"))) continue;
            List<JSONObject> quiz = school.where("quiz", "ChapterId", chapter.getString("ChapterId"));
            for (JSONObject q : quiz) {
                result.put(bankRow(q, "QueBankId", "ChapterId", "QueNo", "SrNo", "OrderBy", "QnTime", "Question", "A1", "A2", "A3", "A4", "QueType", "NoOfFile")
                        .put("TotalMins", totalMins(quiz)).put("PerQuestionTime", "True").put("Ans", q.getString("TrueAns")));
            }
        }
        return result.length() == 0 ? none("No Quiz Found") : ok(result);
    }

    /** What the student filled in the chapter's practice test and quiz, with the right answers. */
    private JSONObject filledList(Post p) throws Exception {
        String reg = p.get("RegistrationId");
        JSONArray result = new JSONArray();
        for (String set : new String[]{"practice", "quiz"}) {
            List<JSONObject> questions = school.where(set, "ChapterId", p.get("ChapterId"));
            for (JSONObject q : questions) {
                Post a = null;
                for (Post post : school.posts("API_InsertPracticeTest")) {
                    if (post.get("RegistrationId").equals(reg) && post.get("QueBankId").equals(q.getString("QueBankId"))) a = post;
                }
                if (a == null) continue;
                JSONObject row = bankRow(q, "QueBankId", "QueNo", "QnTime", "Question", "A1", "A2", "A3", "A4", "OrderBy", "QueType", "NoOfFile", "TrueAns")
                        .put("TotalMins", totalMins(questions)).put("TestId", q.getString("ChapterId")).put("PerQuestionTime", set.equals("quiz") ? "True" : "False")
                        .put("Ans", a.get("Ans"));
                result.put(slots(a, row, "AnsImage"));
            }
        }
        return result.length() == 0 ? none("No record found") : ok(result);
    }

    private JSONObject insertPractice(Post p) throws Exception {
        String id = p.get("QueBankId");
        if (school.first("practice", "QueBankId", id) == null && school.first("quiz", "QueBankId", id) == null || school.student(p) == null) return none("No record found");
        return ok(new JSONArray().put(new JSONObject().put("QueBankId", id).put("Ans", p.get("Ans")).put("Files", "" + p.files.size())));
    }

    private JSONObject bankRow(JSONObject q, String... keys) throws Exception {
        String subId = school.first("chapters", "ChapterId", q.getString("ChapterId")).getString("SubId");
        return copy(q, keys).put("SubId", subId).put("Subject", school.subjectName(subId));
    }

    private static String totalMins(List<JSONObject> questions) throws Exception {
        double total = 0;
        for (JSONObject q : questions) total += Double.parseDouble(q.getString("QnTime"));
        return number(total);
    }

    // ---- the stored answers

    JSONObject test(Post p) throws Exception {
        JSONObject test = school.first("tests", "ExamscheduleId", p.get("ExamScheduleId"));
        return test != null ? test : school.first("tests", "TestId", p.get("TestId"));
    }

    private static boolean isJee(JSONObject test) {
        return test.optString("IsJeeNeetTest").equalsIgnoreCase("True");
    }

    private List<JSONObject> questions(JSONObject test) throws Exception {
        List<JSONObject> questions = new ArrayList<>();
        for (JSONObject section : list(test.getJSONArray("sections"))) questions.addAll(list(section.getJSONArray("questions")));
        return questions;
    }

    private JSONObject question(JSONObject test, String queId) throws Exception {
        for (JSONObject q : questions(test)) if (q.getString("QueId").equals(queId)) return q;
        return null;
    }

    /** The last answer sent for the question. */
    Post answer(String reg, String schedule, String queId) {
        Post last = null;
        for (Post post : school.posts("API_insertExam")) {
            if (post.get("RegistrationId").equals(reg) && post.get("ExamScheduleId").equals(schedule) && post.get("QueId").equals(queId)) last = post;
        }
        return last;
    }

    private static String answerText(Post a) {
        return a == null || a.get("Ans").equals(SKIPPED) ? "" : a.get("Ans");
    }

    static int state(Post a) {
        if (a == null) return 3;
        if (a.get("Ans").equals(SKIPPED)) return 2;
        boolean answered = !a.get("Ans").isEmpty() || !a.files.isEmpty();
        boolean review = a.get("AnsStatus").equals(REVIEW);
        return review ? (answered ? 5 : 4) : answered ? 1 : 2;
    }

    /** {+1 right, -1 wrong, 0 not answered or not checked yet; marks}. Photos are marked by the teacher (checked). */
    private double[] grade(String reg, JSONObject q, Post a) throws Exception {
        int state = a == null ? 3 : state(a);
        if (state != 1 && state != 5) return new double[]{0, 0};
        double marks = Double.parseDouble(q.getString("Marks")), penalty = Double.parseDouble(q.optString("NegMarks", "0"));
        String given = a.get("Ans"), key = q.getString("TrueAns");
        switch (q.getString("QueType")) {
            case "MCQ":
                return given.equals(key) ? new double[]{1, marks} : new double[]{-1, -penalty};
            case "NONMCQ":
                boolean same = given.equalsIgnoreCase(key) || given.matches("-?[0-9.]+") && key.matches("-?[0-9.]+") && Double.parseDouble(given) == Double.parseDouble(key);
                return same ? new double[]{1, marks} : new double[]{-1, -penalty};
            default:
                JSONObject checked = checked(reg, a.get("ExamScheduleId"), q.getString("QueId"));
                if (checked == null) return new double[]{0, 0};
                double obtained = Double.parseDouble(checked.getString("TotalObtMark"));
                return new double[]{obtained > 0 ? 1 : -1, obtained};
        }
    }

    private JSONObject checked(String reg, String schedule, String queId) throws Exception {
        for (JSONObject c : school.where("checked", "QueId", queId)) {
            if (c.getString("RegistrationId").equals(reg) && c.getString("ExamScheduleId").equals(schedule)) return c;
        }
        return null;
    }

    /** The post's photos as prefix1..prefix40, slot n from the part "file&lt;n&gt;". */
    private static JSONObject slots(Post a, JSONObject row, String prefix) throws Exception {
        int next = 1;
        for (Map.Entry<String, String> file : a.files.entrySet()) {
            Matcher m = Pattern.compile("file(\\d+)").matcher(file.getKey().toLowerCase(Locale.ENGLISH));
            row.put(prefix + (m.matches() ? Integer.parseInt(m.group(1)) : next), file.getValue());
            next++;
        }
        return row;
    }

    /** Submitted: the final submit (JEE/NEET) or the Stop record (standard). */
    boolean finished(String reg, String schedule) {
        for (Post post : school.posts) {
            if ((post.api.equals("API_FinalSubmit") || post.api.equals("API_InsertSignAndLocation") && post.get("Type").equalsIgnoreCase("Stop"))
                    && post.get("RegistrationId").equals(reg) && post.get("ExamScheduleId").equals(schedule)) return true;
        }
        return false;
    }

    /** The student started or answered the test. */
    boolean taken(String reg, String schedule) {
        for (Post post : school.posts) {
            if ((post.api.equals("API_insertExam") || post.api.equals("API_InsertSignAndLocation") || post.api.equals("API_FinalSubmit"))
                    && post.get("RegistrationId").equals(reg) && post.get("ExamScheduleId").equals(schedule)) return true;
        }
        return false;
    }

    private boolean resultAvailable(String reg, JSONObject test) throws Exception {
        return finished(reg, test.getString("ExamscheduleId")) || LocalDateTime.now().isAfter(school.end(test));
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
