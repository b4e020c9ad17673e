/*
 * Turns inflated layout views into their matching binding objects and maps binding tag strings
 * back to layout resource ids. Two lookup tables drive this: INTERNAL_LAYOUT_ID_LOOKUP maps each
 * layout resource id to a small internal id from 1 to 41, and InnerLayoutIdLookup maps each tag
 * string such as "layout/activity_chat_0" back to its layout resource id. getDataBinder first
 * turns the resource id into an internal id, then checks that the view's tag matches the expected
 * string before building the binding. All of these tables are filled once, in static initializers,
 * and are only read afterward. collectDependencies names two further mappers that hold bindings
 * for other modules.
 */
package com.cynorix.examonline;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.examonline.databinding.ActivityChatBindingImpl;
import com.cynorix.examonline.databinding.ActivityDashBindingImpl;
import com.cynorix.examonline.databinding.ActivityHomeBindingImpl;
import com.cynorix.examonline.databinding.ActivityLoginBindingImpl;
import com.cynorix.examonline.databinding.ActivityNotificationBindingImpl;
import com.cynorix.examonline.databinding.ActivityQuizBindingImpl;
import com.cynorix.examonline.databinding.ActivityQuizResultBindingImpl;
import com.cynorix.examonline.databinding.ActivityVideoBindingImpl;
import com.cynorix.examonline.databinding.ActivityVimeoBindingImpl;
import com.cynorix.examonline.databinding.FragmentChaptersBindingImpl;
import com.cynorix.examonline.databinding.FragmentChaptersTopicBindingImpl;
import com.cynorix.examonline.databinding.FragmentChatBindingImpl;
import com.cynorix.examonline.databinding.FragmentDiscussionBindingImpl;
import com.cynorix.examonline.databinding.FragmentDoPracticeBindingImpl;
import com.cynorix.examonline.databinding.FragmentDoViewPracticeBindingImpl;
import com.cynorix.examonline.databinding.FragmentExamBindingImpl;
import com.cynorix.examonline.databinding.FragmentHomeWorkBindingImpl;
import com.cynorix.examonline.databinding.FragmentHomeworkListBindingImpl;
import com.cynorix.examonline.databinding.FragmentJeeExamBindingImpl;
import com.cynorix.examonline.databinding.FragmentLinkListBindingImpl;
import com.cynorix.examonline.databinding.FragmentOtpBindingImpl;
import com.cynorix.examonline.databinding.FragmentPdfListBindingImpl;
import com.cynorix.examonline.databinding.FragmentPerformerBindingImpl;
import com.cynorix.examonline.databinding.FragmentProfileBindingImpl;
import com.cynorix.examonline.databinding.FragmentQuizSuccessBindingImpl;
import com.cynorix.examonline.databinding.FragmentReportBindingImpl;
import com.cynorix.examonline.databinding.FragmentResultBindingImpl;
import com.cynorix.examonline.databinding.FragmentSearchBindingImpl;
import com.cynorix.examonline.databinding.FragmentSelfLearnBindingImpl;
import com.cynorix.examonline.databinding.FragmentSmBindingImpl;
import com.cynorix.examonline.databinding.FragmentSuccessBindingImpl;
import com.cynorix.examonline.databinding.FragmentTakeQuizBindingImpl;
import com.cynorix.examonline.databinding.FragmentTeacherAndSelfLearnHelpBindingImpl;
import com.cynorix.examonline.databinding.FragmentTestListBindingImpl;
import com.cynorix.examonline.databinding.FragmentTimeTableBindingImpl;
import com.cynorix.examonline.databinding.FragmentTopperBindingImpl;
import com.cynorix.examonline.databinding.FragmentUsersBindingImpl;
import com.cynorix.examonline.databinding.FragmentVideoBindingImpl;
import com.cynorix.examonline.databinding.FragmentVideoListBindingImpl;
import com.cynorix.examonline.databinding.FragmentViewPracticeBindingImpl;
import com.cynorix.examonline.databinding.FragmentWebViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids and tag strings to the binding classes of the 41 layouts listed below,
 * all of them single-view layouts. It holds no instance state, so any number of instances behave
 * the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run densely from 1 to 41 and are never 0, because SparseIntArray.get returns 0
   * for a missing key and getDataBinder reads 0 as "not one of this mapper's layouts". Any new
   * layout must take the next free number and must get an entry in the static block, a case in the
   * switch and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYCHAT = 1;

  private static final int LAYOUT_ACTIVITYDASH = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYNOTIFICATION = 5;

  private static final int LAYOUT_ACTIVITYQUIZ = 6;

  private static final int LAYOUT_ACTIVITYQUIZRESULT = 7;

  private static final int LAYOUT_ACTIVITYVIDEO = 8;

  private static final int LAYOUT_ACTIVITYVIMEO = 9;

  private static final int LAYOUT_FRAGMENTCHAPTERS = 10;

  private static final int LAYOUT_FRAGMENTCHAPTERSTOPIC = 11;

  private static final int LAYOUT_FRAGMENTCHAT = 12;

  private static final int LAYOUT_FRAGMENTDISCUSSION = 13;

  private static final int LAYOUT_FRAGMENTDOPRACTICE = 14;

  private static final int LAYOUT_FRAGMENTDOVIEWPRACTICE = 15;

  private static final int LAYOUT_FRAGMENTEXAM = 16;

  private static final int LAYOUT_FRAGMENTHOMEWORK = 17;

  private static final int LAYOUT_FRAGMENTHOMEWORKLIST = 18;

  private static final int LAYOUT_FRAGMENTJEEEXAM = 19;

  private static final int LAYOUT_FRAGMENTLINKLIST = 20;

  private static final int LAYOUT_FRAGMENTOTP = 21;

  private static final int LAYOUT_FRAGMENTPDFLIST = 22;

  private static final int LAYOUT_FRAGMENTPERFORMER = 23;

  private static final int LAYOUT_FRAGMENTPROFILE = 24;

  private static final int LAYOUT_FRAGMENTQUIZSUCCESS = 25;

  private static final int LAYOUT_FRAGMENTREPORT = 26;

  private static final int LAYOUT_FRAGMENTRESULT = 27;

  private static final int LAYOUT_FRAGMENTSEARCH = 28;

  private static final int LAYOUT_FRAGMENTSELFLEARN = 29;

  private static final int LAYOUT_FRAGMENTSM = 30;

  private static final int LAYOUT_FRAGMENTSUCCESS = 31;

  private static final int LAYOUT_FRAGMENTTAKEQUIZ = 32;

  private static final int LAYOUT_FRAGMENTTEACHERANDSELFLEARNHELP = 33;

  private static final int LAYOUT_FRAGMENTTESTLIST = 34;

  private static final int LAYOUT_FRAGMENTTIMETABLE = 35;

  private static final int LAYOUT_FRAGMENTTOPPER = 36;

  private static final int LAYOUT_FRAGMENTUSERS = 37;

  private static final int LAYOUT_FRAGMENTVIDEO = 38;

  private static final int LAYOUT_FRAGMENTVIDEOLIST = 39;

  private static final int LAYOUT_FRAGMENTVIEWPRACTICE = 40;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 41;

  /**
   * The initial capacity of 41 equals the number of entries the static block adds, so the array
   * never grows. Keys are R.layout resource ids and values are the LAYOUT_ constants above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each put links one R.layout id to its internal id. A layout missing from this block gets the
    // default 0 from get, and getDataBinder then returns null for it even if a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dash, LAYOUT_ACTIVITYDASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz, LAYOUT_ACTIVITYQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_result, LAYOUT_ACTIVITYQUIZRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vimeo, LAYOUT_ACTIVITYVIMEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chapters, LAYOUT_FRAGMENTCHAPTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chapters_topic, LAYOUT_FRAGMENTCHAPTERSTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discussion, LAYOUT_FRAGMENTDISCUSSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_do_practice, LAYOUT_FRAGMENTDOPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_do_view_practice, LAYOUT_FRAGMENTDOVIEWPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exam, LAYOUT_FRAGMENTEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_work, LAYOUT_FRAGMENTHOMEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_homework_list, LAYOUT_FRAGMENTHOMEWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jee_exam, LAYOUT_FRAGMENTJEEEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_link_list, LAYOUT_FRAGMENTLINKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pdf_list, LAYOUT_FRAGMENTPDFLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_performer, LAYOUT_FRAGMENTPERFORMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quiz_success, LAYOUT_FRAGMENTQUIZSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report, LAYOUT_FRAGMENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_result, LAYOUT_FRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_self_learn, LAYOUT_FRAGMENTSELFLEARN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sm, LAYOUT_FRAGMENTSM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_success, LAYOUT_FRAGMENTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_take_quiz, LAYOUT_FRAGMENTTAKEQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_teacher_and_self_learn_help, LAYOUT_FRAGMENTTEACHERANDSELFLEARNHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_test_list, LAYOUT_FRAGMENTTESTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_time_table, LAYOUT_FRAGMENTTIMETABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_topper, LAYOUT_FRAGMENTTOPPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_users, LAYOUT_FRAGMENTUSERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_list, LAYOUT_FRAGMENTVIDEOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_practice, LAYOUT_FRAGMENTVIEWPRACTICE);
    // Last of the 41 entries. This count matches both the array capacity and the number of
    // constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
  }

  /**
   * Builds the binding for one root view. The layout id is first turned into an internal id, which
   * selects a switch case. That case then compares the view's tag with the single tag string it
   * accepts. For example, R.layout.activity_chat maps to 1, and a root view tagged
   * "layout/activity_chat_0" yields a new ActivityChatBindingImpl. Any other tag throws
   * IllegalArgumentException, and a layout id not in the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown layout ids come back as 0 here, the SparseIntArray default, and not as an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids from this mapper's table reach the tag checks. Any other id falls through to the
    // null return, which tells the caller this mapper does not handle that layout.
    if(localizedLayoutId > 0) {
      // The binding classes need the root view tag that names the layout. A view inflated without
      // it cannot be matched, so the null check below fails fast.
      final Object tag = view.getTag();
      if(tag == null) {
        // A plain RuntimeException for a missing tag, unlike the IllegalArgumentException each
        // case throws for a tag that is present but wrong.
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so none falls through to the next case.
      // Only an internal id outside 1 to 41 would leave the switch, and the lookup table never
      // produces one.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHAT: {
          // Each layout accepts exactly one tag string, the layout name with the "_0" suffix. The
          // equals call is made on the literal, and tag is already known to be non-null here.
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBindingImpl(component, view);
          }
          // Thrown when the layout id is known but the tag names some other layout. The received
          // tag goes into the message to make the mismatch visible.
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASH: {
          if ("layout/activity_dash_0".equals(tag)) {
            return new ActivityDashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFICATION: {
          if ("layout/activity_notification_0".equals(tag)) {
            return new ActivityNotificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
        }
        // activity_quiz and activity_quiz_result have separate internal ids (6 and 7) and separate
        // tag strings. The "_0" suffix keeps "layout/activity_quiz_0" from matching the result
        // layout.
        case  LAYOUT_ACTIVITYQUIZ: {
          if ("layout/activity_quiz_0".equals(tag)) {
            return new ActivityQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUIZRESULT: {
          if ("layout/activity_quiz_result_0".equals(tag)) {
            return new ActivityQuizResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quiz_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEO: {
          if ("layout/activity_video_0".equals(tag)) {
            return new ActivityVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIMEO: {
          if ("layout/activity_vimeo_0".equals(tag)) {
            return new ActivityVimeoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vimeo is invalid. Received: " + tag);
        }
        // From here on the cases cover fragment layouts, numbered 10 to 41 after the nine activity
        // layouts. They are checked the same way.
        case  LAYOUT_FRAGMENTCHAPTERS: {
          if ("layout/fragment_chapters_0".equals(tag)) {
            return new FragmentChaptersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chapters is invalid. Received: " + tag);
        }
        // fragment_chapters and fragment_chapters_topic are distinct entries. Each tag is compared
        // as a whole string, not as a prefix, so one never matches the other.
        case  LAYOUT_FRAGMENTCHAPTERSTOPIC: {
          if ("layout/fragment_chapters_topic_0".equals(tag)) {
            return new FragmentChaptersTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chapters_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHAT: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDISCUSSION: {
          if ("layout/fragment_discussion_0".equals(tag)) {
            return new FragmentDiscussionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discussion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOPRACTICE: {
          if ("layout/fragment_do_practice_0".equals(tag)) {
            return new FragmentDoPracticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDOVIEWPRACTICE: {
          if ("layout/fragment_do_view_practice_0".equals(tag)) {
            return new FragmentDoViewPracticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_view_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAM: {
          if ("layout/fragment_exam_0".equals(tag)) {
            return new FragmentExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam is invalid. Received: " + tag);
        }
        // fragment_home_work and fragment_homework_list are different layouts with tags that
        // differ only in underscores and suffix. Each must keep its exact spelling here and in
        // InnerLayoutIdLookup, or the lookups stop agreeing.
        case  LAYOUT_FRAGMENTHOMEWORK: {
          if ("layout/fragment_home_work_0".equals(tag)) {
            return new FragmentHomeWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_work is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEWORKLIST: {
          if ("layout/fragment_homework_list_0".equals(tag)) {
            return new FragmentHomeworkListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homework_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJEEEXAM: {
          if ("layout/fragment_jee_exam_0".equals(tag)) {
            return new FragmentJeeExamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jee_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINKLIST: {
          if ("layout/fragment_link_list_0".equals(tag)) {
            return new FragmentLinkListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_link_list is invalid. Received: " + tag);
        }
        // Same pattern: a matching tag builds the binding, and any other tag throws
        // IllegalArgumentException naming fragment_otp.
        case  LAYOUT_FRAGMENTOTP: {
          if ("layout/fragment_otp_0".equals(tag)) {
            return new FragmentOtpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPDFLIST: {
          if ("layout/fragment_pdf_list_0".equals(tag)) {
            return new FragmentPdfListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pdf_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERFORMER: {
          if ("layout/fragment_performer_0".equals(tag)) {
            return new FragmentPerformerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_performer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUIZSUCCESS: {
          if ("layout/fragment_quiz_success_0".equals(tag)) {
            return new FragmentQuizSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quiz_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORT: {
          if ("layout/fragment_report_0".equals(tag)) {
            return new FragmentReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRESULT: {
          if ("layout/fragment_result_0".equals(tag)) {
            return new FragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_result is invalid. Received: " + tag);
        }
        // The received tag is joined into the message with string concatenation, so any tag object
        // works there. Its toString output is what appears in the error.
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELFLEARN: {
          if ("layout/fragment_self_learn_0".equals(tag)) {
            return new FragmentSelfLearnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_self_learn is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSM: {
          if ("layout/fragment_sm_0".equals(tag)) {
            return new FragmentSmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUCCESS: {
          if ("layout/fragment_success_0".equals(tag)) {
            return new FragmentSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_success is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAKEQUIZ: {
          if ("layout/fragment_take_quiz_0".equals(tag)) {
            return new FragmentTakeQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_take_quiz is invalid. Received: " + tag);
        }
        // This layout has the longest tag. It is still matched by full-string equality like the
        // others.
        case  LAYOUT_FRAGMENTTEACHERANDSELFLEARNHELP: {
          if ("layout/fragment_teacher_and_self_learn_help_0".equals(tag)) {
            return new FragmentTeacherAndSelfLearnHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_and_self_learn_help is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTLIST: {
          if ("layout/fragment_test_list_0".equals(tag)) {
            return new FragmentTestListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTIMETABLE: {
          if ("layout/fragment_time_table_0".equals(tag)) {
            return new FragmentTimeTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_table is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOPPER: {
          if ("layout/fragment_topper_0".equals(tag)) {
            return new FragmentTopperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_topper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERS: {
          if ("layout/fragment_users_0".equals(tag)) {
            return new FragmentUsersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_users is invalid. Received: " + tag);
        }
        // fragment_video (38) and fragment_video_list (39) are separate cases, each with its own
        // tag and binding class.
        case  LAYOUT_FRAGMENTVIDEO: {
          if ("layout/fragment_video_0".equals(tag)) {
            return new FragmentVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOLIST: {
          if ("layout/fragment_video_list_0".equals(tag)) {
            return new FragmentVideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIEWPRACTICE: {
          if ("layout/fragment_view_practice_0".equals(tag)) {
            return new FragmentViewPracticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_practice is invalid. Received: " + tag);
        }
        // Final case, internal id 41. A layout added after it needs id 42 and the matching table
        // entries.
        case  LAYOUT_FRAGMENTWEBVIEW: {
          if ("layout/fragment_web_view_0".equals(tag)) {
            return new FragmentWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is absent from INTERNAL_LAYOUT_ID_LOOKUP. A known id either
    // returns from its case or throws.
    return null;
  }

  /**
   * Variant for a layout whose root is several views, passed as an array. It returns null for a
   * null or empty array and for unknown layout ids. For a known layout it checks only the first
   * view's tag, throws if that tag is null, and otherwise also returns null, since no case here
   * builds a binding from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both a null array and a zero-length one return null before any lookup, so views[0] below is
    // always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method: 0 means the layout is not in this mapper's
    // table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view of the array is read. Tags on the remaining views are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Turns a tag string into its layout resource id through InnerLayoutIdLookup. A null tag returns
   * 0 without touching the map. An unknown tag also gives 0, for example "layout/other_0" finds no
   * entry and returns 0. A known tag such as "layout/fragment_exam_0" returns
   * R.layout.fragment_exam.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key, so the value stays boxed until it has been
    // checked.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Tests for null before unboxing, since unboxing a null Integer would throw
    // NullPointerException. Zero serves as the "no layout" result.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a binding id. The table holds only id 0, so 0 gives "_all" and any
   * other id gives null, the SparseArray default for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers whose layouts and binding ids this mapper does not cover. A new list
   * is built on each call, so callers may change it without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper for the data binding library's base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the signature pad library's package. It is instantiated by its fully qualified
    // name, because every one of these mappers is a class called DataBinderMapperImpl.
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table used by convertBrIdToString. As a nested static class it is
   * initialized on first access, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 because only a single key is ever stored.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only entry. Lookups for any other id fall back to null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. It is filled on first access by its static
   * block and is only read afterward.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 41 matches the number of tags put below. Each key must equal, character for
     * character, the string the matching switch case in getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each tag is the layout name wrapped as "layout/<name>_0". For example,
      // "layout/activity_chat_0" maps back to R.layout.activity_chat, which
      // INTERNAL_LAYOUT_ID_LOOKUP then turns into internal id 1.
      sKeys.put("layout/activity_chat_0", com.cynorix.examonline.R.layout.activity_chat);
      sKeys.put("layout/activity_dash_0", com.cynorix.examonline.R.layout.activity_dash);
      sKeys.put("layout/activity_home_0", com.cynorix.examonline.R.layout.activity_home);
      sKeys.put("layout/activity_login_0", com.cynorix.examonline.R.layout.activity_login);
      sKeys.put("layout/activity_notification_0", com.cynorix.examonline.R.layout.activity_notification);
      sKeys.put("layout/activity_quiz_0", com.cynorix.examonline.R.layout.activity_quiz);
      sKeys.put("layout/activity_quiz_result_0", com.cynorix.examonline.R.layout.activity_quiz_result);
      sKeys.put("layout/activity_video_0", com.cynorix.examonline.R.layout.activity_video);
      sKeys.put("layout/activity_vimeo_0", com.cynorix.examonline.R.layout.activity_vimeo);
      sKeys.put("layout/fragment_chapters_0", com.cynorix.examonline.R.layout.fragment_chapters);
      sKeys.put("layout/fragment_chapters_topic_0", com.cynorix.examonline.R.layout.fragment_chapters_topic);
      sKeys.put("layout/fragment_chat_0", com.cynorix.examonline.R.layout.fragment_chat);
      sKeys.put("layout/fragment_discussion_0", com.cynorix.examonline.R.layout.fragment_discussion);
      sKeys.put("layout/fragment_do_practice_0", com.cynorix.examonline.R.layout.fragment_do_practice);
      sKeys.put("layout/fragment_do_view_practice_0", com.cynorix.examonline.R.layout.fragment_do_view_practice);
      sKeys.put("layout/fragment_exam_0", com.cynorix.examonline.R.layout.fragment_exam);
      sKeys.put("layout/fragment_home_work_0", com.cynorix.examonline.R.layout.fragment_home_work);
      sKeys.put("layout/fragment_homework_list_0", com.cynorix.examonline.R.layout.fragment_homework_list);
      sKeys.put("layout/fragment_jee_exam_0", com.cynorix.examonline.R.layout.fragment_jee_exam);
      sKeys.put("layout/fragment_link_list_0", com.cynorix.examonline.R.layout.fragment_link_list);
      sKeys.put("layout/fragment_otp_0", com.cynorix.examonline.R.layout.fragment_otp);
      sKeys.put("layout/fragment_pdf_list_0", com.cynorix.examonline.R.layout.fragment_pdf_list);
      sKeys.put("layout/fragment_performer_0", com.cynorix.examonline.R.layout.fragment_performer);
      sKeys.put("layout/fragment_profile_0", com.cynorix.examonline.R.layout.fragment_profile);
      sKeys.put("layout/fragment_quiz_success_0", com.cynorix.examonline.R.layout.fragment_quiz_success);
      sKeys.put("layout/fragment_report_0", com.cynorix.examonline.R.layout.fragment_report);
      sKeys.put("layout/fragment_result_0", com.cynorix.examonline.R.layout.fragment_result);
      sKeys.put("layout/fragment_search_0", com.cynorix.examonline.R.layout.fragment_search);
      sKeys.put("layout/fragment_self_learn_0", com.cynorix.examonline.R.layout.fragment_self_learn);
      sKeys.put("layout/fragment_sm_0", com.cynorix.examonline.R.layout.fragment_sm);
      sKeys.put("layout/fragment_success_0", com.cynorix.examonline.R.layout.fragment_success);
      sKeys.put("layout/fragment_take_quiz_0", com.cynorix.examonline.R.layout.fragment_take_quiz);
      sKeys.put("layout/fragment_teacher_and_self_learn_help_0", com.cynorix.examonline.R.layout.fragment_teacher_and_self_learn_help);
      sKeys.put("layout/fragment_test_list_0", com.cynorix.examonline.R.layout.fragment_test_list);
      sKeys.put("layout/fragment_time_table_0", com.cynorix.examonline.R.layout.fragment_time_table);
      sKeys.put("layout/fragment_topper_0", com.cynorix.examonline.R.layout.fragment_topper);
      sKeys.put("layout/fragment_users_0", com.cynorix.examonline.R.layout.fragment_users);
      sKeys.put("layout/fragment_video_0", com.cynorix.examonline.R.layout.fragment_video);
      sKeys.put("layout/fragment_video_list_0", com.cynorix.examonline.R.layout.fragment_video_list);
      sKeys.put("layout/fragment_view_practice_0", com.cynorix.examonline.R.layout.fragment_view_practice);
      // Last of the 41 tags. It pairs with LAYOUT_FRAGMENTWEBVIEW, internal id 41, in the switch
      // above.
      sKeys.put("layout/fragment_web_view_0", com.cynorix.examonline.R.layout.fragment_web_view);
    }
  }
}
