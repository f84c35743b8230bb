/*
 * Holds direct references to the three views of the adapter_mention_suggestion layout, a
 * suggestion row with an image, a name and a description. Static factories either inflate that
 * layout or attach to a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default component to their twins, which call ViewDataBinding with the fixed
 * layout id. The library builds the concrete subclass from that id.
 */
package br.com.welrelia.module.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.welrelia.module.social.R;

public abstract class AdapterMentionSuggestionBinding extends ViewDataBinding {
  /**
   * Assigned from the view with id mention_description, which the concrete binding maps to slot 3.
   */
  @NonNull
  public final TextView mentionDescription;

  @NonNull
  public final ImageView mentionImage;

  @NonNull
  public final TextView mentionName;

  /**
   * mentionDescription and mentionName are both TextViews, so swapping them in a subclass call
   * still compiles; keep the order.
   */
  protected AdapterMentionSuggestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView mentionDescription, ImageView mentionImage,
      TextView mentionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mentionDescription = mentionDescription;
    this.mentionImage = mentionImage;
    this.mentionName = mentionName;
  }

  @NonNull
  public static AdapterMentionSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a non-null root lets the parent provide layout params without adding
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMentionSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AdapterMentionSuggestionBinding>inflateInternal(inflater, R.layout.adapter_mention_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterMentionSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterMentionSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root has no parent layout params.
    return ViewDataBinding.<AdapterMentionSuggestionBinding>inflateInternal(inflater, R.layout.adapter_mention_suggestion, null, false, component);
  }

  public static AdapterMentionSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterMentionSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated adapter_mention_suggestion layout.
    return (AdapterMentionSuggestionBinding)bind(component, view, R.layout.adapter_mention_suggestion);
  }
}
