/*
 * Maps the footer's view tree into sixteen slots and fills the parent's fields from them. The
 * layout includes nothing and observes nothing, so its only state is the mDirtyFlags mask.
 * invalidateAll sets the mask and schedules a rebind, and executeBindings just clears it because
 * no view values are bound here. hasPendingBindings reports true from construction until the first
 * executeBindings.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public class AdapterTimelineFooterBindingImpl extends AdapterTimelineFooterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // With no included layouts, mapBindings creates no nested bindings.
    sIncludes = null;
    // Ids map to fixed slots 1 through 15, and slot 0 holds the root, so mapBindings needs an
    // array of 16. The constructor's casts must use the same indices. For example, btnActionLike
    // is slot 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.containerInformation, 1);
    sViewsWithIds.put(R.id.containerReactions, 2);
    sViewsWithIds.put(R.id.imageAction1, 3);
    sViewsWithIds.put(R.id.imageAction2, 4);
    sViewsWithIds.put(R.id.imageAction3, 5);
    sViewsWithIds.put(R.id.txtNumberReactions, 6);
    sViewsWithIds.put(R.id.groupReactions, 7);
    sViewsWithIds.put(R.id.txtSeparator, 8);
    sViewsWithIds.put(R.id.txtNumberComments, 9);
    sViewsWithIds.put(R.id.lineSeparator, 10);
    sViewsWithIds.put(R.id.containerActions, 11);
    sViewsWithIds.put(R.id.btnActionLike, 12);
    sViewsWithIds.put(R.id.btnActionComment, 13);
    sViewsWithIds.put(R.id.btnActionShare, 14);
    sViewsWithIds.put(R.id.btnActionNotify, 15);
  }

  /**
   * The initial value -1 has every bit set, so the binding counts as pending even before the
   * constructor's invalidateAll.
   */
  private long mDirtyFlags = -1;

  public AdapterTimelineFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private AdapterTimelineFooterBindingImpl(
          @NonNull DataBindingComponent bindingComponent,
          @NonNull
          View root,
          @NonNull
          Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why onFieldChange returns false
    // for every input.
    super(bindingComponent, root, 0
              , (ImageView) bindings[13]
              , (ImageView) bindings[12]
              , (ImageView) bindings[15]
              , (ImageView) bindings[14]
              , (LinearLayout) bindings[11]
              , (LinearLayout) bindings[1]
              , (LinearLayout) bindings[0]
              , (ConstraintLayout) bindings[2]
              , (Group) bindings[7]
              , (ImageView) bindings[3]
              , (ImageView) bindings[4]
              , (ImageView) bindings[5]
              , (LinearLayout) bindings[10]
              , (TextView) bindings[9]
              , (TextView) bindings[6]
              , (TextView) bindings[8]
              );
    // Clears the root's layout tag that mapBindings read, then setRootTag stores this binding on
    // the root.
    this.containerMain.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit this binding uses.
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
    // Clearing the mask is the whole bind step. hasPendingBindings returns false afterwards until
    // invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
