/*
 * Implements the progress dialog binding by holding the layout's four views (a container, a title
 * text, a progress bar and a percentage text) and copying the title and progress values into them.
 * Setters and invalidateAll record what changed in a bit mask under the object's lock and then
 * request a rebind. executeBindings later takes and clears that mask and updates only the views
 * whose inputs changed. Bit 1 stands for the title, bit 2 for the progress and bit 4 for a full
 * refresh.
 */
package com.pelvebex.gold111.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvebex.gold111.BR;

public class DialogProgressBindingImpl extends DialogProgressBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ProgressBar mboundView2;
    @NonNull
    private final TextView mboundView3;
    /**
     * Dirty mask shared by the setters, invalidateAll and executeBindings, always read or written
     * inside synchronized(this); bits 8 and 16 exist only in the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags;

    public DialogProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's four views into an array by index, and the private
        // constructor casts each slot to its concrete view type.
        this(bindingComponent, root, DialogProgressBindingImpl.mapBindings(bindingComponent, root, 4, DialogProgressBindingImpl.sIncludes, DialogProgressBindingImpl.sViewsWithIds));
    }

    private DialogProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Binding tags are cleared once each view is captured; setRootTag then links the root view
        // back to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces the -1 set in the constructor, so a new binding pushes both
            // title and progress on its first pass even if neither setter was called.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for variable ids this layout does not declare, so a generic caller can
        // tell that the value was ignored.
        boolean variableSet = true;
        if (BR.title == variableId) {
            this.setTitle((CharSequence) variable);
        } else if (BR.progress == variableId) {
            this.setProgress((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable CharSequence Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setProgress(@Nullable Integer Progress) {
        this.mProgress = Progress;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CharSequence title = this.mTitle;
        Integer progress = this.mProgress;
        boolean progressNull = false;
        String progressNullProgressCharSequenceString = null;
        int progressInt = 0;
        // Mask 6 means the progress changed or everything is invalid; bits 8 and 16 then record
        // whether the non-null or the null branch applies.
        long dirtyFlagsAndProgressNull = dirtyFlags & 6L;
        if (dirtyFlagsAndProgressNull != 0L) {
            progressNull = progress == null;
            // safeUnbox yields 0 for a null Integer, so a null progress empties the bar instead of
            // failing on unboxing.
            progressInt = ViewDataBinding.safeUnbox(progress);
            if (dirtyFlagsAndProgressNull != 0L) {
                if (progressNull) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }
        String progressPercent = null;
        if ((dirtyFlags & 8L) != 0L) {
            // Example: progress 42 with a dirty mask of 2 gives mask 10, text "42%" and bar value
            // 42; since 10 & 5 is 0, the title view is left untouched.
            progressPercent = progress + "%";
        }
        long dirtyFlagsAndProgressNullAndProgress = dirtyFlags & 6L;
        if (dirtyFlagsAndProgressNullAndProgress != 0L) {
            progressNullProgressCharSequenceString = (progressNull) ? "" : progressPercent;
        }
        // Mask 5 means the title changed or everything is invalid.
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if (dirtyFlagsAndProgressNullAndProgress != 0L) {
            this.mboundView2.setProgress(progressInt);
            TextViewBindingAdapter.setText(this.mboundView3, progressNullProgressCharSequenceString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are bound to this layout, so a field change never triggers a
        // rebind.
        return false;
    }

}
