/*
 * Filtering adapter for contact mention suggestions: it binds each contact to a row showing the
 * name and a profile image, keeps only contacts whose name matches the typed mask, and after each
 * data change resizes and moves the completion view's drop-down next to the line holding the
 * cursor. The ShowDropDownView mode picks the placement. NewPost puts the list above or below the
 * cursor line, depending on which side is larger. Comment computes an offset above the line and
 * selects the last row. Any exception while repositioning is printed, and the drop-down keeps its
 * previous geometry.
 */
package br.com.welrelia.view.auto_complete.contacts;

import android.content.Context;
import android.text.Layout;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.enums.ImageAsyncType;
import br.com.welrelia.image.proc.RecyclingImageView;
import br.com.welrelia.interfaces.ImageFetcherActions;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.ContactMentionReturn;

import java.util.ArrayList;

public class SearchContactsFilteredArrayAdapter extends FilteredArrayAdapter<ContactMentionReturn> {
    
    private LayoutInflater mLayoutInflater;
    /**
     * Supplies the image fetcher used to load each row's profile picture.
     */
    private ImageFetcherActions fragment;
    private Context context;
    /**
     * View whose drop-down height and vertical offset reDrawLayout sets.
     */
    private ContactsCompletionView contactsCompletionView;
    private ShowDropDownView showDropDownView;
    
    public enum ShowDropDownView{
        NewPost, Comment
    }
    
    public SearchContactsFilteredArrayAdapter(Context context, int resource,
            ArrayList<ContactMentionReturn> searchContactsTemp, ImageFetcherActions act, ContactsCompletionView contactsCompletionView, ShowDropDownView showDropDownView) {
        super(context, resource, searchContactsTemp);
        this.context = context;
        this.contactsCompletionView = contactsCompletionView;
        this.fragment = act;
        mLayoutInflater = LayoutInflater.from(context);
        this.showDropDownView = showDropDownView;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        View view;
        final ContactMentionReturn item = getItem(position);
        String contactId = item.getId() + "";
        String contactImageId = item.getAlias();
        String contactImageVersion = item.getLastUserUpdate() + "";
        String contactName = item.getName();

        // Rows are recycled: a new row is inflated and its views cached in a ViewHolder tag only
        // when no convertView is offered.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.contacts_mention, null);
            viewHolder.profileIcon = (RecyclingImageView) view.findViewById(R.id.profileIcon);
            viewHolder.usernameLine = (TextView) view.findViewById(R.id.userNameLine);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Populate the text
        viewHolder.usernameLine.setText(contactName);
        // The image key joins alias, id and last-update value with '&', so a changed update value
        // produces a different key for the same contact.
        fragment.getImageFetcherMentions().loadImage(context, viewHolder.profileIcon, ImageAsyncType.CONTACTS_GENERAL, contactImageId + "&" + contactId + "&" + contactImageVersion);
        return view;
    }

    static class ViewHolder {
        protected RecyclingImageView profileIcon;
        protected TextView usernameLine;
    }

    @Override
    protected boolean keepObject(final ContactMentionReturn object, final String mask) {
        // Filtering keeps a contact only when Utils.isMatchResult accepts the typed mask against
        // its name.
        return Utils.isMatchResult(mask, object.getName());
    }
    
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        
        // Runs after super so getCount already reflects the newly filtered list.
        reDrawLayout();
    }
    
    @Override
    public void notifyDataSetInvalidated() {
        super.notifyDataSetInvalidated();
        
        reDrawLayout();
    }
    
    // Sizes and positions the mention drop-down relative to the line holding the cursor
    private void reDrawLayout(){
        try {
            Layout layout = contactsCompletionView.getLayout();
            if (layout != null) {
                double imageMentionSize = (double) Math.round(context.getResources().getDimension(R.dimen.image_size_mentions));
                double defaultMargin = (double) Math.round(context.getResources().getDimension(R.dimen.defaultMargin));
                // Row height is the image size plus a margin on each side, e.g. 40px image and 8px
                // margin give 56px.
                int dropDownItemSize = (int) ((imageMentionSize + (defaultMargin * 2)));

                int dropDownContentHeight = 0;
                boolean matchParentHeight = false;
                // More than three results caps the list at four rows (56 * 4 = 224px). Three or
                // fewer use their exact total and let the popup wrap its content.
                if (this.getCount() > 3) {
                    dropDownContentHeight = (dropDownItemSize * 4);
                    matchParentHeight = false;
                } else {
                    dropDownContentHeight = (dropDownItemSize * this.getCount());
                    matchParentHeight = true;
                }

                // With no results the height is 0, and the drop-down is left unchanged.
                if (dropDownContentHeight > 0) {
                    int editTextHeight = contactsCompletionView.getHeight();
                    int scrollTextView = contactsCompletionView.getScrollY();
                    int initialLineScroll = contactsCompletionView.getLayout().getLineForVertical(scrollTextView);
                    // When scrolled past the first line, the cursor baseline is shifted by the
                    // scroll so it is measured in visible coordinates.
                    int numberLines = layout.getLineForOffset(contactsCompletionView.getSelectionStart());
                    int currentLine = 0;
                    if (initialLineScroll > 0) {
                        currentLine = layout.getLineBaseline(numberLines) - scrollTextView;
                    } else {
                        currentLine = layout.getLineBaseline(numberLines);
                    }

                    // The edit text's font size serves as the gap between the cursor baseline and
                    // the list.
                    double newLineSpacing = (double) Math.round(context.getResources().getDimension(R.dimen.default_text_size_edit_new_post));
                    if (showDropDownView == ShowDropDownView.NewPost) {

                        int spaceAfter = editTextHeight - currentLine;

                        // Since editTextHeight - spaceAfter equals currentLine, this is true when
                        // the cursor line sits in the lower half of the field. For example, height
                        // 400 and baseline 300 give 300 > 100, so the list goes above.
                        if ((editTextHeight - spaceAfter) > spaceAfter) {
                            int spaceBefore = (int) (currentLine - newLineSpacing);
                            int dropDownViewRect = spaceBefore - (dropDownContentHeight + editTextHeight);
                            // Simplifies to spaceBefore <= dropDownContentHeight, meaning the full
                            // list does not fit above the line.
                            if ((editTextHeight + dropDownViewRect) <= 0) {
                                int remainingSpace = editTextHeight - spaceBefore;
                                // newHeight works out to spaceBefore, then grows by the action bar
                                // height. For example, spaceBefore 150 and action bar 56 give
                                // height 206 and offset -456 for a 400px field.
                                int newHeight = editTextHeight - remainingSpace;

                                int opHeight = 0;
                                TypedValue tv = new TypedValue();
                                // If the theme has no actionBarSize, nothing is added.
                                if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                                    opHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
                                }
                                newHeight = newHeight + opHeight;
                                contactsCompletionView.setDropDownHeight(newHeight);
                                contactsCompletionView.setDropDownVerticalOffset(spaceBefore - newHeight - editTextHeight);
                            } else {
                                // Offset spaceBefore - content - editTextHeight moves the list up
                                // from the view's bottom edge so that it ends one text line above
                                // the cursor baseline.
                                contactsCompletionView.setDropDownVerticalOffset(dropDownViewRect);
                                if (matchParentHeight) {
                                    contactsCompletionView.setDropDownHeight(ListPopupWindow.WRAP_CONTENT);
                                } else {
                                    contactsCompletionView.setDropDownHeight(dropDownContentHeight);
                                }
                            }
                        } else {
                            // Places the list's top one text line below the cursor baseline,
                            // measured from the view's bottom edge.
                            contactsCompletionView.setDropDownVerticalOffset((int) (currentLine + newLineSpacing) - editTextHeight);
                            if (matchParentHeight) {
                                contactsCompletionView.setDropDownHeight(ListPopupWindow.WRAP_CONTENT);
                            } else {
                                contactsCompletionView.setDropDownHeight(dropDownContentHeight);
                            }
                        }
                    }else if (showDropDownView == ShowDropDownView.Comment) {
                        // Same upward placement as NewPost, without the room check or shrinking.
                        contactsCompletionView.setDropDownVerticalOffset((int) (currentLine - newLineSpacing) - dropDownContentHeight - editTextHeight);
                        if (matchParentHeight) {
                            contactsCompletionView.setDropDownHeight(ListPopupWindow.WRAP_CONTENT);
                        } else {
                            contactsCompletionView.setDropDownHeight(dropDownContentHeight);
                        }
                        // Highlights the last suggestion, which is the row nearest the cursor when
                        // the list is above it.
                        contactsCompletionView.setListSelection(this.getCount() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
