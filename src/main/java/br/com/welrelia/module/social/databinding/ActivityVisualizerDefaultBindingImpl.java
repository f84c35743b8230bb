/*
 * Concrete binding for activity_visualizer_default: it maps the inflated hierarchy into a
 * seven-slot array, fills the base fields from fixed slots and keeps the included error binding in
 * step with itself. Construction runs mapBindings once with the static include and id tables,
 * clears view tags, then calls invalidateAll, which marks this binding dirty, invalidates the
 * error binding and queues a rebind. executeBindings only clears the flags and runs the error
 * binding, since no variables are declared here. mDirtyFlags is the only mutable state and is read
 * and written under the object's lock.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.welrelia.module.social.BR;

public class ActivityVisualizerDefaultBindingImpl extends ActivityVisualizerDefaultBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Seven slots: 0 is the root, 1 the shimmer container, 2 the shimmer document root, 3 the
    // include, 4 to 6 the views found by id.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
    // The include belongs to the view in slot 0; commom_error_layout is inflated from its layout
    // resource and its binding lands in slot 3.
    sIncludes.setIncludes(0, 
        new String[] {"commom_error_layout"},
        new int[] {3},
        new int[] {br.com.welrelia.module.social.R.layout.commom_error_layout});
    // Views with an id but no expressions are placed in slots 4 to 6; changing an index here means
    // changing the matching cast in the private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.toolbar_container, 4);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.toolbar, 5);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.webview, 6);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Built from slot 2 only when that slot holds a view, so it may be null.
   */
  @Nullable
  private final br.com.welrelia.module.social.databinding.ShimmerDocumentBinding mboundView1;

  // state
  private long mDirtyFlags = -1L;

  public ActivityVisualizerDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the hierarchy once and returns the slot array the private constructor
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityVisualizerDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observed local fields: only the error binding, which is field 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) bindings[3]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[1]
        , (com.google.android.material.appbar.MaterialToolbar) bindings[5]
        , (com.google.android.material.appbar.AppBarLayout) bindings[4]
        , (android.webkit.WebView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tag was only needed to find this view while mapping; it is cleared afterwards.
    this.mboundView0.setTag(null);
    Object view1 = bindings[2];
    this.mboundView1 = (view1 != null) ? br.com.welrelia.module.social.databinding.ShimmerDocumentBinding.bind((android.view.View) view1) : null;
    this.shimmerContainer.setTag(null);
    // Registers the error binding as a child so that its rebinds are run from this binding.
    setContainedBinding(this.errorContainer);
    // Stores this binding on the root view so a later bind or lookup on that view returns this
    // instance.
    setRootTag(root);
    // Ensures the first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any earlier bits with 0x2; the error binding is invalidated too, so both rebind
        // together.
        mDirtyFlags = 0x2L;
    }
    errorContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding counts as pending work here.
    if (errorContainer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner as this one.
    errorContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field 0 is the error container, the only observed field.
    switch (localFieldId) {
      case 0 :
        return onChangeErrorContainer((br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeErrorContainer(br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding ErrorContainer, int fieldId) {
    // Only a change to all properties (BR._all) marks this dirty; any other property id returns
    // false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Flags are cleared under the lock before binding, so a change that arrives during the run
      // sets new bits and triggers another pass.
      mDirtyFlags = 0;
    }
    // Runs the error binding's pending work as part of this pass.
    executeBindingsOn(errorContainer);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // The layout declares no variables, so any id is accepted and ignored.
    return true;
  }

}
