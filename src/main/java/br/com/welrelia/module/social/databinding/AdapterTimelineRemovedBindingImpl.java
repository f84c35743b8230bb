/*
 * Binds a timeline cell layout made of a root LinearLayout, a header include, a footer include and
 * four views found by id. Construction runs mapBindings once into seven slots and then casts each
 * slot into the parent constructor. With no variables of its own, this binding only mirrors the
 * state of its two includes. A dirty mask records that state: 0x1 when the header changed, 0x2
 * when the footer changed, and 0x4 after invalidateAll.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.welrelia.module.social.BR;

public class AdapterTimelineRemovedBindingImpl extends AdapterTimelineRemovedBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 6: the root, then the header (1) and footer (2) includes, then postText,
        // imageContent, txtTitleRemoved and txtMessageRemoved (3 to 6).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Index 0 means the includes sit inside the root view, and mapBindings places their
        // bindings in slots 1 and 2.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {1, 2},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_timeline_footer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postText, 3);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.imageContent, 4);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.txtTitleRemoved, 5);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.txtMessageRemoved, 6);
    }

    public AdapterTimelineRemovedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineRemovedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 sets the number of local fields to observe: the header and the footer.
        // txtMessageRemoved comes from slot 6 and txtTitleRemoved from slot 5, because arguments
        // follow the parent's alphabetical parameter order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Drops the tag that let mapBindings find the root view.
        this.containerMain.setTag(null);
        // Makes this binding the container of each include, so their changes are reported back
        // here.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags ends up 0x4 rather than -1 before
        // the first bind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any earlier header or footer bits are overwritten. That is sufficient because
                // both includes are invalidated right after.
                mDirtyFlags = 0x4L;
        }
        timelineHeader.invalidateAll();
        timelineFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means pending work. Otherwise the answer depends on the header, then
            // the footer.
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
        // Passes the same owner to both includes so that all three bindings share one lifecycle.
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
        // Case 0 is the header and case 1 is the footer. Any other id returns false and leaves the
        // mask unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineFooter((br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        // Reacts only to BR._all. For example, a mask of 0x2 becomes 0x3 after a header change,
        // and other field ids return false.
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
            // Reset first, then bind header and footer in that order. A change raised during their
            // pass is left set for the next rebind.
            mDirtyFlags = 0;
        }
        executeBindingsOn(timelineHeader);
        executeBindingsOn(timelineFooter);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
