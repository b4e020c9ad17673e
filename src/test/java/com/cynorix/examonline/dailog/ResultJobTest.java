package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.activity.ImageZoomActivity;
import com.cynorix.examonline.activity.WebViewOnlyActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Results worked out by the backend from the answers given in the exam, and the answers
 * explored. Test 70 (yesterday) holds Asha's answers and the teacher's checked photo (3 marks).
 */
@RunWith(RobolectricTestRunner.class)
public class ResultJobTest extends StudentSteps {
  private DashActivity dash;

  /** The standard test just taken: its marks, then its answers with the right ones and the photo sent, zoomed. */
  @Test
  public void aTestTakenShowsItsMarksAndItsAnswers() throws Exception {
    dash = openDashboard(server, null);
    ExamFragment exam = startExam(dash, "Linear Equations Test", ExamFragment.class);
    question(exam, "1/3").findViewById(R.id.linearOptionB).performClick();
    page(exam).findViewById(R.id.lblNextItemQtr).performClick();
    type(question(exam, "2/3"), "8");
    page(exam).findViewById(R.id.lblNextItemQtr).performClick();
    question(exam, "3/3").findViewById(R.id.linearOptionAFile).performClick();
    photo(dash);
    page(exam).findViewById(R.id.lblSubmitItemQtr).performClick();
    waitFor(() -> find(dash.getSupportFragmentManager(), SuccessFragment.class) != null);

    View result = result(dash, 0, "Linear Equations Test");
    assertEquals("Result : Linear Equations Test", text(result, R.id.lblTestName));
    // 2 marks for the right option, none for 8 (7 is right), the photo not checked yet: 2 of 8.
    assertEquals(List.of("8", "2", "3", "3", "0"), marks(result));
    assertEquals(View.VISIBLE, result.findViewById(R.id.lblAnswerKey).getVisibility());
    assertEquals(View.GONE, result.findViewById(R.id.lblCheckedAnswerKey).getVisibility());

    result.findViewById(R.id.lblExplorTest).performClick();
    ExamResultFragment answers = shown(dash, ExamResultFragment.class);
    View page = question(answers, "1/3");
    assertEquals(View.VISIBLE, page.findViewById(R.id.lblCorrectAnsB).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.lblCorrectAnsA).getVisibility());
    page.findViewById(R.id.lblNextItemQtr).performClick();
    page = question(answers, "2/3");
    assertEquals(List.of("8", "7"), List.of(text(page, R.id.txtAnsTypeNonMCQ), text(page, R.id.txtCorrectAnsNonMCQ)));
    page.findViewById(R.id.lblNextItemQtr).performClick();
    View photoPage = question(answers, "3/3");
    waitFor(() -> photoPage.findViewById(R.id.imgAttachmentOptionAFile).hasOnClickListeners());
    photoPage.findViewById(R.id.imgAttachmentOptionAFile).performClick();

    Intent zoom = started(dash, ImageZoomActivity.class);
    String sent = posts("API_insertExam", "701").get(2).files.get("file1");
    assertEquals(sent, zoom.getStringExtra("WebUrlImg"));
    ImageZoomActivity zoomed = Robolectric.buildActivity(ImageZoomActivity.class, zoom).setup().get();
    assertEquals(sent.substring(sent.lastIndexOf('/') + 1), text(zoomed, R.id.lblToolBarTitleEntry));
    assertEquals(View.GONE, zoomed.findViewById(R.id.img2).getVisibility());
  }

  /** The JEE/NEET test just taken: marks per subject, then its answers subject by subject. */
  @Test
  public void aJeeTestTakenShowsMarksPerSubject() throws Exception {
    dash = openDashboard(server, null);
    JeeExamFragment exam = startExam(dash, "JEE Mock Test 1", JeeExamFragment.class);
    question(exam, "1/2").findViewById(R.id.linearOptionB).performClick();
    page(exam).findViewById(R.id.lblNextItemQtr).performClick();
    type(question(exam, "2/2"), "100");
    page(exam).findViewById(R.id.lblSubmitItemQtr).performClick();
    waitFor(() -> posts("API_insertExam", "702").size() == 2);
    click(exam.getView().findViewById(R.id.recyclerViewSubject), "Science");
    waitFor(() -> text(page(exam), R.id.lblQnText).equals("The SI unit of force is"));
    page(exam).findViewById(R.id.linearOptionA).performClick();
    page(exam).findViewById(R.id.lblNextItemQtr).performClick();
    question(exam, "2/2").findViewById(R.id.lblSkipItemQtr).performClick();
    waitFor(() -> posts("API_insertExam", "702").size() == 4);
    exam.getView().findViewById(R.id.lblSubmit).performClick();
    View submit = shown(dash, JeeSubmitDialog.class).getView();
    waitFor(() -> text(submit, R.id.lblCount1).equals("3"));
    submit.findViewById(R.id.lblSubmit).performClick();
    waitFor(() -> find(dash.getSupportFragmentManager(), SuccessFragment.class) != null);

    View result = result(dash, 0, "JEE Mock Test 1");
    RecyclerView subjects = result.findViewById(R.id.recyclerViewSubject);
    waitFor(() -> subjects.getChildCount() == 2);
    // Mathematics: 4 for the right option, none for 100 (144 is right).
    assertEquals(List.of("8", "4", "2", "2", "0"), marks(result));
    click(subjects, "Science");
    // Science: the wrong option costs its negative mark, the skipped photo counts as not answered.
    assertEquals(List.of("8", "-1", "2", "1", "1"), marks(result));
    assertEquals(View.VISIBLE, result.findViewById(R.id.linear4).getVisibility());

    result.findViewById(R.id.lblExplorTest).performClick();
    JeeExamResultFragment answers = shown(dash, JeeExamResultFragment.class);
    assertEquals(View.VISIBLE, question(answers, "1/2").findViewById(R.id.lblCorrectAnsB).getVisibility());
    click(answers.getView().findViewById(R.id.recyclerViewSubject), "Science");
    waitFor(() -> text(page(answers), R.id.lblQnText).equals("The SI unit of force is"));
    assertEquals(View.VISIBLE, page(answers).findViewById(R.id.lblCorrectAnsC).getVisibility());
  }

  /** Yesterday's test, checked by the teacher: the checked copy and its marks, and the question's picture as a document. */
  @Test
  public void theCheckedSheetShowsTheTeachersMarksAndTheQuestionsPicture() throws Exception {
    dash = openDashboard(server, null);
    View result = result(dash, -1, "Fractions Unit Test");
    // 2 for the right fraction, none for 20 (25 is right), 3 from the teacher for the photo.
    assertEquals(List.of("8", "5", "3", "3", "0"), marks(result));
    waitFor(() -> result.findViewById(R.id.lblCheckedAnswerKey).getVisibility() == View.VISIBLE);
    result.findViewById(R.id.lblCheckedAnswerKey).performClick();
    ExamResultFragment answers = shown(dash, ExamResultFragment.class);
    question(answers, "1/3").findViewById(R.id.lblNextItemQtr).performClick();
    question(answers, "2/3").findViewById(R.id.lblNextItemQtr).performClick();
    View page = question(answers, "3/3");
    waitFor(() -> page.findViewById(R.id.lnShowMarks).getVisibility() == View.VISIBLE);
    assertEquals("3", text(page, R.id.lblGetMarks));
    assertEquals(View.VISIBLE, page.findViewById(R.id.imgCheckedAFile).getVisibility());
    page.findViewById(R.id.imgAttachmentOptionAFile).performClick();
    Intent zoom = started(dash, ImageZoomActivity.class);
    assertEquals(server.baseUrl().replace("/API/", "/files/checked-1001-7003-1.png"), zoom.getStringExtra("WebUrlImgChk"));

    page.findViewById(R.id.lblViewImage).performClick();
    Intent document = started(dash, WebViewOnlyActivity.class);
    String picture = server.baseUrl().replace("/API/", "/files/number-line-7003.png");
    assertEquals(picture, document.getStringExtra("WebUrl"));
    WebViewOnlyActivity viewer = Robolectric.buildActivity(WebViewOnlyActivity.class, document).setup().get();
    WebView web = find(viewer.getWindow().getDecorView(), WebView.class);
    assertNotNull(web);
    assertEquals(picture, shadowOf(web).getLastLoadedUrl());
  }

  /** The answer key is downloaded and opens in a PDF viewer; on a device with none a toast says so. */
  @Test
  public void theAnswerKeyOpensInAPdfViewer() throws Exception {
    dash = openDashboard(server, null);
    View result = result(dash, -1, "Fractions Unit Test");
    waitFor(() -> result.findViewById(R.id.lblAnswerKey).getVisibility() == View.VISIBLE);
    // As on a device, the public Downloads folder lies within external storage (the provider's root).
    ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    DownloadManager downloads = dash.getSystemService(DownloadManager.class);
    result.findViewById(R.id.lblAnswerKey).performClick();
    assertEquals(server.baseUrl().replace("/API/", "/files/answer-key-70.pdf"), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    dash.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("application/pdf", shadowOf(dash).getNextStartedActivity().getType());

    shadowOf(dash.getApplication()).checkActivities(true);
    result.findViewById(R.id.lblAnswerKey).performClick();
    dash.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 1L));
    shadowOf(Looper.getMainLooper()).idle();
    // Robolectric's ActivityNotFoundException carries the intent's action as its message.
    assertEquals(Intent.ACTION_VIEW, ShadowToast.getTextOfLatestToast());
  }

  /** Time table → the test's details → Result: the result screen, once its subjects have arrived. */
  private static View result(DashActivity dash, int days, String testName) throws Exception {
    View details = content(details(dash, days, testName));
    waitFor(() -> details.findViewById(R.id.linearResult).getVisibility() == View.VISIBLE);
    details.findViewById(R.id.lblResult).performClick();
    View result = shown(dash, ResultFragment.class).getView();
    waitFor(() -> text(result, R.id.lblTestName).startsWith("Result : "));
    return result;
  }

  /** Total marks, marks obtained, questions, answered, not answered. */
  private static List<String> marks(View result) {
    return List.of(text(result, R.id.lblTotalMarksSub), text(result, R.id.lblGotMarksSub), text(result, R.id.lblTotalQnSub),
        text(result, R.id.lblAnsweredQnSub), text(result, R.id.lblNotAnsweredQn));
  }
}
