package com.cynorix.examonline.db;

import static com.cynorix.examonline.db.DbConst.*;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.cynorix.examonline.model.Analyser;
import com.cynorix.examonline.model.AnsImageModel;
import com.cynorix.examonline.model.Exam;
import com.cynorix.examonline.model.HomeWork;
import com.cynorix.examonline.model.ItemViewAna;
import com.cynorix.examonline.model.Jee;
import com.cynorix.examonline.model.JeeResult;
import com.cynorix.examonline.model.Practice;
import com.cynorix.examonline.model.Subjectlist;
import com.cynorix.examonline.model.ViewPractice;
import com.cynorix.examonline.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's local store (Exam.db). Inserts are positional and follow the column order of the
 * CREATE strings in DbConst; list readers return rows in the order they were inserted. Updates
 * find their row by the question, homework, screen or item id given first.
 */
public class DbHelper extends SQLiteOpenHelper {

    // Columns that the 16-argument question updates write, after the key column.
    private static final String[] EXAM_QN_COLS = {COL_EXAM_QN_NO, COL_EXAM_QN_TEXT, COL_EXAM_OPT_A,
            COL_EXAM_OPT_B, COL_EXAM_OPT_C, COL_EXAM_OPT_D, COL_EXAM_HAS_QN_IMAGE, COL_EXAM_QN_IMAGE_LINK,
            COL_EXAM_ANSWER, COL_EXAM_TOTAL_TIME, COL_EXAM_QN_TIME, COL_EXAM_REMAINING_TOTAL_TIME,
            COL_EXAM_TIME_TAKEN_FOR_QN, COL_EXAM_ANS_TYPE, COL_EXAM_QN_TYPE};
    private static final String[] QUIZ_QN_COLS = {COL_QUIZ_QN_NO, COL_QUIZ_QN_TEXT, COL_QUIZ_OPT_A,
            COL_QUIZ_OPT_B, COL_QUIZ_OPT_C, COL_QUIZ_OPT_D, COL_QUIZ_HAS_QN_IMAGE, COL_QUIZ_QN_IMAGE_LINK,
            COL_QUIZ_ANSWER, COL_QUIZ_TOTAL_TIME, COL_QUIZ_QN_TIME, COL_QUIZ_REMAINING_TOTAL_TIME,
            COL_QUIZ_TIME_TAKEN_FOR_QN, COL_QUIZ_ANS_TYPE, COL_QUIZ_QN_TYPE};
    private static final String[] EXAM_RESULT_QN_COLS = {COL_EXAM_RESULT_QN_NO, COL_EXAM_RESULT_QN_TEXT,
            COL_EXAM_RESULT_OPT_A, COL_EXAM_RESULT_OPT_B, COL_EXAM_RESULT_OPT_C, COL_EXAM_RESULT_OPT_D,
            COL_EXAM_RESULT_HAS_QN_IMAGE, COL_EXAM_RESULT_QN_IMAGE_LINK, COL_EXAM_RESULT_ANSWER,
            COL_EXAM_RESULT_TOTAL_TIME, COL_EXAM_RESULT_QN_TIME, COL_EXAM_RESULT_REMAINING_TOTAL_TIME,
            COL_EXAM_RESULT_TIME_TAKEN_FOR_QN, COL_EXAM_RESULT_ANS_TYPE, COL_EXAM_RESULT_QN_TYPE};
    private static final String[] JEE_QN_COLS = {COL_JEE_QN_NO, COL_JEE_QN_TEXT, COL_JEE_OPT_A,
            COL_JEE_OPT_B, COL_JEE_OPT_C, COL_JEE_OPT_D, COL_JEE_HAS_QN_IMAGE, COL_JEE_QN_IMAGE_LINK,
            COL_JEE_ANSWER, COL_JEE_TOTAL_TIME, COL_JEE_QN_TIME, COL_JEE_REMAINING_TOTAL_TIME,
            COL_JEE_TIME_TAKEN_FOR_QN, COL_JEE_ANS_TYPE, COL_JEE_QN_TYPE};
    private static final String[] JEE_RESULT_QN_COLS = {COL_JEE_RESULT_QN_NO, COL_JEE_RESULT_QN_TEXT,
            COL_JEE_RESULT_OPT_A, COL_JEE_RESULT_OPT_B, COL_JEE_RESULT_OPT_C, COL_JEE_RESULT_OPT_D,
            COL_JEE_RESULT_HAS_QN_IMAGE, COL_JEE_RESULT_QN_IMAGE_LINK, COL_JEE_RESULT_ANSWER,
            COL_JEE_RESULT_TOTAL_TIME, COL_JEE_RESULT_QN_TIME, COL_JEE_RESULT_REMAINING_TOTAL_TIME,
            COL_JEE_RESULT_TIME_TAKEN_FOR_QN, COL_JEE_RESULT_ANS_TYPE, COL_JEE_RESULT_QN_TYPE};
    private static final String[] VIEW_PRACTICE_QN_COLS = {COL_VIEW_PRACTICE_QN_NO,
            COL_VIEW_PRACTICE_QN_TEXT, COL_VIEW_PRACTICE_OPT_A, COL_VIEW_PRACTICE_OPT_B,
            COL_VIEW_PRACTICE_OPT_C, COL_VIEW_PRACTICE_OPT_D, COL_VIEW_PRACTICE_HAS_QN_IMAGE,
            COL_VIEW_PRACTICE_QN_IMAGE_LINK, COL_VIEW_PRACTICE_ANSWER, COL_VIEW_PRACTICE_TOTAL_TIME,
            COL_VIEW_PRACTICE_QN_TIME, COL_VIEW_PRACTICE_REMAINING_TOTAL_TIME,
            COL_VIEW_PRACTICE_TIME_TAKEN_FOR_QN, COL_VIEW_PRACTICE_ANS_TYPE, COL_VIEW_PRACTICE_QN_TYPE};

    // Columns that the time updates write: the four times, then the status ("ATTEMPTED",
    // "SKIPPED", ...) in the answer-type column. The JEE exam also sets IsAnswered.
    private static final String[] EXAM_TIME_COLS = {COL_EXAM_TOTAL_TIME, COL_EXAM_QN_TIME,
            COL_EXAM_REMAINING_TOTAL_TIME, COL_EXAM_TIME_TAKEN_FOR_QN, COL_EXAM_ANS_TYPE};
    private static final String[] QUIZ_TIME_COLS = {COL_QUIZ_TOTAL_TIME, COL_QUIZ_QN_TIME,
            COL_QUIZ_REMAINING_TOTAL_TIME, COL_QUIZ_TIME_TAKEN_FOR_QN, COL_QUIZ_ANS_TYPE};
    private static final String[] EXAM_RESULT_TIME_COLS = {COL_EXAM_RESULT_TOTAL_TIME,
            COL_EXAM_RESULT_QN_TIME, COL_EXAM_RESULT_REMAINING_TOTAL_TIME,
            COL_EXAM_RESULT_TIME_TAKEN_FOR_QN, COL_EXAM_RESULT_ANS_TYPE};
    private static final String[] JEE_TIME_COLS = {COL_JEE_TOTAL_TIME, COL_JEE_QN_TIME,
            COL_JEE_REMAINING_TOTAL_TIME, COL_JEE_TIME_TAKEN_FOR_QN, COL_JEE_ANS_TYPE, COL_JEE_IS_ANSWERED};
    private static final String[] JEE_RESULT_TIME_COLS = {COL_JEE_RESULT_TOTAL_TIME,
            COL_JEE_RESULT_QN_TIME, COL_JEE_RESULT_REMAINING_TOTAL_TIME,
            COL_JEE_RESULT_TIME_TAKEN_FOR_QN, COL_JEE_RESULT_ANS_TYPE};
    private static final String[] VIEW_PRACTICE_TIME_COLS = {COL_VIEW_PRACTICE_TOTAL_TIME,
            COL_VIEW_PRACTICE_QN_TIME, COL_VIEW_PRACTICE_REMAINING_TOTAL_TIME,
            COL_VIEW_PRACTICE_TIME_TAKEN_FOR_QN, COL_VIEW_PRACTICE_ANS_TYPE};

    private static final String[] HOME_WORK_COLS = {COL_HW_HOME_WORK_NO, COL_HW_HOME_WORK, COL_HW_A1,
            COL_HW_A2, COL_HW_A3, COL_HW_A4, COL_HW_HAS_QN_IMG, COL_HW_IMAGE_NAME_QUS, COL_HW_ANSWER,
            COL_HW_HOME_WORK_TYPE};

    private static final String[] TABLES = {TABLE_ITEM_VIEW, TABLE_ANALYSER, TABLE_QUIZ, TABLE_EXAM,
            TABLE_PRACTICE, TABLE_HOME_WORK, TABLE_VIEW_PRACTICE, TABLE_EXAM_RESULT, TABLE_JEE,
            TABLE_JEE_RESULT};

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TBL_ITEM_VIEW);
        db.execSQL(CREATE_TBL_ANALYSER);
        db.execSQL(CREATE_TBL_QUIZ);
        db.execSQL(CREATE_TBL_REVIEW);
        db.execSQL(CREATE_TBL_PRACTICE);
        db.execSQL(CREATE_TBL_HOME_WORK);
        db.execSQL(CREATE_TBL_VIEW_PRACTICE);
        db.execSQL(CREATE_TBL_EXAM_RESULT);
        db.execSQL(CREATE_TBL_JEE);
        db.execSQL(CREATE_TBL_JEE_RESULT);
    }

    /**
     * The tables hold only working copies of what the server sends, so a new DB_VERSION drops
     * them and creates them again with the current columns.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    /* ----- Any table ----- */

    public int getRowCount(String table) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), table);
    }

    public void deleteTable(String table) {
        getWritableDatabase().delete(table, null, null);
    }

    /* ----- Screen views (Analyser) ----- */

    public void insertScreen(String screen, String lastInTime, String totalViews, String userId) {
        ContentValues values = new ContentValues();
        values.put(COL_SCREEN, screen);
        values.put(COL_SCREEN_IN_TIME, lastInTime);
        values.put(COL_SCREEN_TOTAL_VIEW, totalViews);
        values.put(COL_SCREEN_USER_ID, userId);
        getWritableDatabase().insert(TABLE_ANALYSER, null, values);
    }

    /**
     * Updates the screen's row, or adds it when there is none: after an upload the table is
     * emptied, and the views counted until the next upload need a row to go into.
     */
    public void updateScreen(String screen, String lastInTime, String totalViews, String userId) {
        ContentValues values = new ContentValues();
        values.put(COL_SCREEN_IN_TIME, lastInTime);
        values.put(COL_SCREEN_TOTAL_VIEW, totalViews);
        values.put(COL_SCREEN_USER_ID, userId);
        if (getWritableDatabase().update(TABLE_ANALYSER, values, COL_SCREEN + " = ?", new String[]{screen}) == 0) {
            insertScreen(screen, lastInTime, totalViews, userId);
        }
    }

    /**
     * The stored count of the screen; 0 when it has no row.
     */
    public double getViews(String screen) {
        return toDouble(getValue(TABLE_ANALYSER, COL_SCREEN_TOTAL_VIEW, COL_SCREEN + " = ?", screen));
    }

    public List<Analyser> getAnalyser() {
        return getRows(getReadableDatabase().query(TABLE_ANALYSER, new String[]{COL_SCREEN,
                COL_SCREEN_IN_TIME, COL_SCREEN_TOTAL_VIEW, COL_SCREEN_USER_ID}, null, null, null, null, "rowid"),
                r -> new Analyser(r[0], r[1], r[2], r[3]));
    }

    /* ----- Item views (videos, PDFs, chapters, subjects) ----- */

    /**
     * A first view of an item. LastEnteredIn is set to now; the last value is the item's starting
     * screen-on time, and its count of views past 50% starts at "0".
     */
    public void insertItem(String itemType, String itemId, String name, String url, String totalCount,
            String screenOnTime) {
        ContentValues values = new ContentValues();
        values.put(COL_ITEM_TYPE, itemType);
        values.put(COL_ITEM_ID, itemId);
        values.put(COL_ITEM_NAME, name);
        values.put(COL_ITEM_URL, url);
        values.put(COL_ITEM_TOTAL_COUNT, totalCount);
        values.put(COL_ITEM_LAST_IN_TIME, Utils.getDate("dd-MMM-yyyy hh:mm:ss a"));
        values.put(COL_ITEM_SCREEN_ON_TIME, screenOnTime);
        values.put(COL_ITEM_VIDEO50PUS_COUNT, "0");
        getWritableDatabase().insert(TABLE_ITEM_VIEW, null, values);
    }

    /**
     * A further view of an item: the new count, and LastEnteredIn set to now.
     */
    public void updateItemView(String itemId, String totalCount) {
        ContentValues values = new ContentValues();
        values.put(COL_ITEM_TOTAL_COUNT, totalCount);
        values.put(COL_ITEM_LAST_IN_TIME, Utils.getDate("dd-MMM-yyyy hh:mm:ss a"));
        getWritableDatabase().update(TABLE_ITEM_VIEW, values, COL_ITEM_ID + " = ?", new String[]{itemId});
    }

    public void updateItemViewScreenOnTime(String itemId, String seconds) {
        updateRow(TABLE_ITEM_VIEW, COL_ITEM_ID, itemId, new String[]{COL_ITEM_SCREEN_ON_TIME}, seconds);
    }

    public void updateVideo50PlusCount(String itemId, String count) {
        updateRow(TABLE_ITEM_VIEW, COL_ITEM_ID, itemId, new String[]{COL_ITEM_VIDEO50PUS_COUNT}, count);
    }

    /**
     * The stored view count of the item; 0 when it has no row yet.
     */
    public double getItemViews(String itemId) {
        return toDouble(getValue(TABLE_ITEM_VIEW, COL_ITEM_TOTAL_COUNT, COL_ITEM_ID + " = ?", itemId));
    }

    public int getVideo50PlusCount(String itemId) {
        String count = getValue(TABLE_ITEM_VIEW, COL_ITEM_VIDEO50PUS_COUNT, COL_ITEM_ID + " = ?", itemId);
        return TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
    }

    public List<ItemViewAna> getItemView() {
        return getRows(getReadableDatabase().query(TABLE_ITEM_VIEW, null, null, null, null, null, "rowid"),
                r -> new ItemViewAna(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7]));
    }

    /* ----- Exam: the standard test ----- */

    public void insertExam(String qnId, String qnNo, String qnText, String optionA, String optionB,
            String optionC, String optionD, String hasQnImage, String qnImageLink, String answer,
            String totalTime, String qnTime, String remainingTotalTime, String timeTakenForQn,
            String ansType, String qnType, String subId, String imgOpt1Path, String imgOpt2ath,
            String imgOpt3Path, String imgOpt4Path, String testId, String hasTag, String qnDataType,
            String rightMarks, String wrongMarks, String nonMarks, String noOfFiles,
            String perQnTime) {
        insertRow(TABLE_EXAM, qnId, qnNo, qnText, optionA, optionB, optionC, optionD, hasQnImage,
                qnImageLink, answer, totalTime, qnTime, remainingTotalTime, timeTakenForQn, ansType,
                qnType, subId, imgOpt1Path, imgOpt2ath, imgOpt3Path, imgOpt4Path, testId, hasTag,
                qnDataType, rightMarks, wrongMarks, nonMarks, noOfFiles, perQnTime);
    }

    public void updateExam(String qnId, String qnNo, String qnText, String optionA, String optionB,
            String optionC, String optionD, String hasQnImage, String qnImageLink, String answer,
            String totalTime, String qnTime, String remainingTotalTime, String timeTakenForQn,
            String ansType, String qnType) {
        updateRow(TABLE_EXAM, COL_EXAM_QN_ID, qnId, EXAM_QN_COLS, qnNo, qnText, optionA, optionB,
                optionC, optionD, hasQnImage, qnImageLink, answer, totalTime, qnTime,
                remainingTotalTime, timeTakenForQn, ansType, qnType);
    }

    public void updateTime(String qnId, String totalTime, String qnTime, String remainingTotalTime,
            String timeTakenForQn, String ansType) {
        updateRow(TABLE_EXAM, COL_EXAM_QN_ID, qnId, EXAM_TIME_COLS, totalTime, qnTime,
                remainingTotalTime, timeTakenForQn, ansType);
    }

    /**
     * The questions of the test (29-argument Exam, no TrueAns).
     */
    public List<Exam> getExam() {
        return getRows(getReadableDatabase().query(TABLE_EXAM, null, null, null, null, null, "rowid"),
                r -> new Exam(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8],
                        r[9], r[10], r[11], r[12], r[13], r[14], r[15], r[16], r[17], r[18], r[19],
                        r[20], r[21], r[22], r[23], r[24], r[25], r[26], r[27], r[28]));
    }

    public String getAnswer(String qnId) {
        return getValue(TABLE_EXAM, COL_EXAM_ANSWER, COL_EXAM_QN_ID + " = ?", qnId);
    }

    /**
     * The test's total time in ms, from the first question that still holds one (updateTime
     * blanks it on answered questions).
     */
    public String getExamTime() {
        return getValue(TABLE_EXAM, COL_EXAM_TOTAL_TIME, COL_EXAM_TOTAL_TIME + " <> ''");
    }

    /* ----- Quiz: ChapterId stands where Exam has TestId ----- */

    public void insertQuiz(String qnId, String qnNo, String qnText, String optionA, String optionB,
            String optionC, String optionD, String hasQnImage, String qnImageLink, String answer,
            String totalTime, String qnTime, String remainingTotalTime, String timeTakenForQn,
            String ansType, String qnType, String subId, String imgOpt1Path, String imgOpt2ath,
            String imgOpt3Path, String imgOpt4Path, String chapterId, String hasTag,
            String qnDataType, String rightMarks, String wrongMarks, String nonMarks,
            String noOfFiles, String perQnTime) {
        insertRow(TABLE_QUIZ, qnId, qnNo, qnText, optionA, optionB, optionC, optionD, hasQnImage,
                qnImageLink, answer, totalTime, qnTime, remainingTotalTime, timeTakenForQn, ansType,
                qnType, subId, imgOpt1Path, imgOpt2ath, imgOpt3Path, imgOpt4Path, chapterId, hasTag,
                qnDataType, rightMarks, wrongMarks, nonMarks, noOfFiles, perQnTime);
    }

    public void updateQuiz(String qnId, String qnNo, String qnText, String optionA, String optionB,
            String optionC, String optionD, String hasQnImage, String qnImageLink, String answer,
            String totalTime, String qnTime, String remainingTotalTime, String timeTakenForQn,
            String ansType, String qnType) {
        updateRow(TABLE_QUIZ, COL_QUIZ_QN_ID, qnId, QUIZ_QN_COLS, qnNo, qnText, optionA, optionB,
                optionC, optionD, hasQnImage, qnImageLink, answer, totalTime, qnTime,
                remainingTotalTime, timeTakenForQn, ansType, qnType);
    }

    public void updateQuizTime(String qnId, String totalTime, String qnTime,
            String remainingTotalTime, String timeTakenForQn, String ansType) {
        updateRow(TABLE_QUIZ, COL_QUIZ_QN_ID, qnId, QUIZ_TIME_COLS, totalTime, qnTime,
                remainingTotalTime, timeTakenForQn, ansType);
    }

    public List<Exam> getQuiz() {
        return getRows(getReadableDatabase().query(TABLE_QUIZ, null, null, null, null, null, "rowid"),
                r -> new Exam(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8],
                        r[9], r[10], r[11], r[12], r[13], r[14], r[15], r[16], r[17], r[18], r[19],
                        r[20], r[21], r[22], r[23], r[24], r[25], r[26], r[27], r[28]));
    }

    public String getQuizAnswer(String qnId) {
        return getValue(TABLE_QUIZ, COL_QUIZ_ANSWER, COL_QUIZ_QN_ID + " = ?", qnId);
    }

    /**
     * The quiz's total time in ms, as getExamTime does for Exam (updateQuizTime blanks it).
     */
    public String getTime() {
        return getValue(TABLE_QUIZ, COL_QUIZ_TOTAL_TIME, COL_QUIZ_TOTAL_TIME + " <> ''");
    }

    /* ----- ExamResult: Exam plus TrueAns ----- */

    public void insertExamResult(String qnId, String qnNo, String qnText, String optionA,
            String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink,
            String answer, String totalTime, String qnTime, String remainingTotalTime,
            String timeTakenForQn, String ansType, String qnType, String subId, String imgOpt1Path,
            String imgOpt2ath, String imgOpt3Path, String imgOpt4Path, String testId, String hasTag,
            String qnDataType, String rightMarks, String wrongMarks, String nonMarks,
            String noOfFiles, String perQnTime, String trueAns) {
        insertRow(TABLE_EXAM_RESULT, qnId, qnNo, qnText, optionA, optionB, optionC, optionD,
                hasQnImage, qnImageLink, answer, totalTime, qnTime, remainingTotalTime,
                timeTakenForQn, ansType, qnType, subId, imgOpt1Path, imgOpt2ath, imgOpt3Path,
                imgOpt4Path, testId, hasTag, qnDataType, rightMarks, wrongMarks, nonMarks,
                noOfFiles, perQnTime, trueAns);
    }

    public void updateExamResult(String qnId, String qnNo, String qnText, String optionA,
            String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink,
            String answer, String totalTime, String qnTime, String remainingTotalTime,
            String timeTakenForQn, String ansType, String qnType) {
        updateRow(TABLE_EXAM_RESULT, COL_EXAM_RESULT_QN_ID, qnId, EXAM_RESULT_QN_COLS, qnNo, qnText,
                optionA, optionB, optionC, optionD, hasQnImage, qnImageLink, answer, totalTime,
                qnTime, remainingTotalTime, timeTakenForQn, ansType, qnType);
    }

    public void updateTimeResult(String qnId, String totalTime, String qnTime,
            String remainingTotalTime, String timeTakenForQn, String ansType) {
        updateRow(TABLE_EXAM_RESULT, COL_EXAM_RESULT_QN_ID, qnId, EXAM_RESULT_TIME_COLS, totalTime,
                qnTime, remainingTotalTime, timeTakenForQn, ansType);
    }

    public List<Exam> getExamResult() {
        return getRows(getReadableDatabase().query(TABLE_EXAM_RESULT, null, null, null, null, null, "rowid"),
                r -> new Exam(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8],
                        r[9], r[10], r[11], r[12], r[13], r[14], r[15], r[16], r[17], r[18], r[19],
                        r[20], r[21], r[22], r[23], r[24], r[25], r[26], r[27], r[28], r[29]));
    }

    public String getAnswerResult(String qnId) {
        return getValue(TABLE_EXAM_RESULT, COL_EXAM_RESULT_ANSWER, COL_EXAM_RESULT_QN_ID + " = ?", qnId);
    }

    /* ----- JeeExam: questions grouped by Subject ----- */

    public void insertJeeExam(String qnId, String qnNo, String qnText, String optionA,
            String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink,
            String answer, String totalTime, String qnTime, String remainingTotalTime,
            String timeTakenForQn, String ansType, String qnType, String subId, String imgOpt1Path,
            String imgOpt2ath, String imgOpt3Path, String imgOpt4Path, String testId, String hasTag,
            String qnDataType, String rightMarks, String wrongMarks, String nonMarks,
            String noOfFiles, String perQnTime, String language, String subject, String isAnswered) {
        insertRow(TABLE_JEE, qnId, qnNo, qnText, optionA, optionB, optionC, optionD, hasQnImage,
                qnImageLink, answer, totalTime, qnTime, remainingTotalTime, timeTakenForQn, ansType,
                qnType, subId, imgOpt1Path, imgOpt2ath, imgOpt3Path, imgOpt4Path, testId, hasTag,
                qnDataType, rightMarks, wrongMarks, nonMarks, noOfFiles, perQnTime, language,
                subject, isAnswered);
    }

    public void updateJeeExam(String qnId, String qnNo, String qnText, String optionA,
            String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink,
            String answer, String totalTime, String qnTime, String remainingTotalTime,
            String timeTakenForQn, String ansType, String qnType) {
        updateRow(TABLE_JEE, COL_JEE_QN_ID, qnId, JEE_QN_COLS, qnNo, qnText, optionA, optionB,
                optionC, optionD, hasQnImage, qnImageLink, answer, totalTime, qnTime,
                remainingTotalTime, timeTakenForQn, ansType, qnType);
    }

    public void updateJeeTime(String qnId, String totalTime, String qnTime,
            String remainingTotalTime, String timeTakenForQn, String ansType, String isAnswered) {
        updateRow(TABLE_JEE, COL_JEE_QN_ID, qnId, JEE_TIME_COLS, totalTime, qnTime,
                remainingTotalTime, timeTakenForQn, ansType, isAnswered);
    }

    /**
     * Each subject of the test once, with its SubId, in the order the questions came.
     */
    public List<Subjectlist> getJeeExamSubjectList() {
        return getRows(getReadableDatabase().query(TABLE_JEE, new String[]{COL_JEE_SUB, COL_JEE_SUB_ID},
                null, null, COL_JEE_SUB + ", " + COL_JEE_SUB_ID, null, "MIN(rowid)"),
                r -> new Subjectlist(r[0], r[1]));
    }

    public List<Jee> getJeeExam(String subjectName) {
        return getRows(getReadableDatabase().query(TABLE_JEE, null, COL_JEE_SUB + " = ?",
                new String[]{subjectName}, null, null, "rowid"),
                r -> new Jee(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8],
                        r[9], r[10], r[11], r[12], r[13], r[14], r[15], r[16], r[17], r[18], r[19],
                        r[20], r[21], r[22], r[23], r[24], r[25], r[26], r[27], r[28], r[29], r[30],
                        r[31]));
    }

    public String getCurrentSubject(String qnId) {
        return getValue(TABLE_JEE, COL_JEE_SUB, COL_JEE_QN_ID + " = ?", qnId);
    }

    public String getJeeAnswer(String qnId) {
        return getValue(TABLE_JEE, COL_JEE_ANSWER, COL_JEE_QN_ID + " = ?", qnId);
    }

    /**
     * The test's total time in ms, as getExamTime does for Exam.
     */
    public String getJeeTime() {
        return getValue(TABLE_JEE, COL_JEE_TOTAL_TIME, COL_JEE_TOTAL_TIME + " <> ''");
    }

    /* ----- JeeExamResult: JeeExam plus TrueAns ----- */

    /**
     * The caller passes 34 values for the 33 columns; the last one (always "") has no column
     * and is not stored.
     */
    public void insertJeeExamResult(String qnId, String qnNo, String qnText, String optionA,
            String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink,
            String answer, String totalTime, String qnTime, String remainingTotalTime,
            String timeTakenForQn, String ansType, String qnType, String subId, String imgOpt1Path,
            String imgOpt2ath, String imgOpt3Path, String imgOpt4Path, String testId, String hasTag,
            String qnDataType, String rightMarks, String wrongMarks, String nonMarks,
            String noOfFiles, String perQnTime, String language, String subject, String isAnswered,
            String trueAns, String extra) {
        insertRow(TABLE_JEE_RESULT, qnId, qnNo, qnText, optionA, optionB, optionC, optionD,
                hasQnImage, qnImageLink, answer, totalTime, qnTime, remainingTotalTime,
                timeTakenForQn, ansType, qnType, subId, imgOpt1Path, imgOpt2ath, imgOpt3Path,
                imgOpt4Path, testId, hasTag, qnDataType, rightMarks, wrongMarks, nonMarks,
                noOfFiles, perQnTime, language, subject, isAnswered, trueAns);
    }

    public void updateJeeExamResult(String qnId, String qnNo, String qnText, String optionA,
            String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink,
            String answer, String totalTime, String qnTime, String remainingTotalTime,
            String timeTakenForQn, String ansType, String qnType) {
        updateRow(TABLE_JEE_RESULT, COL_JEE_RESULT_QN_ID, qnId, JEE_RESULT_QN_COLS, qnNo, qnText,
                optionA, optionB, optionC, optionD, hasQnImage, qnImageLink, answer, totalTime,
                qnTime, remainingTotalTime, timeTakenForQn, ansType, qnType);
    }

    public void updateJeeTimeResult(String qnId, String totalTime, String qnTime,
            String remainingTotalTime, String timeTakenForQn, String ansType) {
        updateRow(TABLE_JEE_RESULT, COL_JEE_RESULT_QN_ID, qnId, JEE_RESULT_TIME_COLS, totalTime,
                qnTime, remainingTotalTime, timeTakenForQn, ansType);
    }

    public List<Subjectlist> getJeeExamSubjectListResult() {
        return getRows(getReadableDatabase().query(TABLE_JEE_RESULT, new String[]{COL_JEE_RESULT_SUB,
                COL_JEE_RESULT_SUB_ID}, null, null, COL_JEE_RESULT_SUB + ", " + COL_JEE_RESULT_SUB_ID, null,
                "MIN(rowid)"),
                r -> new Subjectlist(r[0], r[1]));
    }

    public List<JeeResult> getJeeExamResult(String subjectName) {
        return getRows(getReadableDatabase().query(TABLE_JEE_RESULT, null, COL_JEE_RESULT_SUB + " = ?",
                new String[]{subjectName}, null, null, "rowid"),
                r -> new JeeResult(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8],
                        r[9], r[10], r[11], r[12], r[13], r[14], r[15], r[16], r[17], r[18], r[19],
                        r[20], r[21], r[22], r[23], r[24], r[25], r[26], r[27], r[28], r[29], r[30],
                        r[31], r[32]));
    }

    public String getCurrentSubjectResult(String qnId) {
        return getValue(TABLE_JEE_RESULT, COL_JEE_RESULT_SUB, COL_JEE_RESULT_QN_ID + " = ?", qnId);
    }

    /* ----- ViewPractice: filled practice tests and quizzes, keyed by QueBankId ----- */

    public void insertViewPractice(String queBankId, String qnNo, String qnText, String optionA,
            String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink,
            String answer, String totalTime, String qnTime, String remainingTotalTime,
            String timeTakenForQn, String ansType, String qnType, String subId, String imgOpt1Path,
            String imgOpt2ath, String imgOpt3Path, String imgOpt4Path, String testId, String hasTag,
            String qnDataType, String rightMarks, String wrongMarks, String nonMarks,
            String noOfFiles, String perQnTime, String trueAns, String ansImage1, String ansImage2,
            String ansImage3, String ansImage4, String ansImage5, String ansImage6,
            String ansImage7, String ansImage8, String ansImage9, String ansImage10,
            String ansImage11, String ansImage12, String ansImage13, String ansImage14,
            String ansImage15, String ansImage16, String ansImage17, String ansImage18,
            String ansImage19, String ansImage20, String ansImage21, String ansImage22,
            String ansImage23, String ansImage24, String ansImage25, String ansImage26,
            String ansImage27, String ansImage28, String ansImage29, String ansImage30,
            String ansImage31, String ansImage32, String ansImage33, String ansImage34,
            String ansImage35, String ansImage36, String ansImage37, String ansImage38,
            String ansImage39, String ansImage40) {
        insertRow(TABLE_VIEW_PRACTICE, queBankId, qnNo, qnText, optionA, optionB, optionC, optionD,
                hasQnImage, qnImageLink, answer, totalTime, qnTime, remainingTotalTime,
                timeTakenForQn, ansType, qnType, subId, imgOpt1Path, imgOpt2ath, imgOpt3Path,
                imgOpt4Path, testId, hasTag, qnDataType, rightMarks, wrongMarks, nonMarks,
                noOfFiles, perQnTime, trueAns, ansImage1, ansImage2, ansImage3, ansImage4,
                ansImage5, ansImage6, ansImage7, ansImage8, ansImage9, ansImage10, ansImage11,
                ansImage12, ansImage13, ansImage14, ansImage15, ansImage16, ansImage17, ansImage18,
                ansImage19, ansImage20, ansImage21, ansImage22, ansImage23, ansImage24, ansImage25,
                ansImage26, ansImage27, ansImage28, ansImage29, ansImage30, ansImage31, ansImage32,
                ansImage33, ansImage34, ansImage35, ansImage36, ansImage37, ansImage38, ansImage39,
                ansImage40);
    }

    public void updateViewPracticeTest(String queBankId, String qnNo, String qnText, String optionA,
            String optionB, String optionC, String optionD, String hasQnImage, String qnImageLink,
            String answer, String totalTime, String qnTime, String remainingTotalTime,
            String timeTakenForQn, String ansType, String qnType) {
        updateRow(TABLE_VIEW_PRACTICE, COL_VIEW_PRACTICE_QUE_BANK_ID, queBankId,
                VIEW_PRACTICE_QN_COLS, qnNo, qnText, optionA, optionB, optionC, optionD, hasQnImage,
                qnImageLink, answer, totalTime, qnTime, remainingTotalTime, timeTakenForQn, ansType,
                qnType);
    }

    public void updateTimeViewPracticeTest(String queBankId, String totalTime, String qnTime,
            String remainingTotalTime, String timeTakenForQn, String ansType) {
        updateRow(TABLE_VIEW_PRACTICE, COL_VIEW_PRACTICE_QUE_BANK_ID, queBankId,
                VIEW_PRACTICE_TIME_COLS, totalTime, qnTime, remainingTotalTime, timeTakenForQn,
                ansType);
    }

    public List<ViewPractice> getViewPracticeTest() {
        return getRows(getReadableDatabase().query(TABLE_VIEW_PRACTICE, null, null, null, null, null, "rowid"),
                r -> new ViewPractice(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8],
                        r[9], r[10], r[11], r[12], r[13], r[14], r[15], r[16], r[17], r[18], r[19],
                        r[20], r[21], r[22], r[23], r[24], r[25], r[26], r[27], r[28], r[29], r[30],
                        r[31], r[32], r[33], r[34], r[35], r[36], r[37], r[38], r[39], r[40], r[41],
                        r[42], r[43], r[44], r[45], r[46], r[47], r[48], r[49], r[50], r[51], r[52],
                        r[53], r[54], r[55], r[56], r[57], r[58], r[59], r[60], r[61], r[62], r[63],
                        r[64], r[65], r[66], r[67], r[68], r[69]));
    }

    public String getAnswerViewPracticeTest(String queBankId) {
        return getValue(TABLE_VIEW_PRACTICE, COL_VIEW_PRACTICE_ANSWER, COL_VIEW_PRACTICE_QUE_BANK_ID + " = ?", queBankId);
    }

    /**
     * The answer images (AnsImage1 to AnsImage40, columns 31 to 70) of each row of the question.
     */
    public ArrayList<AnsImageModel> viewPracticesImageList(String queBankId) {
        return getRows(getReadableDatabase().query(TABLE_VIEW_PRACTICE, null, COL_VIEW_PRACTICE_QUE_BANK_ID + " = ?",
                new String[]{queBankId}, null, null, "rowid"),
                r -> new AnsImageModel(r[30], r[31], r[32], r[33], r[34], r[35], r[36], r[37],
                        r[38], r[39], r[40], r[41], r[42], r[43], r[44], r[45], r[46], r[47], r[48],
                        r[49], r[50], r[51], r[52], r[53], r[54], r[55], r[56], r[57], r[58], r[59],
                        r[60], r[61], r[62], r[63], r[64], r[65], r[66], r[67], r[68], r[69]));
    }

    /* ----- Practice ----- */

    public void insertPracticeTest(String subId, String chapterId, String queBankId,
            String question, String a1, String a2, String a3, String a4, String subject,
            String chapterName, String srNo, String orderBy, String imageNameQus,
            String imageNameA1, String imageNameA2, String imageNameA3, String imageNameA4,
            String queType, String queDataType, String noOfFile, String queNo, String sampleAns1,
            String sampleAns2, String sampleAns3, String sampleAns4, String hasQnImage,
            String answer, String answerType) {
        insertRow(TABLE_PRACTICE, subId, chapterId, queBankId, question, a1, a2, a3, a4, subject,
                chapterName, srNo, orderBy, imageNameQus, imageNameA1, imageNameA2, imageNameA3,
                imageNameA4, queType, queDataType, noOfFile, queNo, sampleAns1, sampleAns2,
                sampleAns3, sampleAns4, hasQnImage, answer, answerType);
    }

    /**
     * The practice questions DoPracticeFragment shows, as they were stored.
     */
    public List<Practice> getPracticeTest() {
        return getRows(getReadableDatabase().query(TABLE_PRACTICE, null, null, null, null, null, "rowid"),
                r -> new Practice(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8], r[9], r[10],
                        r[11], r[12], r[13], r[14], r[15], r[16], r[17], r[18], r[19], r[20], r[21],
                        r[22], r[23], r[24], r[25], r[26], r[27]));
    }

    /* ----- HomeWork: keyed by HomeWorkId ----- */

    public void insertHomeWork(String subId, String chapterId, String homeWorkId, String homeWork,
            String a1, String a2, String a3, String a4, String subject, String chapterName,
            String srNo, String orderBy, String imageNameQus, String imageNameA1,
            String imageNameA2, String imageNameA3, String imageNameA4, String homeWorkType,
            String homeWorkDataType, String noOfFile, String homeWorkNo, String sampleAns1,
            String sampleAns2, String sampleAns3, String sampleAns4, String hasQnImage,
            String answer, String answerType) {
        insertRow(TABLE_HOME_WORK, subId, chapterId, homeWorkId, homeWork, a1, a2, a3, a4, subject,
                chapterName, srNo, orderBy, imageNameQus, imageNameA1, imageNameA2, imageNameA3,
                imageNameA4, homeWorkType, homeWorkDataType, noOfFile, homeWorkNo, sampleAns1,
                sampleAns2, sampleAns3, sampleAns4, hasQnImage, answer, answerType);
    }

    public void updateHomeWork(String homeWorkId, String homeWorkNo, String homeWork, String a1, String a2,
            String a3, String a4, String hasQnImage, String imageNameQus, String answer, String homeWorkType) {
        updateRow(TABLE_HOME_WORK, COL_HW_HOMEWORK_ID, homeWorkId, HOME_WORK_COLS, homeWorkNo, homeWork, a1, a2,
                a3, a4, hasQnImage, imageNameQus, answer, homeWorkType);
    }

    /**
     * Marks the homework question "ATTEMPTED" or "SKIPPED".
     */
    public void updateHwAnsType(String homeWorkId, String answerType) {
        updateRow(TABLE_HOME_WORK, COL_HW_HOMEWORK_ID, homeWorkId, new String[]{COL_HW_ANSWER_TYPE}, answerType);
    }

    public List<HomeWork> getHomeWork() {
        return getRows(getReadableDatabase().query(TABLE_HOME_WORK, null, null, null, null, null, "rowid"),
                r -> new HomeWork(r[0], r[1], r[2], r[3], r[4], r[5], r[6], r[7], r[8],
                        r[9], r[10], r[11], r[12], r[13], r[14], r[15], r[16], r[17], r[18], r[19],
                        r[20], r[21], r[22], r[23], r[24], r[25], r[26], r[27]));
    }

    public String getHwAnswer(String homeWorkId) {
        return getValue(TABLE_HOME_WORK, COL_HW_ANSWER, COL_HW_HOMEWORK_ID + " = ?", homeWorkId);
    }

    /* ----- Helpers ----- */

    private interface RowMapper<T> {
        T map(String[] r);
    }

    /**
     * Inserts one row with no column list, so the values must follow the CREATE order.
     */
    private void insertRow(String table, String... values) {
        String marks = TextUtils.join(",", Collections.nCopies(values.length, "?"));
        getWritableDatabase().execSQL("INSERT INTO " + table + " VALUES (" + marks + ")", values);
    }

    /**
     * Writes values into the given columns of the rows whose keyColumn equals key.
     */
    private void updateRow(String table, String keyColumn, String key, String[] columns, String... values) {
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            contentValues.put(columns[i], values[i]);
        }
        getWritableDatabase().update(table, contentValues, keyColumn + " = ?", new String[]{key});
    }

    /**
     * One column of the first matching row, or "" when no row matches.
     */
    private String getValue(String table, String column, String selection, String... args) {
        try (Cursor cursor = getReadableDatabase().query(table, new String[]{column}, selection, args,
                null, null, "rowid", "1")) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    /**
     * Reads every row of the cursor as strings, column by column, and closes it.
     */
    private <T> ArrayList<T> getRows(Cursor cursor, RowMapper<T> mapper) {
        ArrayList<T> list = new ArrayList<>();
        try (Cursor c = cursor) {
            while (c.moveToNext()) {
                String[] r = new String[c.getColumnCount()];
                for (int i = 0; i < r.length; i++) {
                    r[i] = c.getString(i);
                }
                list.add(mapper.map(r));
            }
        }
        return list;
    }

    /**
     * Counts are kept as text ("3" or "3.0"); an empty one counts as 0.
     */
    private static double toDouble(String value) {
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }
}
