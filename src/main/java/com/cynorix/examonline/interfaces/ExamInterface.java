/*
 * Exam-flow callbacks; three take an int position, while onFinish takes none.
 */
package com.cynorix.examonline.interfaces;

public interface ExamInterface {
    void qnTimeFinish(int position);
    void onNext(int position);
    void onFinish();
    void onSkip(int pos);
}
