/*
 * Wires a document timeline item that includes the header and footer layouts, following the same
 * scheme as the article item but with eight slots instead of ten. The constructor maps the view
 * tree, links the nested bindings to this one and invalidates all three. Invalidation, the
 * lifecycle owner, pending checks and binding execution are then forwarded to the nested bindings.
 * Changes reported by either nested binding set a dirty bit that the next executeBindings clears.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterTimelineDocumentBindingImpl extends AdapterTimelineDocumentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 and 2 are the included header and footer attached under
        // it, and 3 to 7 are the views with IDs listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"adapter_timeline_header", "adapter_timeline_footer"}
            , new int[] {1, 2}
            , new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_timeline_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postText, 3);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.containerDocument, 4);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.documentImage, 5);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.documentTitle, 6);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.documentInfo, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterTimelineDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count here must equal the IncludedLayouts size and exceed the largest index
        // used above, which is 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By the superclass's parameter order the footer comes from slot 2 before the header from
        // slot 1; swapping the indices would cast each slot to the wrong binding type.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Containment must be set before invalidateAll so the children's rebind requests go
        // through this binding instead of being scheduled separately.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit 0x4; header and footer changes use 0x1 and 0x2, so the three
                // never overlap.
                mDirtyFlags = 0x4L;
        }
        timelineHeader.invalidateAll();
        timelineFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each nested binding receives the same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 maps to the header and 1 to the footer; any other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineFooter((br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        if (fieldId == br.com.welrelia.module.social.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineFooter(br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
        // Footer change example: flags at 0x4 become 0x6. Any field ID other than BR._all leaves
        // the flags untouched and returns false, so no rebind is requested.
        if (fieldId == br.com.welrelia.module.social.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This layout binds no values of its own, so after clearing the flags the pass only
            // executes the nested bindings' pending work, header first.
            mDirtyFlags = 0;
        }
        executeBindingsOn(timelineHeader);
        executeBindingsOn(timelineFooter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timelineHeader
        flag 1 (0x2L): timelineFooter
        flag 2 (0x4L): null
    flag mapping end*/
}
