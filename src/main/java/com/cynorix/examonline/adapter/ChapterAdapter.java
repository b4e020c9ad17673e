/*
 * Lists chapters, each with a name and a badge showing the sum of two count strings. The badge is
 * hidden when the sum is zero and capped at "9+" above nine. A tap first records a view through
 * DbHelper: it bumps the stored count if one exists, otherwise it inserts a first entry. It then
 * passes the chapter's name, id, raw counts and a whole-number period number to ChapterInterface.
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
import com.cynorix.examonline.interfaces.ChapterInterface;
import com.cynorix.examonline.model.Chapters;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.VhQtr> {

    private Context context;
    private List<Chapters> data;
    private ChapterInterface chapterInterface;
    /**
     * Created only when a non-null context is given. The click handler calls it without checking.
     */
    private DbHelper dbHelper;

    public ChapterAdapter(Context context, List<Chapters> data, ChapterInterface chapterInterface) {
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
        View view = inflater.inflate(R.layout.item_chapter, parent, false);
        return new VhQtr(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VhQtr qtr, int position) {

        if (!TextUtils.isEmpty(data.get(position).getChapterName())) {
            qtr.lblChapter.setText(data.get(position).getChapterName());
        } else {
            qtr.lblChapter.setText("");
        }


        // An empty or null count is treated as "0". Any other non-numeric text makes
        // Integer.parseInt throw during bind. Example: "7" and "5" give total "12", so the badge
        // reads "9+"; "3" and "" give "3".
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
            // GONE rather than INVISIBLE, so a hidden badge takes up no layout space.
            qtr.lblCount.setVisibility(View.GONE);
        }


        qtr.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the stored view count for this chapter id. If it is positive, the count is
                // rewritten as one more, so 4 becomes "5". Otherwise insertItem adds a first entry
                // with the values shown.
                if ((dbHelper.getItemViews(data.get(position).getChapterId()) > 0)) {

                    dbHelper.updateItemView(data.get(position).getChapterId(),
                            String.valueOf(dbHelper.getItemViews(data.get(position).getChapterId()) + 1));

                } else {

                    dbHelper.insertItem("PDF", data.get(position).getChapterId(),
                            data.get(position).getChapterName(),
                            data.get(position).getChapterName(),
                            "1", "0");
                }


                // The period number arrives as decimal text and is printed with no decimals, so
                // "4.0" becomes "4". Null or non-numeric text throws here, before the callback
                // runs.
                String periodNo = String.format("%.0f", Double.parseDouble(data.get(position).getPeriodNo()));

                // The raw count strings are passed on, not the "0"-defaulted ones used for the
                // badge, so an empty count reaches the callback unchanged.
                chapterInterface.onChapterClicked(data.get(position).getChapterName(),
                        data.get(position).getChapterId(),
                        data.get(position).getCountP(),
                        data.get(position).getCountV(),
                        periodNo);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /*** View Holder ***/
    static class VhQtr extends RecyclerView.ViewHolder {

        private TextView lblChapter, lblCount;
        private LinearLayout linearItem;

        /**** Constructor ****/
        VhQtr(View view) {
            super(view);

            linearItem = (LinearLayout) view.findViewById(R.id.linearItem);
            lblChapter = (TextView) view.findViewById(R.id.lblChapterName);
            lblCount = (TextView) view.findViewById(R.id.lblCount);
        }
    }
}
