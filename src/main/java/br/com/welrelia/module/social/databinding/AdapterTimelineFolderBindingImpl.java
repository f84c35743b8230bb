/*
 * Builds the folder item binding from an inflated view tree and keeps it, along with its header
 * and footer bindings, in step through the bit mask mDirtyFlags. The constructor maps the tree
 * into a seven-slot array, passes the slots to the parent constructor, links the two nested
 * bindings and calls invalidateAll, which marks everything dirty and schedules a rebind. Change
 * notices from the nested bindings arrive through onFieldChange and set bits in the mask.
 * executeBindings clears the mask and then runs pending work on the header and then the footer.
 * Reads and writes of the mask are synchronized on the binding.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

public class AdapterTimelineFolderBindingImpl extends AdapterTimelineFolderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root container, and the two included layouts take slots 1 and 2. The
    // constructor reads the header and footer bindings from those slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0, 
        new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
        new int[] {1, 2},
        new int[] {R.layout.adapter_timeline_header, R.layout.adapter_timeline_footer});
    // Views that have ids but no expressions take slots 3 to 6. These are the indices the
    // constructor casts to postText, containerFolder, folderImage and folderTitle.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.postText, 3);
    sViewsWithIds.put(R.id.containerFolder, 4);
    sViewsWithIds.put(R.id.folderImage, 5);
    sViewsWithIds.put(R.id.folderTitle, 6);
  }

  // dirty flags: 0x1 header, 0x2 footer, 0x4 invalidate all
  private long mDirtyFlags = -1;

  public AdapterTimelineFolderBindingImpl(
          @NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private AdapterTimelineFolderBindingImpl(
          @NonNull DataBindingComponent bindingComponent,
          @NonNull
          View root,
          @NonNull
          Object[] bindings) {
    // The 2 is the local field count. Slot 0 observes the header binding and slot 1 the footer,
    // matching the two cases in onFieldChange.
    super(bindingComponent, root, 2
              , (ConstraintLayout) bindings[4]
              , (LinearLayout) bindings[0]
              , (ImageView) bindings[5]
              , (TextView) bindings[6]
              , (TextView) bindings[3]
              , (AdapterTimelineFooterBinding) bindings[2]
              , (AdapterTimelineHeaderBinding) bindings[1]
              );
    this.containerMain.setTag(null);
    // Marks each included binding as contained by this one before the first invalidateAll.
    setContainedBinding(this.timelineFooter);
    setContainedBinding(this.timelineHeader);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // This is an assignment, not an OR, so any header or footer bit already set is replaced by the
    // single full-invalidate bit. For example, a mask of 0x3 becomes 0x4.
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    timelineHeader.invalidateAll();
    timelineFooter.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // The own mask is checked first under the lock. The children are asked only when it is zero,
    // and the first true answer ends the check.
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
    // The base class stores the owner first, then both nested bindings receive the same one.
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
    // Only a whole-object notice (BR._all) marks the header dirty, turning a mask of 0 into 0x1
    // and returning true. Any other field id returns false and leaves the mask unchanged.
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
    // The mask is cleared before the children run. A notice that arrives while they execute
    // therefore sets a fresh bit instead of being wiped.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(timelineHeader);
    executeBindingsOn(timelineFooter);
  }
}
