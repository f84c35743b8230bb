/*
 * Builds AdapterTimelineImageGalleryBinding from an inflated adapter_timeline_image_gallery tree
 * and keeps it in step with its included header and footer bindings. The tree is mapped into five
 * slots: the root, two includes, the text and the carousel. Invalidation, pending checks, the
 * lifecycle owner and execution all reach both includes. onFieldChange converts a full change in
 * either include into a bit in mDirtyFlags.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

import com.jama.carouselview.CarouselView;

public class AdapterTimelineImageGalleryBindingImpl extends AdapterTimelineImageGalleryBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Includes under the root (slot 0) land in slots 1 and 2. Five slots in total cover the
        // root, two includes and two views with ids.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {1, 2},
            new int[] {R.layout.adapter_timeline_header, R.layout.adapter_timeline_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.postText, 3);
        sViewsWithIds.put(R.id.carousel, 4);
    }

    public AdapterTimelineImageGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineImageGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: carousel slot 4, root container 0, text
        // 3, footer 2 and header 1. Two local fields back the header (0) and footer (1) cases
        // below.
        super(bindingComponent, root, 2
            , (CarouselView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[3]
            , (AdapterTimelineFooterBinding) bindings[2]
            , (AdapterTimelineHeaderBinding) bindings[1]
            );
        this.containerMain.setTag(null);
        // Registers both includes as contained in this binding so their rebinds route through it.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit for this binding alone. The header and footer bits 0x1 and 0x2
                // stay clear here because the includes are invalidated directly.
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
        // Any pending work in an include counts as pending here, even when this binding's own
        // flags are zero.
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
        // Field ids other than 0 and 1 fall through and report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineFooter((AdapterTimelineFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        // Only BR._all counts; a single-property change in the header returns false and leaves the
        // flags untouched.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineFooter(AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
        // Sets 0x2 for the footer; if the header bit is already set, the flags become 0x3.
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
            // The lock covers only the reset; the includes then execute their own bindings outside
            // it.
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
