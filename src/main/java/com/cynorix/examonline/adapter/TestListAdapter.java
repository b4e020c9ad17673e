/*
 * Shows a list of TestList entries as rows from item_test_list, each with a test title and a type
 * label. Each row's holder finds the two labels once. Binding fills them from the entry at that
 * position and hooks a click that hands the entry's test id, title, date and exam schedule id to
 * the TestListInterface given to the constructor.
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
import com.cynorix.examonline.interfaces.TestListInterface;
import com.cynorix.examonline.model.TestList;

import java.util.List;

public class TestListAdapter extends RecyclerView.Adapter<TestListAdapter.TestListViewHolder> {
private Context context;
/**
 * Entries are read by index on bind and again on click.
 */
private List<TestList> data;
private TestListInterface testListInterface;

    public TestListAdapter(Context context, List<TestList> data, TestListInterface testListInterface) {
        this.context=context;
        this.data=data;
        this.testListInterface=testListInterface;
    }

    @NonNull
    @Override
    public TestListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_test_list,viewGroup,false);
        return new TestListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TestListViewHolder testListViewHolder, int position) {
// The type is wrapped in parentheses, so "Mock" shows as "(Mock)". An empty type clears the label.
if(!TextUtils.isEmpty(data.get(position).getType())){
    testListViewHolder.lblType.setText("("+data.get(position).getType()+")");
}else{
    testListViewHolder.lblType.setText("");
}

// Only a non-empty title is written to lblTestName.
if(!TextUtils.isEmpty(data.get(position).getTestTitle())){
    testListViewHolder.lblTestName.setText(data.get(position).getTestTitle());
}

testListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // The four arguments are read from the same entry when the click happens.
        testListInterface.onTestClicked(data.get(position).getTestId(),
                data.get(position).getTestTitle(),
                data.get(position).getDate(),
                data.get(position).getExamScheduleId());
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

/**
 * Holds the title and type labels, looked up once when the row view is created.
 */
static class TestListViewHolder extends RecyclerView.ViewHolder{
   private TextView lblTestName,lblType;

    TestListViewHolder(@NonNull View itemView) {
        super(itemView);
        lblTestName=itemView.findViewById(R.id.lblTestName);
        lblType=itemView.findViewById(R.id.lblType);
    }
}
}
