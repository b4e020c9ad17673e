/*
 * Lists chapter topics, each showing the chapter name, standard name, subject name and a badge
 * with the sum of two counts. The badge is hidden at zero and shows "9+" above nine. A tap records
 * a view in the local database through DbHelper: it raises an existing positive count by one or
 * inserts a first entry. It then sends the chapter name, id, raw counts, subject id and subject
 * name to ChapterTopicsInterface.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.ChapterTopicsInterface;
import com.cynorix.examonline.model.ChaptersTopic;

import java.util.List;

public class ChapterTopicAdapter extends RecyclerView.Adapter<ChapterTopicAdapter.VhQtr> {

    Context context;
    List<ChaptersTopic> data;
    ChapterTopicsInterface chapterInterface;
    /**
     * Set only when the constructor receives a context. The click handler uses it without a null
     * check.
     */
    DbHelper dbHelper;

    public ChapterTopicAdapter(Context context, List<ChaptersTopic> data, ChapterTopicsInterface chapterInterface) {
        this.context = context;
        this.data = data;
        this.chapterInterface = chapterInterface;

        if (context != null) {
            dbHelper = new DbHelper(context);
        }
    }

    @NonNull
    @Override
    public VhQtr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_chapter_topic, parent, false);
        return new VhQtr(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VhQtr qtr, int position) {

        if (!TextUtils.isEmpty(data.get(position).getChapterName())) {
            qtr.lblChapter.setText(data.get(position).getChapterName());
        } else {
            qtr.lblChapter.setText("");
        }


        // Empty or null counts default to "0" before parsing, and non-numeric text throws.
        // Example: "4" and "6" sum to 10, which is over nine, so the badge shows "9+"; "0" and ""
        // hide it.
        String countP = TextUtils.isEmpty(data.get(position).getCountP()) ? "0" : data.get(position).getCountP();

        String countV = TextUtils.isEmpty(data.get(position).getCountV()) ? "0" : data.get(position).getCountV();
        String total = String.valueOf(Integer.parseInt(countP) + Integer.parseInt(countV));

        if (!total.equals("0")) {
            qtr.lblCount.setVisibility(View.VISIBLE);
            int t = Integer.parseInt(total);

            if (t > 9) {
                qtr.lblCount.setText("9+");
            } else {
                qtr.lblCount.setText(total);
            }

        } else {
            // GONE removes the badge from layout, so rows with no count reserve no space for it.
            qtr.lblCount.setVisibility(View.GONE);
        }


        // Written on every bind, like the chapter name, so a reused row never keeps another
        // row's standard or subject.
        qtr.lblStandardName.setText(data.get(position).getStandardName());
        qtr.lblSubjectName.setText(data.get(position).getSubName());

        // The lambda keeps the bind-time position, so the list must not change under it without a
        // notify call that rebinds the rows.
        qtr.itemView.setOnClickListener(view -> {

            // getItemViews is read twice: once to choose update or insert, and again to compute
            // the new value (a stored 2 is written back as "3").
            if ((dbHelper.getItemViews(data.get(position).getChapterId()) > 0)) {
                dbHelper.updateItemView(data.get(position).getChapterId(), String.valueOf(dbHelper.getItemViews(data.get(position).getChapterId()) + 1));

            } else {

                dbHelper.insertItem("PDF", data.get(position).getChapterId(),
                        data.get(position).getChapterName(),
                        data.get(position).getChapterName(),
                        "1", "0");
            }

            // Unlike the count badge, the counts are forwarded as stored, so empty strings stay
            // empty.
            chapterInterface.onChapterClicked(data.get(position).getChapterName(), data.get(position).getChapterId(), data.get(position).getCountP(), data.get(position).getCountV(),
                    data.get(position).getSubId(),data.get(position).getSubName());
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /*** View Holder ***/
    static class VhQtr extends RecyclerView.ViewHolder {

        TextView lblChapter, lblCount, lblStandardName, lblSubjectName;
        LinearLayout linearItem;

        /**** Constructor ****/
        VhQtr(View view) {
            super(view);

            linearItem = (LinearLayout) view.findViewById(R.id.linearItem);
            lblChapter = (TextView) view.findViewById(R.id.lblChapterName);
            lblCount = (TextView) view.findViewById(R.id.lblCount);
            lblStandardName = (TextView) view.findViewById(R.id.lblStandardName);
            lblSubjectName = (TextView) view.findViewById(R.id.lblSubjectName);
        }
    }
}
