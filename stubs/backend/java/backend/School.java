package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The replacement of the school's server, its state: the school's data (seeded from school.json)
 * and every post the app has made, in order. Replies are worked out from both: account, study
 * material, time table and report endpoints here, tests and answers in {@link Assessments}.
 */
public class School {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm:ss a", Locale.ENGLISH);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    /** http://127.0.0.1:port, the address the app is given (APIName is it without "http://"). */
    public final String base;
    public final JSONObject data;
    public final LocalDateTime started = LocalDateTime.now().withSecond(0).withNano(0);
    /** Everything the app has sent, seeded posts first. */
    public final List<Post> posts = new ArrayList<>();
    /** Files served under /files/..., uploads included. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** The OTP of each mobile number (valid until a resend replaces it), and the SMS texts that carried them. */
    public final Map<String, String> otps = new LinkedHashMap<>();
    public final List<String> sms = new ArrayList<>();
    /** Usage counters uploaded by the app: screen name or item id to total views. */
    public final Map<String, Double> screenViews = new LinkedHashMap<>();
    public final Map<String, Double> itemViews = new LinkedHashMap<>();
    private final Assessments assessments = new Assessments(this);
    private final Random random = new Random();

    /** One request: its text parts and, per file part, the URL of the stored copy. */
    public static final class Post {
        public final String api;
        public final Map<String, String> fields;
        public final Map<String, String> files = new LinkedHashMap<>();

        Post(String api, Map<String, String> fields) {
            this.api = api;
            this.fields = fields;
        }

        public String get(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }
    }

    public static final class Upload {
        final String name;
        final byte[] bytes;

        Upload(String name, byte[] bytes) {
            this.name = name;
            this.bytes = bytes;
        }
    }

    School(String base) throws Exception {
        this.base = base;
        try (InputStream in = School.class.getResourceAsStream("/school.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        files.put("/files/" + school().getString("Logo"), Media.png(0x2E7D32));
        for (JSONObject pdf : all("pdfs")) {
            files.put("/files/" + pdf.getString("File"), Media.pdf(Arrays.asList(pdf.getString("FileName"), pdf.getString("Remarks"))));
        }
        for (JSONObject seeded : all("posts")) {
            Post post = new Post(seeded.getString("api"), new LinkedHashMap<>());
            JSONObject fields = seeded.getJSONObject("fields");
            for (String key : keys(fields)) post.fields.put(key, fields.getString(key));
            JSONObject seededFiles = seeded.optJSONObject("files");
            for (String key : keys(seededFiles)) post.files.put(key, image(seededFiles.getString(key)));
            posts.add(post);
        }
        assessments.seed();
    }

    /** Stores the request and answers it; null for an endpoint the school does not have. */
    JSONObject reply(String api, Map<String, String> fields, Map<String, Upload> uploads) throws Exception {
        Post p = new Post(api, fields);
        for (Map.Entry<String, Upload> upload : uploads.entrySet()) {
            String path = "/files/up/" + (posts.size() + 1) + "/" + upload.getValue().name.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(path, upload.getValue().bytes);
            p.files.put(upload.getKey(), base + path);
        }
        posts.add(p);
        switch (api) {
            case "API_ValidUser": return validUser(p);
            case "API_SendOTP": return sendOtp(p);
            case "API_ResendOTP": return resendOtp(p);
            case "API_MultipleUserList": return userList(p);
            case "API_GetProfile": return profile(p);
            case "API_GetSchoolLogo": return ok(new JSONArray().put(new JSONObject().put("LogoPath", url(school().getString("Logo")))));
            case "API_GetStudentRanks": return ranks(p);
            case "API_GetRankerPerformer": return rankerPerformer(p);
            case "API_Version": return ok(new JSONArray().put(new JSONObject().put("Version", data.getString("version"))));
            case "API_SubjectList": return subjectList(p);
            case "API_ChapterList": return chapterList(p);
            case "API_HelpChapterList": return helpChapterList(p);
            case "API_ChapterVideoList": return material("videos", p.get("ChapterId"), "ChapterVideoId", "VideoLink", "VideoName", "InsertedByUserId", "Remarks", "VideoID");
            case "API_ChapterPDFList": return material("pdfs", p.get("ChapterId"), "ChapterPDFId", "FileName", "Remarks", "InsertedByUserId");
            case "API_ChapterLinkList": return material("links", p.get("ChapterId"), "ChapterLinkId", "LinkName", "Link", "InsertedByUserId", "Remarks");
            case "API_SearchVideo": return search(p);
            case "API_HashtagList": return hashtags(p);
            case "API_FileOpenCounter": return fileOpenCounter(p);
            case "API_Timetable": return timetable(p);
            case "API_InsertLiveClassAttendance": return liveClassAttendance(p);
            case "API_GetAttendance": return attendance(p);
            case "API_GetSubWiseAttendance": return subjectAttendance(p);
            case "API_PersonalChatList": return chatList(p);
            case "API_GetPolicies": return policies();
            case "API_InsertScreenWiseDetails": return analytics(p, "Screen", "TotalViews", screenViews);
            case "API_InsertItemWiseDetails": return analytics(p, "ItemId", "TotalCount", itemViews);
            default: return assessments.reply(p);
        }
    }

    // ---- account

    private JSONObject validUser(Post p) throws Exception {
        if (where("students", "MobileNo", p.get("MobileNo")).isEmpty()) return none("No record found");
        return ok(new JSONArray().put(new JSONObject().put("OTP", newOtp(p)).put("SChoolName", school().getString("SchoolName"))
                .put("APIName", base.substring("http://".length()))));
    }

    private JSONObject resendOtp(Post p) throws Exception {
        if (where("students", "MobileNo", p.get("MobileNo")).isEmpty()) return none("No record found");
        return ok(new JSONArray().put(new JSONObject().put("OTP", newOtp(p))));
    }

    /** A fresh 6-digit OTP for the number; the SMS carries the app's hash (Key) for auto-fill. */
    private String newOtp(Post p) {
        String otp = String.format(Locale.ENGLISH, "%06d", random.nextInt(1_000_000));
        otps.put(p.get("MobileNo"), otp);
        sms.add(("<#> Your OTP is " + otp + " " + p.get("Key")).trim());
        return otp;
    }

    private JSONObject sendOtp(Post p) throws Exception {
        String mobile = p.get("MobileNo");
        if (where("students", "MobileNo", mobile).isEmpty()) return none("No record found");
        if (!p.get("OTP").equals(otps.get(mobile))) return none("Invalid OTP, please check and try again.");
        return ok(new JSONArray().put(new JSONObject().put("MobileNo", mobile).put("IsLogin", "True")));
    }

    private JSONObject userList(Post p) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject s : where("students", "MobileNo", p.get("MobileNo"))) {
            result.put(copy(s, "RegistrationId", "FirstName", "LastName", "EmailId", "MobileNo", "StandardId", "Trophy", "Shield")
                    .put("SChoolName", school().getString("SchoolName")).put("APIName", base.substring("http://".length()))
                    .put("SchoolImagePath", url(school().getString("Logo"))).put("SchoolId", school().getString("SchoolId")));
        }
        return result.length() == 0 ? none("No record found") : ok(result);
    }

    private JSONObject profile(Post p) throws Exception {
        JSONObject s = student(p);
        if (s == null) return none("No record found");
        JSONObject row = copy(s, "RegistrationId", "FirstName", "LastName");
        for (String key : new String[]{"SchoolName", "City", "SchoolContactNo"}) row.put(key, school().getString(key));
        return ok(new JSONArray().put(new JSONArray().put(row)).put(new JSONArray().put(data.getJSONObject("support"))));
    }

    private JSONObject ranks(Post p) throws Exception {
        JSONObject s = student(p);
        return s == null ? none("No record found") : ok(new JSONArray().put(copy(s, "Ranks", "Notes", "Trophy", "Shield")));
    }

    private JSONObject rankerPerformer(Post p) throws Exception {
        JSONObject s = student(p);
        if (s == null) return none("No record found");
        return ok(new JSONArray().put(new JSONObject().put("Ranker", s.getString("Trophy")).put("Performer", s.getString("Shield"))));
    }

    // ---- study material

    /** The student's subjects; Count is how many of a subject's videos, PDFs and links the student has not opened yet. */
    private JSONObject subjectList(Post p) throws Exception {
        JSONObject s = student(p);
        if (s == null) return none("No record found");
        Set<String> opened = new HashSet<>();
        for (Post open : posts("API_FileOpenCounter")) if (open.get("UserId").equals(s.getString("RegistrationId"))) opened.add(open.get("FileID"));
        JSONArray result = new JSONArray();
        for (JSONObject subject : where("subjects", "StandardId", s.getString("StandardId"))) {
            int count = 0;
            for (JSONObject item : materials(subject.getString("SubId"))) if (!opened.contains(item.optString(idKey(item)))) count++;
            result.put(copy(subject, "SubId", "Name", "IsStudyMaterialAllowed", "IsSelfieAllowed", "IsSignatureAllowed", "Remarks")
                    .put("Count", String.valueOf(count)));
        }
        return result.length() == 0 ? none("No record found") : ok(result);
    }

    private JSONObject chapterList(Post p) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject chapter : where("chapters", "SubId", p.get("SubId"))) result.put(chapterRow(chapter));
        return result.length() == 0 ? none("No record found") : ok(result);
    }

    /** Help for a chapter: that chapter and the others of its subject, with the subject and standard. */
    private JSONObject helpChapterList(Post p) throws Exception {
        JSONObject chapter = first("chapters", "ChapterId", p.get("ChapterId"));
        if (chapter == null) return none("No record found");
        JSONObject subject = first("subjects", "SubId", chapter.getString("SubId"));
        List<JSONObject> chapters = where("chapters", "SubId", chapter.getString("SubId"));
        chapters.remove(chapter);
        chapters.add(0, chapter);
        JSONArray result = new JSONArray();
        for (JSONObject c : chapters) {
            result.put(chapterRow(c).put("SubId", subject.getString("SubId")).put("SubName", subject.getString("Name"))
                    .put("StandardName", first("standards", "StandardId", subject.getString("StandardId")).getString("StandardName")));
        }
        return ok(result);
    }

    private JSONObject chapterRow(JSONObject chapter) throws Exception {
        return copy(chapter, "ChapterId", "ChapterName", "PeriodNo")
                .put("PDFCnt", String.valueOf(where("pdfs", "ChapterId", chapter.getString("ChapterId")).size()))
                .put("VideoCnt", String.valueOf(where("videos", "ChapterId", chapter.getString("ChapterId")).size()));
    }

    private JSONObject material(String kind, String chapterId, String... keys) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject item : where(kind, "ChapterId", chapterId)) result.put(materialRow(item, keys));
        return result.length() == 0 ? none("No record found") : ok(result);
    }

    private JSONObject materialRow(JSONObject item, String... keys) throws Exception {
        JSONObject row = copy(item, keys);
        if (item.has("File")) row.put("FileLink", url(item.getString("File")));
        return row;
    }

    /** Videos, PDFs and links of the subject whose name or hashtag holds the text. */
    private JSONObject search(Post p) throws Exception {
        String text = p.get("NameHashatagLike").toLowerCase(Locale.ENGLISH);
        JSONArray videos = new JSONArray(), pdfs = new JSONArray(), links = new JSONArray();
        for (JSONObject item : materials(p.get("SubjectId"))) {
            String name = item.optString("VideoName", item.optString("FileName", item.optString("LinkName")));
            if (!(name + " " + item.optString("HashTag")).toLowerCase(Locale.ENGLISH).contains(text)) continue;
            if (item.has("ChapterVideoId")) videos.put(materialRow(item, "ChapterVideoId", "VideoName", "VideoLink", "InsertedByUserId", "Remarks", "VideoID"));
            else if (item.has("ChapterPDFId")) pdfs.put(materialRow(item, "ChapterPDFId", "FileName", "Remarks", "InsertedByUserId"));
            else links.put(materialRow(item, "ChapterLinkId", "LinkName", "Link", "InsertedByUserId", "Remarks"));
        }
        if (videos.length() + pdfs.length() + links.length() == 0) return none("No Search Result Found");
        return ok(new JSONArray().put(videos).put(pdfs).put(links));
    }

    private JSONObject hashtags(Post p) throws Exception {
        Set<String> tags = new LinkedHashSet<>();
        for (JSONObject item : materials(p.get("SubjectId"))) if (!item.optString("HashTag").isEmpty()) tags.add(item.getString("HashTag"));
        JSONArray result = new JSONArray();
        for (String tag : tags) result.put(new JSONObject().put("HashTag", tag));
        return result.length() == 0 ? none("No record found") : ok(result);
    }

    private JSONObject fileOpenCounter(Post p) throws Exception {
        int count = 0;
        for (Post open : posts("API_FileOpenCounter")) if (open.get("FileID").equals(p.get("FileID"))) count++;
        return ok(new JSONArray().put(new JSONObject().put("FileID", p.get("FileID")).put("OpenCount", String.valueOf(count))));
    }

    // ---- time table and report

    private JSONObject timetable(Post p) throws Exception {
        JSONObject s = student(p);
        if (s == null) return none("No record found");
        LocalDate day = parseDay(p.get("date"));
        if (day == null) return none("Invalid date");
        Set<String> subIds = subjectIds(s);
        JSONArray live = new JSONArray(), tests = new JSONArray(), homework = new JSONArray();
        for (JSONObject c : all("liveClasses")) {
            if (subIds.contains(c.getString("SubId")) && date(c).equals(day)) {
                live.put(copy(c, "LiveClassId", "Title", "Link", "SubId", "TopicName", "FromTime1", "ToTime1").put("SubName", subjectName(c.getString("SubId"))));
            }
        }
        for (JSONObject test : all("tests")) {
            if (subIds.contains(subIdOf(test)) && start(test).toLocalDate().equals(day)) tests.put(testRow(test));
        }
        for (JSONObject hw : all("homework")) {
            if (subIds.contains(hw.getString("SubId")) && date(hw).equals(day)) {
                homework.put(copy(hw, "HomeWorkId", "SubId", "ChapterId", "Dt").put("Subject", subjectName(hw.getString("SubId")))
                        .put("ChapterName", first("chapters", "ChapterId", hw.getString("ChapterId")).getString("ChapterName")));
            }
        }
        if (live.length() + tests.length() + homework.length() == 0) return none("No Time Table Available");
        return ok(new JSONArray().put(live).put(tests).put(homework));
    }

    private JSONObject liveClassAttendance(Post p) throws Exception {
        if (first("liveClasses", "LiveClassId", p.get("LiveClassId")) == null || student(p) == null) return none("No record found");
        return ok(new JSONArray().put(new JSONObject().put("LiveClassId", p.get("LiveClassId")).put("RegistrationId", p.get("RegistrationId")).put("Attendance", "Present")));
    }

    private JSONObject attendance(Post p) throws Exception {
        JSONObject s = student(p);
        if (s == null) return none("No record found");
        int[] live = liveCounts(s, null), exams = examCounts(s, null);
        return ok(new JSONArray()
                .put(new JSONArray().put(new JSONObject().put("TotalLiveClass", "" + live[0]).put("TotalPresent", "" + live[1]).put("TotalAbsent", "" + (live[0] - live[1]))))
                .put(new JSONArray().put(new JSONObject().put("Total", "" + exams[0]).put("Present", "" + exams[1]).put("Absent", "" + (exams[0] - exams[1])))));
    }

    private JSONObject subjectAttendance(Post p) throws Exception {
        JSONObject s = student(p);
        if (s == null) return none("No record found");
        boolean exam = p.get("Type").equalsIgnoreCase("Exam");
        JSONArray result = new JSONArray();
        for (JSONObject subject : where("subjects", "StandardId", s.getString("StandardId"))) {
            int[] n = exam ? examCounts(s, subject.getString("SubId")) : liveCounts(s, subject.getString("SubId"));
            JSONObject row = new JSONObject().put("Name", subject.getString("Name"));
            if (exam) row.put("Total", "" + n[0]).put("Present", "" + n[1]).put("Absent", "" + (n[0] - n[1]));
            else row.put("TotalLiveClass", "" + n[0]).put("TotalPresent", "" + n[1]).put("TotalAbsent", "" + (n[0] - n[1]));
            result.put(row);
        }
        return result.length() == 0 ? none("No record found") : ok(result);
    }

    /** {held, attended}: classes of the student's subjects (or of one) held up to today or joined. */
    private int[] liveCounts(JSONObject s, String subId) throws Exception {
        Set<String> joined = new HashSet<>();
        for (Post post : posts("API_InsertLiveClassAttendance")) if (post.get("RegistrationId").equals(s.getString("RegistrationId"))) joined.add(post.get("LiveClassId"));
        int held = 0, present = 0;
        for (JSONObject c : all("liveClasses")) {
            if (!subjectIds(s).contains(c.getString("SubId")) || subId != null && !subId.equals(c.getString("SubId"))) continue;
            boolean attended = joined.contains(c.getString("LiveClassId"));
            if (attended || !date(c).isAfter(LocalDate.now())) held++;
            if (attended) present++;
        }
        return new int[]{held, present};
    }

    /** {held, attended}: tests of the student's subjects (or of one) started by now or taken. */
    private int[] examCounts(JSONObject s, String subId) throws Exception {
        int held = 0, present = 0;
        for (JSONObject test : all("tests")) {
            Set<String> testSubjects = new HashSet<>();
            for (JSONObject section : list(test.getJSONArray("sections"))) testSubjects.add(section.getString("SubId"));
            if (!subjectIds(s).contains(subIdOf(test)) || subId != null && !testSubjects.contains(subId)) continue;
            boolean taken = assessments.taken(s.getString("RegistrationId"), test.getString("ExamscheduleId"));
            if (taken || !start(test).isAfter(LocalDateTime.now())) held++;
            if (taken) present++;
        }
        return new int[]{held, present};
    }

    private JSONObject chatList(Post p) throws Exception {
        JSONArray result = new JSONArray();
        for (JSONObject s : where("students", "StandardId", p.get("StandardId"))) result.put(copy(s, "RegistrationId", "FirstName", "LastName"));
        return result.length() == 0 ? none("No record found") : ok(result);
    }

    private JSONObject policies() throws Exception {
        JSONArray result = new JSONArray();
        JSONArray policies = data.getJSONArray("policies");
        for (int i = 0; i < policies.length(); i++) result.put(new JSONObject().put("Policy List", policies.getString(i)));
        return ok(result);
    }

    /** Adds the uploaded rows (a JSON array in the part "Analyzer") to the counters. */
    private JSONObject analytics(Post p, String key, String count, Map<String, Double> totals) throws Exception {
        JSONArray rows;
        try {
            rows = new JSONArray(p.get("Analyzer"));
        } catch (Exception e) {
            return none("Invalid Analyzer data");
        }
        for (JSONObject row : list(rows)) {
            double n = row.optString(count).matches("[0-9.]+") ? Double.parseDouble(row.getString(count)) : 0;
            totals.merge(row.optString(key), n, Double::sum);
        }
        return ok(new JSONArray().put(new JSONObject().put("Count", String.valueOf(rows.length()))));
    }

    // ---- tests as the time table and the report see them

    LocalDateTime start(JSONObject test) {
        return started.plusMinutes(test.optLong("startMinutes"));
    }

    LocalDateTime end(JSONObject test) {
        return start(test).plusMinutes(test.optLong("windowMinutes"));
    }

    /** The subject a test is listed under: that of its first section. */
    String subIdOf(JSONObject test) throws Exception {
        return test.getJSONArray("sections").getJSONObject(0).getString("SubId");
    }

    JSONObject testRow(JSONObject test) throws Exception {
        List<String> names = new ArrayList<>();
        for (JSONObject section : list(test.getJSONArray("sections"))) names.add(subjectName(section.getString("SubId")));
        return copy(test, "TestId", "TestName", "IsSelfieAllowed", "IsSignatureAllowed").put("SubId", subIdOf(test))
                .put("ExamscheduleId", test.getString("ExamscheduleId")).put("ExamDate", start(test).format(DAY))
                .put("ExamFromTime", start(test).format(TIME)).put("ExamToTime", end(test).format(TIME)).put("SubName", String.join(" & ", names));
    }

    // ---- helpers

    JSONObject school() throws Exception {
        return data.getJSONObject("school");
    }

    JSONObject student(Post p) throws Exception {
        return first("students", "RegistrationId", p.get("RegistrationId"));
    }

    Set<String> subjectIds(JSONObject student) throws Exception {
        Set<String> ids = new HashSet<>();
        for (JSONObject subject : where("subjects", "StandardId", student.getString("StandardId"))) ids.add(subject.getString("SubId"));
        return ids;
    }

    String subjectName(String subId) throws Exception {
        JSONObject subject = first("subjects", "SubId", subId);
        return subject == null ? "" : subject.getString("Name");
    }

    /** The videos, PDFs and links of a subject's chapters. */
    private List<JSONObject> materials(String subId) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (String kind : new String[]{"videos", "pdfs", "links"}) {
            for (JSONObject item : all(kind)) {
                JSONObject chapter = first("chapters", "ChapterId", item.getString("ChapterId"));
                if (chapter != null && chapter.getString("SubId").equals(subId)) items.add(item);
            }
        }
        return items;
    }

    private static String idKey(JSONObject item) {
        return item.has("ChapterVideoId") ? "ChapterVideoId" : item.has("ChapterPDFId") ? "ChapterPDFId" : "ChapterLinkId";
    }

    public List<Post> posts(String api) {
        List<Post> found = new ArrayList<>();
        for (Post post : posts) if (post.api.equals(api)) found.add(post);
        return found;
    }

    List<JSONObject> all(String key) throws Exception {
        return list(data.optJSONArray(key));
    }

    List<JSONObject> where(String key, String field, String value) throws Exception {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject o : all(key)) if (o.optString(field).equals(value)) found.add(o);
        return found;
    }

    JSONObject first(String key, String field, String value) throws Exception {
        List<JSONObject> found = where(key, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) items.add(array.getJSONObject(i));
        return items;
    }

    static List<String> keys(JSONObject o) {
        List<String> keys = new ArrayList<>();
        if (o != null) o.keys().forEachRemaining(keys::add);
        return keys;
    }

    /** A new object with those keys of the given one that it has. */
    static JSONObject copy(JSONObject from, String... keys) throws Exception {
        JSONObject to = new JSONObject();
        for (String key : keys) if (from.has(key)) to.put(key, from.get(key));
        return to;
    }

    static JSONObject ok(JSONArray result) throws Exception {
        return new JSONObject().put("status", "200").put("message", "").put("result", result);
    }

    static JSONObject none(String message) throws Exception {
        return new JSONObject().put("status", "209").put("message", message).put("result", new JSONArray());
    }

    String url(String file) {
        return base + "/files/" + file;
    }

    /** The URL of a seeded image, made (a solid PNG) when first named. */
    String image(String file) {
        files.computeIfAbsent("/files/" + file, f -> Media.png(f.hashCode() & 0xFFFFFF));
        return url(file);
    }

    static LocalDate date(JSONObject o) {
        return LocalDate.now().plusDays(o.optLong("day"));
    }

    static LocalDate parseDay(String text) {
        try {
            return LocalDate.parse(text, DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
