/*
 * Binds a timeline cell made of two containers, two included headers, an included footer and five
 * plain views. The constructor has mapBindings fill a ten-slot array, hands the slots to the base
 * class, registers the three child bindings and calls invalidateAll. The only state is
 * mDirtyFlags: onFieldChange sets one bit per child, invalidateAll sets bit 0x8, and
 * executeBindings clears the flags before running each child's pending bindings. The cell has no
 * variables of its own, so all binding work happens inside the children.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.welrelia.module.social.BR;

public class AdapterTimelineShareRemovedBindingImpl extends AdapterTimelineShareRemovedBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Slot 0, the root that becomes containerMain, includes a header bound into slot 2 and a
        // footer bound into slot 4; the three arrays line up by position.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {2, 4},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_timeline_footer});
        // Slot 1, containerCell, includes a second header in slot 3, which becomes
        // timelineHeaderShare.
        sIncludes.setIncludes(1, 
            new String[] {"adapter_timeline_header"},
            new int[] {3},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header});
        // Plain views found by id take slots 5 to 9, after the slots 0 to 4 used by containers and
        // includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postText, 5);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.textShared, 6);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.imageContent, 7);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.txtTitleRemoved, 8);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.txtMessageRemoved, 9);
    }

    public AdapterTimelineShareRemovedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 10 covers slots 0 to 9, the highest slot used by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineShareRemovedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count, one per child, matching localFieldId cases 0 to 2 in
        // onFieldChange; each slot is cast to its base-class field, for example slot 7 to the
        // ImageView.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[4]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the lookup tags on both containers once mapBindings has used them.
        this.containerCell.setTag(null);
        this.containerMain.setTag(null);
        // Makes this binding the container of each child, so the children are run through this
        // class's invalidate and execute calls.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setContainedBinding(this.timelineHeaderShare);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with bit 0x8 alone, the bit that stands for
                // a full rebind and belongs to no child.
                mDirtyFlags = 0x8L;
        }
        timelineHeader.invalidateAll();
        timelineHeaderShare.invalidateAll();
        timelineFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // An own bit is enough, for example 0x8 right after invalidateAll; otherwise each
            // child is asked in turn and the first true wins.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timelineHeader.hasPendingBindings()) {
            return true;
        }
        if (timelineHeaderShare.hasPendingBindings()) {
            return true;
        }
        if (timelineFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineHeaderShare.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Returns true for every variableId and keeps nothing, since no bit in mDirtyFlags
            // belongs to a variable.
            return true;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow 0 header, 1 share header, 2 footer; any other id marks nothing and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineHeaderShare((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 2 :
                return onChangeTimelineFooter((br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change counts: it sets bit 0x1, so flags of 0x8 become 0x9; any
            // other fieldId returns false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimelineHeaderShare(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeaderShare, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimelineFooter(br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children run means a change reported during their execution sets
            // a fresh bit instead of being wiped afterwards.
            mDirtyFlags = 0;
        }
        executeBindingsOn(timelineHeader);
        executeBindingsOn(timelineHeaderShare);
        executeBindingsOn(timelineFooter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timelineHeader
        flag 1 (0x2L): timelineHeaderShare
        flag 2 (0x4L): timelineFooter
        flag 3 (0x8L): null
    flag mapping end*/
}
