/*
 * Concrete binding for the exam layout. A static table assigns each of 61 view ids a slot from 1
 * to 61, and mapBindings fills a 62-entry array whose slot 0 is the root RelativeLayout. The
 * private constructor casts those slots into the parent's fields in the parent's name order, so
 * slot numbers and parameter positions differ. No variables or observed fields exist, so a binding
 * pass only clears the dirty flag.
 */
package com.cynorix.examonline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.examonline.R;

public class FragmentJeeExamBindingImpl extends FragmentJeeExamBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered in the order the entries are listed here, not by field name. The
        // add-image views sit at slots 39, 44, 49 and 54, one inside each five-slot file group
        // 36–40, 41–45, 46–50 and 51–55.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linearHeader, 1);
        sViewsWithIds.put(R.id.lblName, 2);
        sViewsWithIds.put(R.id.lblTimeRemaining, 3);
        sViewsWithIds.put(R.id.lblSubmit, 4);
        sViewsWithIds.put(R.id.recyclerViewSubject, 5);
        sViewsWithIds.put(R.id.lblMarkedQn, 6);
        sViewsWithIds.put(R.id.listView, 7);
        sViewsWithIds.put(R.id.linerMain, 8);
        sViewsWithIds.put(R.id.lblQnNo, 9);
        sViewsWithIds.put(R.id.linearTimeRemaining, 10);
        sViewsWithIds.put(R.id.lblQnTime, 11);
        sViewsWithIds.put(R.id.lblQnText, 12);
        sViewsWithIds.put(R.id.imgQn, 13);
        sViewsWithIds.put(R.id.linearQnTypeMCQ, 14);
        sViewsWithIds.put(R.id.linearOptionA, 15);
        sViewsWithIds.put(R.id.lblOptionA, 16);
        sViewsWithIds.put(R.id.linearOptionAImage, 17);
        sViewsWithIds.put(R.id.lblImageOptionALabel, 18);
        sViewsWithIds.put(R.id.imgOptionA, 19);
        sViewsWithIds.put(R.id.linearOptionB, 20);
        sViewsWithIds.put(R.id.lblOptionB, 21);
        sViewsWithIds.put(R.id.linearOptionBImage, 22);
        sViewsWithIds.put(R.id.lblImageOptionBLabel, 23);
        sViewsWithIds.put(R.id.imgOptionB, 24);
        sViewsWithIds.put(R.id.linearOptionC, 25);
        sViewsWithIds.put(R.id.lblOptionC, 26);
        sViewsWithIds.put(R.id.linearOptionCImage, 27);
        sViewsWithIds.put(R.id.lblImageOptionCLabel, 28);
        sViewsWithIds.put(R.id.imgOptionC, 29);
        sViewsWithIds.put(R.id.linearOptionD, 30);
        sViewsWithIds.put(R.id.lblOptionD, 31);
        sViewsWithIds.put(R.id.linearOptionDImage, 32);
        sViewsWithIds.put(R.id.lblImageOptionDLabel, 33);
        sViewsWithIds.put(R.id.imgOptionD, 34);
        sViewsWithIds.put(R.id.linearQnTypeFile, 35);
        sViewsWithIds.put(R.id.linearOptionAFile, 36);
        sViewsWithIds.put(R.id.lblImageNameOptionAFile, 37);
        sViewsWithIds.put(R.id.imgClearOptionAFile, 38);
        sViewsWithIds.put(R.id.imgAddImageOption1, 39);
        sViewsWithIds.put(R.id.imgAttachmentOptionAFile, 40);
        sViewsWithIds.put(R.id.linearOptionBFile, 41);
        sViewsWithIds.put(R.id.lblImageNameOptionBFile, 42);
        sViewsWithIds.put(R.id.imgClearOptionBFile, 43);
        sViewsWithIds.put(R.id.imgAddImageOption2, 44);
        sViewsWithIds.put(R.id.imgAttachmentOptionBFile, 45);
        sViewsWithIds.put(R.id.linearOptionCFile, 46);
        sViewsWithIds.put(R.id.lblImageNameOptionCFile, 47);
        sViewsWithIds.put(R.id.imgClearOptionCFile, 48);
        sViewsWithIds.put(R.id.imgAddImageOption3, 49);
        sViewsWithIds.put(R.id.imgAttachmentOptionCFile, 50);
        sViewsWithIds.put(R.id.linearOptionDFile, 51);
        sViewsWithIds.put(R.id.lblImageNameOptionDFile, 52);
        sViewsWithIds.put(R.id.imgClearOptionDFile, 53);
        sViewsWithIds.put(R.id.imgAddImageOption4, 54);
        sViewsWithIds.put(R.id.imgAttachmentOptionDFile, 55);
        sViewsWithIds.put(R.id.linearQnTypeNonMCQ, 56);
        sViewsWithIds.put(R.id.txtAnsTypeNonMCQ, 57);
        sViewsWithIds.put(R.id.lblSkipItemQtr, 58);
        sViewsWithIds.put(R.id.viewSpaceItemRating, 59);
        sViewsWithIds.put(R.id.lblNextItemQtr, 60);
        sViewsWithIds.put(R.id.lblSubmitItemQtr, 61);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentJeeExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 62 is one more than the highest slot, 61 for lblSubmitItemQtr, so every index read below
        // is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private FragmentJeeExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parameter at its position. For example, lblName sits in slot 2
        // but is the 27th argument, after 17 ImageViews and 9 TextViews whose names sort earlier.
        // Zero local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ListView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.EditText) bindings[57]
            , (android.view.View) bindings[59]
            );
        // Slot 0 holds the root; it is the only view kept here rather than in the parent's public
        // fields.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which for this layout does no view work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding dirty, since nothing is tracked separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Reports success for every id without keeping the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll means a concurrent invalidation is not
            // lost halfway through.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
