/*
 * Shows subject cards with a name, remarks, an optional image and a study-material badge. Each tap
 * is recorded in a local DbHelper view counter, then the subject's id, name and permission flags
 * go to SubjectInterface. The DbHelper is built once in the constructor and shared by all click
 * listeners. Binding reads only from the Subject list; the database is touched only on a tap.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cynorix.examonline.R;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.SubjectInterface;
import com.cynorix.examonline.model.Subject;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.VhQtr> {
    private Context context;
    private List<Subject> data;
    private SubjectInterface subjectInterface;
    /**
     * Created only when a context is given; the click handling calls it without a check.
     */
    private DbHelper dbHelper;

    public SubjectAdapter(Context context, List<Subject> subjects, SubjectInterface subjectInterface) {
        this.context = context;
        this.data = subjects;
        this.subjectInterface = subjectInterface;

        if (context != null) {
            dbHelper = new DbHelper(context);
        }
    }

    @Override
    public VhQtr onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_subject, parent, false);
        return new VhQtr(view);
    }

    @Override
    public void onBindViewHolder(VhQtr holder, final int position) {
        // An empty count is treated as "0", so the badge logic below always has a string to
        // compare.
        String mCount = "0";
        if (TextUtils.isEmpty(data.get(position).getCount())) {
            mCount = "0";
        } else {
            mCount = data.get(position).getCount();
        }

        // The badge shows only when study material is allowed ("True" in any case) and the count
        // is non-zero. An empty flag hides the badge.
        if (!TextUtils.isEmpty(data.get(position).getIsStudyMaterialAllowed())) {
            if (data.get(position).getIsStudyMaterialAllowed().equalsIgnoreCase("True")) {
                if (!mCount.equals("0")) {
                    holder.lblCount.setVisibility(View.VISIBLE);
                    // A non-empty count must parse as an int. Anything above nine is capped in the
                    // label, so "12" shows "9+" and "7" shows "7".
                    if (Integer.parseInt(mCount) > 9) {
                        holder.lblCount.setText("9+");
                    } else {
                        holder.lblCount.setText(mCount);
                    }
                } else {
                    holder.lblCount.setVisibility(View.GONE);
                }
            } else {
                holder.lblCount.setVisibility(View.GONE);
            }
        } else {
            holder.lblCount.setVisibility(View.GONE);
        }
        // The image is shown and loaded with Glide only when a path exists. Without a path the
        // ImageView is hidden, so a recycled card does not show an old image.
        if (!TextUtils.isEmpty(data.get(position).getSubImagePath())) {
            holder.imgSub.setVisibility(View.VISIBLE);
            if (context != null) {
                Glide.with(context).asDrawable().load(data.get(position).getSubImagePath()).into(holder.imgSub);
            }
        } else {
            holder.imgSub.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.get(position).getRemarks())) {
            holder.lblSubTopic.setText(data.get(position).getRemarks());
        } else {
            holder.lblSubTopic.setText("");
        }
        if (!TextUtils.isEmpty(data.get(position).getName())) {
            String mSubName = data.get(position).getName();
            holder.lblSubject.setText(mSubName);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // View counts are read back as a double and written as text. An existing count of
                // 2.0 is rewritten as "3.0". A subject without a positive count gets a new
                // "Subject" row that starts at "1" with "NO URL".
                if (dbHelper.getItemViews(data.get(position).getSubId()) > 0.0) {
                    dbHelper.updateItemView(data.get(position).getSubId(), String.valueOf(dbHelper.getItemViews(data.get(position).getSubId()) + 1.0));
                } else {
                    dbHelper.insertItem("Subject", data.get(position).getSubId()
                            , data.get(position).getName(), "NO URL", "1", "0");

                }
                // The callback runs after the view is recorded and passes the three permission
                // flags as the raw strings from the model.
                subjectInterface.onSubjectClicked(data.get(position).getSubId(), data.get(position).getName(),
                        data.get(position).getIsStudyMaterialAllowed(), data.get(position).getIsSelfieAllowed(),
                        data.get(position).getIsSignatureAllowed());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the card's views once per inflated row.
     */
    static class VhQtr extends RecyclerView.ViewHolder {
        private RelativeLayout linearItem;
        private TextView lblSubject, lblSubTopic, lblCount;
        private ImageView imgBlink, imgSub;

        VhQtr(View itemView) {
            super(itemView);

            linearItem = itemView.findViewById(R.id.linearItem);
            lblSubject = itemView.findViewById(R.id.lblSubjectrName);
            lblSubTopic = itemView.findViewById(R.id.lblSubTopic);
            imgBlink = itemView.findViewById(R.id.imgLiveBlinking);
            imgSub = itemView.findViewById(R.id.imgSub);
            lblCount = itemView.findViewById(R.id.lblCount);
        }
    }
}
