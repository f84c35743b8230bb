/*
 * Declares the view handles of the shared-folder timeline row and the static ways to inflate it or
 * bind an existing view. The constructor only stores what it receives. In the subclass,
 * containerMain is the root from slot 0, and containerCell hosts the included share header. All
 * inflate and bind paths use R.layout.adapter_timeline_share_folder. Those without a component
 * argument pass DataBindingUtil.getDefaultComponent().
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
public abstract class AdapterTimelineShareFolderBinding extends ViewDataBinding {
    /**
     * The inner LinearLayout under which the subclass maps the share header.
     */
    @NonNull
    public final LinearLayout containerCell;
    @NonNull
    public final ConstraintLayout containerFolder;
    /**
     * The row's root view, exposed here, which is why the subclass keeps no separate root field.
     */
    @NonNull
    public final LinearLayout containerMain;
    @NonNull
    public final ImageView folderImage;
    @NonNull
    public final TextView folderTitle;
    @NonNull
    public final TextView postText;
    @NonNull
    public final TextView textShared;
    /**
     * The footer and both headers are bindings with their own pending work, which the subclass
     * drives in one pass.
     */
    @NonNull
    public final AdapterTimelineFooterBinding timelineFooter;
    @NonNull
    public final AdapterTimelineHeaderBinding timelineHeader;
    /**
     * A second header of the same type as timelineHeader, included for the shared folder item.
     */
    @NonNull
    public final AdapterTimelineHeaderBinding timelineHeaderShare;
    /**
     * _localFieldCount reserves observable slots in the base; the subclass passes 3, one per
     * sub-binding.
     */
    protected AdapterTimelineShareFolderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout containerCell
        , ConstraintLayout containerFolder
        , LinearLayout containerMain
        , ImageView folderImage
        , TextView folderTitle
        , TextView postText
        , TextView textShared
        , AdapterTimelineFooterBinding timelineFooter
        , AdapterTimelineHeaderBinding timelineHeader
        , AdapterTimelineHeaderBinding timelineHeaderShare
    ) {
        // The base is set up before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerCell = containerCell;
        this.containerFolder = containerFolder;
        this.containerMain = containerMain;
        this.folderImage = folderImage;
        this.folderTitle = folderTitle;
        this.postText = postText;
        this.textShared = textShared;
        this.timelineFooter = timelineFooter;
        this.timelineHeader = timelineHeader;
        this.timelineHeaderShare = timelineHeaderShare;
    }
    @NonNull
    public static AdapterTimelineShareFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with whatever component DataBindingUtil holds as its default.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTimelineShareFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the folder layout into root, attaching it only when attachToRoot is true, and
        // returns its binding.
        return ViewDataBinding.<AdapterTimelineShareFolderBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_folder, root, attachToRoot, component);
    }
    @NonNull
    public static AdapterTimelineShareFolderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left detached and gets no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTimelineShareFolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give a detached root.
        return ViewDataBinding.<AdapterTimelineShareFolderBinding>inflateInternal(inflater, R.layout.adapter_timeline_share_folder, null, false, component);
    }
    @NonNull
    public static AdapterTimelineShareFolderBinding bind(@NonNull View view) {
        // Binds a view already inflated from the folder layout, without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterTimelineShareFolderBinding bind(@NonNull View view, @Nullable Object component) {
        // Fetches the binding registered for this layout id and casts it to the folder type.
        return (AdapterTimelineShareFolderBinding)bind(component, view, R.layout.adapter_timeline_share_folder);
    }
}
