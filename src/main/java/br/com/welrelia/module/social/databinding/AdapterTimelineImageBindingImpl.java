/*
 * Builds AdapterTimelineImageBinding from an inflated adapter_timeline_image tree and coordinates
 * its two included bindings, the header and the footer. mapBindings fills seven slots: the root,
 * the two includes and four views with ids. Dirty state is kept here as bit flags. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings also reach both included bindings.
 * onFieldChange turns a full change in either include into its own dirty bit.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

public class AdapterTimelineImageBindingImpl extends AdapterTimelineImageBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total. The includes under slot 0 go to slots 1 and 2 with their layout
        // ids, so the header becomes slot 1 and the footer slot 2.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {1, 2},
            new int[] {R.layout.adapter_timeline_header, R.layout.adapter_timeline_footer});
        // Plain views with ids take the slots after the includes, 3 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.postText, 3);
        sViewsWithIds.put(R.id.containerPostImage, 4);
        sViewsWithIds.put(R.id.imageViewBack, 5);
        sViewsWithIds.put(R.id.postImage, 6);
    }

    public AdapterTimelineImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 observes the header and 1 the footer, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (LinearLayout) bindings[0]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (AdapterTimelineFooterBinding) bindings[2]
            , (AdapterTimelineHeaderBinding) bindings[1]
            );
        this.containerMain.setTag(null);
        // Marks both includes as contained in this binding, so their rebind requests go through
        // it.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks this binding itself dirty; the children are invalidated separately
                // below, before a rebind is requested.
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
        // This binding's own flags are checked first; a pending change in either include also
        // counts.
        if (timelineHeader.hasPendingBindings()) {
            return true;
        }
        if (timelineFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed to both includes so their observers follow the same lifecycle as
        // this binding.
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
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineFooter((AdapterTimelineFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        // Only a whole-object change (BR._all) dirties the header bit; other field ids return
        // false. For example, flags of 0 become 0x1, so hasPendingBindings turns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineFooter(AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
        // Same rule for the footer with bit 0x2; after both changes fire, the flags read 0x3.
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
        // Flags are reset before the children run, so a change raised while they bind sets a fresh
        // bit instead of being wiped.
        synchronized(this) {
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
