/*
 * Declares the view handles of the shared-document timeline row and the static ways to inflate it
 * or bind an existing view. The constructor only stores the views and sub-bindings it receives.
 * The subclass finds them in the inflated tree and supplies the flag logic. Every inflate and bind
 * variant ends in ViewDataBinding with R.layout.adapter_timeline_share_document. Variants without
 * a component argument pass DataBindingUtil.getDefaultComponent().
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

/**
 * Lint flags any use of this class from outside its library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class AdapterTimelineShareDocumentBinding extends ViewDataBinding {
    /**
     * The inner LinearLayout that, in the subclass mapping, hosts the included share header; the
     * row's root is held separately.
     */
    @NonNull
    public final LinearLayout containerCell;
    @NonNull
    public final ConstraintLayout containerDocument;
    @NonNull
    public final ImageView documentImage;
    @NonNull
    public final TextView documentInfo;
    @NonNull
    public final TextView documentTitle;
    @NonNull
    public final TextView postText;
    @NonNull
    public final TextView textShared;
    /**
     * The footer and headers are bindings, not views; each has its own pending work, which this
     * row's rebind pass drives.
     */
    @NonNull
    public final AdapterTimelineFooterBinding timelineFooter;
    @NonNull
    public final AdapterTimelineHeaderBinding timelineHeader;
    /**
     * A second header of the same type as timelineHeader, included under containerCell for the
     * shared item; the two are separate objects.
     */
    @NonNull
    public final AdapterTimelineHeaderBinding timelineHeaderShare;
    /**
     * _localFieldCount is the number of observable slots the base reserves; the subclass passes 3,
     * one for each sub-binding.
     */
    protected AdapterTimelineShareDocumentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerCell
        , ConstraintLayout containerDocument
        , ImageView documentImage
        , TextView documentInfo
        , TextView documentTitle
        , TextView postText
        , TextView textShared
        , AdapterTimelineFooterBinding timelineFooter
        , AdapterTimelineHeaderBinding timelineHeader
        , AdapterTimelineHeaderBinding timelineHeaderShare
    ) {
        // The base must be set up before the view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerCell = containerCell;
        this.containerDocument = containerDocument;
        this.documentImage = documentImage;
        this.documentInfo = documentInfo;
        this.documentTitle = documentTitle;
        this.postText = postText;
        this.textShared = textShared;
        this.timelineFooter = timelineFooter;
        this.timelineHeader = timelineHeader;
        this.timelineHeaderShare = timelineHeaderShare;
    }
    @NonNull
    public static AdapterTimelineShareDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever component DataBindingUtil holds as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTimelineShareDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding for it.
        return ViewDataBinding.<AdapterTimelineShareDocumentBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_document, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterTimelineShareDocumentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is not attached and gets no layout params from
        // a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTimelineShareDocumentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached.
        return ViewDataBinding.<AdapterTimelineShareDocumentBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_document, null, false, component);
    }
    @NonNull
    public static AdapterTimelineShareDocumentBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTimelineShareDocumentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding registered for this layout id and casts it to this type.
        return (AdapterTimelineShareDocumentBinding)bind(component, view, R.layout.adapter_timeline_share_document);
    }
}
