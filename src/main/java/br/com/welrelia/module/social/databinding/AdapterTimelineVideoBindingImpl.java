/*
 * Connects the adapter_timeline_video view tree to the binding fields and keeps its two included
 * layouts, header and footer, in step with it. The static tables put the root in slot 0, the
 * includes in slots 1 and 2, and five id-tagged views in slots 3 to 7. The constructor casts that
 * array into the fields, registers the includes and schedules the first bind. mDirtyFlags tracks
 * pending work: invalidateAll and the change handlers set bits, hasPendingBindings reads them
 * alongside the includes, and executeBindings clears them and then runs each include's bindings.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

public class AdapterTimelineVideoBindingImpl extends AdapterTimelineVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots, one for each entry mapBindings can fill: the root, two includes and five
        // views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[]{"adapter_timeline_header", "adapter_timeline_footer"},
            new int[]{1, 2},
            new int[]{R.layout.adapter_timeline_header,
                R.layout.adapter_timeline_footer});
        sViewsWithIds = new SparseIntArray();
        // These slot numbers decide which constructor cast reads each view; for example, postText
        // lands in slot 3 and is passed as the TextView argument.
        sViewsWithIds.put(R.id.postText, 3);
        sViewsWithIds.put(R.id.containerPostVideo, 4);
        sViewsWithIds.put(R.id.imageViewBack, 5);
        sViewsWithIds.put(R.id.postVideo, 6);
        sViewsWithIds.put(R.id.imageViewFront, 7);
    }

    public AdapterTimelineVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields, ids 0 and 1, matching the header and footer cases in
        // onFieldChange. Arguments follow the superclass order, not slot order, so
        // containerPostVideo comes from slot 4 and imageViewBack from slot 5.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[1]
            );
        this.containerMain.setTag(null);
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        // Stores this binding on root so bind(view) on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) has no field behind it; assigning it rather than OR-ing replaces
                // earlier bits because a full rebind covers them.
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
        // A pending include counts as pending here, so callers need only ask this binding.
        if (timelineHeader.hasPendingBindings()) {
            return true;
        }
        if (timelineFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids other than 0 and 1 fall through and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineFooter((br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        // Only BR._all from the header marks bit 0 and asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineFooter(br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
        // For example, the footer reporting BR._all ORs 0x2 into the flags and returns true; any
        // narrower fieldId returns false without touching them.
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
            // Cleared before the include passes, so bits set while they run stay pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(timelineHeader);
        executeBindingsOn(timelineFooter);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variableId is accepted and nothing is stored; executeBindings reads no variables.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timelineHeader
        flag 1 (0x2L): timelineFooter
        flag 2 (0x4L): null
    flag mapping end*/
}
