package backend;

import backend.School.Post;

import org.json.JSONObject;

/**
 * The replacement of the school's server, its assessment endpoints: what the time table and the
 * report need to know of the tests taken.
 */
final class Assessments {
    private final School school;

    Assessments(School school) {
        this.school = school;
    }

    void seed() {
    }

    JSONObject reply(Post p) {
        return null;
    }

    /** The student started or answered the test. */
    boolean taken(String reg, String schedule) {
        for (Post post : school.posts) {
            if ((post.api.equals("API_insertExam") || post.api.equals("API_InsertSignAndLocation") || post.api.equals("API_FinalSubmit"))
                    && post.get("RegistrationId").equals(reg) && post.get("ExamScheduleId").equals(schedule)) return true;
        }
        return false;
    }
}
