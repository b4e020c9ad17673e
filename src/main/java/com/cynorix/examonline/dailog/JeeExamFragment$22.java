/*
 * Handles a successful final submit by saving the current question's full row before ending the
 * exam. It sets canDismiss, cancels the captured timer only in per-question timing mode, writes
 * the question at the captured position back through updateJeeExam, marks it ATTEMPTED with
 * updateJeeTime, and then calls endExam. The null, failure, 209, 400 and exception callbacks are
 * empty, so on those paths the exam is not ended here.
 */
package com.cynorix.examonline.dailog;

import android.os.CountDownTimer;

import com.cynorix.examonline.interfaces.OnResponse;

import org.json.JSONArray;

class JeeExamFragment$22 implements OnResponse {
    final JeeExamFragment this$0;
    final CountDownTimer val$finalC4;
    final int val$position;

    JeeExamFragment$22(JeeExamFragment this$0, CountDownTimer countDownTimer, int i) {
        this.this$0 = this$0;
        this.val$finalC4 = countDownTimer;
        this.val$position = i;
    }

    public void onSuccess(JSONArray jsonArray) {
        this.this$0.canDismiss = true;
        if (this.this$0.prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
            this.this$0.isRunning = false;
            if (this.val$finalC4 != null) {
                this.val$finalC4.cancel();
            }
        }
        // Every value is read from listExam at the same captured index, so the list must still
        // hold that index when the reply arrives. The tenth argument, the answer slot, is passed
        // as an empty string.
        this.this$0.dbHelper.updateJeeExam(this.this$0.listExam.get(this.val$position).getQnId(), this.this$0.listExam.get(this.val$position).getQnNo(), this.this$0.listExam.get(this.val$position).getQnText(), this.this$0.listExam.get(this.val$position).getOptionA(), this.this$0.listExam.get(this.val$position).getOptionB(), this.this$0.listExam.get(this.val$position).getOptionC(), this.this$0.listExam.get(this.val$position).getOptionD(), this.this$0.listExam.get(this.val$position).getHasQnImage(), this.this$0.listExam.get(this.val$position).getQnImageLink(), "", this.this$0.listExam.get(this.val$position).getTotalTime(), this.this$0.listExam.get(this.val$position).getQnTime(), this.this$0.listExam.get(this.val$position).getRemainingTotalTime(), this.this$0.listExam.get(this.val$position).getTimeTakenForQn(), this.this$0.listExam.get(this.val$position).getAnsType(), this.this$0.listExam.get(this.val$position).getQnType());
        this.this$0.dbHelper.updateJeeTime(this.this$0.listExam.get(this.val$position).getQnId(), "", "", "", "", "ATTEMPTED", "1");
        this.this$0.endExam("You have successfully submitted answers !");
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
