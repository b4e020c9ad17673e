package com.cynorix.examonline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.examonline.R;

/**
 * Concrete binding for fragment_time_table. It declares no variables, so its only work is resolving
 * views once.
 */
public class FragmentTimeTableBindingImpl extends FragmentTimeTableBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgUserProfile, 1);
        sViewsWithIds.put(R.id.lblName, 2);
        sViewsWithIds.put(R.id.relativeRating, 3);
        sViewsWithIds.put(R.id.ratingNumber, 4);
        sViewsWithIds.put(R.id.imgChangeUser, 5);
        sViewsWithIds.put(R.id.recyclerViewCalendar, 6);
        sViewsWithIds.put(R.id.linearError, 7);
        sViewsWithIds.put(R.id.imgError, 8);
        sViewsWithIds.put(R.id.lblErrorMessage, 9);
        sViewsWithIds.put(R.id.relativeLiveClass, 10);
        sViewsWithIds.put(R.id.lblClassType, 11);
        sViewsWithIds.put(R.id.lblLiveClassCount, 12);
        sViewsWithIds.put(R.id.recyclerViewLiveClass, 13);
        sViewsWithIds.put(R.id.relativeTest, 14);
        sViewsWithIds.put(R.id.lblTestCount, 15);
        sViewsWithIds.put(R.id.recyclerViewTest, 16);
        sViewsWithIds.put(R.id.relativeHomeWork, 17);
        sViewsWithIds.put(R.id.lblHomeWorkCount, 18);
        sViewsWithIds.put(R.id.recyclerViewHw, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentTimeTableBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; the 19 views with ids take slots 1 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentTimeTableBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[14]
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
