/*
 * Binds a text-share timeline cell whose containers hold two headers, a video include, a footer
 * and two text views. The constructor has mapBindings fill an eight-slot array, passes the slots
 * to the base class, registers the four children and calls invalidateAll. mDirtyFlags is the
 * shared state: onFieldChange sets one bit per child, invalidateAll sets bit 0x10, and
 * executeBindings clears the flags before running each child. With no variables of its own, every
 * rebind is just the children's pending work, run in header, share header, video, footer order.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import br.com.welrelia.module.social.BR;

public class AdapterTimelineShareTextBindingImpl extends AdapterTimelineShareTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 and 1 are the containers, 2 to 5 the includes, 6 and 7 the two texts
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Slot 0, later containerMain, includes a header into slot 2 and a footer into slot 5; the
        // arrays line up by position.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_timeline_footer"},
            new int[] {2, 5},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_timeline_footer});
        // Slot 1, containerCell, includes the second header into slot 3 and the video layout into
        // slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"adapter_timeline_header", "adapter_youtube_video"},
            new int[] {3, 4},
            new int[] {br.com.welrelia.module.social.R.layout.adapter_timeline_header,
                br.com.welrelia.module.social.R.layout.adapter_youtube_video});
        // Only the two texts are looked up by id, in slots 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.postText, 6);
        sViewsWithIds.put(br.com.welrelia.module.social.R.id.textShared, 7);
    }

    public AdapterTimelineShareTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 8 covers slots 0 to 7 named in sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineShareTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per child, matching localFieldId cases 0 to 3; slots
        // are cast in the base constructor's parameter order, so slot 5, the footer, comes before
        // slots 2 and 3.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (br.com.welrelia.module.social.view.EllipsizingTextView) bindings[6]
            , (br.com.welrelia.module.social.view.EllipsizingTextView) bindings[7]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[5]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[2]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[3]
            , (br.com.welrelia.module.social.databinding.AdapterYoutubeVideoBinding) bindings[4]
            );
        // Clears the lookup tags on both containers once mapBindings has used them.
        this.containerCell.setTag(null);
        this.containerMain.setTag(null);
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setContainedBinding(this.timelineHeaderShare);
        // The video child is registered like the others, so it also takes part in invalidation,
        // lifecycle and execution.
        setContainedBinding(this.timelineYoutubeVideo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is the full-rebind bit; it sits above the four child bits 0x1 to 0x8
                // and replaces the initial all-ones value.
                mDirtyFlags = 0x10L;
        }
        timelineHeader.invalidateAll();
        timelineHeaderShare.invalidateAll();
        timelineYoutubeVideo.invalidateAll();
        timelineFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags first, for example 0x10 right after invalidateAll; then each of the four
            // children in turn, the first true winning.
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
        if (timelineYoutubeVideo.hasPendingBindings()) {
            return true;
        }
        if (timelineFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to every child after the base class, so lifecycle-aware data in the
        // included layouts follows the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineHeaderShare.setLifecycleOwner(lifecycleOwner);
        timelineYoutubeVideo.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Returns true for every variableId and keeps nothing, since no bit in mDirtyFlags
            // belongs to a variable.
            return true;
        }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids run 0 header, 1 share header, 2 footer, 3 video; the video bit is 0x8 even though
        // the video child is registered before the footer elsewhere.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineHeaderShare((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 2 :
                return onChangeTimelineFooter((br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) object, fieldId);
            case 3 :
                return onChangeTimelineYoutubeVideo((br.com.welrelia.module.social.databinding.AdapterYoutubeVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change counts and sets bit 0x1; any other fieldId returns false.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimelineHeaderShare(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeaderShare, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimelineFooter(br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding TimelineFooter, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTimelineYoutubeVideo(br.com.welrelia.module.social.databinding.AdapterYoutubeVideoBinding TimelineYoutubeVideo, int fieldId) {
        switch (fieldId) {
            // A whole-object video change sets 0x8, so flags of 0x10 become 0x18.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing before the children run means a change reported during their execution sets
            // a new bit instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(timelineHeader);
        executeBindingsOn(timelineHeaderShare);
        executeBindingsOn(timelineYoutubeVideo);
        executeBindingsOn(timelineFooter);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timelineHeader
        flag 1 (0x2L): timelineHeaderShare
        flag 2 (0x4L): timelineFooter
        flag 3 (0x8L): timelineYoutubeVideo
        flag 4 (0x10L): null
    flag mapping end*/
}
