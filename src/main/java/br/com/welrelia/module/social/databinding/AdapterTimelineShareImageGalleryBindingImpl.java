/*
 * Binds the share-image-gallery timeline cell. A static table maps eight slots to views and
 * included layouts, and the public constructor fills those slots and passes them to the base
 * binding, including the carousel. A lock-guarded dirty mask tracks pending work for the included
 * header, shared header and footer. onFieldChange sets a bit per child, invalidateAll marks
 * everything and requests a pass, and executeBindings clears the mask and forwards to each child.
 * The layout has no variables, so binding work here consists only of the children's bindings.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import br.com.welrelia.module.social.BR;

public class AdapterTimelineShareImageGalleryBindingImpl extends AdapterTimelineShareImageGalleryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: containers at 0 and 1, included layouts at 2 to 4, the two text views at 5
        // and 6, and the carousel at 7. mapBindings below must be given the same count.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The root container's layout pulls in the header at slot 2 and the footer at slot 4. The
        // name, slot and layout arrays are read index by index.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {2, 4},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_timeline_footer});
        // The inner container's layout pulls in another header at slot 3, which becomes
        // timelineHeaderShare.
        sIncludes.setIncludes(1, 
            new String[] {"adapter_timeline_header"},
            new int[] {3},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Untagged views are looked up by id. The private constructor reads slots 5, 6 and 7 to
        // get the two text views and the carousel.
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postText, 5);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.textShared, 6);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.carousel, 7);
    }

    public AdapterTimelineShareImageGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills the eight-slot array in one walk of root before the private constructor casts each
        // entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineShareImageGalleryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three local fields handled in onFieldChange. The casts follow the
        // parent constructor's parameter order, which is why the carousel from slot 7 comes first.
        super(bindingComponent, root, 3
            , (com.jama.carouselview.CarouselView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[4]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[3]
            );
        // Drops the mapping tags on both containers once they have been located.
        this.containerCell.setTag(null);
        this.containerMain.setTag(null);
        // Makes each included binding a child, so this binding can forward invalidation, lifecycle
        // owner and execution to it.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setContainedBinding(this.timelineHeaderShare);
        // Attaches this binding to the root view so that binding the same view later returns it.
        setRootTag(root);
        // Starts with everything dirty, so the first pass also binds the children.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is bit 3, which is tied to no field. It keeps the mask nonzero so a pass is
                // seen as pending.
                mDirtyFlags = 0x8L;
        }
        timelineHeader.invalidateAll();
        timelineHeaderShare.invalidateAll();
        timelineFooter.invalidateAll();
        // Asks for a pass instead of binding synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true if the own mask or any of the three children still has work. Children
            // are checked in header, shared header, footer order.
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
        // No variables exist for this layout, so any id is accepted without storing anything.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every child receives the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineHeaderShare.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers are the local field ids 0, 1 and 2. Any unknown id returns false, so no
        // rebind follows.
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
        // A change is recorded only for BR._all. For example, the footer reporting it ORs in 0x4,
        // turning a mask of 0 into 0x4, and true requests a rebind.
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
            // Clearing first means a child change that arrives during the pass sets a fresh bit
            // for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings in a fixed order.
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
