/*
 * Shows an exam as a list of question rows, each with four option boxes, an optional image and a
 * per-question countdown, and records the student's progress in the local database.
 * onBindViewHolder reads one Exam from the list, restores the highlight for its stored answer,
 * picks which buttons to show by position, fills the texts, then starts a fresh timer. Option taps
 * write the chosen code to DbHelper through updateExam. Next and Submit accept the step only when
 * DbHelper already holds an answer, then mark the question ATTEMPTED and notify ExamInterface.
 * Skip marks it SKIPPED without that check.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ExamInterface;
import com.cynorix.examonline.model.Exam;

import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.VhQtr> {

    /**
     * Created once and shared by every row; it stays null when the adapter is built with a null
     * context.
     */
    private DbHelper dbHelper;
    private Context context;
    private List<Exam> data;
    /**
     * One field shared by all rows, not one per question: each bind and each option tap overwrites
     * it with "1" to "4" or "", and the taps pass it straight to updateExam.
     */
    private String answer;
    private ExamInterface examInterface;
    /**
     * Set true on every bind and false when Next, Skip or Submit ends a question.
     */
    private boolean isRunning = false;

    /**
     * The list is kept by reference, so getItemCount and every bind see changes the caller makes
     * to it.
     */
    public ExamAdapter(Context context, List<Exam> data, ExamInterface examInterface) {
        this.context = context;
        this.data = data;
        this.examInterface = examInterface;

        if (context != null) {
            dbHelper = new DbHelper(context);
        }

        answer = "";
    }

    @NonNull
    @Override
    public VhQtr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with attach set to false because RecyclerView adds the row to the parent
        // itself; the parent still supplies layout params.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_exam, parent, false);

        return new VhQtr(view);

    }

    @Override
    public void onBindViewHolder(@NonNull VhQtr holder, int position) {

        isRunning = true;

        // Null and empty answers both become "", so the comparisons below never see null; for
        // example a stored "3" leads to selectOptionC.
        answer = TextUtils.isEmpty(data.get(position).getAnswer()) ? "" : data.get(position).getAnswer();

        // Answers "1".."4" stand for options A..D
        if (answer.equalsIgnoreCase("1")) {
            selectOptionA(holder);
        } else if (answer.equalsIgnoreCase("2")) {
            selectOptionB(holder);
        } else if (answer.equalsIgnoreCase("3")) {
            selectOptionC(holder);
        } else if (answer.equalsIgnoreCase("4")) {
            selectOptionD(holder);
        } else {
            // Any other stored value, such as "5", is treated as no answer: the field is reset and
            // all four boxes are drawn unselected, which also clears a highlight left on a
            // recycled row.
            answer = "";
            unSelectOption(holder);
        }

        // The first and middle rows show Skip and Next, the last row shows Skip and Submit. With a
        // list of one item, position 0 matches this branch first, so that single row shows Next
        // and not Submit.
        if (position == 0) {
            holder.lblSkip.setVisibility(View.VISIBLE);
            holder.viewSpace.setVisibility(View.VISIBLE);
            holder.lblNext.setVisibility(View.VISIBLE);
            holder.lblSubmit.setVisibility(View.GONE);
        } else if ((position + 1) == data.size()) {
            holder.lblSkip.setVisibility(View.VISIBLE);
            holder.viewSpace.setVisibility(View.VISIBLE);
            holder.lblNext.setVisibility(View.GONE);
            holder.lblSubmit.setVisibility(View.VISIBLE);
        } else {
            holder.lblSkip.setVisibility(View.VISIBLE);
            holder.viewSpace.setVisibility(View.VISIBLE);
            holder.lblNext.setVisibility(View.VISIBLE);
            holder.lblSubmit.setVisibility(View.GONE);
        }


        // The flag is matched to "True" without regard to case. A flag of "True" with no link
        // hides the image. An empty flag hides the image as well.
        if (!TextUtils.isEmpty(data.get(position).getHasQnImage())) {
            if (data.get(position).getHasQnImage().equalsIgnoreCase("True")) {
                holder.imgQn.setVisibility(View.VISIBLE);
                if (context != null && !TextUtils.isEmpty(data.get(position).getQnImageLink())) {
                    // The grey background is what shows behind the view while Glide is still
                    // loading the image.
                    holder.imgQn.setBackground(new ColorDrawable(Color.GRAY));
                    Glide.with(context)
                            .asDrawable()
                            .centerCrop()
                            .load(data.get(position).getQnImageLink())
                            .into(holder.imgQn);
                } else {
                    holder.imgQn.setVisibility(View.GONE);
                }
            } else {
                holder.imgQn.setVisibility(View.GONE);
            }
        } else {
            holder.imgQn.setVisibility(View.GONE);
        }

        // Every text is cleared first, so empty values leave nothing from a recycled row.
        holder.lblQnNo.setText("");
        holder.lblQnText.setText("");
        holder.lblOptionA.setText("");
        holder.lblOptionB.setText("");
        holder.lblOptionC.setText("");
        holder.lblOptionD.setText("");
        if (!TextUtils.isEmpty(data.get(position).getQnNo())) {
            // The number is prefixed, so a QnNo of "7" shows as "Question No : 7".
            holder.lblQnNo.setText("Question No : " + data.get(position).getQnNo());
        }

        if (!TextUtils.isEmpty(data.get(position).getQnText())) {
            holder.lblQnText.setText(data.get(position).getQnText());
        }

        if (!TextUtils.isEmpty(data.get(position).getOptionA())) {
            holder.lblOptionA.setText(data.get(position).getOptionA());
        }

        if (!TextUtils.isEmpty(data.get(position).getOptionB())) {
            holder.lblOptionB.setText(data.get(position).getOptionB());
        }

        if (!TextUtils.isEmpty(data.get(position).getOptionC())) {
            holder.lblOptionC.setText(data.get(position).getOptionC());
        }

        if (!TextUtils.isEmpty(data.get(position).getOptionD())) {
            holder.lblOptionD.setText(data.get(position).getOptionD());
        }

        // QnTime is read as milliseconds, and a null or non-numeric value throws here. A new timer
        // starts on every bind and replaces the row's previous one. Next, Skip and Submit also cancel it.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        // Ticks every 1000 ms. A QnTime of "30000" gives a 30-second countdown.
        final CountDownTimer timer = new CountDownTimer(Long.parseLong(data.get(position).getQnTime()), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division, so 29500 ms left shows as "29 Sec".
                holder.lblQnTime.setText(String.valueOf(millisUntilFinished / 1000) + " Sec");
            }

            @Override
            public void onFinish() {
            }
        };

        timer.start();
        // Kept on the holder so the next bind of this same view can cancel it before starting
        // another.
        holder.timer = timer;

        // Rewrites the whole question record through updateExam, copying each question field from
        // the list and putting the answer code tenth, with five empty strings after it. Only the
        // database changes here: the Exam in the list keeps its old answer, while Next and Submit
        // read the answer back from DbHelper.
        holder.linearOptionA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer = "1";
                selectOptionA(holder);
                dbHelper.updateExam(data.get(position).getQnId()
                        , data.get(position).getQnNo()
                        , data.get(position).getQnText()
                        , data.get(position).getOptionA()
                        , data.get(position).getOptionB()
                        , data.get(position).getOptionC()
                        , data.get(position).getOptionD()
                        , data.get(position).getHasQnImage()
                        , data.get(position).getQnImageLink()
                        , answer
                        , ""
                        , ""
                        , ""
                        , ""
                        , ""
                        , data.get(position).getQnType());
            }
        });

        // Same as option A, with code "2".
        holder.linearOptionB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer = "2";
                selectOptionB(holder);
                dbHelper.updateExam(data.get(position).getQnId()
                        , data.get(position).getQnNo()
                        , data.get(position).getQnText()
                        , data.get(position).getOptionA()
                        , data.get(position).getOptionB()
                        , data.get(position).getOptionC()
                        , data.get(position).getOptionD()
                        , data.get(position).getHasQnImage()
                        , data.get(position).getQnImageLink()
                        , answer
                        , ""
                        , ""
                        , ""
                        , ""
                        , ""
                        , data.get(position).getQnType());
            }
        });

        // Same as option A, with code "3".
        holder.linearOptionC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer = "3";
                selectOptionC(holder);
                dbHelper.updateExam(data.get(position).getQnId()
                        , data.get(position).getQnNo()
                        , data.get(position).getQnText()
                        , data.get(position).getOptionA()
                        , data.get(position).getOptionB()
                        , data.get(position).getOptionC()
                        , data.get(position).getOptionD()
                        , data.get(position).getHasQnImage()
                        , data.get(position).getQnImageLink()
                        , answer
                        , ""
                        , ""
                        , ""
                        , ""
                        , ""
                        , data.get(position).getQnType());
            }
        });

        // Same as option A, with code "4".
        holder.linearOptionD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer = "4";
                selectOptionD(holder);
                dbHelper.updateExam(data.get(position).getQnId()
                        , data.get(position).getQnNo()
                        , data.get(position).getQnText()
                        , data.get(position).getOptionA()
                        , data.get(position).getOptionB()
                        , data.get(position).getOptionC()
                        , data.get(position).getOptionD()
                        , data.get(position).getHasQnImage()
                        , data.get(position).getQnImageLink()
                        , answer
                        , ""
                        , ""
                        , ""
                        , ""
                        , ""
                        , data.get(position).getQnType());
            }
        });

        holder.lblNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The answer is checked in DbHelper, not in the shared answer field, so only a tap
                // that reached updateExam lets the student move on. Without one, a toast asks for
                // an answer and the timer keeps running.
                if (!TextUtils.isEmpty(dbHelper.getAnswer(data.get(position).getQnId()))) {
                    isRunning = false;
                    // Cancels the timer captured at this bind, which is the one stored on the
                    // holder at that time.
                    timer.cancel();
                    dbHelper.updateTime(data.get(position).getQnId()
                            , ""
                            , ""
                            , ""
                            , ""
                            , "ATTEMPTED");
                    // The adapter only reports the position; moving to the next question is left
                    // to ExamInterface.
                    examInterface.onNext(position);
                } else {
                    if (context != null) {
                        Toast.makeText(context, "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        holder.lblSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip needs no answer; the timer is stopped before the status is written.
                isRunning = false;
                timer.cancel();
                // On the last row Skip ends the exam with onFinish instead of onSkip, since there
                // is no next question.
                if ((position + 1) == data.size()) {
                    dbHelper.updateTime(data.get(position).getQnId()
                            , ""
                            , ""
                            , ""
                            , ""
                            , "SKIPPED");
                    examInterface.onFinish();
                } else {
                    dbHelper.updateTime(data.get(position).getQnId()
                            , ""
                            , ""
                            , ""
                            , ""
                            , "SKIPPED");
                    examInterface.onSkip(position);
                }
            }
        });

        holder.lblSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same answer check and ATTEMPTED update as Next, but it ends the exam through
                // onFinish.
                if (!TextUtils.isEmpty(dbHelper.getAnswer(data.get(position).getQnId()))) {
                    isRunning = false;
                    timer.cancel();
                    dbHelper.updateTime(data.get(position).getQnId()
                            , ""
                            , ""
                            , ""
                            , ""
                            , "ATTEMPTED");
                    examInterface.onFinish();
                } else {
                    if (context != null) {
                        Toast.makeText(context, "Please, Select Answer !", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * All four boxes are set on each call, dark for the chosen option and light for the rest, so a
     * recycled row keeps no earlier highlight. With a null context nothing is changed.
     */
    private void selectOptionA(VhQtr holder) {
        if (context != null) {
            holder.linearOptionA.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_dark_8));
            holder.linearOptionB.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionC.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionD.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
        }
    }

    private void selectOptionB(VhQtr holder) {
        if (context != null) {
            holder.linearOptionA.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionB.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_dark_8));
            holder.linearOptionC.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionD.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
        }
    }

    private void selectOptionC(VhQtr holder) {
        if (context != null) {
            holder.linearOptionA.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionB.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionC.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_dark_8));
            holder.linearOptionD.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
        }
    }

    private void selectOptionD(VhQtr holder) {
        if (context != null) {
            holder.linearOptionA.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionB.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionC.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionD.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_dark_8));
        }
    }

    /**
     * Draws all four boxes with the light background for a question that has no valid answer.
     */
    private void unSelectOption(VhQtr holder) {
        if (context != null) {
            holder.linearOptionA.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionB.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionC.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
            holder.linearOptionD.setBackground(context.getResources().getDrawable(R.drawable.bg_duke_light_50));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds the looked-up views of one row and the countdown currently running for it, so the
     * timer follows the view across rebinds.
     */
    static class VhQtr extends RecyclerView.ViewHolder {
        TextView lblNext, lblSubmit, lblSkip, lblQnNo, lblQnText;
        ImageView imgQn;
        LinearLayout linearOptionA, linearOptionB, linearOptionC, linearOptionD;
        TextView lblOptionA, lblOptionB, lblOptionC, lblOptionD, lblQnTime, lblTotalRemainingTime;
        View viewSpace;
        CountDownTimer timer;

        VhQtr(@NonNull View itemView) {
            super(itemView);

            lblNext = itemView.findViewById(R.id.lblNextItemQtr);
            lblSubmit = itemView.findViewById(R.id.lblSubmitItemQtr);
            lblSkip = itemView.findViewById(R.id.lblSkipItemQtr);
            lblQnNo = itemView.findViewById(R.id.lblQnNo);
            lblQnText = itemView.findViewById(R.id.lblQnText);
            imgQn = itemView.findViewById(R.id.imgQn);
            linearOptionA = itemView.findViewById(R.id.linearOptionA);
            linearOptionB = itemView.findViewById(R.id.linearOptionB);
            linearOptionC = itemView.findViewById(R.id.linearOptionC);
            linearOptionD = itemView.findViewById(R.id.linearOptionD);
            lblOptionA = itemView.findViewById(R.id.lblOptionA);
            lblOptionB = itemView.findViewById(R.id.lblOptionB);
            lblOptionC = itemView.findViewById(R.id.lblOptionC);
            lblOptionD = itemView.findViewById(R.id.lblOptionD);
            lblQnTime = itemView.findViewById(R.id.lblQnTime);
            viewSpace = itemView.findViewById(R.id.viewSpaceItemRating);
        }
    }
}
