/*
 * Handles a successful submit reply that ends the exam. It sets canDismiss, stops the captured
 * per-question timer when that mode is on, marks the question at the captured position as
 * ATTEMPTED with empty time fields, and then ends the exam with a success message. The other
 * OnResponse callbacks do nothing.
 */
package com.cynorix.examonline.dailog;

import android.os.CountDownTimer;

import com.cynorix.examonline.interfaces.OnResponse;

import org.json.JSONArray;

class JeeExamFragment$21 implements OnResponse {
    final JeeExamFragment this$0;
    final CountDownTimer val$finalC3;
    final int val$position;

    JeeExamFragment$21(JeeExamFragment this$0, CountDownTimer countDownTimer, int i) {
        this.this$0 = this$0;
        this.val$finalC3 = countDownTimer;
        this.val$position = i;
    }

    public void onSuccess(JSONArray jsonArray) {
        this.this$0.canDismiss = true;
        // The timer is cancelled only when the preference reads "True" in any letter case;
        // otherwise it is left untouched here.
        if (this.this$0.prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
            this.this$0.isRunning = false;
            if (this.val$finalC3 != null) {
                this.val$finalC3.cancel();
            }
        }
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
