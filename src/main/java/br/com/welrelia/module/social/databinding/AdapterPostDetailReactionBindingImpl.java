/*
 * Concrete binding for adapter_post_detail_reaction: it maps the hierarchy into four slots and
 * passes the three ImageViews to the base class in its order. With no includes, variables or
 * observed fields, its state is one dirty flag. invalidateAll sets the flag during construction
 * and requests a rebind, and executeBindings clears it.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdapterPostDetailReactionBindingImpl extends AdapterPostDetailReactionBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slot 0 is the root; slots 1 to 3 come from these ids and must match the constructor casts.
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.reactionUserImage, 1);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.moreLabel, 2);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.reactionTypeLabel, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  public AdapterPostDetailReactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root plus three ImageViews.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AdapterPostDetailReactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Base order is moreLabel, reactionTypeLabel, reactionUserImage, so the slots are passed as 2,
    // 3, 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The tag was needed only for mapping and is cleared.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so nothing requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag; image contents are set by outside code.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is accepted and ignored.
    return true;
  }

}
