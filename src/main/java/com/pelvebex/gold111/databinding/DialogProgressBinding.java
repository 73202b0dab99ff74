/*
 * Declares the typed binding for the dialog_progress layout: two bindable values, a progress
 * number and a title, that the concrete subclass pushes into views through the abstract setters.
 * It also provides static factories. Each inflate and bind overload without a component argument
 * delegates to its sibling with DataBindingUtil's default component. Those siblings either inflate
 * the layout or attach to a view already inflated from it.
 */
package com.pelvebex.gold111.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvebex.gold111.R;

public abstract class DialogProgressBinding extends ViewDataBinding {
    /**
     * Written only by the subclass setters and read back by the getters below; null is a valid
     * state, meaning no value has been set yet.
     */
    @Bindable
    protected Integer mProgress;
    @Bindable
    protected CharSequence mTitle;

    protected DialogProgressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation in this package stores the value, marks it dirty and requests a rebind;
     * assigning the field alone would not update any view.
     */
    public abstract void setProgress(@Nullable Integer progress);

    public abstract void setTitle(@Nullable CharSequence title);

    @Nullable
    public CharSequence getTitle() {
        return this.mTitle;
    }

    @Nullable
    public Integer getProgress() {
        return this.mProgress;
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DialogProgressBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; when attachToRoot is false it only supplies layout parameters for the
        // inflated view and the view is not added to it.
        return (DialogProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_progress, root, attachToRoot, component);
    }

    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogProgressBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogProgressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_progress, null, false, component);
    }

    @NonNull
    public static DialogProgressBinding bind(@NonNull View view) {
        return DialogProgressBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated from dialog_progress instead of inflating a new
        // one, so the caller keeps its own view hierarchy.
        return (DialogProgressBinding) ViewDataBinding.bind(component, view, R.layout.dialog_progress);
    }
}
