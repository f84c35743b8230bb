/*
 * Binds contact maps to rows of a vertical list, giving the first, last and middle rows different
 * backgrounds and edge spacers so the rows read as one rounded card. A map with no "userName" is
 * drawn as a letter header: the NullPointerException from toString sends it to a branch that shows
 * "letra" in white on a header colour. Other rows load a profile image through the
 * ContactsFragment's image fetcher and show favourite state. Favourite taps go back to the
 * fragment, and cell taps open the user via Utils. Views are recycled through a ViewHolder kept in
 * each row's tag.
 */
package br.com.welrelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import br.com.welrelia.R;
import br.com.welrelia.enums.ImageAsyncType;
import br.com.welrelia.fragment.contacts.ContactsFragment;
import br.com.welrelia.image.proc.RecyclingImageView;
import br.com.welrelia.interfaces.AdapterContactsActions;
import br.com.welrelia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsListAdapter extends SimpleAdapter implements AdapterContactsActions {

	private List<HashMap<String, Object>> data;
	private final Context context;
	private final FragmentActivity fragmentActivity;

	/**
	 * Scratch values overwritten on each bind; they only carry the current row's ids into the
	 * image key.
	 */
	private String photoId = null;
	private String alias = null;
	private String userId = null;

	private final ContactsFragment contactsFragment;

	public ContactsListAdapter(Context context, List<HashMap<String, Object>> data, int resource, String[] from, int[] to, ContactsFragment contactsFragment) {
		super(context, data, resource, from, to);
		this.context = context;
		this.data = data;
		// The context must be a FragmentActivity or this cast throws ClassCastException; it is
		// later passed to Utils.toUserByAlias.
		this.fragmentActivity = (FragmentActivity) context;
		
		this.contactsFragment = contactsFragment;
	}

	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> childDatum = data.get(position);
		ViewHolder holder;
		
		// reuse views
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.contacts_list_item, null);
			// configure view holder
			holder = new ViewHolder();
			holder.lPrinc = (LinearLayout) convertView.findViewById(R.id.lPrinc);
			holder.lCell = (LinearLayout) convertView.findViewById(R.id.lCell);
			holder.llFirst = (LinearLayout) convertView.findViewById(R.id.llFirst);
			holder.llLast = (LinearLayout) convertView.findViewById(R.id.llLast);
			holder.lChildren = (RelativeLayout) holder.lPrinc.findViewById(R.id.lChildren);
			holder.profileIcon = (RecyclingImageView) holder.lChildren.findViewById(R.id.profileIcon);
			holder.userName = (TextView) holder.lChildren.findViewById(R.id.userName);
			holder.favorite = (ImageView) holder.lChildren.findViewById(R.id.btnFavorite);
			
			convertView.setTag(holder);
		} else {
			// fill data
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Reset on every bind, because recycled views keep whatever state their previous row left.
		holder.lChildren.setVisibility(View.VISIBLE);
		// With 3 rows, row 0 gets top corners and llFirst, row 2 gets bottom corners and llLast,
		// and row 1 gets the plain selector; with 1 row, row 0 matches first and gets the fully
		// rounded background.
		if (position == 0) {
			if (data.size() == 1) {
				holder.lChildren.setBackgroundResource(R.drawable.listview_white_rounded_selector);
			} else {
				holder.lChildren.setBackgroundResource(R.drawable.listview_white_corner_2_top_selector);
			}
			holder.llFirst.setVisibility(View.VISIBLE);
			holder.llLast.setVisibility(View.GONE);
			
		} else if (position == data.size() - 1) {
			holder.lChildren.setBackgroundResource(R.drawable.listview_white_corner_2_bottom_selector);
			holder.llFirst.setVisibility(View.GONE);
			holder.llLast.setVisibility(View.VISIBLE);
			
		} else {
			holder.llFirst.setVisibility(View.GONE);
			holder.llLast.setVisibility(View.GONE);
			holder.lChildren.setBackgroundResource(R.drawable.listview_white_selector);
		}

		photoId = (String) childDatum.get("photoId");
		alias = (String) childDatum.get("alias");
		userId = (String) childDatum.get("userId");

		// For a header map, get("userName") returns null and toString throws, which moves control
		// to the catch; header maps must therefore hold "letra".
		try {
			holder.userName.setText(childDatum.get("userName").toString());
			// Black text and non-focusable are set explicitly so a row recycled from a white,
			// focusable header shows correctly.
			holder.userName.setTextColor(context.getResources().getColor(R.color.black));
			convertView.setFocusable(false);
		} catch (NullPointerException e) {
			holder.userName.setText(childDatum.get("letra").toString());
			// The header colour replaces the positional background set above, and the early return
			// skips the image load and both listeners.
			holder.lChildren.setBackgroundColor(context.getResources().getColor(R.color.documents_header));
			holder.userName.setTextColor(context.getResources().getColor(R.color.white));
			holder.profileIcon.setVisibility(View.GONE);
			holder.favorite.setVisibility(View.GONE);
			convertView.setFocusable(true);
			return convertView;
		}

		// The key joins the values with "&": alias "ana", userId "42" and photoId "7" give
		// "ana&42&7"; a missing value becomes the text "null".
		contactsFragment.getImageFetcherProfile().loadImage(context, holder.profileIcon, ImageAsyncType.CONTACTS_GENERAL, alias + "&" + userId + "&" + photoId);
		// Setting these VISIBLE undoes the GONE applied when this view last showed a header.
		holder.profileIcon.setVisibility(View.VISIBLE);

		holder.favorite.setVisibility(View.VISIBLE);
		
		// Compared as text with contains, so Boolean true and any string holding "true" both light
		// the star; a missing key throws NullPointerException.
		if (childDatum.get("isFavorite").toString().trim().contains("true")) {
			holder.favorite.setImageResource(R.drawable.favorite_on);
		} else {
			holder.favorite.setImageResource(R.drawable.favorite_off_dark);
		}
		
		
		// The row map goes in the tag so the listener reads, at click time, the row this recycled
		// view currently shows.
		holder.favorite.setTag(childDatum);
		holder.favorite.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(final View view) {
				final HashMap<String, Object> childDatum = (HashMap<String, Object>) view.getTag();
				contactsFragment.favorite(childDatum);
			}
		});
        
		
        holder.lCell.setTag(childDatum);
        holder.lCell.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("unchecked")
			@Override
			public void onClick(View view) {
        		// A row tap opens the user's profile from the alias stored in the tag.
        		HashMap<String, Object> childDatum = (HashMap<String, Object>) view.getTag();
        		String alias = (String) childDatum.get("alias");

				Utils.toUserByAlias(fragmentActivity, alias,false);
			}
		});
		
		
		holder.lCell.setClickable(true);
		holder.lCell.setLongClickable(true);
		holder.lCell.setFocusable(true);

		
		return convertView;
		
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// Every item reports id 0, so the ids cannot tell rows apart.
		return 0;
	}

	public int getCount() {
		return data.size();
	}

	/** Ordem decrescente (mais antigos) **/
	public void appendOldest(ArrayList<HashMap<String, Object>> appendeList) {
		// The backing list must be an ArrayList or this cast throws; new maps go to the end and
		// the whole list redraws.
		ArrayList<HashMap<String, Object>> currentList = (ArrayList<HashMap<String, Object>>) data;
		for (int i = 0; i < appendeList.size(); i++) {
			currentList.add(appendeList.get(i));
		}
		notifyDataSetChanged();
	}
	
    /**
     * Caches a row's child views; built once per inflated row and stored in its tag.
     */
    static class ViewHolder {
        protected LinearLayout lPrinc;
        protected LinearLayout lCell;
        protected LinearLayout llFirst;
        protected LinearLayout llLast;
        
        protected RelativeLayout lChildren;
        protected RecyclingImageView profileIcon;
        
        protected TextView userName;

        protected ImageView favorite;
    }
    
    /**
     * Only swaps the list that getView, getItem and getCount read; the caller must call
     * notifyDataSetChanged.
     */
    public void setAllData(List<HashMap<String, Object>> data) {
    	this.data = data;
    }

}
