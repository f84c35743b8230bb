/*
 * Wires the adapter_timeline_text view tree into the binding fields and keeps the bindings of its
 * three included layouts in step with this one. The static tables tell mapBindings which slot each
 * view gets; the constructor casts those slots into the fields, registers the includes and
 * schedules a first bind. The long mask mDirtyFlags records pending work: invalidateAll and the
 * onChange handlers set bits, hasPendingBindings reads them together with the includes' state, and
 * executeBindings clears them before running each include's bindings. executeBindings reads no
 * variables, so a binding pass only forwards to the includes.
 */
package br.com.welrelia.module.social.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.BR;
import br.com.welrelia.module.social.R;

public class AdapterTimelineTextBindingImpl extends AdapterTimelineTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five binding slots: slot 0 is the root, slots 1 to 3 are the header, YouTube video and
        // footer includes, and slot 4 is the post_text view.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 places these includes directly under the root view; the three parallel arrays
        // pair each layout name with its slot and layout id.
        sIncludes.setIncludes(0, 
            new String[] {"adapter_timeline_header", "adapter_youtube_video", "adapter_timeline_footer"},
            new int[] {1, 2, 3},
            new int[] {R.layout.adapter_timeline_header,
                R.layout.adapter_youtube_video,
                R.layout.adapter_timeline_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.post_text, 4);
    }

    public AdapterTimelineTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 5-element array filled according to the two
        // tables; the private constructor does the casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AdapterTimelineTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, ids 0 to 2, which are the included bindings
        // that onFieldChange handles.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[0]
            , (br.com.welrelia.module.social.view.EllipsizingTextView) bindings[4]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) bindings[3]
            , (br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) bindings[1]
            , (br.com.welrelia.module.social.databinding.AdapterYoutubeVideoBinding) bindings[2]
            );
        // Resets the root container's plain view tag after mapping has read it.
        this.containerMain.setTag(null);
        // Makes this binding the container of each include, so an include's rebind request is
        // handled through this binding.
        setContainedBinding(this.timelineFooter);
        setContainedBinding(this.timelineHeader);
        setContainedBinding(this.timelineYoutubeVideo);
        // Stores this binding on root so a later bind(view) on the same view can find it.
        setRootTag(root);
        // Must follow the field assignments, because invalidateAll calls into each include.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) has no field behind it; assigning it rather than OR-ing replaces
                // earlier bits, which is enough because a full rebind covers them.
                mDirtyFlags = 0x8L;
        }
        timelineHeader.invalidateAll();
        timelineYoutubeVideo.invalidateAll();
        timelineFooter.invalidateAll();
        // Runs after the includes are invalidated so the scheduled pass sees all of them dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the include checks run outside it and stop at the
            // first pending one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (timelineHeader.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on to each include so their observers follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        timelineHeader.setLifecycleOwner(lifecycleOwner);
        timelineYoutubeVideo.setLifecycleOwner(lifecycleOwner);
        timelineFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the flag mapping bits: 0 header, 1 footer, 2 YouTube video; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTimelineHeader((br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding) object, fieldId);
            case 1 :
                return onChangeTimelineFooter((br.com.welrelia.module.social.databinding.AdapterTimelineFooterBinding) object, fieldId);
            case 2 :
                return onChangeTimelineYoutubeVideo((br.com.welrelia.module.social.databinding.AdapterYoutubeVideoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimelineHeader(br.com.welrelia.module.social.databinding.AdapterTimelineHeaderBinding TimelineHeader, int fieldId) {
        // Only a whole-binding change counts: a header reporting BR._all ORs 0x1 into the flags
        // and returns true, while any other fieldId returns false and leaves the flags alone.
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
    private boolean onChangeTimelineYoutubeVideo(br.com.welrelia.module.social.databinding.AdapterYoutubeVideoBinding TimelineYoutubeVideo, int fieldId) {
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
            // Flags are cleared before the includes run, so a change arriving during the pass sets
            // a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the pending bindings of each include in header, video, footer order.
        executeBindingsOn(timelineHeader);
        executeBindingsOn(timelineYoutubeVideo);
        executeBindingsOn(timelineFooter);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variableId and stores nothing; executeBindings reads no variables.
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timelineHeader
        flag 1 (0x2L): timelineFooter
        flag 2 (0x4L): timelineYoutubeVideo
        flag 3 (0x8L): null
    flag mapping end*/
}
