package com.cynorix.examonline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.examonline.R;

/**
 * Concrete binding for activity_notification. It declares no variables, so its only work is
 * resolving views once.
 */
public class ActivityNotificationBindingImpl extends ActivityNotificationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 is the root, so the ids take slots 1
        // to 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lblTitle, 1);
        sViewsWithIds.put(R.id.imgType, 2);
        sViewsWithIds.put(R.id.lblSubjectName, 3);
        sViewsWithIds.put(R.id.lblSubTopic, 4);
        sViewsWithIds.put(R.id.lblTime, 5);
        sViewsWithIds.put(R.id.lblTimerStatus, 6);
        sViewsWithIds.put(R.id.linearTimerMain, 7);
        sViewsWithIds.put(R.id.cpDays, 8);
        sViewsWithIds.put(R.id.lblDay, 9);
        sViewsWithIds.put(R.id.cpHour, 10);
        sViewsWithIds.put(R.id.lblHour, 11);
        sViewsWithIds.put(R.id.cpMin, 12);
        sViewsWithIds.put(R.id.lblMin, 13);
        sViewsWithIds.put(R.id.cpSec, 14);
        sViewsWithIds.put(R.id.lblSec, 15);
        sViewsWithIds.put(R.id.linearFloatingButton, 16);
        sViewsWithIds.put(R.id.lblFloatingBtnText, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots is the root plus seventeen views with ids. Adding an id to the map means raising
        // this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match sViewsWithIds. For example, cpDays is slot 8 and linearTimerMain
        // is slot 7.
        super(bindingComponent, root, 0
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[8]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[10]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[12]
            , (com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending-bindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used. There are no variables or observed fields, so 0x1 is the
                // single "needs rebind" state.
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
            // Accepts and ignores any variable id, and always returns true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply. Clearing the flag makes hasPendingBindings return false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
