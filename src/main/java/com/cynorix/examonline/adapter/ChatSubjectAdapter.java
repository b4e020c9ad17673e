/*
 * Lists subjects by name. A tap passes the subject id, name and three permission values (study
 * material, selfie and signature) to SubjectInterface. The adapter forwards those values exactly
 * as the Subject model returns them and does not interpret them.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.SubjectInterface;
import com.cynorix.examonline.model.Subject;

import java.util.List;

public class ChatSubjectAdapter extends RecyclerView.Adapter<ChatSubjectAdapter.VhQtr> {

    private Context context;
    private List<Subject> data;
    private SubjectInterface subjectInterface;

    /**** Constructor ****/
    public ChatSubjectAdapter(Context context, List<Subject> data, SubjectInterface subjectInterface) {
        this.context = context;
        this.data = data;
        this.subjectInterface = subjectInterface;
    }

    @NonNull
    @Override
    public VhQtr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_chat_subject, parent, false);
        return new VhQtr(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VhQtr qtr, int position) {

        // An empty name clears the label, so a reused row shows none of its earlier text.
        if (!TextUtils.isEmpty(data.get(position).getName())) {
            String name = data.get(position).getName();
            qtr.lblSubject.setText(name);
        } else {
            qtr.lblSubject.setText("");
        }


        // Uses the position captured at bind time. The list must stay in step with that position
        // until a rebind happens.
        qtr.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument order is id, name, study-material, selfie, then signature. A
                // receiver that reads them by position depends on this order.
                subjectInterface.onSubjectClicked(data.get(position).getSubId(), data.get(position).getName(),
                        data.get(position).getIsStudyMaterialAllowed(),data.get(position).getIsSelfieAllowed(),data.get(position).getIsSignatureAllowed());
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /*** View Holder ***/
    static class VhQtr extends RecyclerView.ViewHolder {

        /**
         * The only view this row binds. Its id must exist in item_chat_subject, or findViewById
         * returns null and binding fails.
         */
        private TextView lblSubject;

        /**** Constructor ****/
        VhQtr(View view) {
            super(view);
            lblSubject = (TextView) view.findViewById(R.id.lblSubjectName);
        }
    }
}
