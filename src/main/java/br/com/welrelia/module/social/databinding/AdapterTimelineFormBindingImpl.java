/*
 * Builds the form item binding from an inflated view tree and keeps it and its nested header and
 * footer bindings in step with the bit mask mDirtyFlags. The constructor fills seven slots, passes
 * them up, links the nested bindings and invalidates everything. After that, notices from the
 * nested bindings set mask bits through onFieldChange. executeBindings clears the mask and then
 * runs the header's and the footer's pending work. hasPendingBindings is true while this mask or
 * either child has pending work.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

public class AdapterTimelineFormBindingImpl extends AdapterTimelineFormBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root. The included header and footer go into slots 1 and 2, which the
    // constructor casts to the nested binding types.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
        new int[] {1, 2},
        new int[] {R.layout.adapter_timeline_header, R.layout.adapter_timeline_footer});
    // Slots 3 to 6 match the constructor's casts for postText, formImage, textForm and buttonForm.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.postText, 3);
    sViewsWithIds.put(R.id.formImage, 4);
    sViewsWithIds.put(R.id.textForm, 5);
    sViewsWithIds.put(R.id.buttonForm, 6);
  }

  // dirty flags: 0x1 header, 0x2 footer, 0x4 invalidate all
  private long mDirtyFlags = -1;

  public AdapterTimelineFormBindingImpl(
          @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AdapterTimelineFormBindingImpl(
          @NonNull DataBindingComponent bindingComponent,
          @NonNull
          View root,
          @NonNull
          Object[] bindings) {
    // Two local fields are tracked: slot 0 for the header binding and slot 1 for the footer, as
    // dispatched in onFieldChange.
    super(bindingComponent, root, 2
              , (Button) bindings[6]
              , (LinearLayout) bindings[0]
              , (ImageView) bindings[4]
              , (TextView) bindings[3]
              , (TextView) bindings[5]
              , (AdapterTimelineFooterBinding) bindings[2]
              , (AdapterTimelineHeaderBinding) bindings[1]
              );
    this.containerMain.setTag(null);
    // Marks both included bindings as contained by this binding before the first invalidation.
    setContainedBinding(this.timelineFooter);
    setContainedBinding(this.timelineHeader);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the whole mask rather than adding a bit. For example, pending header and
        // footer bits (0x3) become just 0x4.
        mDirtyFlags = 0x4L;
    }
    timelineHeader.invalidateAll();
    timelineFooter.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The check short-circuits: the lock is held only for the own mask, and the children are
    // queried in order only when it is zero.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (timelineHeader.hasPendingBindings()) {
        return true;
    }
    if (timelineFooter.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The base class keeps the owner, then the header and footer are given the same owner.
    super.setLifecycleOwner(lifecycleOwner);
    timelineHeader.setLifecycleOwner(lifecycleOwner);
    timelineFooter.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeTimelineHeader((AdapterTimelineHeaderBinding) object, fieldId);
        case 1 :
            return onChangeTimelineFooter((AdapterTimelineFooterBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTimelineHeader(AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
    // A BR._all notice from the header ORs in 0x1, so a mask of 0x2 becomes 0x3. Other field ids
    // return false and change nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
          return true;
    }
    return false;
  }
  private boolean onChangeTimelineFooter(AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
          return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is cleared before the children are rebound, so notices raised during their run set
    // new bits and are kept.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(timelineHeader);
    executeBindingsOn(timelineFooter);
  }
}
