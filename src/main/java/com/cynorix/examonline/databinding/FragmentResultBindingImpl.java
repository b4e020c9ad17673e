package com.cynorix.examonline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.examonline.R;

/**
 * Concrete binding for fragment_result. It declares no variables, so its only work is resolving
 * views once.
 */
public class FragmentResultBindingImpl extends FragmentResultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgClose, 1);
        sViewsWithIds.put(R.id.lblTestName, 2);
        sViewsWithIds.put(R.id.linearEmoji, 3);
        sViewsWithIds.put(R.id.gifResult, 4);
        sViewsWithIds.put(R.id.recyclerViewSubject, 5);
        sViewsWithIds.put(R.id.lblTotalMarksSub, 6);
        sViewsWithIds.put(R.id.lblGotMarksSub, 7);
        sViewsWithIds.put(R.id.lblTotalQnSub, 8);
        sViewsWithIds.put(R.id.lblAnsweredQnSub, 9);
        sViewsWithIds.put(R.id.lblNotAnsweredQn, 10);
        sViewsWithIds.put(R.id.lblMarkedQnSub, 11);
        sViewsWithIds.put(R.id.lblNonVisitedQnSub, 12);
        sViewsWithIds.put(R.id.lblSkippedQnSub, 13);
        sViewsWithIds.put(R.id.linear4, 14);
        sViewsWithIds.put(R.id.lblCount1, 15);
        sViewsWithIds.put(R.id.lblCount2, 16);
        sViewsWithIds.put(R.id.lblCount3, 17);
        sViewsWithIds.put(R.id.lblCount4, 18);
        sViewsWithIds.put(R.id.lblCount5, 19);
        sViewsWithIds.put(R.id.linear5, 20);
        sViewsWithIds.put(R.id.lblExplorTest, 21);
        sViewsWithIds.put(R.id.lblAnswerKey, 22);
        sViewsWithIds.put(R.id.lblCheckedAnswerKey, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the 23 views with ids take slots 1 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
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
