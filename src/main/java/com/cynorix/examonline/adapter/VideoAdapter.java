/*
 * Shows a list of Videos entries as rows from item_videos, each with a title and an optional
 * remarks line, and counts clicks in a local database through DbHelper. Binding fills the labels
 * from the entry at that position. A click first bumps or creates that video's view record, then
 * passes the getVideoID value, title, inserted-by user id and chapter video id to the
 * VideosInterface. Exceptions while binding are recorded to Firebase Crashlytics.
 */
package com.cynorix.examonline.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorix.examonline.R;
import com.cynorix.examonline.db.DbHelper;
import com.cynorix.examonline.interfaces.VideosInterface;
import com.cynorix.examonline.model.Videos;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
 private Context context;
 private List<Videos> data;
 private VideosInterface videosInterface;
 /**
  * Created only when a non-null context is given to the constructor.
  */
 private DbHelper dbHelper;

 public VideoAdapter(Context context, List<Videos> data, VideosInterface videosInterface) {
  this.context=context;
  this.data=data;
  this.videosInterface=videosInterface;
  if (context!=null)
   dbHelper= new DbHelper(context);
 }
 @NonNull
 @Override
 public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
  View view= LayoutInflater.from(context).inflate(R.layout.item_videos,viewGroup,false);
  return new VideoViewHolder(view);
 }

 @Override
 public void onBindViewHolder(@NonNull VideoViewHolder videoViewHolder, int position) {

try {
 if(!TextUtils.isEmpty(data.get(position).getVideoTitle())){
  videoViewHolder.lblVideoName.setText(data.get(position).getVideoTitle());
 }else{
  videoViewHolder.lblVideoName.setText("");
 }

 // Empty remarks hide the line. Otherwise it reads "Remarks : " plus the text, so "revise" shows
 // as "Remarks : revise".
 if (TextUtils.isEmpty(data.get(position).getRemarks())){
  videoViewHolder.lblRemarksVideo.setVisibility(View.GONE);
 }
 else {
  videoViewHolder.lblRemarksVideo.setVisibility(View.VISIBLE);
  videoViewHolder.lblRemarksVideo.setText("Remarks : " + data.get(position).getRemarks());
 }

 // Read at bind time, while the other click values are read when the row is clicked.
 String videoID=data.get(position).getVideoID();

 videoViewHolder.itemView.setOnClickListener(view -> {

  // A stored count of 3 is rewritten as "4". With no count above 0, a new "Video" row is inserted
  // with count "1" and a last field of "0".
  if (dbHelper.getItemViews(data.get(position).getVideoId())>0){
   dbHelper.updateItemView(data.get(position).getVideoId(),
           String.valueOf(dbHelper.getItemViews(data.get(position).getVideoId())+1));
  }
  else {
   dbHelper.insertItem("Video",data.get(position).getVideoId(),
           data.get(position).getVideoTitle(),
           data.get(position).getVideoLink(),"1",
           "0");
  }


  videosInterface.onVideoClicked(videoID,data.get(position).getVideoTitle(),
          data.get(position).getInsertedByUserId(),data.get(position).getChapterVideoId());
 });
}catch (Exception e){
 FirebaseCrashlytics.getInstance().recordException(e);
}

 }

 @Override
 public int getItemCount() {
  // Returns the list size, 0 when empty.
  if(data.size()>0)
   return data.size();
  else
   return 0;
 }

static class VideoViewHolder extends RecyclerView.ViewHolder{
    private ImageView imgVideo;
    private TextView lblVideoName,lblRemarksVideo;

 VideoViewHolder(@NonNull View itemView) {
  super(itemView);
  imgVideo=itemView.findViewById(R.id.imgVideoImage);
  lblVideoName=itemView.findViewById(R.id.lblVideoName);
  lblRemarksVideo=itemView.findViewById(R.id.lblRemarksVideo);
 }
}
}
