/*
 * Declares the views and child bindings of a video-share timeline cell and the static ways to
 * obtain one. The inflate overloads create a view tree from the adapter_timeline_share_video
 * layout, and the bind overloads wrap a view that already exists. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated ones, which call into
 * ViewDataBinding. Fields are final and set once by the constructor from what a subclass supplies.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AdapterTimelineShareVideoBinding extends ViewDataBinding {
    public final android.widget.LinearLayout containerCell;
    public final android.widget.LinearLayout containerMain;
    /**
     * Holds the video preview views: postVideo plus the two image layers imageViewBack and
     * imageViewFront.
     */
    public final android.widget.RelativeLayout containerPostVideo;
    public final android.widget.ImageView imageViewBack;
    public final android.widget.ImageView imageViewFront;
    public final android.widget.TextView postText;
    public final android.widget.ImageView postVideo;
    public final android.widget.TextView textShared;
    /**
     * Three child bindings, two headers and a footer, each managed by the subclass through the
     * base class.
     */
    public final AdapterTimelineFooterBinding timelineFooter;
    public final AdapterTimelineHeaderBinding timelineHeader;
    public final AdapterTimelineHeaderBinding timelineHeaderShare;

    protected AdapterTimelineShareVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout containerCell
        , android.widget.LinearLayout containerMain
        , android.widget.RelativeLayout containerPostVideo
        , android.widget.ImageView imageViewBack
        , android.widget.ImageView imageViewFront
        , android.widget.TextView postText
        , android.widget.ImageView postVideo
        , android.widget.TextView textShared
        , AdapterTimelineFooterBinding timelineFooter
        , AdapterTimelineHeaderBinding timelineHeader
        , AdapterTimelineHeaderBinding timelineHeaderShare
        ) {
        // The local field count is the number of observed children; this cell's subclass passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerCell = containerCell;
        this.containerMain = containerMain;
        this.containerPostVideo = containerPostVideo;
        this.imageViewBack = imageViewBack;
        this.imageViewFront = imageViewFront;
        this.postText = postText;
        this.postVideo = postVideo;
        this.textShared = textShared;
        this.timelineFooter = timelineFooter;
        this.timelineHeader = timelineHeader;
        this.timelineHeaderShare = timelineHeaderShare;
    }

    public static AdapterTimelineShareVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and forwards to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterTimelineShareVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned view.
        return ViewDataBinding.<AdapterTimelineShareVideoBinding>inflateInternal(inflater, br.com.welrelia.module.social.R.layout.adapter_timeline_share_video, root, attachToRoot, bindingComponent);
    }
    public static AdapterTimelineShareVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterTimelineShareVideoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes no parent and false, so the new root view comes back unattached.
        return ViewDataBinding.<AdapterTimelineShareVideoBinding>inflateInternal(inflater, br.com.welrelia.module.social.R.layout.adapter_timeline_share_video, null, false, bindingComponent);
    }
    public static AdapterTimelineShareVideoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterTimelineShareVideoBinding bind(View view, Object bindingComponent) {
        // Passes this layout's id so the base class builds the matching binding over the existing
        // view, then casts the result to this type.
        return (AdapterTimelineShareVideoBinding)bind(bindingComponent, view, br.com.welrelia.module.social.R.layout.adapter_timeline_share_video);
    }
}
