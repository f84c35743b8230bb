/*
 * Wires an article timeline item whose layout includes a header and a footer layout. The
 * constructor maps ten slots (the root, two includes and seven views with IDs), registers the two
 * nested bindings as contained so their rebind requests reach this binding, and then invalidates
 * everything. Invalidation, pending checks, the lifecycle owner and binding execution are all
 * forwarded to the header and footer. A whole-object change in either nested binding sets its own
 * dirty bit here.
 */
package br.com.welrelia.module.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class AdapterTimelineArticleBindingImpl extends AdapterTimelineArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 and 2 hold the included header and footer, declared as children of slot 0 (the
        // root); the size 10 matches the slot count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"adapter_timeline_header", "adapter_timeline_footer"}
            , new int[] {1, 2}
            , new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_timeline_footer});
        // Ordinary views start at slot 3, after the root and the two includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postText, 3);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.containerArticleImage, 4);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.imageViewBack, 5);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.articleImage, 6);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.containerArticle, 7);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.articleTitle, 8);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.articleDescription, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterTimelineArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering the nested bindings before invalidateAll routes the rebind requests they
        // raise in that call through this binding.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; bits 0x1 and 0x2 belong to header and footer
                // changes. The children are invalidated too, so one pass refreshes all three.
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
        // Children are checked only after this binding's own flags are found clear, so pending
        // work in either include still reports true.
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
        // Local field 0 is the header binding and 1 the footer, matching the field count of 2
        // given to the superclass.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineFooter((br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        // Only a whole-object change (BR._all) marks the header dirty. With flags at 0 the result
        // is 0x1; with a full rebind pending it becomes 0x5. Returning true tells the caller a
        // rebind is needed.
        if (fieldId == br.com.welrelia.module.social.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimelineFooter(br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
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
            // Flags are cleared before the children run; this layout binds no values itself, so
            // the pass only flushes the header's and footer's pending bindings.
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
