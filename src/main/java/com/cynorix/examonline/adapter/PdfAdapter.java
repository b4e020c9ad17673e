/*
 * Shows a list of PDFs with a title and optional remarks per row, and counts how often each is
 * opened. A tap first updates a local view count in DbHelper, inserting a "PDF" record on the
 * first open, and then hands the link, title, inserting user's id and chapter PDF id to
 * PdfInterface, which does the opening.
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
import com.cynorix.examonline.interfaces.PdfInterface;
import com.cynorix.examonline.model.Pdf;

import java.util.List;

public class PdfAdapter extends RecyclerView.Adapter<PdfAdapter.VhQtr> {

    private Context context;
    private List<Pdf> data;
    private PdfInterface pdfsInterface;
    /**
     * Shared by all rows; it stays null when the adapter is built with a null context.
     */
    private DbHelper dbHelper;

    public PdfAdapter(Context context, List<Pdf> data, PdfInterface pdfsInterface) {
        this.context = context;
        this.data = data;
        this.pdfsInterface = pdfsInterface;

        if (context != null) {
            dbHelper = new DbHelper(context);
        }
    }

    @NonNull
    @Override
    public PdfAdapter.VhQtr onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pdfs, parent, false);

        return new VhQtr(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VhQtr holder, int position) {

        if (!TextUtils.isEmpty(data.get(position).getPdfTitle())) {
            holder.lblPdfName.setText(data.get(position).getPdfTitle());
        } else {
            holder.lblPdfName.setText("");
        }

        // Empty remarks hide the line; otherwise it is shown with the "Remarks : " prefix.
        if (TextUtils.isEmpty(data.get(position).getRemarks())) {
            holder.lblRemarksPDF.setVisibility(View.GONE);
        } else {
            holder.lblRemarksPDF.setVisibility(View.VISIBLE);
            holder.lblRemarksPDF.setText("Remarks : " + data.get(position).getRemarks());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Count the view locally before opening the PDF
                if (dbHelper.getItemViews(data.get(position).getPdfId()) > 0.0) {
                    // The stored count is read as a number and 1.0 is added, so a count of 3.0 is
                    // written back as the string "4.0".
                    dbHelper.updateItemView(data.get(position).getPdfId(), String.valueOf(dbHelper.getItemViews(data.get(position).getPdfId()) + 1.0));
                } else {
                    // A count of zero or less counts as first open: a new record is inserted with
                    // type "PDF" and a count of "1".
                    dbHelper.insertItem("PDF"
                            , data.get(position).getPdfId()
                            , data.get(position).getPdfTitle()
                            , data.get(position).getPdfLink()
                            , "1"
                            , "0");
                }

                // Called after the count is saved, so the view is recorded even if opening the PDF
                // fails.
                pdfsInterface.onPdfClicked(data.get(position).getPdfLink()
                        , data.get(position).getPdfTitle()
                        , data.get(position).getInsertedByUserId()
                        , data.get(position).getChapterPDFId());
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VhQtr extends RecyclerView.ViewHolder {

        /**
         * Looked up once here; bind never changes the icon.
         */
        private ImageView imgPdf;
        private TextView lblPdfName, lblRemarksPDF;

        VhQtr(@NonNull View itemView) {
            super(itemView);

            imgPdf = itemView.findViewById(R.id.imgPdf);
            lblPdfName = itemView.findViewById(R.id.lblPdfName);
            lblRemarksPDF = itemView.findViewById(R.id.lblRemarksPDF);
        }
    }
}
