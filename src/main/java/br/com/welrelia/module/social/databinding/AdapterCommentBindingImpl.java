/*
 * Concrete binding for adapter_comment: it maps the inflated hierarchy into ten slots and passes
 * the nine id-tagged views to the base class. The layout has no includes and no variables, so
 * nothing is observed and executeBindings does nothing but clear the dirty flag. invalidateAll,
 * called at the end of construction, sets that flag and requests a rebind, and hasPendingBindings
 * reports it. Callers set the view contents directly through the base fields.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AdapterCommentBindingImpl extends AdapterCommentBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings gets null for includes.
    sIncludes = null;
    // Slot 0 is the root ConstraintLayout; slots 1 to 9 are found by id, and each index must match
    // a cast in the private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.commentUserImage, 1);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.commentImageUserFavorite, 2);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.commentUserName, 3);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.txtSeparator, 4);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.commentTime, 5);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.commentGroupUserInfo, 6);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.commentOptions, 7);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.commentText, 8);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.commentLikes, 9);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // state
  private long mDirtyFlags = -1L;

  public AdapterCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten is one root slot plus the nine id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private AdapterCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields; the casts pair slots with parameters in the base constructor's order,
    // so slot 6, the Group, comes first.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Group) bindings[6]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageButton) bindings[7]
        , (br.com.welrelia.module.social.view.EllipsizingTextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag served only to locate it while mapping and is cleared afterwards.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough, because there is nothing finer to track.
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
    // With no observed fields, no change can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flag; the views get their content from outside code.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is accepted and ignored.
    return true;
  }

}
