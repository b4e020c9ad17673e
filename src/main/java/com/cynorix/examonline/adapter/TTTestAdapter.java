/*
 * Shows a list of TTTest entries as rows from item_tt_test, each giving the subject name, the test
 * name and a time range. onCreateViewHolder inflates a row, and its holder looks up the three
 * labels once. onBindViewHolder fills the labels from the entry at the given position and sets a
 * click listener. A click sends seven of that entry's fields to the TTTestInterface passed in, so
 * the caller decides what happens next.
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
import com.cynorix.examonline.interfaces.TTTestInterface;
import com.cynorix.examonline.model.TTTest;

import java.util.List;

public class TTTestAdapter extends RecyclerView.Adapter<TTTestAdapter.TTTestViewHolder> {
 /**
  * Used only to get the LayoutInflater for new rows.
  */
 private Context context;
 /**
  * Read by index both when binding and again when a row is clicked.
  */
 private List<TTTest> data;
 private TTTestInterface ttTestInterface;

 public TTTestAdapter(Context context, List<TTTest> data, TTTestInterface ttTestInterface) {
  this.context=context;
  this.data=data;
  this.ttTestInterface=ttTestInterface;
 }

 @NonNull
 @Override
 public TTTestViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
  View view= LayoutInflater.from(context).inflate(R.layout.item_tt_test,viewGroup,false);
  return new TTTestViewHolder(view);
 }

 @Override
 public void onBindViewHolder(@NonNull TTTestViewHolder ttTestViewHolder, int position) {
  // An empty subject or test name clears the label, so a reused holder does not keep the text it
  // last showed.
  if(!TextUtils.isEmpty(data.get(position).getSubName())) {
   ttTestViewHolder.lblSubject.setText(data.get(position).getSubName());
  } else {
   ttTestViewHolder.lblSubject.setText("");
  }

  if(!TextUtils.isEmpty(data.get(position).getmTestName())) {
   ttTestViewHolder.lblSubTopic.setText(data.get(position).getmTestName());
  } else {
   ttTestViewHolder.lblSubTopic.setText("");
  }

  // Empty times become "", so from "10:00" and to "11:00" give "10:00 to 11:00", and two empty
  // times give " to ".
  String fromTime=TextUtils.isEmpty(data.get(position).getmFromTime())?"":data.get(position).getmFromTime();
  String toTime=TextUtils.isEmpty(data.get(position).getmToTime())?"":data.get(position).getmToTime();
  ttTestViewHolder.lblTime.setText(fromTime+" to "+toTime);

  ttTestViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View view) {
    // Passes the test id, test name, subject id, exam date, exam schedule id, selfie flag and
    // signature flag, in that order.
    ttTestInterface.onTestSelected(data.get(position).getmTestId(),
            data.get(position).getmTestName(),
            data.get(position).getmSubId(),
            data.get(position).getmExamDate(),
            data.get(position).getmExamscheduleId(),data.get(position).getmIsSelfieAllowed(),
            data.get(position).getmIsSignatureAllowed());
   }
  });

 }

 @Override
 public int getItemCount() {
  // Returns the list size, so an empty list gives 0 rows.
  if (data.size()>0)
   return data.size();
  else
   return 0;
 }

static class TTTestViewHolder extends RecyclerView.ViewHolder{
    private TextView lblSubject;
    private TextView lblSubTopic,lblTime;

  TTTestViewHolder(@NonNull View itemView) {
   super(itemView);
   lblSubject=itemView.findViewById(R.id.lblSubjectName);
   lblSubTopic=itemView.findViewById(R.id.lblSubTopic);
   lblTime=itemView.findViewById(R.id.lblTime);
  }
 }

}
