package com.cynorix.examonline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.cynorix.examonline.R;
import com.cynorix.examonline.TestApp;
import com.cynorix.examonline.bottomsheets.AppExitFragment;
import com.cynorix.examonline.bottomsheets.ConfirmationFragment;
import com.cynorix.examonline.bottomsheets.MenuFragment;
import com.cynorix.examonline.dailog.ProfileFragment;
import com.cynorix.examonline.dailog.UsersFragment;
import com.cynorix.examonline.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The menu of the dashboard (profile, customer service, logout) and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobTest extends TestApp {
  private DashActivity dash;

  @Before
  public void setUp() throws Exception {
    dash = openDashboard(server, null);
    // The student picker opens on every start; Asha is already chosen, so it is closed.
    idleUntil(() -> dash.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof UsersFragment);
    dash.getSupportFragmentManager().findFragmentByTag("Dialog").getView().findViewById(R.id.imgClose).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Menu → Profile: the profile, school logo, rating and award from the backend. */
  @Test
  public void theProfileShowsTheStudentAndTheSchool() throws Exception {
    openMenu().getDialog().findViewById(R.id.linearProfile).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ProfileFragment profile = (ProfileFragment) dash.getSupportFragmentManager().findFragmentByTag("Dialog");
    View page = profile.getView();
    idleUntil(() -> text(page, R.id.lblCompanyEmail).equals("support@examonline.example")
        && page.findViewById(R.id.linearRating).getVisibility() == View.VISIBLE
        && ((ImageView) page.findViewById(R.id.imgSchoolLogo)).getDrawable() instanceof BitmapDrawable);

    assertEquals("Asha Patil", text(page, R.id.lblName));
    assertEquals("Green Valley School", text(page, R.id.lblSchoolName));
    assertEquals("Pune", text(page, R.id.lblSchoolCity));
    assertEquals("020 2555 0100", text(page, R.id.lblSchoolContactNo));
    assertEquals("1800 200 300", text(page, R.id.lblCompanyContact));
    assertEquals("Very regular and careful in tests.", text(page, R.id.lblStudentRemarks));
    assertEquals(View.VISIBLE, page.findViewById(R.id.linearRankerAward).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.linearPerformerAward).getVisibility());
    int logo = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.imgSchoolLogo)).getDrawable()).getBitmap().getPixel(0, 0);
    assertEquals(0xFF2E7D32, logo);
    assertEquals("1001", posts("API_GetProfile").get(0).get("RegistrationId"));
  }

  /** Customer service opens the dialer with the service number. */
  @Test
  public void customerServiceDials() {
    openMenu().getDialog().findViewById(R.id.linearCustomerService).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent dial = shadowOf(dash).getNextStartedActivity();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:00000000000", dial.getDataString());
  }

  /** Logout asks first; approved, it clears the student and returns to the login screen. */
  @Test
  public void logoutClearsTheStudentAndReturnsToLogin() {
    openMenu().getDialog().findViewById(R.id.linearLogout).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ConfirmationFragment confirm = (ConfirmationFragment) dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
    assertEquals("LOG OUT", text(content(confirm), R.id.lblTitleConfirmation));
    confirm.getDialog().findViewById(R.id.lblYesConfirmation).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    PrefManager pref = new PrefManager(dash);
    assertEquals("False", pref.isLoggedIn());
    assertEquals("", pref.getUserId());
    assertEquals("", pref.getFirstName());
    assertEquals("", pref.getMobileNo());
    assertTrue(dash.isFinishing());
    Intent next = shadowOf(dash).getNextStartedActivity();
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    assertFalse(login.isFinishing());
    assertEquals(View.VISIBLE, login.binding.txtMobile.getVisibility());
  }

  /** Back on the dashboard asks whether to leave; dismissing it keeps the dashboard. */
  @Test
  public void backOpensTheExitQuestion() {
    dash.onBackPressed();
    shadowOf(Looper.getMainLooper()).idle();
    AppExitFragment exit = (AppExitFragment) dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
    exit.getDialog().findViewById(R.id.lblDismissExitApp).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet"));
    assertFalse(dash.isFinishing());
  }

  private DialogFragment openMenu() {
    dash.findViewById(R.id.nMenu).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    return (MenuFragment) dash.getSupportFragmentManager().findFragmentByTag("bottom_sheet");
  }
}
