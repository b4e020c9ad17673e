/*
 * Shows a list of User entries as rows from item_users, each with a full name, an award badge and
 * a fixed user icon. Binding builds the name from first and last name, picks a trophy or shield
 * badge from two text flags, and loads the icon through Glide. It also sets a click that passes
 * ten of the user's fields to the UserInterface given to the constructor. Failures while reading
 * the badge flags are recorded to Firebase Crashlytics and do not stop the bind.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cynorix.examonline.R;
import com.cynorix.examonline.interfaces.UserInterface;
import com.cynorix.examonline.model.User;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.UserViewHolder> {
private Context context;
    private List<User> data;
    private UserInterface usersInterface;

    public UserAdapter(Context context, List<User> data, UserInterface usersInterface) {
        this.context=context;
        this.data=data;
        this.usersInterface=usersInterface;

    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_users,viewGroup,false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, int position) {

        // With both names the label is first and last joined by one space, so "first" and "last"
        // give "first last". With no last name, only the first name shows. Nothing is written when
        // the first name is empty.
        if(!TextUtils.isEmpty(data.get(position).getFirstName())){
            if(!TextUtils.isEmpty(data.get(position).getLastName())) {
                String mFirstName= data.get(position).getFirstName();
                String mLastName=data.get(position).getLastName();
                userViewHolder.lblName.setText(mFirstName+" "+mLastName);
            }
            else{
                String mFirstName= data.get(position).getFirstName();
                userViewHolder.lblName.setText(mFirstName);

            }
        }

try {
    // A badge is set only when both trophy and shield are non-empty. Trophy wins when both are
    // "True", compared case-insensitively. Otherwise imgAward is hidden.
    userViewHolder.imgAward.setVisibility(View.GONE);
    // For example, trophy "false" with shield "TRUE" shows the shield.
    if(data.get(position).getTrophy().isEmpty()||data.get(position).getShield().isEmpty()){

    }
    else{
        if(data.get(position).getTrophy().equalsIgnoreCase("True")){
            userViewHolder.imgAward.setVisibility(View.VISIBLE);
            userViewHolder.imgAward.setImageResource(R.drawable.ic_trophy);
        }
        else if(data.get(position).getShield().equalsIgnoreCase("True")){
            userViewHolder.imgAward.setVisibility(View.VISIBLE);
            userViewHolder.imgAward.setImageResource(R.drawable.ic_shield);
        }


    }
}catch (Exception e){
    // A null flag, for instance, throws on isEmpty and lands here with the badge already hidden.
    FirebaseCrashlytics.getInstance().recordException(e);
}

        // Loads the bundled ic_user drawable with memory and disk caching off, so every row shows
        // the same icon.
        Glide.with(context).asDrawable().load(R.drawable.ic_user)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_user)
                .into(userViewHolder.imgStudentImage);

     userViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             // Passes the registration id, first and last name, email, mobile, school name, app
             // link, school logo, school id and standard id.
             usersInterface.onUserClicked(data.get(position).getRegistrationId(),
                     data.get(position).getFirstName(),
                     data.get(position).getLastName(),
                     data.get(position).getEmailId(),
                     data.get(position).getMobileNo(),
                     data.get(position).getSchoolName(),
                     data.get(position).getAppLink(),
                     data.get(position).getSchoolLogo(),
                     data.get(position).getSchoolId(),
                     data.get(position).getStandardId());
         }
     });
    }

    @Override
    public int getItemCount() {
        // Returns the list size, 0 when empty.
        if(data.size()>0)
            return data.size();
        else
            return 0;
    }

static class UserViewHolder extends RecyclerView.ViewHolder{
    private TextView lblName;
    private ImageView imgStudentImage,imgAward;
    UserViewHolder(@NonNull View itemView) {
        super(itemView);
        lblName=itemView.findViewById(R.id.lblName);
        imgStudentImage=itemView.findViewById(R.id.imgStudentImage);
        imgAward=itemView.findViewById(R.id.imgAward);
    }
}
}
