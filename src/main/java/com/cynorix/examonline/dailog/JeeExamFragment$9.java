/*
 * Handles a success reply by marking the current question for review and moving on. It keeps
 * canDismiss false, cancels the captured timer only when per-question timing is on, and passes
 * ~REVIEW~ with flag "0" and empty time fields to updateJeeTime. It then shows the next question,
 * or shows a message that the subject is done when only one question is listed. Unlike the
 * attempted handlers, it writes no question row through updateJeeExam.
 */
package com.cynorix.examonline.dailog;

import android.os.CountDownTimer;

import com.cynorix.examonline.interfaces.OnResponse;

import org.json.JSONArray;

class JeeExamFragment$9 implements OnResponse {
    final JeeExamFragment this$0;
    final CountDownTimer val$finalC1;
    final int val$position;

    JeeExamFragment$9(JeeExamFragment this$0, CountDownTimer countDownTimer, int i) {
        this.this$0 = this$0;
        this.val$finalC1 = countDownTimer;
        this.val$position = i;
    }

    public void onSuccess(JSONArray jsonArray) {
        this.this$0.canDismiss = false;
        if (this.this$0.prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
            this.this$0.isRunning = false;
            if (this.val$finalC1 != null) {
                this.val$finalC1.cancel();
            }
        }
        this.this$0.dbHelper.updateJeeTime(this.this$0.listExam.get(this.val$position).getQnId(), "", "", "", "", "~REVIEW~", "0");
        if (this.this$0.listExam.isEmpty()) {
            return;
        }
        if (this.this$0.listExam.size() > 1) {
            if (this.val$position < this.this$0.listExam.size()) {
                this.this$0.showExam(this.val$position + 1);
            }
        } else {
            this.this$0.showErrorMessage("You have answered all questions for " + this.this$0.currentSubject);
        }
    }

    public void onNullResponse() {
    }

    public void onFailure(Throwable error) {
    }

    public void on209(String jsonString) {
    }

    public void on400(String jsonString) {
    }

    public void onExceptionFired(String message) {
    }
}
