/*
 * Fills in the shared-document row. It maps the row's eleven slots and passes the three
 * sub-bindings and the found views to the base class. Work is tracked in one dirty-flag word, with
 * one bit per sub-binding and a fourth bit for a full refresh. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each call timelineHeader, timelineHeaderShare and
 * timelineFooter in that order. mDirtyFlags is touched only inside synchronized blocks, and the
 * child calls run outside the lock.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AdapterTimelineShareDocumentBindingImpl extends AdapterTimelineShareDocumentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots: 0 is the root, 1 is containerCell, 2 to 4 are the included bindings, and 5
        // to 10 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // Under the root (index 0), the header goes to slot 2 and the footer to slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {2, 4},
            new int[] {R.layout.adapter_timeline_header,
                R.layout.adapter_timeline_footer});
        // Under containerCell (index 1), a second header goes to slot 3 and becomes
        // timelineHeaderShare, so the two headers differ by parent, not by layout name.
        sIncludes.setIncludes(1, 
            new String[] {"adapter_timeline_header"},
            new int[] {3},
            new int[] {R.layout.adapter_timeline_header});
        // Each slot must equal the index read in the private constructor; for example,
        // documentTitle is 9 and documentInfo is 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.postText, 5);
        sViewsWithIds.put(R.id.textShared, 6);
        sViewsWithIds.put(R.id.containerDocument, 7);
        sViewsWithIds.put(R.id.documentImage, 8);
        sViewsWithIds.put(R.id.documentTitle, 9);
        sViewsWithIds.put(R.id.documentInfo, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterTimelineShareDocumentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all eleven slots in one walk of the inflated tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineShareDocumentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves local field ids 0, 1 and 2 for header, share header and footer, the order
        // onFieldChange uses.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[4]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[3]
            );
        // containerCell has no id entry, so mapping found it by tag; the tag is cleared once the
        // view is held.
        this.containerCell.setTag(null);
        // The root has no field on the base class, so it is kept here from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapping used to find the root.
        this.mboundView0.setTag(null);
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        // All three children are linked, so a rebind request from any of them is routed through
        // this row.
        setContainedBinding(this.timelineHeaderShare);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x8 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 3 and discards bits 0 to 2; for example, 0x5 becomes 0x8.
                mDirtyFlags = 0x8L;
        }
        timelineHeader.invalidateAll();
        timelineHeaderShare.invalidateAll();
        timelineFooter.invalidateAll();
        // Called after the three children are invalidated, so the scheduled pass finds them
        // marked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits come first, then header, share header and footer; the first true ends the
        // check.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and true is returned for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner reaches all three children.
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineHeaderShare.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the header, 1 the share header and 2 the footer; any other id returns false.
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
        // Only a whole-object change (BR._all) sets header bit 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineHeaderShare(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeaderShare, int fieldId) {
        // The share header uses bit 0x2, again only for a whole-object change.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineFooter(br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
        // The footer uses bit 0x4.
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
            // Zeroing before the children run lets a change raised during the pass set its bit
            // again for the next one.
            mDirtyFlags = 0;
        }
        // Runs each child's pending bindings at once, in the order header, share header, footer.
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
