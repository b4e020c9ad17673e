/*
 * Shows TextLists entries as rows from item_problem, each with one text label. The holder finds
 * lblProblemItemProblem once per row view. Binding sets the label's text from the entry at that
 * position and sets a click listener that passes the entry's id and text to the TextListInterface
 * given to the constructor.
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
import com.cynorix.examonline.interfaces.TextListInterface;
import com.cynorix.examonline.model.TextLists;

import java.util.List;

public class TexListAdapter extends RecyclerView.Adapter<TexListAdapter.TextListViewHolder> {
    private Context context;
    /**
     * Entries are read by index on bind and again on click.
     */
    private List<TextLists> data;
    private TextListInterface textListInterface;

    public TexListAdapter(Context context, List<TextLists> data, TextListInterface textListInterface) {
        this.context=context;
        this.data=data;
        this.textListInterface=textListInterface;
    }

    @NonNull
    @Override
    public TextListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_problem,viewGroup,false);
        return new TextListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TextListViewHolder textListViewHolder, int position) {
    // Empty text clears lblProblem.
    if(!TextUtils.isEmpty(data.get(position).getTextList())){
        textListViewHolder.lblProblem.setText(data.get(position).getTextList());
    }else{
        textListViewHolder.lblProblem.setText("");
    }

    textListViewHolder.itemView.setOnClickListener(view -> {
        // The text sent is read from the list at click time, not taken from the label.
        textListInterface.onSelect(data.get(position).getTextListId(),data.get(position).getTextList());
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

    /**
     * Caches the one label so binding does not search the row view again.
     */
    static class TextListViewHolder extends RecyclerView.ViewHolder{
        private TextView lblProblem;
        TextListViewHolder(@NonNull View itemView) {
            super(itemView);
            lblProblem=itemView.findViewById(R.id.lblProblemItemProblem);
        }
    }
}
