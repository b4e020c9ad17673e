/*
 * Handles a success reply for an answered question and then moves on. It keeps canDismiss false
 * and stops the captured timer only in per-question timing mode. It writes the full question row
 * with the fragment's current answer, marks the status ~ATTEMPTED~ with flag "1", and then opens
 * the next question, or reports the subject done when only one question is listed.
 */
package com.cynorix.examonline.dailog;

import android.os.CountDownTimer;

import com.cynorix.examonline.interfaces.OnResponse;

import org.json.JSONArray;

class JeeExamFragment$7 implements OnResponse {
    final JeeExamFragment this$0;
    final CountDownTimer val$finalC;
    final int val$position;

    JeeExamFragment$7(JeeExamFragment this$0, CountDownTimer countDownTimer, int i) {
        this.this$0 = this$0;
        this.val$finalC = countDownTimer;
        this.val$position = i;
    }

    public void onSuccess(JSONArray jsonArray) {
        this.this$0.canDismiss = false;
        if (this.this$0.prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
            this.this$0.isRunning = false;
            if (this.val$finalC != null) {
                this.val$finalC.cancel();
            }
        }
        // The answer is read from the fragment's answer field when the reply arrives, not when the
        // request was sent, so a change to that field in between changes what is saved. The
        // fifteenth argument, the slot where other handlers pass getAnsType(), is forced to
        // ~ATTEMPTED~.
        this.this$0.dbHelper.updateJeeExam(this.this$0.listExam.get(this.val$position).getQnId(), this.this$0.listExam.get(this.val$position).getQnNo(), this.this$0.listExam.get(this.val$position).getQnText(), this.this$0.listExam.get(this.val$position).getOptionA(), this.this$0.listExam.get(this.val$position).getOptionB(), this.this$0.listExam.get(this.val$position).getOptionC(), this.this$0.listExam.get(this.val$position).getOptionD(), this.this$0.listExam.get(this.val$position).getHasQnImage(), this.this$0.listExam.get(this.val$position).getQnImageLink(), this.this$0.answer, this.this$0.listExam.get(this.val$position).getTotalTime(), this.this$0.listExam.get(this.val$position).getQnTime(), this.this$0.listExam.get(this.val$position).getRemainingTotalTime(), this.this$0.listExam.get(this.val$position).getTimeTakenForQn(), "~ATTEMPTED~", this.this$0.listExam.get(this.val$position).getQnType());
        this.this$0.dbHelper.updateJeeTime(this.this$0.listExam.get(this.val$position).getQnId(), "", "", "", "", "~ATTEMPTED~", "1");
        if (this.this$0.listExam.isEmpty()) {
            return;
        }
        // A single-item list ends with a message naming currentSubject instead of advancing.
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
