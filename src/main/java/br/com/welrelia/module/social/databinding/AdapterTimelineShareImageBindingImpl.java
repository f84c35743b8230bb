/*
 * Binds the share-image timeline cell to its views and drives its three included bindings: the
 * header, the shared-post header and the footer. A static table gives every view and included
 * layout a slot, and the public constructor fills ten slots from the inflated tree and hands them
 * to the base binding. A 64-bit dirty mask, guarded by this object's lock, records pending work:
 * invalidateAll and onFieldChange set bits, requestRebind schedules a pass, and executeBindings
 * clears the mask and then runs each child's bindings. The cell holds no variables of its own, so
 * a rebind only forwards to the included layouts.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import br.com.welrelia.module.social.BR;

public class AdapterTimelineShareImageBindingImpl extends AdapterTimelineShareImageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 and 1 are the two tagged containers, 2 to 4 are the included layouts, and 5
        // to 9 are views found by id. The count passed to mapBindings below must match.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The layout in slot 0 includes the header into slot 2 and the footer into slot 4. The
        // name, slot and layout arrays are parallel, so their entries must stay in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {2, 4},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_timeline_footer});
        // The layout in slot 1 includes a second header into slot 3, which the private constructor
        // turns into timelineHeaderShare.
        sIncludes.setIncludes(1, 
            new String[] {"adapter_timeline_header"},
            new int[] {3},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without a binding tag are found by id and stored in slots 5 to 9. The private
        // constructor reads them back by these same numbers.
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postText, 5);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.textShared, 6);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.containerPostImage, 7);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.imageViewBack, 8);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postImage, 9);
    }

    public AdapterTimelineShareImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root tree once and returns the filled slot array, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineShareImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields and matches onFieldChange cases 0 to 2.
        // Each cast slot must line up with the base constructor's parameter order, so slot 1
        // becomes containerCell and slot 0 becomes containerMain.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[4]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[3]
            );
        // Clears the tags the binding library used to locate these two containers during mapping.
        this.containerCell.setTag(null);
        this.containerMain.setTag(null);
        // Registers each included binding as a child of this one, so the child's state is tied to
        // this binding.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setContainedBinding(this.timelineHeaderShare);
        // Stores this binding on the root view so that a later bind of the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass also binds all three included layouts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 3 (0x8) belongs to no field. Setting only that bit still makes the mask nonzero, so
        // hasPendingBindings reports work until executeBindings clears it.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        timelineHeader.invalidateAll();
        timelineHeaderShare.invalidateAll();
        timelineFooter.invalidateAll();
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own mask first and then each child in turn. The first one with pending
            // work makes the method return true.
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so nothing is stored and true is returned for any id.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to each included binding so the whole cell follows one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineHeaderShare.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId maps 0 to the header, 1 to the shared header and 2 to the footer. Any other
        // id reports no change.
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
        // Only a whole-object change (BR._all) sets a bit. For example, after construction the
        // mask is 0x8; this change raises it to 0x9, and the true return asks for a rebind. Any
        // other fieldId returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineHeaderShare(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeaderShare, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineFooter(br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the children run, so a change reported while they bind
            // sets a new bit and is not lost.
            mDirtyFlags = 0;
        }
        // Children always run in a fixed order: header, then shared header, then footer.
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
