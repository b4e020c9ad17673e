package com.cynorix.examonline.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import com.cynorix.examonline.R;
import com.cynorix.examonline.activity.DashActivity;
import com.cynorix.examonline.activity.WebViewActivity;
import com.cynorix.examonline.bottomsheets.MessageFragment;
import com.cynorix.examonline.vimeo.VimeoActivity;

import backend.School;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Searching a subject's videos, PDFs and links from a chapter's study-material hub. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends StudentSteps {

  /** The subject's hashtags are suggested; "equation" finds a video, a PDF and a link, each of which opens. */
  @Test
  public void searchFindsTheSubjectsVideosPdfsAndLinks() throws Exception {
    DashActivity dash = openDashboard(server, null);
    SearchFragment search = search(dash);
    AutoCompleteTextView field = (AutoCompleteTextView) content(search).findViewById(R.id.txtSearch);
    idleUntil(() -> field.getAdapter() != null);
    assertEquals(List.of("#equations", "#triangles"), suggestions(field.getAdapter()));

    search(field, "equation");
    idleUntil(() -> content(search).findViewById(R.id.linearLinks).isShown());
    School.Post sent = posts("API_SearchVideo").get(0);
    assertEquals(List.of("1", "equation"), List.of(sent.get("SubjectId"), sent.get("NameHashatagLike")));
    assertEquals(List.of("Videos", "1", "Solving linear equations", "Remarks : Balancing both sides",
        "PDF", "1", "Linear equations notes", "Remarks : Worked examples",
        "Links", "1", "Equation practice sheet", "Remarks : Extra practice"), texts(content(search).findViewById(R.id.nestedScrollView)));

    click(content(search).findViewById(R.id.recyclerViewVideos), "Solving linear equations");
    Intent video = shadowOf(dash).getNextStartedActivity();
    assertEquals(VimeoActivity.class.getName(), video.getComponent().getClassName());
    assertEquals("100000101", video.getStringExtra("videoId"));
    click(content(search).findViewById(R.id.recyclerViewPdf), "Linear equations notes");
    Intent pdf = shadowOf(dash).getNextStartedActivity();
    assertEquals(WebViewActivity.class.getName(), pdf.getComponent().getClassName());
    assertEquals(server.baseUrl().replace("/API/", "/files/linear-equations-notes.pdf"), pdf.getStringExtra("PdfLink"));
    click(content(search).findViewById(R.id.recyclerViewLinks), "Equation practice sheet");
    assertEquals("https://example.org/maths/linear-equations", shadowOf(dash).getNextStartedActivity().getDataString());
  }

  /** Nothing of the subject matches (the poem is English material): the message replaces the results. */
  @Test
  public void aSearchWithoutAHitShowsTheMessage() throws Exception {
    DashActivity dash = openDashboard(server, null);
    SearchFragment search = search(dash);
    search((AutoCompleteTextView) content(search).findViewById(R.id.txtSearch), "poem");
    MessageFragment message = shown(dash, MessageFragment.class);
    assertEquals("No Search Result Found", text(content(message), R.id.lblMessageError));
    assertEquals("No Search Result Found", text(content(search), R.id.lblErrorMessage));
    assertTrue(content(search).findViewById(R.id.linearError).isShown());
  }

  /** Only blanks typed: the keyboard's search sends nothing. */
  @Test
  public void aBlankSearchSendsNothing() throws Exception {
    DashActivity dash = openDashboard(server, null);
    SearchFragment search = search(dash);
    search((AutoCompleteTextView) content(search).findViewById(R.id.txtSearch), "   ");
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, posts("API_SearchVideo").size());
  }

  private SearchFragment search(DashActivity dash) throws InterruptedException {
    hub(dash, "Mathematics", "Geometry").binding.linear4.performClick();
    SearchFragment search = shown(dash, SearchFragment.class);
    idleUntil(() -> content(search).findViewById(R.id.linearSearchBar).isShown());
    return search;
  }

  /** Types the text and presses the keyboard's search key. */
  private static void search(AutoCompleteTextView field, String text) {
    field.setText(text);
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static List<String> suggestions(ListAdapter adapter) {
    List<String> items = new ArrayList<>();
    for (int i = 0; i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
    return items;
  }
}
