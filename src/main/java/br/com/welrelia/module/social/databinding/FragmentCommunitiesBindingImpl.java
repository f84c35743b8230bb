/*
 * Concrete binding for the communities layout. Its constructor maps the inflated tree into a
 * ten-slot array, pulls the typed views and the four included bindings out of it, and then marks
 * everything dirty. Changes then flow through a 64-bit dirty mask: onFieldChange sets one bit per
 * included binding, and invalidateAll sets bit 4. executeBindings clears the mask and asks each
 * included binding to execute its own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each fan out to the same four nested bindings. After construction, every read
 * or write of the mask happens inside synchronized(this).
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.BR;

public class FragmentCommunitiesBindingImpl extends FragmentCommunitiesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The array has ten slots in total. The four includes sit inside the view at slot 1 and take
    // slots 4 to 7, in the same order as the layout names and layout ids that follow.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, 
        new String[] {"commom_error_layout", "common_empty_list_layout", "common_empty_list_search_layout", "common_recyclerview"},
        new int[] {4, 5, 6, 7},
        new int[] {br.com.welrelia.module.social.R.layout.commom_error_layout, br.com.welrelia.module.social.R.layout.common_empty_list_layout, br.com.welrelia.module.social.R.layout.common_empty_list_search_layout, br.com.welrelia.module.social.R.layout.common_recyclerview});
    // These views are found by id rather than by include: the scroll view goes to slot 8 and the
    // text view to slot 9.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.userNestedScroll, 8);
    sViewsWithIds.put(br.com.welrelia.module.social.R.id.targetToScroll, 9);
  }
  /**
   * The LinearLayout at slot 1 that hosts the four included layouts; it is kept only so its tag
   * can be cleared.
   */
  @NonNull
  private final LinearLayout mboundView1;
  /**
   * Built from slot 3 only when that view exists in the inflated tree, so this field may stay
   * null.
   */
  @Nullable
  private final ShimmerConnectionsBinding mboundView2;

  public FragmentCommunitiesBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and fills a 10-entry array, using the include and id tables
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentCommunitiesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 4 covers the four included bindings. Slot order does not follow
    // parameter order: the error include is slot 4 but the third argument, and the root swipe
    // layout is slot 0.
    super(bindingComponent, root, 4
        , (br.com.welrelia.module.social.databinding.CommonEmptyListLayoutBinding) bindings[5]
        , (br.com.welrelia.module.social.databinding.CommonEmptyListSearchLayoutBinding) bindings[6]
        , (br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) bindings[4]
        , (br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) bindings[7]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
        , (android.widget.TextView) bindings[9]
        , (androidx.core.widget.NestedScrollView) bindings[8]
        );
    // Marks each included binding as contained by this one, so a rebind it requests is scheduled
    // through this parent.
    setContainedBinding(containerEmptyList);
    setContainedBinding(containerEmptySearchList);
    setContainedBinding(containerError);
    setContainedBinding(containerRecyclerView);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    // Clears the view's tag once mapping has found it.
    this.mboundView1.setTag(null);
    // When slot 3 is null, no shimmer binding is created and the field stays null.
    this.mboundView2 = (bindings[3] != null) ? ShimmerConnectionsBinding.bind((View) bindings[3]) : null;
    this.shimmerRecycleContainer.setTag(null);
    this.swipeUserTimeline.setTag(null);
    // Stores this binding on the root, so a later bind or getBinding on the same view returns this
    // instance instead of mapping again.
    setRootTag(root);
    // Must come after every field is set, because invalidateAll calls into the four included
    // bindings. It replaces the all-ones initial mask with 0x10 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    containerError.invalidateAll();
    containerEmptyList.invalidateAll();
    containerEmptySearchList.invalidateAll();
    containerRecyclerView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (containerError.hasPendingBindings()) {
        return true;
    }
    if (containerEmptyList.hasPendingBindings()) {
        return true;
    }
    if (containerEmptySearchList.hasPendingBindings()) {
        return true;
    }
    if (containerRecyclerView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    containerError.setLifecycleOwner(lifecycleOwner);
    containerEmptyList.setLifecycleOwner(lifecycleOwner);
    containerEmptySearchList.setLifecycleOwner(lifecycleOwner);
    containerRecyclerView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeContainerError((br.com.welrelia.module.social.databinding.CommomErrorLayoutBinding) object, fieldId);
      case 1 :
        return onChangeContainerEmptySearchList((br.com.welrelia.module.social.databinding.CommonEmptyListSearchLayoutBinding) object, fieldId);
      case 2 :
        return onChangeContainerRecyclerView((br.com.welrelia.module.social.databinding.CommonRecyclerviewBinding) object, fieldId);
      case 3 :
        return onChangeContainerEmptyList((br.com.welrelia.module.social.databinding.CommonEmptyListLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only a change of the whole object (BR._all) sets bit 0 (0x1) and returns true, marking this
   * binding dirty; any other field id is ignored. The three handlers below follow the same rule
   * with bits 1, 2 and 3.
   */
  private boolean onChangeContainerError(CommomErrorLayoutBinding ContainerError, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContainerEmptySearchList(CommonEmptyListSearchLayoutBinding ContainerEmptySearchList, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContainerRecyclerView(CommonRecyclerviewBinding ContainerRecyclerView, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeContainerEmptyList(CommonEmptyListLayoutBinding ContainerEmptyList, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(containerError);
    executeBindingsOn(containerEmptyList);
    executeBindingsOn(containerEmptySearchList);
    executeBindingsOn(containerRecyclerView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): containerError
      flag 1 (0x2L): containerEmptySearchList
      flag 2 (0x4L): containerRecyclerView
      flag 3 (0x8L): containerEmptyList
      flag 4 (0x10L): invalidate all
    flag mapping end*/
}
