package com.cynorix.examonline.dailog;

import android.os.CountDownTimer;

import com.cynorix.examonline.interfaces.OnResponse;

import org.json.JSONArray;

/**
 * Handles the reply to submitting the answer at position. Only onSuccess acts, so after any
 * failure callback the timer keeps running and nothing is written to the local database.
 */
class ExamFragment$8 implements OnResponse {
    final ExamFragment fragment;
    final CountDownTimer finalTimer;
    final int position;

    ExamFragment$8(ExamFragment fragment, CountDownTimer timer, int position) {
        this.fragment = fragment;
        this.finalTimer = timer;
        this.position = position;
    }

    @Override // // com.cynorix.examonline.interfaces.OnResponse
    public void onNullResponse() {
    }

    @Override // // com.cynorix.examonline.interfaces.OnResponse
    public void on400(String on400) {
    }

    @Override // // com.cynorix.examonline.interfaces.OnResponse
    public void on209(String on209) {
    }

    @Override // // com.cynorix.examonline.interfaces.OnResponse
    public void onFailure(Throwable t) {
    }

    @Override // // com.cynorix.examonline.interfaces.OnResponse
    public void onExceptionFired(String exp) {
    }

    @Override // // com.cynorix.examonline.interfaces.OnResponse
    public void onSuccess(JSONArray success) {
        this.fragment.canDismiss = false;
        // The timer is stopped only in per-question timing mode, where the flag holds the text
        // "True" in any letter case.
        if (this.fragment.prefManager.getIsPerQnTime().equalsIgnoreCase("True")) {
            this.fragment.isRunning = false;
            CountDownTimer countDownTimer = finalTimer;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        // Stores the chosen answer with the question's fields. updateTime then blanks the time
        // fields and marks the question ATTEMPTED.
        this.fragment.dbHelper.updateExam(this.fragment.listExam.get(position).getQnId(), this.fragment.listExam.get(position).getQnNo(), this.fragment.listExam.get(position).getQnText(), this.fragment.listExam.get(position).getOptionA(), this.fragment.listExam.get(position).getOptionB(), this.fragment.listExam.get(position).getOptionC(), this.fragment.listExam.get(position).getOptionD(), this.fragment.listExam.get(position).getHasQnImage(), this.fragment.listExam.get(position).getQnImageLink(), this.fragment.answer, this.fragment.listExam.get(position).getTotalTime(), this.fragment.listExam.get(position).getQnTime(), this.fragment.listExam.get(position).getRemainingTotalTime(), this.fragment.listExam.get(position).getTimeTakenForQn(), this.fragment.listExam.get(position).getAnsType(), this.fragment.listExam.get(position).getQnType());
        this.fragment.dbHelper.updateTime(this.fragment.listExam.get(position).getQnId(), "", "", "", "", "ATTEMPTED");
        if (this.fragment.listExam.isEmpty()) {
            return;
        }
        // With several questions, move on to the next index. With a single question, finish by
        // uploading the signature and selfie when online, or by ending the exam locally.
        if (this.fragment.listExam.size() > 1) {
            if (position < this.fragment.listExam.size()) {
                this.fragment.showExam(position + 1);
            }
        } else if (this.fragment.isInternet()) {
            this.fragment.apiInsertSignAndSelfie();
        } else {
            this.fragment.endExam("You have successfully submitted answers !");
        }
    }
}
