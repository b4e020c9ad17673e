package com.cynorix.examonline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.examonline.R;

/**
 * Concrete binding for fragment_profile. It declares no variables, so its only work is resolving
 * views once.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgSchoolLogo, 1);
        sViewsWithIds.put(R.id.imgClose, 2);
        sViewsWithIds.put(R.id.imgUserProfile, 3);
        sViewsWithIds.put(R.id.lblName, 4);
        sViewsWithIds.put(R.id.lblSchoolName, 5);
        sViewsWithIds.put(R.id.lblSchoolCity, 6);
        sViewsWithIds.put(R.id.lblSchoolContactNo, 7);
        sViewsWithIds.put(R.id.linearRating, 8);
        sViewsWithIds.put(R.id.studentRating, 9);
        sViewsWithIds.put(R.id.lblStudentRemarks, 10);
        sViewsWithIds.put(R.id.linearAward, 11);
        sViewsWithIds.put(R.id.linearRankerAward, 12);
        sViewsWithIds.put(R.id.linearPerformerAward, 13);
        sViewsWithIds.put(R.id.lblCompanyEmail, 14);
        sViewsWithIds.put(R.id.lblCompanyContact, 15);
        sViewsWithIds.put(R.id.linearSalesEmail, 16);
        sViewsWithIds.put(R.id.lblSalesEmailId, 17);
        sViewsWithIds.put(R.id.lblSalesContactNo, 18);
        sViewsWithIds.put(R.id.linearSalesWeb, 19);
        sViewsWithIds.put(R.id.lblSalesWeb, 20);
        sViewsWithIds.put(R.id.linearPrivacyPolicyAccess, 21);
        sViewsWithIds.put(R.id.lblVersion, 22);
    }
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the 22 views with ids take slots 1 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[19]
            , (com.willy.ratingbar.ScaleRatingBar) bindings[9]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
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
