/*
 * Declares the view handles of the shared-image timeline row and the static ways to inflate it or
 * bind an existing view. The constructor only stores the views and sub-bindings it is given. There
 * are two LinearLayouts, a RelativeLayout, two ImageViews, two TextViews, a footer binding and two
 * header bindings. Every path resolves R.layout.adapter_timeline_share_image through
 * ViewDataBinding. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Lint flags any use of this class from outside its library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class AdapterTimelineShareImageBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout containerCell;
    @NonNull
    public final LinearLayout containerMain;
    /**
     * containerPostImage is a RelativeLayout, unlike the other containers, which are
     * LinearLayouts.
     */
    @NonNull
    public final RelativeLayout containerPostImage;
    /**
     * Two image views are kept: imageViewBack and postImage.
     */
    @NonNull
    public final ImageView imageViewBack;
    @NonNull
    public final ImageView postImage;
    @NonNull
    public final TextView postText;
    @NonNull
    public final TextView textShared;
    @NonNull
    public final AdapterTimelineFooterBinding timelineFooter;
    /**
     * Two header bindings of the same type are held separately: timelineHeader and
     * timelineHeaderShare.
     */
    @NonNull
    public final AdapterTimelineHeaderBinding timelineHeader;
    @NonNull
    public final AdapterTimelineHeaderBinding timelineHeaderShare;
    /**
     * _localFieldCount tells the base how many observable slots to reserve for the subclass.
     */
    protected AdapterTimelineShareImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerCell
        , LinearLayout containerMain
        , RelativeLayout containerPostImage
        , ImageView imageViewBack
        , ImageView postImage
        , TextView postText
        , TextView textShared
        , AdapterTimelineFooterBinding timelineFooter
        , AdapterTimelineHeaderBinding timelineHeader
        , AdapterTimelineHeaderBinding timelineHeaderShare
    ) {
        // The base is set up before the fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerCell = containerCell;
        this.containerMain = containerMain;
        this.containerPostImage = containerPostImage;
        this.imageViewBack = imageViewBack;
        this.postImage = postImage;
        this.postText = postText;
        this.textShared = textShared;
        this.timelineFooter = timelineFooter;
        this.timelineHeader = timelineHeader;
        this.timelineHeaderShare = timelineHeaderShare;
    }
    @NonNull
    public static AdapterTimelineShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever component DataBindingUtil holds as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTimelineShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the image layout into root, attaching it only when attachToRoot is true, and
        // returns its binding.
        return ViewDataBinding.<AdapterTimelineShareImageBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_image, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterTimelineShareImageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTimelineShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached root with no parent layout params.
        return ViewDataBinding.<AdapterTimelineShareImageBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_image, null, false, component);
    }
    @NonNull
    public static AdapterTimelineShareImageBinding bind(@NonNull View view) {
        // Binds a view already inflated from the image layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTimelineShareImageBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding registered for this layout id and casts it to the image type.
        return (AdapterTimelineShareImageBinding)bind(component, view, R.layout.adapter_timeline_share_image);
    }
}
