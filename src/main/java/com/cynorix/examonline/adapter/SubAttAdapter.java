/*
 * Draws each subject's attempt stats as two circular progress bars, a subject label and a count
 * label. Each row reads maxProgress, valueOuter and valueInner from its SubAttLiveClass. Both bars
 * share the same maximum and animate over 1500 ms whenever the row is bound. Context is required
 * here, because the bar colours come from its resources.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.model.SubAttLiveClass;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.List;

public class SubAttAdapter extends RecyclerView.Adapter<SubAttAdapter.VhSubAtt> {
    private Context context;
    private List<SubAttLiveClass> data;

    public SubAttAdapter(Context context, List<SubAttLiveClass> datas) {
        this.context = context;
        this.data = datas;
    }

    @Override
    public VhSubAtt onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sub_att, parent, false);
        return new VhSubAtt(view);
    }

    @Override
    public void onBindViewHolder(VhSubAtt holder, final int position) {

        // cpSkipped shows valueOuter in google_green over a green_dark_20 track. The maximum is
        // set first, so the animated value is scaled against it.
        holder.cpSkipped.setProgressMax(data.get(position).getMaxProgress());
        // The animation duration is in milliseconds, so 1500 gives a 1.5 second sweep.
        holder.cpSkipped.setProgressWithAnimation(data.get(position).getValueOuter(), Long.valueOf(1500));
        holder.cpSkipped.setProgressBarColor(context.getResources().getColor(R.color.google_green));
        holder.cpSkipped.setBackgroundProgressBarColor(context.getResources().getColor(R.color.green_dark_20));
        holder.cpSkipped.setRoundBorder(true);
        holder.cpSkipped.setProgressBarWidth((float) 4); // in DP
        holder.cpSkipped.setBackgroundProgressBarWidth((float) 8); // in DP
        holder.cpSkipped.setRoundBorder(true);
        // A start angle of 0 and the TO_RIGHT direction make this bar sweep from the same point
        // and in the same direction as cpAnswered.
        holder.cpSkipped.setStartAngle(0f);
        holder.cpSkipped.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);


        // cpAnswered uses the same maximum but shows valueInner in google_red over a google_red_50
        // track.
        holder.cpAnswered.setProgressMax(data.get(position).getMaxProgress());
        holder.cpAnswered.setProgressWithAnimation(data.get(position).getValueInner(), Long.valueOf(1500));
        holder.cpAnswered.setProgressBarColor(context.getResources().getColor(R.color.google_red));
        holder.cpAnswered.setBackgroundProgressBarColor(context.getResources().getColor(R.color.google_red_50));
        holder.cpAnswered.setRoundBorder(true);
        holder.cpAnswered.setProgressBarWidth((float) 4); // in DP
        holder.cpAnswered.setBackgroundProgressBarWidth((float) 8); // in DP
        holder.cpAnswered.setRoundBorder(true);
        holder.cpAnswered.setStartAngle(0f);
        holder.cpAnswered.setProgressDirection(CircularProgressBar.ProgressDirection.TO_RIGHT);

        holder.lblSub.setText(data.get(position).getSubject());
        // The label puts the maximum first and the outer value second, so a maximum of 20 and an
        // outer value of 12 reads "20/12".
        holder.lblTotalQn.setText(data.get(position).getMaxProgress() + "/" + data.get(position).getValueOuter());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holds both bars and both labels, found once per inflated row.
     */
    public class VhSubAtt extends RecyclerView.ViewHolder {
        private CircularProgressBar cpSkipped, cpAnswered;
        TextView lblSub, lblTotalQn;

        private VhSubAtt(View itemView) {
            super(itemView);
            cpAnswered = itemView.findViewById(R.id.cpAnswered);
            cpSkipped = itemView.findViewById(R.id.cpSkipped);
            lblSub = itemView.findViewById(R.id.lblSubject);
            lblTotalQn = itemView.findViewById(R.id.lblTotalQn);
        }
    }
}
