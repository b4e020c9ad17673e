package com.cynorix.examonline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.examonline.R;

/**
 * Concrete binding for fragment_report. It declares no variables, so its only work is resolving
 * views once.
 */
public class FragmentReportBindingImpl extends FragmentReportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnAttendance, 1);
        sViewsWithIds.put(R.id.btnHomeWork, 2);
        sViewsWithIds.put(R.id.linearAttedance, 3);
        sViewsWithIds.put(R.id.linearGraphLiveClass, 4);
        sViewsWithIds.put(R.id.cpAnswered, 5);
        sViewsWithIds.put(R.id.lblPresentAttCenter, 6);
        sViewsWithIds.put(R.id.cpSkipped, 7);
        sViewsWithIds.put(R.id.lblTotalAtt, 8);
        sViewsWithIds.put(R.id.lblPresentAtt, 9);
        sViewsWithIds.put(R.id.lblAbsentAtt, 10);
        sViewsWithIds.put(R.id.lblGraphStatusLiveClass, 11);
        sViewsWithIds.put(R.id.recyclerViewLiveClass, 12);
        sViewsWithIds.put(R.id.linearGraphExam, 13);
        sViewsWithIds.put(R.id.cpAnsweredExam, 14);
        sViewsWithIds.put(R.id.lblPresentExamCenter, 15);
        sViewsWithIds.put(R.id.cpSkippedExam, 16);
        sViewsWithIds.put(R.id.lblTotalExam, 17);
        sViewsWithIds.put(R.id.lblPresentExam, 18);
        sViewsWithIds.put(R.id.lblAbsentExam, 19);
        sViewsWithIds.put(R.id.lblGraphStatusExam, 20);
        sViewsWithIds.put(R.id.recyclerViewExam, 21);
        sViewsWithIds.put(R.id.linearHomeWork, 22);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the 22 views with ids take slots 1 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[5]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[14]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[7]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
