/*
 * Binds a timeline cell that nests one header include inside an inner container and another header
 * plus a footer in the root, along with nine views found by id. mapBindings fills fourteen slots,
 * which the private constructor unpacks into the parent. The cell has no variables of its own, so
 * it only tracks its three includes. A dirty mask records their state: 0x1 for the header, 0x2 for
 * the footer, 0x4 for the second header and 0x8 for a full invalidation.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.com.welrelia.module.social.BR;

public class AdapterTimelineShareArticleBindingImpl extends AdapterTimelineShareArticleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: 0 is containerMain, 1 is containerCell, 2 to 4 are the includes, and 5
        // to 13 come from the id map. This must equal the 14 given to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        // The header and footer sit directly in the root (slot 0) and go to slots 2 and 4. Slot 3
        // is left for the nested header.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {2, 4},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_timeline_footer});
        // Index 1 is containerCell, so this header include lives inside that container rather than
        // the root, and its binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"adapter_timeline_header"},
            new int[] {3},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header});
        // Each id added here needs a matching cast and argument in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postText, 5);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.textShared, 6);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.containerFullArticle, 7);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.containerArticleImage, 8);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.imageViewBack, 9);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.articleImage, 10);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.containerArticle, 11);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.articleTitle, 12);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.articleDescription, 13);
    }

    public AdapterTimelineShareArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineShareArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching cases 0 to 2 in onFieldChange.
        // Arguments follow the parent's alphabetical parameter order, so slot 13
        // (articleDescription) is first and slot 0 (containerMain) is eighth.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[4]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[3]
            );
        // Clears the tags that mapBindings read to place containerCell in slot 1 and containerMain
        // in slot 0.
        this.containerCell.setTag(null);
        this.containerMain.setTag(null);
        // Registers this binding as the container of each include so their change events reach
        // onFieldChange.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setContainedBinding(this.timelineHeaderShare);
        setRootTag(root);
        // Replaces the -1 initializer with 0x8 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the three per-include bits. Assigning it clears them, since each
                // include is invalidated directly after.
                mDirtyFlags = 0x8L;
        }
        timelineHeader.invalidateAll();
        timelineHeaderShare.invalidateAll();
        timelineFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if its own mask is nonzero or if any include, checked in the order header,
        // second header, footer, has work pending.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineHeaderShare.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids follow registration order (0 header, 1 footer, 2 second header). This differs
        // from the header, second header, footer order used in invalidateAll and executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineFooter((br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) object, fieldId);
            case 2 :
                return onChangeTimelineHeaderShare((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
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
    private boolean onChangeTimelineHeaderShare(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeaderShare, int fieldId) {
        // Only BR._all marks this include dirty. For example, a mask of 0x1 becomes 0x5, and any
        // other fieldId returns false.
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
            // The mask is cleared before the three includes bind, so a change raised during their
            // pass remains pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(timelineHeader);
        executeBindingsOn(timelineHeaderShare);
        executeBindingsOn(timelineFooter);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
