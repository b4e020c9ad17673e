package com.cynorix.examonline.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.examonline.R;

/**
 * Concrete binding for activity_vimeo. It declares no variables, so its only work is resolving
 * views once.
 */
public class ActivityVimeoBindingImpl extends ActivityVimeoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array. Slot 0 is the root, so the ids take slots 1
        // to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgClose, 1);
        sViewsWithIds.put(R.id.lblFirstName, 2);
        sViewsWithIds.put(R.id.vimeoPlayer, 3);
        sViewsWithIds.put(R.id.lblFullScreen, 4);
        sViewsWithIds.put(R.id.lblVideoName, 5);
        sViewsWithIds.put(R.id.lblSubjectName, 6);
        sViewsWithIds.put(R.id.lblChapterName, 7);
        sViewsWithIds.put(R.id.lylDoHomeWork, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityVimeoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots is the root plus eight views with ids. Adding an id to the map means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVimeoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers must match sViewsWithIds. For example, imgClose is slot 1 and vimeoPlayer is
        // slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.cynorix.examonline.vimeo.view.VimeoPlayerView) bindings[3]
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
