/*
 * Concrete binding for the profile header layout. The constructor maps the inflated tree into 21
 * slots: slot 0 is the root ConstraintLayout and slots 1 to 20 are the views listed by id. It then
 * passes them to the superclass in that class's parameter order. The layout has no includes and no
 * observed fields. After construction, the dirty mask holds at most the invalidate-all bit, and
 * executeBindings only clears it without touching any view.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public class FragmentCommunityProfileHeaderBindingImpl extends FragmentCommunityProfileHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts, so mapBindings receives null here.
    sIncludes = null;
    // Each id maps to the slot the constructor reads. Slot numbers must stay below the array size
    // of 21 passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profileCommunityImage, 1);
    sViewsWithIds.put(R.id.profileUserImageLoading, 2);
    sViewsWithIds.put(R.id.profileUserImageProgress, 3);
    sViewsWithIds.put(R.id.imageFavorite, 4);
    sViewsWithIds.put(R.id.container, 5);
    sViewsWithIds.put(R.id.profileName, 6);
    sViewsWithIds.put(R.id.imgStatus, 7);
    sViewsWithIds.put(R.id.profileStatus, 8);
    sViewsWithIds.put(R.id.profileOwner, 9);
    sViewsWithIds.put(R.id.containerMembers, 10);
    sViewsWithIds.put(R.id.containerImages, 11);
    sViewsWithIds.put(R.id.imageMember1, 12);
    sViewsWithIds.put(R.id.imageMember1Front, 13);
    sViewsWithIds.put(R.id.imageMember2, 14);
    sViewsWithIds.put(R.id.imageMember3, 15);
    sViewsWithIds.put(R.id.imageMember4, 16);
    sViewsWithIds.put(R.id.imageMember5, 17);
    sViewsWithIds.put(R.id.numberOfMembers, 18);
    sViewsWithIds.put(R.id.labelMembers, 19);
    sViewsWithIds.put(R.id.buttonAction, 20);
  }
  /**
   * The root view at slot 0; it is kept only so its tag can be cleared.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentCommunityProfileHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Maps root into a 21-entry array using the id table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private FragmentCommunityProfileHeaderBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 means nothing here is observed. Each cast assumes its slot holds
    // the declared widget type; for example, slot 20 is read as the Button and slot 3 as the
    // ProgressBar.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[20]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ProgressBar) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so a later bind on the same view finds it.
    setRootTag(root);
    // Replaces the all-ones initial mask with 0x1 and schedules the first rebind.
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
    // Only this binding's own mask is checked, since there are no nested bindings.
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the pending flag; there is no view value to apply.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): invalidate all
    flag mapping end*/
}
