/*
 * Binds a timeline cell layout whose root holds a header include, a footer include and four views
 * found by id. The public constructor maps the layout into seven slots, and the private one
 * unpacks them into the parent's fields. The cell has no variables or expressions of its own. At
 * runtime it only keeps the two included bindings in step, using a dirty mask: 0x1 for the header,
 * 0x2 for the footer and 0x4 for a full invalidation.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.welrelia.module.social.BR;

public class AdapterTimelineInaccessibleBindingImpl extends AdapterTimelineInaccessibleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots. Slot 0 is the root, slots 1 and 2 are the header and footer includes, and
        // slots 3 to 6 are the id lookups below. The count must equal the 7 passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Declares that the view in slot 0 contains both includes, so mapBindings stores child
        // bindings, not plain views, in slots 1 and 2.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {1, 2},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_timeline_footer});
        // Each id added here also needs a matching cast and argument in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postText, 3);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.imageContent, 4);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.txtTitleInacessible, 5);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.txtMessageInacessible, 6);
    }

    public AdapterTimelineInaccessibleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineInaccessibleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the header (0) and footer (1)
        // cases in onFieldChange. Arguments follow the parent constructor's order, not slot order,
        // so bindings[6] is passed before bindings[5].
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag that mapBindings read to place the root in slot 0.
        this.containerMain.setTag(null);
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setRootTag(root);
        // Replaces the -1 field initializer with the 0x4 mask and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any header or footer bit is replaced by 0x4. The
                // children are invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        timelineHeader.invalidateAll();
        timelineFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own mask under the lock first, then each include. It returns false only when
        // all three are idle.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
        // The localFieldId is the registration index: 0 is the header, 1 is the footer, and any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineFooter((br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        // Only a whole-binding change (BR._all) marks the cell dirty. For example, a mask of 0
        // becomes 0x1 and hasPendingBindings turns true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineFooter(br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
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
            // The mask is cleared before the includes run, so bits set while they bind stay
            // pending for a later pass instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(timelineHeader);
        executeBindingsOn(timelineFooter);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
