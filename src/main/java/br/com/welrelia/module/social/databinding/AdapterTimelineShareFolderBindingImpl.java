/*
 * Fills in the shared-folder row. It maps ten slots and passes the views and three sub-bindings to
 * the base class. One dirty-flag word has a bit for each of timelineHeader, timelineHeaderShare
 * and timelineFooter, plus a full-refresh bit. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all reach the three children in that order. The flag word
 * is changed only under the instance lock, and the child calls run outside it.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AdapterTimelineShareFolderBindingImpl extends AdapterTimelineShareFolderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 is the root, 1 is containerCell, 2 to 4 are the included bindings, and 5 to
        // 9 are the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Under the root, the header goes to slot 2 and the footer to slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {2, 4},
            new int[] {R.layout.adapter_timeline_header,
                R.layout.adapter_timeline_footer});
        // Under containerCell (index 1), the second header takes slot 3 and becomes
        // timelineHeaderShare.
        sIncludes.setIncludes(1, 
            new String[] {"adapter_timeline_header"},
            new int[] {3},
            new int[] {R.layout.adapter_timeline_header});
        // Slot numbers must match the private constructor; for example, folderTitle is 9 and
        // folderImage is 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.postText, 5);
        sViewsWithIds.put(R.id.textShared, 6);
        sViewsWithIds.put(R.id.containerFolder, 7);
        sViewsWithIds.put(R.id.folderImage, 8);
        sViewsWithIds.put(R.id.folderTitle, 9);
    }

    public AdapterTimelineShareFolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the ten slots in one walk of the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineShareFolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 reserves local field ids 0 to 2 for header, share header and footer, matching
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[4]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[3]
            );
        // containerCell and the root containerMain have no id entries, so both were found by tag;
        // the tags are cleared once the views are held.
        this.containerCell.setTag(null);
        this.containerMain.setTag(null);
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        // All three children are linked so their rebind requests go through this row.
        setContainedBinding(this.timelineHeaderShare);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with 0x8 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any child bits; for example, 0x6 becomes 0x8.
                mDirtyFlags = 0x8L;
        }
        timelineHeader.invalidateAll();
        timelineHeaderShare.invalidateAll();
        timelineFooter.invalidateAll();
        // Scheduled after the children are invalidated, so the pass finds them marked.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks own bits, then each child in turn; the first true returns at once.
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
        // The same owner is handed to all three children.
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineHeaderShare.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the header, 1 the share header and 2 the footer; other ids return false.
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
        // Only a whole-object change sets header bit 0x1; a single-field change is reported as not
        // handled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineHeaderShare(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeaderShare, int fieldId) {
        // Share header bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineFooter(br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
        // Footer bit 0x4.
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
            // Cleared before the children run, so a change during the pass marks a bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Forces each child's pending bindings now, in the order header, share header, footer.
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
