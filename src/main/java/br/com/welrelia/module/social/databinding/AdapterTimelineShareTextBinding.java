/*
 * Declares the views and child bindings of a text-share timeline cell and the static ways to
 * obtain one. The inflate overloads build a new view tree from the adapter_timeline_share_text
 * layout, while the bind overloads attach to a view that already exists. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated ones, which do
 * the work through ViewDataBinding. Fields are final and set once by the constructor from what a
 * subclass passes in.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterTimelineShareTextBinding extends ViewDataBinding {
    public final android.widget.LinearLayout containerCell;
    public final android.widget.LinearLayout containerMain;
    /**
     * Both texts are the module's EllipsizingTextView, so callers get that type directly rather
     * than a plain TextView.
     */
    public final br.com.welrelia.module.social.view.EllipsizingTextView postText;
    public final br.com.welrelia.module.social.view.EllipsizingTextView textShared;
    public final AdapterTimelineFooterBinding timelineFooter;
    public final AdapterTimelineHeaderBinding timelineHeader;
    public final AdapterTimelineHeaderBinding timelineHeaderShare;
    /**
     * Child binding for an included video layout, the fourth child alongside two headers and a
     * footer.
     */
    public final AdapterYoutubeVideoBinding timelineYoutubeVideo;

    protected AdapterTimelineShareTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerCell
        , android.widget.LinearLayout containerMain
        , br.com.welrelia.module.social.view.EllipsizingTextView postText
        , br.com.welrelia.module.social.view.EllipsizingTextView textShared
        , AdapterTimelineFooterBinding timelineFooter
        , AdapterTimelineHeaderBinding timelineHeader
        , AdapterTimelineHeaderBinding timelineHeaderShare
        , AdapterYoutubeVideoBinding timelineYoutubeVideo
        ) {
        // The local field count tells the base class how many observed children the subclass
        // tracks; this cell's subclass passes 4.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerCell = containerCell;
        this.containerMain = containerMain;
        this.postText = postText;
        this.textShared = textShared;
        this.timelineFooter = timelineFooter;
        this.timelineHeader = timelineHeader;
        this.timelineHeaderShare = timelineHeaderShare;
        this.timelineYoutubeVideo = timelineYoutubeVideo;
    }

    public static AdapterTimelineShareTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterTimelineShareTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned view itself.
        return ViewDataBinding.<AdapterTimelineShareTextBinding>inflateInternal(inflater, br.com.welrelia.module.social.R.layout.adapter_timeline_share_text, root, attachToRoot, bindingComponent);
    }
    public static AdapterTimelineShareTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterTimelineShareTextBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes no parent and false, so the new root view is returned unattached.
        return ViewDataBinding.<AdapterTimelineShareTextBinding>inflateInternal(inflater, br.com.welrelia.module.social.R.layout.adapter_timeline_share_text, null, false, bindingComponent);
    }
    public static AdapterTimelineShareTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterTimelineShareTextBinding bind(View view, Object bindingComponent) {
        // Passes this layout's id so the base class builds the matching binding over an existing
        // view; the result is cast to this type.
        return (AdapterTimelineShareTextBinding)bind(bindingComponent, view, br.com.welrelia.module.social.R.layout.adapter_timeline_share_text);
    }
}
