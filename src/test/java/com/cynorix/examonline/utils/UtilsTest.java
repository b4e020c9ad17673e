package com.cynorix.examonline.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

  /** The reminder countdown reads the server's times in both of their forms. */
  @Test
  public void convertDateReadsBothServerForms() {
    assertEquals("05-Dec-2026 02:30:00 PM", Utils.convertDate("12/05/2026 02:30:00 PM"));
    assertEquals("05-Dec-2026 02:30:00 AM", Utils.convertDate("05-12-2026 02:30:00"));
    // An unreadable time is reported to Crashlytics and gives "".
    assertEquals("", Utils.convertDate("soon"));
  }

  /** RFC 4231, test case 2. */
  @Test
  public void hmacSha256MatchesPublishedVector() {
    assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
        Utils.generateHashWithHmac256("what do ya want for nothing?", "Jefe"));
  }
}
