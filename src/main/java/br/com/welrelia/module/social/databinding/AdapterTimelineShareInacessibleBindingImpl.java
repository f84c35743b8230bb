/*
 * Binds the shared-post cell shown when the shared content is inaccessible. Ten slots are mapped
 * from the view tree and handed to the base binding. The included header, shared header and footer
 * are tracked through a lock-guarded dirty mask, which is set by invalidateAll and onFieldChange
 * and cleared by executeBindings before the children are bound. The layout has no variables, so
 * each pass only forwards to the included bindings.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import br.com.welrelia.module.social.BR;

public class AdapterTimelineShareInacessibleBindingImpl extends AdapterTimelineShareInacessibleBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: containers at 0 and 1, includes at 2 to 4, and views found by id at 5 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Slot 0 includes the header at 2 and the footer at 4. The parallel arrays must keep
        // matching positions.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {2, 4},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_timeline_footer});
        // Slot 1 includes a second header at 3, later exposed as timelineHeaderShare.
        sIncludes.setIncludes(1, 
            new String[] {"adapter_timeline_header"},
            new int[] {3},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 9 hold the post text, the shared text, the image and the inaccessible title
        // and message, in that order.
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postText, 5);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.textShared, 6);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.imageContent, 7);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.txtTitleInacessible, 8);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.txtMessageInacessible, 9);
    }

    public AdapterTimelineShareInacessibleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Walks root once to fill all ten slots before the private constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineShareInacessibleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order differs from the slot order: slot 9 (the message) is passed before
        // slot 8 (the title), matching the id table above. Reordering either list breaks the
        // pairing. The 3 is the number of observed local fields.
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
        // Removes the mapping tags on the two containers after lookup.
        this.containerCell.setTag(null);
        this.containerMain.setTag(null);
        // Links the three included bindings as children of this one.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setContainedBinding(this.timelineHeaderShare);
        // Records this binding on the root view for later lookups of the same view.
        setRootTag(root);
        // Forces a full first pass, including all children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set, and it maps to no field. The nonzero mask alone marks the
                // binding as pending.
                mDirtyFlags = 0x8L;
        }
        timelineHeader.invalidateAll();
        timelineHeaderShare.invalidateAll();
        timelineFooter.invalidateAll();
        // Schedules the pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own work is checked before the children's. Any one of them with work makes the
            // result true.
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
        // Accepts any variable id without storing a value, since the layout declares none.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the header, the shared header and the footer.
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineHeaderShare.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 2 map to the header, the shared header and the footer. Others are ignored with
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
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineHeaderShare(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeaderShare, int fieldId) {
        // Sets 0x2 only on BR._all. For example, a mask of 0x1 becomes 0x3, and true tells the
        // caller a rebind is needed.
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
            // Resetting before the children run keeps any change reported mid-pass for the
            // following pass.
            mDirtyFlags = 0;
        }
        // Executes the children in the order header, shared header, footer.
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
