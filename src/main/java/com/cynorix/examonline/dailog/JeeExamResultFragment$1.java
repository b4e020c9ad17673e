/*
 * Confirmation listener for the result screen. Approving calls the enclosing
 * JeeExamResultFragment's dismiss(), and declining does nothing.
 */
package com.cynorix.examonline.dailog;

import com.cynorix.examonline.interfaces.ConfirmationInterface;

class JeeExamResultFragment$1 implements ConfirmationInterface {
    final JeeExamResultFragment this$0;

    JeeExamResultFragment$1(JeeExamResultFragment this$0) {
        this.this$0 = this$0;
    }

    public void onConfirmationApproved() {
        this.this$0.dismiss();
    }

    public void onConfirmationDisapproved() {
    }
}
