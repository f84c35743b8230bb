/*
 * Binds the shared-post timeline row. The inflated view tree is mapped into a five-slot array, and
 * the header and footer sub-bindings and the views are handed to the base class. One dirty-flag
 * word tracks pending work. Construction links both children and calls invalidateAll, which marks
 * the flags and asks for a rebind. A rebind pass clears the flags and then runs header and footer.
 * mDirtyFlags is read and written only inside synchronized blocks, while the children are called
 * outside the lock.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

/**
 * Lint flags any use of this class from outside its library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AdapterTimelineShareBindingImpl extends AdapterTimelineShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 and 2 are the included header and footer, and 3 and 4 are
        // the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // Index 0 places both includes directly under the root, with the header in slot 1 and the
        // footer in slot 2, matching the casts in the private constructor.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {1, 2},
            new int[] {R.layout.adapter_timeline_header,
                R.layout.adapter_timeline_footer});
        // The numbers stored here are slot indexes and must match the indexes the private
        // constructor reads: postText 3, containerCell 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.postText, 3);
        sViewsWithIds.put(R.id.containerCell, 4);
    }

    public AdapterTimelineShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the filled five-slot array for the
        // private constructor to unpack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves local field ids 0 and 1, which onFieldChange sends to the header and the
        // footer.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[1]
            );
        // The root has no id entry, so mapping found it by its tag; clearing the tag removes that
        // marker once the view is held.
        this.containerMain.setTag(null);
        // A linked child routes its own rebind requests through this binding, so one pass covers
        // the whole row.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x4 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending header or footer bit is dropped; for
                // example 0x3 becomes 0x4.
                mDirtyFlags = 0x4L;
        }
        timelineHeader.invalidateAll();
        timelineFooter.invalidateAll();
        // Runs after the children are invalidated, so the pass it schedules finds them already
        // marked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock, and the children are asked only when they
        // are zero; the first true ends the search.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored: the value is ignored and true is returned for every id.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to both children so they observe with the same lifecycle as this
        // row.
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the header and id 1 the footer; any other id is not handled and yields false.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineFooter((br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        // Only a whole-object change (BR._all) sets header bit 0x1; a single-field change returns
        // false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineFooter(br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
        // Same rule for the footer, which sets bit 0x2.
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
        synchronized(this) {
            // Flags are zeroed before the children run, so a change signalled during the pass sets
            // its bit again for a later pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending work now, the header before the footer.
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
