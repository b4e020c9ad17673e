/*
 * Holds the fixed names for one local database file, its ten tables and their columns, and builds
 * one CREATE TABLE statement per table from those names. Each table has its own group of column
 * constants. A CREATE string near the end joins that group's names with " VARCHAR" and commas, so
 * each column's text is written once and shared by the DDL and by any code that reads or writes
 * the column. The class keeps no state and has no methods; every member is a static final value
 * set when the class loads. Many groups repeat the same column strings, so "QnId", for example,
 * names a column in five tables.
 */
package com.cynorix.examonline.db;

/**
 * Every member is static and is read as DbConst.NAME. The class declares no constructor and no
 * instance field, so an instance would carry nothing beyond these shared values. All the strings
 * are compile-time constant expressions, so Java copies their values into each class that uses
 * them, and a changed value reaches those classes only when they are recompiled.
 */
public class DbConst {

    /**
     * The database file name is a bare string with no directory part, so where the file lives is
     * decided by whatever code opens it with this name.
     */
    public final static String DB_NAME = "Exam.db";
    /**
     * The schema revision number is a plain int. The CREATE strings below describe only the
     * current column layout and contain no ALTER steps. A layout change made here therefore
     * reaches an existing database only through code that recreates or alters its tables.
     */
    public final static int DB_VERSION = 27;

    /**
     * There are ten table names, and each has exactly one CREATE string below. The DDL inserts
     * them unquoted, so each must stay a valid plain SQL identifier with no spaces and no reserved
     * word.
     */
    public static final String TABLE_ANALYSER = "Analyser";
    public static final String TABLE_ITEM_VIEW = "ItemView";
    public static final String TABLE_QUIZ = "Quiz";
    public static final String TABLE_EXAM = "Exam";
    public static final String TABLE_PRACTICE = "Practice";
    public static final String TABLE_HOME_WORK = "HomeWork";
    public static final String TABLE_VIEW_PRACTICE = "ViewPractice";
    public static final String TABLE_EXAM_RESULT = "ExamResult";

    /**
     * These two tables follow the Exam and ExamResult pair and add three columns each: Language,
     * Subject and IsAnswered. JeeExamResult also adds TrueAns, so the two tables have 32 and 33
     * columns.
     */
    public static final String TABLE_JEE = "JeeExam";
    public static final String TABLE_JEE_RESULT = "JeeExamResult";

    /**
     * These are the ItemView columns, eight in all. Every one is declared VARCHAR, so counts such
     * as TotalCount and Video50PlusCount are stored as text. A query that sorts or compares them
     * as strings puts "10" before "9" unless it casts them to a number.
     */
    public final static String COL_ITEM_TYPE = "ItemType";
    public final static String COL_ITEM_ID = "ItemId";
    public final static String COL_ITEM_NAME = "Name";
    public final static String COL_ITEM_URL = "Url";
    public final static String COL_ITEM_TOTAL_COUNT = "TotalCount";
    public final static String COL_ITEM_LAST_IN_TIME = "LastEnteredIn";
    public final static String COL_ITEM_VIDEO50PUS_COUNT = "Video50PlusCount";
    public final static String COL_ITEM_SCREEN_ON_TIME = "ScreenOnTimeForItem";

    /**
     * These are the Analyser columns, five in all. The constant names and values do not match word
     * for word: COL_SCREEN_TOTAL_TIMING_ID holds "ScreenOnTime" and COL_SCREEN_TOTAL_VIEW holds
     * "TotalViews". Only the value appears in SQL, so search by value when looking for where a
     * column is used.
     */
    public final static String COL_SCREEN = "Screen";
    public final static String COL_SCREEN_IN_TIME = "LastScreenInTime";
    public final static String COL_SCREEN_TOTAL_VIEW = "TotalViews";
    public final static String COL_SCREEN_TOTAL_TIMING_ID = "ScreenOnTime";
    public final static String COL_SCREEN_USER_ID = "UserId";

    /**
     * These are the Exam columns, 29 in all. The Quiz, ExamResult, JeeExam and JeeExamResult
     * groups repeat these same strings for every column they share with Exam. A constant from one
     * of those groups therefore names the same column here. Editing a value in this group changes
     * only the Exam DDL and the code that uses this group.
     */
    public final static String COL_EXAM_QN_ID = "QnId";
    public final static String COL_EXAM_QN_NO = "QnNo";
    public final static String COL_EXAM_QN_TEXT = "QnText";
    public final static String COL_EXAM_OPT_A = "OptionA";
    public final static String COL_EXAM_OPT_B = "OptionB";
    public final static String COL_EXAM_OPT_C = "OptionC";
    public final static String COL_EXAM_OPT_D = "OptionD";
    /**
     * HasQnImage and the other flag-like columns are VARCHAR like the rest. The schema limits none
     * of them to particular values, so readers must interpret whatever text the writers stored,
     * including null when a column was left out of an insert.
     */
    public final static String COL_EXAM_HAS_QN_IMAGE = "HasQnImage";
    public final static String COL_EXAM_QN_IMAGE_LINK = "QnImageLink";
    public final static String COL_EXAM_ANSWER = "Answer";
    public final static String COL_EXAM_TOTAL_TIME = "TotalTime";
    public final static String COL_EXAM_QN_TIME = "QnTime";
    public final static String COL_EXAM_REMAINING_TOTAL_TIME = "RemainingTotalTime";
    public final static String COL_EXAM_TIME_TAKEN_FOR_QN = "TimeTakenForQn";
    /**
     * The Exam-style tables use AnswersType, with an s, while Practice and HomeWork use
     * AnswerType. These are two distinct column names, so a query must use the name that belongs
     * to the table it targets.
     */
    public final static String COL_EXAM_ANS_TYPE = "AnswersType";
    public final static String COL_EXAM_QN_TYPE = "QnType";
    public final static String COL_EXAM_SUB_ID = "SubId";
    /**
     * These are the four option image path columns. The DDL and any query take the column names
     * from these constants, so a column's SQL name is exactly the value written here. Code that
     * types a name out by hand must match that value character for character.
     */
    public final static String COL_EXAM_IMG_OPTION_PATH_1 = "ImgOpt1Path";
    public final static String COL_EXAM_IMG_OPTION_PATH_2 = "ImgOpt2ath";
    public final static String COL_EXAM_IMG_OPTION_PATH_3 = "ImgOpt3Path";
    public final static String COL_EXAM_IMG_OPTION_PATH_4 = "ImgOpt4Path";
    /**
     * TestId is the one column that sets the Exam group apart from Quiz, which has ChapterId at
     * the same 22nd position. The other 28 values are the same in both groups.
     */
    public final static String COL_EXAM_TEST_ID = "TestId";
    public final static String COL_EXAM_HASH_TAG = "HasTag";
    public final static String COL_EXAM_QN_DATA_TYPE = "QnDataType";
    /**
     * RightMarks, WrongMarks and NonMarks are stored as text, so any scoring arithmetic must parse
     * them into numbers first. The schema accepts null or empty text here, so the parsing code has
     * to handle a row that carries no mark.
     */
    public final static String COL_EXAM_RIGHT_MARKS = "RightMarks";
    public final static String COL_EXAM_WRONG_MARKS = "WrongMarks";
    public final static String COL_EXAM_NON_MARKS = "NonMarks";
    public final static String COL_EXAM_NO_OF_FILES = "NoOfFiles";
    /**
     * PerQnTime sits beside TotalTime, QnTime, RemainingTotalTime and TimeTakenForQn as a separate
     * column. All five are text, so none of them is checked against another by the schema.
     */
    public final static String COL_EXAM_PER_QN_TIME = "PerQnTime";

    /**
     * These are the Quiz columns, 29 in all. They match the Exam group value for value except
     * ChapterId, which takes TestId's place at the same position.
     */
    public final static String COL_QUIZ_QN_ID = "QnId";
    public final static String COL_QUIZ_QN_NO = "QnNo";
    public final static String COL_QUIZ_QN_TEXT = "QnText";
    public final static String COL_QUIZ_OPT_A = "OptionA";
    public final static String COL_QUIZ_OPT_B = "OptionB";
    public final static String COL_QUIZ_OPT_C = "OptionC";
    public final static String COL_QUIZ_OPT_D = "OptionD";
    public final static String COL_QUIZ_HAS_QN_IMAGE = "HasQnImage";
    public final static String COL_QUIZ_QN_IMAGE_LINK = "QnImageLink";
    public final static String COL_QUIZ_ANSWER = "Answer";
    public final static String COL_QUIZ_TOTAL_TIME = "TotalTime";
    public final static String COL_QUIZ_QN_TIME = "QnTime";
    public final static String COL_QUIZ_REMAINING_TOTAL_TIME = "RemainingTotalTime";
    public final static String COL_QUIZ_TIME_TAKEN_FOR_QN = "TimeTakenForQn";
    public final static String COL_QUIZ_ANS_TYPE = "AnswersType";
    public final static String COL_QUIZ_QN_TYPE = "QnType";
    public final static String COL_QUIZ_SUB_ID = "SubId";
    public final static String COL_QUIZ_IMG_OPTION_PATH_1 = "ImgOpt1Path";
    public final static String COL_QUIZ_IMG_OPTION_PATH_2 = "ImgOpt2ath";
    public final static String COL_QUIZ_IMG_OPTION_PATH_3 = "ImgOpt3Path";
    public final static String COL_QUIZ_IMG_OPTION_PATH_4 = "ImgOpt4Path";
    /**
     * ChapterId is shared with the Practice and HomeWork groups, which also name their chapter
     * column "ChapterId". It is the only column that links Quiz rows to those tables by a name
     * they have in common.
     */
    public final static String COL_QUIZ_CHAPTER_ID = "ChapterId";
    public final static String COL_QUIZ_HASH_TAG = "HasTag";
    public final static String COL_QUIZ_QN_DATA_TYPE = "QnDataType";
    public final static String COL_QUIZ_RIGHT_MARKS = "RightMarks";
    public final static String COL_QUIZ_WRONG_MARKS = "WrongMarks";
    public final static String COL_QUIZ_NON_MARKS = "NonMarks";
    public final static String COL_QUIZ_NO_OF_FILES = "NoOfFiles";
    public final static String COL_QUIZ_PER_QN_TIME = "PerQnTime";


    /**
     * These are the Practice columns, 28 in all. This group uses different names from the
     * Exam-style groups: the options are A1 to A4, the question text is Question and the number is
     * QueNo. An Exam-group constant such as COL_EXAM_OPT_A ("OptionA") therefore names no column
     * in this table.
     */
    public final static String COL_PRACTICE_SUB_ID = "SubId";
    public final static String COL_PRACTICE_CHAPTER_ID = "ChapterId";
    /**
     * QueBankId also appears in ViewPractice through COL_VIEW_PRACTICE_QUE_BANK_ID, where it is
     * the first column. Because both tables use the same string, a value read from one table can
     * be matched against the other with the same column name.
     */
    public final static String COL_PRACTICE_QUE_BANK_ID = "QueBankId";
    public final static String COL_PRACTICE_QUESTION = "Question";
    public final static String COL_PRACTICE_A1 = "A1";
    public final static String COL_PRACTICE_A2 = "A2";
    public final static String COL_PRACTICE_A3 = "A3";
    public final static String COL_PRACTICE_A4 = "A4";
    public final static String COL_PRACTICE_SUBJECT = "Subject";
    public final static String COL_PRACTICE_CHAPTER_NAME = "ChapterName";
    public final static String COL_PRACTICE_SR_NO = "SrNo";
    /**
     * OrderBy is a column name here, not the SQL ORDER BY clause, and as one word it is a legal
     * identifier. It is declared VARCHAR, so sorting on it compares text: "10" sorts before "2"
     * unless the query casts it.
     */
    public final static String COL_PRACTICE_ORDER_BY = "OrderBy";
    public final static String COL_PRACTICE_IMAGE_NAME_QUS = "ImageNameQus";
    public final static String COL_PRACTICE_IMAGE_NAME_A1 = "ImageNameA1";
    public final static String COL_PRACTICE_IMAGE_NAME_A2 = "ImageNameA2";
    public final static String COL_PRACTICE_IMAGE_NAME_A3 = "ImageNameA3";
    public final static String COL_PRACTICE_IMAGE_NAME_A4 = "ImageNameA4";
    /**
     * QueType and QueDataType differ from the Exam-style strings QnType and QnDataType. NoOfFile,
     * below, is also not the Exam-style NoOfFiles, which ends in s. Reusing an Exam-group constant
     * for any of these three columns names a column that does not exist in Practice.
     */
    public final static String COL_PRACTICE_QUE_TYPE = "QueType";
    public final static String COL_PRACTICE_QUE_DATA_TYPE = "QueDataType";
    public final static String COL_PRACTICE_NO_OF_FILE = "NoOfFile";
    public final static String COL_PRACTICE_QUESTION_NO = "QueNo";
    /**
     * There are four sample answer columns, matching the four option slots A1 to A4. Each is
     * separate text, and none has a default, so a slot left out of an insert stays null.
     */
    public final static String COL_PRACTICE_SAMPLE_ANS_1 = "SampleAns1";
    public final static String COL_PRACTICE_SAMPLE_ANS_2 = "SampleAns2";
    public final static String COL_PRACTICE_SAMPLE_ANS_3 = "SampleAns3";
    public final static String COL_PRACTICE_SAMPLE_ANS_4 = "SampleAns4";
    /**
     * HasQnImage and Answer use the same strings as the Exam-style groups. These two names are
     * shared, while AnswerType, on the next lines, is not.
     */
    public final static String COL_PRACTICE_HAS_QN_IMG = "HasQnImage";
    public final static String COL_PRACTICE_ANSWER = "Answer";
    public final static String COL_PRACTICE_ANSWER_TYPE = "AnswerType";

    /**
     * These are the HomeWork columns, 28 in all, matching the Practice group position for
     * position. Only five are renamed: HomeWorkId, HomeWork, HomeWorkType, HomeWorkDataType and
     * HomeWorkNo. Every other column uses the same string as Practice.
     */
    public final static String COL_HW_SUB_ID = "SubId";
    public final static String COL_HW_CHAPTER_ID = "ChapterId";
    public final static String COL_HW_HOMEWORK_ID = "HomeWorkId";
    /**
     * COL_HW_HOME_WORK has the same value as the table name, "HomeWork". SQL tells the two apart
     * by position, one after FROM or CREATE TABLE and the other in a column list, so neither needs
     * quoting.
     */
    public final static String COL_HW_HOME_WORK = "HomeWork";
    public final static String COL_HW_A1 = "A1";
    public final static String COL_HW_A2 = "A2";
    public final static String COL_HW_A3 = "A3";
    public final static String COL_HW_A4 = "A4";
    public final static String COL_HW_SUBJECT = "Subject";
    public final static String COL_HW_CHAPTER_NAME = "ChapterName";
    public final static String COL_HW_SR_NO = "SrNo";
    public final static String COL_HW_ORDER_BY = "OrderBy";
    public final static String COL_HW_IMAGE_NAME_QUS = "ImageNameQus";
    public final static String COL_HW_IMAGE_NAME_A1 = "ImageNameA1";
    public final static String COL_HW_IMAGE_NAME_A2 = "ImageNameA2";
    public final static String COL_HW_IMAGE_NAME_A3 = "ImageNameA3";
    public final static String COL_HW_IMAGE_NAME_A4 = "ImageNameA4";
    public final static String COL_HW_HOME_WORK_TYPE = "HomeWorkType";
    public final static String COL_HW_HOME_WORK_DATA_TYPE = "HomeWorkDataType";
    public final static String COL_HW_NO_OF_FILE = "NoOfFile";
    public final static String COL_HW_HOME_WORK_NO = "HomeWorkNo";
    public final static String COL_HW_SAMPLE_ANS_1 = "SampleAns1";
    public final static String COL_HW_SAMPLE_ANS_2 = "SampleAns2";
    public final static String COL_HW_SAMPLE_ANS_3 = "SampleAns3";
    public final static String COL_HW_SAMPLE_ANS_4 = "SampleAns4";
    public final static String COL_HW_HAS_QN_IMG = "HasQnImage";
    public final static String COL_HW_ANSWER = "Answer";
    public final static String COL_HW_ANSWER_TYPE = "AnswerType";


    /**
     * These are the ViewPractice columns, 70 in all. They are the 29 Exam-style columns with
     * QueBankId in place of QnId, plus TrueAns and forty answer image columns.
     */
    public final static String COL_VIEW_PRACTICE_QN_NO = "QnNo";
    public final static String COL_VIEW_PRACTICE_QUE_BANK_ID = "QueBankId";
    public final static String COL_VIEW_PRACTICE_QN_TEXT = "QnText";
    public final static String COL_VIEW_PRACTICE_OPT_A = "OptionA";
    public final static String COL_VIEW_PRACTICE_OPT_B = "OptionB";
    public final static String COL_VIEW_PRACTICE_OPT_C = "OptionC";
    public final static String COL_VIEW_PRACTICE_OPT_D = "OptionD";
    public final static String COL_VIEW_PRACTICE_HAS_QN_IMAGE = "HasQnImage";
    public final static String COL_VIEW_PRACTICE_QN_IMAGE_LINK = "QnImageLink";
    public final static String COL_VIEW_PRACTICE_ANSWER = "Answer";
    public final static String COL_VIEW_PRACTICE_TOTAL_TIME = "TotalTime";
    public final static String COL_VIEW_PRACTICE_QN_TIME = "QnTime";
    public final static String COL_VIEW_PRACTICE_REMAINING_TOTAL_TIME = "RemainingTotalTime";
    public final static String COL_VIEW_PRACTICE_TIME_TAKEN_FOR_QN = "TimeTakenForQn";
    public final static String COL_VIEW_PRACTICE_ANS_TYPE = "AnswersType";
    public final static String COL_VIEW_PRACTICE_QN_TYPE = "QnType";
    public final static String COL_VIEW_PRACTICE_SUB_ID = "SubId";
    public final static String COL_VIEW_PRACTICE_IMG_OPTION_PATH_1 = "ImgOpt1Path";
    public final static String COL_VIEW_PRACTICE_IMG_OPTION_PATH_2 = "ImgOpt2ath";
    public final static String COL_VIEW_PRACTICE_IMG_OPTION_PATH_3 = "ImgOpt3Path";
    public final static String COL_VIEW_PRACTICE_IMG_OPTION_PATH_4 = "ImgOpt4Path";
    public final static String COL_VIEW_PRACTICE_TEST_ID = "TestId";
    public final static String COL_VIEW_PRACTICE_HASH_TAG = "HasTag";
    public final static String COL_VIEW_PRACTICE_QN_DATA_TYPE = "QnDataType";
    public final static String COL_VIEW_PRACTICE_RIGHT_MARKS = "RightMarks";
    public final static String COL_VIEW_PRACTICE_WRONG_MARKS = "WrongMarks";
    public final static String COL_VIEW_PRACTICE_NON_MARKS = "NonMarks";
    public final static String COL_VIEW_PRACTICE_NO_OF_FILES = "NoOfFiles";
    public final static String COL_VIEW_PRACTICE_PER_QN_TIME = "PerQnTime";
    /**
     * TrueAns sits next to Answer, so one row can hold both values. ExamResult and JeeExamResult
     * use the same string, each adding it to the end of its base group.
     */
    public final static String COL_VIEW_PRACTICE_TRUE_ANS = "TrueAns";
    /**
     * These are forty fixed answer image slots, AnsImage1 to AnsImage40. A row holds at most forty
     * such entries, one per column, and has no place for a forty-first. Slots left out of an
     * insert stay null because no column has a default.
     */
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_1 = "AnsImage1";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_2 = "AnsImage2";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_3 = "AnsImage3";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_4 = "AnsImage4";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_5 = "AnsImage5";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_6 = "AnsImage6";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_7 = "AnsImage7";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_8 = "AnsImage8";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_9 = "AnsImage9";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_10 = "AnsImage10";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_11 = "AnsImage11";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_12 = "AnsImage12";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_13 = "AnsImage13";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_14 = "AnsImage14";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_15 = "AnsImage15";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_16 = "AnsImage16";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_17 = "AnsImage17";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_18 = "AnsImage18";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_19 = "AnsImage19";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_20 = "AnsImage20";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_21 = "AnsImage21";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_22 = "AnsImage22";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_23 = "AnsImage23";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_24 = "AnsImage24";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_25 = "AnsImage25";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_26 = "AnsImage26";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_27 = "AnsImage27";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_28 = "AnsImage28";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_29 = "AnsImage29";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_30 = "AnsImage30";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_31 = "AnsImage31";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_32 = "AnsImage32";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_33 = "AnsImage33";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_34 = "AnsImage34";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_35 = "AnsImage35";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_36 = "AnsImage36";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_37 = "AnsImage37";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_38 = "AnsImage38";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_39 = "AnsImage39";
    public final static String COL_VIEW_PRACTICE_ANS_IMAGE_40 = "AnsImage40";


    /**
     * These are the ExamResult columns, 30 in all: the Exam group's 29 values in the same order,
     * with TrueAns at the end. ExamResult therefore has every column name that Exam has, and a
     * query written against Exam's columns also names valid ExamResult columns.
     */
    public final static String COL_EXAM_RESULT_QN_ID = "QnId";
    public final static String COL_EXAM_RESULT_QN_NO = "QnNo";
    public final static String COL_EXAM_RESULT_QN_TEXT = "QnText";
    public final static String COL_EXAM_RESULT_OPT_A = "OptionA";
    public final static String COL_EXAM_RESULT_OPT_B = "OptionB";
    public final static String COL_EXAM_RESULT_OPT_C = "OptionC";
    public final static String COL_EXAM_RESULT_OPT_D = "OptionD";
    public final static String COL_EXAM_RESULT_HAS_QN_IMAGE = "HasQnImage";
    public final static String COL_EXAM_RESULT_QN_IMAGE_LINK = "QnImageLink";
    public final static String COL_EXAM_RESULT_ANSWER = "Answer";
    public final static String COL_EXAM_RESULT_TOTAL_TIME = "TotalTime";
    public final static String COL_EXAM_RESULT_QN_TIME = "QnTime";
    public final static String COL_EXAM_RESULT_REMAINING_TOTAL_TIME = "RemainingTotalTime";
    public final static String COL_EXAM_RESULT_TIME_TAKEN_FOR_QN = "TimeTakenForQn";
    public final static String COL_EXAM_RESULT_ANS_TYPE = "AnswersType";
    public final static String COL_EXAM_RESULT_QN_TYPE = "QnType";
    public final static String COL_EXAM_RESULT_SUB_ID = "SubId";
    public final static String COL_EXAM_RESULT_IMG_OPTION_PATH_1 = "ImgOpt1Path";
    public final static String COL_EXAM_RESULT_IMG_OPTION_PATH_2 = "ImgOpt2ath";
    public final static String COL_EXAM_RESULT_IMG_OPTION_PATH_3 = "ImgOpt3Path";
    public final static String COL_EXAM_RESULT_IMG_OPTION_PATH_4 = "ImgOpt4Path";
    public final static String COL_EXAM_RESULT_TEST_ID = "TestId";
    public final static String COL_EXAM_RESULT_HASH_TAG = "HasTag";
    public final static String COL_EXAM_RESULT_QN_DATA_TYPE = "QnDataType";
    public final static String COL_EXAM_RESULT_RIGHT_MARKS = "RightMarks";
    public final static String COL_EXAM_RESULT_WRONG_MARKS = "WrongMarks";
    public final static String COL_EXAM_RESULT_NON_MARKS = "NonMarks";
    public final static String COL_EXAM_RESULT_NO_OF_FILES = "NoOfFiles";
    public final static String COL_EXAM_RESULT_PER_QN_TIME = "PerQnTime";
    public final static String COL_EXAM_RESULT_TRUE_ANS = "TrueAns";

    /**
     * These are the JeeExam columns, 32 in all. The first 29 values match the Exam group exactly,
     * including TestId, and the three added columns follow.
     */
    public final static String COL_JEE_QN_ID = "QnId";
    public final static String COL_JEE_QN_NO = "QnNo";
    public final static String COL_JEE_QN_TEXT = "QnText";
    public final static String COL_JEE_OPT_A = "OptionA";
    public final static String COL_JEE_OPT_B = "OptionB";
    public final static String COL_JEE_OPT_C = "OptionC";
    public final static String COL_JEE_OPT_D = "OptionD";
    public final static String COL_JEE_HAS_QN_IMAGE = "HasQnImage";
    public final static String COL_JEE_QN_IMAGE_LINK = "QnImageLink";
    public final static String COL_JEE_ANSWER = "Answer";
    public final static String COL_JEE_TOTAL_TIME = "TotalTime";
    public final static String COL_JEE_QN_TIME = "QnTime";
    public final static String COL_JEE_REMAINING_TOTAL_TIME = "RemainingTotalTime";
    public final static String COL_JEE_TIME_TAKEN_FOR_QN = "TimeTakenForQn";
    public final static String COL_JEE_ANS_TYPE = "AnswersType";
    public final static String COL_JEE_QN_TYPE = "QnType";
    public final static String COL_JEE_SUB_ID = "SubId";
    public final static String COL_JEE_IMG_OPTION_PATH_1 = "ImgOpt1Path";
    public final static String COL_JEE_IMG_OPTION_PATH_2 = "ImgOpt2ath";
    public final static String COL_JEE_IMG_OPTION_PATH_3 = "ImgOpt3Path";
    public final static String COL_JEE_IMG_OPTION_PATH_4 = "ImgOpt4Path";
    public final static String COL_JEE_TEST_ID = "TestId";
    public final static String COL_JEE_HASH_TAG = "HasTag";
    public final static String COL_JEE_QN_DATA_TYPE = "QnDataType";
    public final static String COL_JEE_RIGHT_MARKS = "RightMarks";
    public final static String COL_JEE_WRONG_MARKS = "WrongMarks";
    public final static String COL_JEE_NON_MARKS = "NonMarks";
    public final static String COL_JEE_NO_OF_FILES = "NoOfFiles";
    public final static String COL_JEE_PER_QN_TIME = "PerQnTime";
    /**
     * Subject uses the same string as COL_PRACTICE_SUBJECT and COL_HW_SUBJECT. Language and
     * IsAnswered appear only in the JeeExam and JeeExamResult groups.
     */
    public final static String COL_JEE_SUB = "Subject";
    public final static String COL_JEE_LANGUAGE = "Language";
    /**
     * IsAnswered is stored as text like every other column. The schema does not limit it to
     * particular values, so code that reads it must agree with code that writes it on what marks
     * an answered question.
     */
    public final static String COL_JEE_IS_ANSWERED = "IsAnswered";

    /**
     * These are the JeeExamResult columns, 33 in all: the JeeExam group's 32 values plus TrueAns.
     */
    public final static String COL_JEE_RESULT_QN_ID = "QnId";
    public final static String COL_JEE_RESULT_QN_NO = "QnNo";
    public final static String COL_JEE_RESULT_QN_TEXT = "QnText";
    public final static String COL_JEE_RESULT_OPT_A = "OptionA";
    public final static String COL_JEE_RESULT_OPT_B = "OptionB";
    public final static String COL_JEE_RESULT_OPT_C = "OptionC";
    public final static String COL_JEE_RESULT_OPT_D = "OptionD";
    public final static String COL_JEE_RESULT_HAS_QN_IMAGE = "HasQnImage";
    public final static String COL_JEE_RESULT_QN_IMAGE_LINK = "QnImageLink";
    public final static String COL_JEE_RESULT_ANSWER = "Answer";
    public final static String COL_JEE_RESULT_TOTAL_TIME = "TotalTime";
    public final static String COL_JEE_RESULT_QN_TIME = "QnTime";
    public final static String COL_JEE_RESULT_REMAINING_TOTAL_TIME = "RemainingTotalTime";
    public final static String COL_JEE_RESULT_TIME_TAKEN_FOR_QN = "TimeTakenForQn";
    public final static String COL_JEE_RESULT_ANS_TYPE = "AnswersType";
    public final static String COL_JEE_RESULT_QN_TYPE = "QnType";
    public final static String COL_JEE_RESULT_SUB_ID = "SubId";
    public final static String COL_JEE_RESULT_IMG_OPTION_PATH_1 = "ImgOpt1Path";
    public final static String COL_JEE_RESULT_IMG_OPTION_PATH_2 = "ImgOpt2ath";
    public final static String COL_JEE_RESULT_IMG_OPTION_PATH_3 = "ImgOpt3Path";
    public final static String COL_JEE_RESULT_IMG_OPTION_PATH_4 = "ImgOpt4Path";
    public final static String COL_JEE_RESULT_TEST_ID = "TestId";
    public final static String COL_JEE_RESULT_HASH_TAG = "HasTag";
    public final static String COL_JEE_RESULT_QN_DATA_TYPE = "QnDataType";
    public final static String COL_JEE_RESULT_RIGHT_MARKS = "RightMarks";
    public final static String COL_JEE_RESULT_WRONG_MARKS = "WrongMarks";
    public final static String COL_JEE_RESULT_NON_MARKS = "NonMarks";
    public final static String COL_JEE_RESULT_NO_OF_FILES = "NoOfFiles";
    public final static String COL_JEE_RESULT_PER_QN_TIME = "PerQnTime";
    public final static String COL_JEE_RESULT_SUB = "Subject";
    public final static String COL_JEE_RESULT_LANGUAGE = "Language";
    public final static String COL_JEE_RESULT_IS_ANSWERED = "IsAnswered";
    public final static String COL_JEE_RESULT_TRUE_ANS = "TrueAns";


    /**
     * The ItemView statement becomes "CREATE TABLE ItemView(ItemType VARCHAR,ItemId
     * VARCHAR,...,ScreenOnTimeForItem VARCHAR,Video50PlusCount VARCHAR)". Every piece ends in a
     * comma except the last, which closes the bracket. A new column must go before the closing
     * piece, with a comma, or the statement is invalid. In the table, ScreenOnTimeForItem comes
     * seventh and Video50PlusCount eighth, which is the reverse of their declaration order.
     */
    public static final String CREATE_TBL_ITEM_VIEW = "CREATE TABLE "+TABLE_ITEM_VIEW+"("
            + COL_ITEM_TYPE + " VARCHAR,"
            + COL_ITEM_ID + " VARCHAR,"
            + COL_ITEM_NAME + " VARCHAR,"
            + COL_ITEM_URL + " VARCHAR,"
            + COL_ITEM_TOTAL_COUNT + " VARCHAR,"
            + COL_ITEM_LAST_IN_TIME + " VARCHAR,"
            + COL_ITEM_SCREEN_ON_TIME + " VARCHAR,"
            + COL_ITEM_VIDEO50PUS_COUNT + " VARCHAR"+")";

    /**
     * The Analyser statement becomes "CREATE TABLE Analyser(Screen VARCHAR,LastScreenInTime
     * VARCHAR,TotalViews VARCHAR,UserId VARCHAR,ScreenOnTime VARCHAR)". UserId is the fourth
     * column even though it is declared after ScreenOnTime. Code that reads by column index, or
     * inserts without a column list, must follow this order, not the declaration order.
     */
    public static final String CREATE_TBL_ANALYSER = "CREATE TABLE "+TABLE_ANALYSER+"("
            + COL_SCREEN + " VARCHAR,"
            + COL_SCREEN_IN_TIME + " VARCHAR,"
            + COL_SCREEN_TOTAL_VIEW + " VARCHAR,"
            + COL_SCREEN_USER_ID + " VARCHAR,"
            + COL_SCREEN_TOTAL_TIMING_ID + " VARCHAR"+")";


    /**
     * The Quiz statement lists all 29 columns in declaration order. No column has PRIMARY KEY,
     * UNIQUE or NOT NULL, so inserting the same QnId twice gives two rows. Avoiding duplicates,
     * and deciding what null means, is left to the code that writes.
     */
    public static final String CREATE_TBL_QUIZ = "CREATE TABLE "+TABLE_QUIZ+"("
            + COL_QUIZ_QN_ID + " VARCHAR,"
            + COL_QUIZ_QN_NO + " VARCHAR,"
            + COL_QUIZ_QN_TEXT + " VARCHAR,"
            + COL_QUIZ_OPT_A + " VARCHAR,"
            + COL_QUIZ_OPT_B + " VARCHAR,"
            + COL_QUIZ_OPT_C + " VARCHAR,"
            + COL_QUIZ_OPT_D + " VARCHAR,"
            + COL_QUIZ_HAS_QN_IMAGE + " VARCHAR,"
            + COL_QUIZ_QN_IMAGE_LINK + " VARCHAR,"
            + COL_QUIZ_ANSWER + " VARCHAR,"
            + COL_QUIZ_TOTAL_TIME + " VARCHAR,"
            + COL_QUIZ_QN_TIME + " VARCHAR,"
            + COL_QUIZ_REMAINING_TOTAL_TIME + " VARCHAR,"
            + COL_QUIZ_TIME_TAKEN_FOR_QN + " VARCHAR,"
            + COL_QUIZ_ANS_TYPE + " VARCHAR,"
            + COL_QUIZ_QN_TYPE + " VARCHAR,"
            + COL_QUIZ_SUB_ID + " VARCHAR,"
            + COL_QUIZ_IMG_OPTION_PATH_1 + " VARCHAR,"
            + COL_QUIZ_IMG_OPTION_PATH_2 + " VARCHAR,"
            + COL_QUIZ_IMG_OPTION_PATH_3 + " VARCHAR,"
            + COL_QUIZ_IMG_OPTION_PATH_4 + " VARCHAR,"
            + COL_QUIZ_CHAPTER_ID + " VARCHAR,"
            + COL_QUIZ_HASH_TAG + " VARCHAR,"
            + COL_QUIZ_QN_DATA_TYPE + " VARCHAR,"
            + COL_QUIZ_RIGHT_MARKS + " VARCHAR,"
            + COL_QUIZ_WRONG_MARKS + " VARCHAR,"
            + COL_QUIZ_NON_MARKS + " VARCHAR,"
            + COL_QUIZ_NO_OF_FILES + " VARCHAR,"
            + COL_QUIZ_PER_QN_TIME + " VARCHAR"+")";


    /**
     * CREATE_TBL_REVIEW builds the table named by TABLE_EXAM, which is "Exam", from the Exam
     * column group. None of the ten table names here is "Review". Any change to the Exam table's
     * layout belongs in this constant.
     */
    public static final String CREATE_TBL_REVIEW = "CREATE TABLE "+TABLE_EXAM+"("
            + COL_EXAM_QN_ID + " VARCHAR,"
            + COL_EXAM_QN_NO + " VARCHAR,"
            + COL_EXAM_QN_TEXT + " VARCHAR,"
            + COL_EXAM_OPT_A + " VARCHAR,"
            + COL_EXAM_OPT_B + " VARCHAR,"
            + COL_EXAM_OPT_C + " VARCHAR,"
            + COL_EXAM_OPT_D + " VARCHAR,"
            + COL_EXAM_HAS_QN_IMAGE + " VARCHAR,"
            + COL_EXAM_QN_IMAGE_LINK + " VARCHAR,"
            + COL_EXAM_ANSWER + " VARCHAR,"
            + COL_EXAM_TOTAL_TIME + " VARCHAR,"
            + COL_EXAM_QN_TIME + " VARCHAR,"
            + COL_EXAM_REMAINING_TOTAL_TIME + " VARCHAR,"
            + COL_EXAM_TIME_TAKEN_FOR_QN + " VARCHAR,"
            + COL_EXAM_ANS_TYPE + " VARCHAR,"
            + COL_EXAM_QN_TYPE + " VARCHAR,"
            + COL_EXAM_SUB_ID + " VARCHAR,"
            + COL_EXAM_IMG_OPTION_PATH_1 + " VARCHAR,"
            + COL_EXAM_IMG_OPTION_PATH_2 + " VARCHAR,"
            + COL_EXAM_IMG_OPTION_PATH_3 + " VARCHAR,"
            + COL_EXAM_IMG_OPTION_PATH_4 + " VARCHAR,"
            + COL_EXAM_TEST_ID + " VARCHAR,"
            + COL_EXAM_HASH_TAG + " VARCHAR,"
            + COL_EXAM_QN_DATA_TYPE + " VARCHAR,"
            + COL_EXAM_RIGHT_MARKS + " VARCHAR,"
            + COL_EXAM_WRONG_MARKS + " VARCHAR,"
            + COL_EXAM_NON_MARKS + " VARCHAR,"
            + COL_EXAM_NO_OF_FILES + " VARCHAR,"
            + COL_EXAM_PER_QN_TIME + " VARCHAR"+")";


    /**
     * The Practice statement lists its 28 columns in declaration order, from SubId first to
     * AnswerType last. No column has a key or constraint, so rows with the same QueBankId or QueNo
     * can exist side by side.
     */
    public static final String CREATE_TBL_PRACTICE = "CREATE TABLE "+TABLE_PRACTICE+"("
            + COL_PRACTICE_SUB_ID + " VARCHAR,"
            + COL_PRACTICE_CHAPTER_ID + " VARCHAR,"
            + COL_PRACTICE_QUE_BANK_ID + " VARCHAR,"
            + COL_PRACTICE_QUESTION + " VARCHAR,"
            + COL_PRACTICE_A1 + " VARCHAR,"
            + COL_PRACTICE_A2 + " VARCHAR,"
            + COL_PRACTICE_A3 + " VARCHAR,"
            + COL_PRACTICE_A4 + " VARCHAR,"
            + COL_PRACTICE_SUBJECT + " VARCHAR,"
            + COL_PRACTICE_CHAPTER_NAME + " VARCHAR,"
            + COL_PRACTICE_SR_NO + " VARCHAR,"
            + COL_PRACTICE_ORDER_BY + " VARCHAR,"
            + COL_PRACTICE_IMAGE_NAME_QUS + " VARCHAR,"
            + COL_PRACTICE_IMAGE_NAME_A1 + " VARCHAR,"
            + COL_PRACTICE_IMAGE_NAME_A2 + " VARCHAR,"
            + COL_PRACTICE_IMAGE_NAME_A3 + " VARCHAR,"
            + COL_PRACTICE_IMAGE_NAME_A4 + " VARCHAR,"
            + COL_PRACTICE_QUE_TYPE + " VARCHAR,"
            + COL_PRACTICE_QUE_DATA_TYPE + " VARCHAR,"
            + COL_PRACTICE_NO_OF_FILE + " VARCHAR,"
            + COL_PRACTICE_QUESTION_NO + " VARCHAR,"
            + COL_PRACTICE_SAMPLE_ANS_1 + " VARCHAR,"
            + COL_PRACTICE_SAMPLE_ANS_2 + " VARCHAR,"
            + COL_PRACTICE_SAMPLE_ANS_3 + " VARCHAR,"
            + COL_PRACTICE_SAMPLE_ANS_4 + " VARCHAR,"
            + COL_PRACTICE_HAS_QN_IMG + " VARCHAR,"
            + COL_PRACTICE_ANSWER + " VARCHAR,"
            + COL_PRACTICE_ANSWER_TYPE + " VARCHAR"+")";


    /**
     * The HomeWork statement lists its 28 columns in declaration order, following Practice
     * position for position. Column index 2 is HomeWorkId here and QueBankId in Practice, so
     * index-based reading code written for one table lines up with the other.
     */
    public static final String CREATE_TBL_HOME_WORK = "CREATE TABLE "+TABLE_HOME_WORK+"("
            + COL_HW_SUB_ID + " VARCHAR,"
            + COL_HW_CHAPTER_ID + " VARCHAR,"
            + COL_HW_HOMEWORK_ID + " VARCHAR,"
            + COL_HW_HOME_WORK + " VARCHAR,"
            + COL_HW_A1 + " VARCHAR,"
            + COL_HW_A2 + " VARCHAR,"
            + COL_HW_A3 + " VARCHAR,"
            + COL_HW_A4 + " VARCHAR,"
            + COL_HW_SUBJECT + " VARCHAR,"
            + COL_HW_CHAPTER_NAME + " VARCHAR,"
            + COL_HW_SR_NO + " VARCHAR,"
            + COL_HW_ORDER_BY + " VARCHAR,"
            + COL_HW_IMAGE_NAME_QUS + " VARCHAR,"
            + COL_HW_IMAGE_NAME_A1 + " VARCHAR,"
            + COL_HW_IMAGE_NAME_A2 + " VARCHAR,"
            + COL_HW_IMAGE_NAME_A3 + " VARCHAR,"
            + COL_HW_IMAGE_NAME_A4 + " VARCHAR,"
            + COL_HW_HOME_WORK_TYPE + " VARCHAR,"
            + COL_HW_HOME_WORK_DATA_TYPE + " VARCHAR,"
            + COL_HW_NO_OF_FILE + " VARCHAR,"
            + COL_HW_HOME_WORK_NO + " VARCHAR,"
            + COL_HW_SAMPLE_ANS_1 + " VARCHAR,"
            + COL_HW_SAMPLE_ANS_2 + " VARCHAR,"
            + COL_HW_SAMPLE_ANS_3 + " VARCHAR,"
            + COL_HW_SAMPLE_ANS_4 + " VARCHAR,"
            + COL_HW_HAS_QN_IMG + " VARCHAR,"
            + COL_HW_ANSWER + " VARCHAR,"
            + COL_HW_ANSWER_TYPE + " VARCHAR"+")";



    /**
     * In the ViewPractice statement, QueBankId comes first, ahead of QnNo, even though it is
     * declared after it. Column index 0 is QueBankId and index 1 is QnNo. With 70 columns this is
     * the longest statement, and the same rule applies: every piece ends with a comma except the
     * last.
     */
    public static final String CREATE_TBL_VIEW_PRACTICE = "CREATE TABLE "+TABLE_VIEW_PRACTICE+"("
            + COL_VIEW_PRACTICE_QUE_BANK_ID + " VARCHAR,"
            + COL_VIEW_PRACTICE_QN_NO + " VARCHAR,"
            + COL_VIEW_PRACTICE_QN_TEXT + " VARCHAR,"
            + COL_VIEW_PRACTICE_OPT_A + " VARCHAR,"
            + COL_VIEW_PRACTICE_OPT_B + " VARCHAR,"
            + COL_VIEW_PRACTICE_OPT_C + " VARCHAR,"
            + COL_VIEW_PRACTICE_OPT_D + " VARCHAR,"
            + COL_VIEW_PRACTICE_HAS_QN_IMAGE + " VARCHAR,"
            + COL_VIEW_PRACTICE_QN_IMAGE_LINK + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANSWER + " VARCHAR,"
            + COL_VIEW_PRACTICE_TOTAL_TIME + " VARCHAR,"
            + COL_VIEW_PRACTICE_QN_TIME + " VARCHAR,"
            + COL_VIEW_PRACTICE_REMAINING_TOTAL_TIME + " VARCHAR,"
            + COL_VIEW_PRACTICE_TIME_TAKEN_FOR_QN + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_TYPE + " VARCHAR,"
            + COL_VIEW_PRACTICE_QN_TYPE + " VARCHAR,"
            + COL_VIEW_PRACTICE_SUB_ID + " VARCHAR,"
            + COL_VIEW_PRACTICE_IMG_OPTION_PATH_1 + " VARCHAR,"
            + COL_VIEW_PRACTICE_IMG_OPTION_PATH_2 + " VARCHAR,"
            + COL_VIEW_PRACTICE_IMG_OPTION_PATH_3 + " VARCHAR,"
            + COL_VIEW_PRACTICE_IMG_OPTION_PATH_4 + " VARCHAR,"
            + COL_VIEW_PRACTICE_TEST_ID + " VARCHAR,"
            + COL_VIEW_PRACTICE_HASH_TAG + " VARCHAR,"
            + COL_VIEW_PRACTICE_QN_DATA_TYPE + " VARCHAR,"
            + COL_VIEW_PRACTICE_RIGHT_MARKS + " VARCHAR,"
            + COL_VIEW_PRACTICE_WRONG_MARKS + " VARCHAR,"
            + COL_VIEW_PRACTICE_NON_MARKS + " VARCHAR,"
            + COL_VIEW_PRACTICE_NO_OF_FILES + " VARCHAR,"
            + COL_VIEW_PRACTICE_PER_QN_TIME + " VARCHAR,"
            + COL_VIEW_PRACTICE_TRUE_ANS + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_1 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_2 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_3 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_4 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_5 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_6 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_7 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_8 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_9 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_10 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_11 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_12 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_13 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_14 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_15 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_16 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_17 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_18 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_19 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_20 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_21 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_22 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_23 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_24 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_25 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_26 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_27 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_28 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_29 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_30 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_31 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_32 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_33 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_34 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_35 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_36 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_37 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_38 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_39 + " VARCHAR,"
            + COL_VIEW_PRACTICE_ANS_IMAGE_40 + " VARCHAR"+")";



    /**
     * The ExamResult statement keeps Exam's column order and adds TrueAns as the 30th column,
     * index 29. Positional code written for Exam's first 29 columns therefore reads ExamResult the
     * same way.
     */
    public static final String CREATE_TBL_EXAM_RESULT = "CREATE TABLE "+TABLE_EXAM_RESULT+"("
            + COL_EXAM_RESULT_QN_ID + " VARCHAR,"
            + COL_EXAM_RESULT_QN_NO + " VARCHAR,"
            + COL_EXAM_RESULT_QN_TEXT + " VARCHAR,"
            + COL_EXAM_RESULT_OPT_A + " VARCHAR,"
            + COL_EXAM_RESULT_OPT_B + " VARCHAR,"
            + COL_EXAM_RESULT_OPT_C + " VARCHAR,"
            + COL_EXAM_RESULT_OPT_D + " VARCHAR,"
            + COL_EXAM_RESULT_HAS_QN_IMAGE + " VARCHAR,"
            + COL_EXAM_RESULT_QN_IMAGE_LINK + " VARCHAR,"
            + COL_EXAM_RESULT_ANSWER + " VARCHAR,"
            + COL_EXAM_RESULT_TOTAL_TIME + " VARCHAR,"
            + COL_EXAM_RESULT_QN_TIME + " VARCHAR,"
            + COL_EXAM_RESULT_REMAINING_TOTAL_TIME + " VARCHAR,"
            + COL_EXAM_RESULT_TIME_TAKEN_FOR_QN + " VARCHAR,"
            + COL_EXAM_RESULT_ANS_TYPE + " VARCHAR,"
            + COL_EXAM_RESULT_QN_TYPE + " VARCHAR,"
            + COL_EXAM_RESULT_SUB_ID + " VARCHAR,"
            + COL_EXAM_RESULT_IMG_OPTION_PATH_1 + " VARCHAR,"
            + COL_EXAM_RESULT_IMG_OPTION_PATH_2 + " VARCHAR,"
            + COL_EXAM_RESULT_IMG_OPTION_PATH_3 + " VARCHAR,"
            + COL_EXAM_RESULT_IMG_OPTION_PATH_4 + " VARCHAR,"
            + COL_EXAM_RESULT_TEST_ID + " VARCHAR,"
            + COL_EXAM_RESULT_HASH_TAG + " VARCHAR,"
            + COL_EXAM_RESULT_QN_DATA_TYPE + " VARCHAR,"
            + COL_EXAM_RESULT_RIGHT_MARKS + " VARCHAR,"
            + COL_EXAM_RESULT_WRONG_MARKS + " VARCHAR,"
            + COL_EXAM_RESULT_NON_MARKS + " VARCHAR,"
            + COL_EXAM_RESULT_NO_OF_FILES + " VARCHAR,"
            + COL_EXAM_RESULT_PER_QN_TIME + " VARCHAR,"
            + COL_EXAM_RESULT_TRUE_ANS + " VARCHAR"+")";



    /**
     * In the JeeExam statement, Language comes before Subject, though Subject is declared first.
     * The last three columns are Language (30th), Subject (31st) and IsAnswered (32nd), which
     * matters for code that reads by index.
     */
    public static final String CREATE_TBL_JEE = "CREATE TABLE "+TABLE_JEE+"("
            + COL_JEE_QN_ID + " VARCHAR,"
            + COL_JEE_QN_NO + " VARCHAR,"
            + COL_JEE_QN_TEXT + " VARCHAR,"
            + COL_JEE_OPT_A + " VARCHAR,"
            + COL_JEE_OPT_B + " VARCHAR,"
            + COL_JEE_OPT_C + " VARCHAR,"
            + COL_JEE_OPT_D + " VARCHAR,"
            + COL_JEE_HAS_QN_IMAGE + " VARCHAR,"
            + COL_JEE_QN_IMAGE_LINK + " VARCHAR,"
            + COL_JEE_ANSWER + " VARCHAR,"
            + COL_JEE_TOTAL_TIME + " VARCHAR,"
            + COL_JEE_QN_TIME + " VARCHAR,"
            + COL_JEE_REMAINING_TOTAL_TIME + " VARCHAR,"
            + COL_JEE_TIME_TAKEN_FOR_QN + " VARCHAR,"
            + COL_JEE_ANS_TYPE + " VARCHAR,"
            + COL_JEE_QN_TYPE + " VARCHAR,"
            + COL_JEE_SUB_ID + " VARCHAR,"
            + COL_JEE_IMG_OPTION_PATH_1 + " VARCHAR,"
            + COL_JEE_IMG_OPTION_PATH_2 + " VARCHAR,"
            + COL_JEE_IMG_OPTION_PATH_3 + " VARCHAR,"
            + COL_JEE_IMG_OPTION_PATH_4 + " VARCHAR,"
            + COL_JEE_TEST_ID + " VARCHAR,"
            + COL_JEE_HASH_TAG + " VARCHAR,"
            + COL_JEE_QN_DATA_TYPE + " VARCHAR,"
            + COL_JEE_RIGHT_MARKS + " VARCHAR,"
            + COL_JEE_WRONG_MARKS + " VARCHAR,"
            + COL_JEE_NON_MARKS + " VARCHAR,"
            + COL_JEE_NO_OF_FILES + " VARCHAR,"
            + COL_JEE_PER_QN_TIME + " VARCHAR,"
            + COL_JEE_LANGUAGE + " VARCHAR,"
            + COL_JEE_SUB + " VARCHAR,"
            + COL_JEE_IS_ANSWERED + " VARCHAR"+")";



    /**
     * The JeeExamResult statement repeats JeeExam's order, with Language before Subject, and adds
     * TrueAns as the 33rd column, index 32. Like every table here it has no key or constraint, so
     * storing a result twice gives two rows.
     */
    public static final String CREATE_TBL_JEE_RESULT = "CREATE TABLE "+TABLE_JEE_RESULT+"("
            + COL_JEE_RESULT_QN_ID + " VARCHAR,"
            + COL_JEE_RESULT_QN_NO + " VARCHAR,"
            + COL_JEE_RESULT_QN_TEXT + " VARCHAR,"
            + COL_JEE_RESULT_OPT_A + " VARCHAR,"
            + COL_JEE_RESULT_OPT_B + " VARCHAR,"
            + COL_JEE_RESULT_OPT_C + " VARCHAR,"
            + COL_JEE_RESULT_OPT_D + " VARCHAR,"
            + COL_JEE_RESULT_HAS_QN_IMAGE + " VARCHAR,"
            + COL_JEE_RESULT_QN_IMAGE_LINK + " VARCHAR,"
            + COL_JEE_RESULT_ANSWER + " VARCHAR,"
            + COL_JEE_RESULT_TOTAL_TIME + " VARCHAR,"
            + COL_JEE_RESULT_QN_TIME + " VARCHAR,"
            + COL_JEE_RESULT_REMAINING_TOTAL_TIME + " VARCHAR,"
            + COL_JEE_RESULT_TIME_TAKEN_FOR_QN + " VARCHAR,"
            + COL_JEE_RESULT_ANS_TYPE + " VARCHAR,"
            + COL_JEE_RESULT_QN_TYPE + " VARCHAR,"
            + COL_JEE_RESULT_SUB_ID + " VARCHAR,"
            + COL_JEE_RESULT_IMG_OPTION_PATH_1 + " VARCHAR,"
            + COL_JEE_RESULT_IMG_OPTION_PATH_2 + " VARCHAR,"
            + COL_JEE_RESULT_IMG_OPTION_PATH_3 + " VARCHAR,"
            + COL_JEE_RESULT_IMG_OPTION_PATH_4 + " VARCHAR,"
            + COL_JEE_RESULT_TEST_ID + " VARCHAR,"
            + COL_JEE_RESULT_HASH_TAG + " VARCHAR,"
            + COL_JEE_RESULT_QN_DATA_TYPE + " VARCHAR,"
            + COL_JEE_RESULT_RIGHT_MARKS + " VARCHAR,"
            + COL_JEE_RESULT_WRONG_MARKS + " VARCHAR,"
            + COL_JEE_RESULT_NON_MARKS + " VARCHAR,"
            + COL_JEE_RESULT_NO_OF_FILES + " VARCHAR,"
            + COL_JEE_RESULT_PER_QN_TIME + " VARCHAR,"
            + COL_JEE_RESULT_LANGUAGE + " VARCHAR,"
            + COL_JEE_RESULT_SUB + " VARCHAR,"
            + COL_JEE_RESULT_IS_ANSWERED + " VARCHAR,"
            + COL_JEE_RESULT_TRUE_ANS + " VARCHAR"+")";


}
