/*
 * Binds a list of contact maps to grid cells, keeping a ViewHolder in each cell's tag so recycled
 * cells skip the view lookups. A map with no "userName" is drawn as a letter header: the
 * NullPointerException thrown by toString sends it to a branch that shows its "letra" value and
 * hides the photo and favourite button. Every other cell loads its profile picture through the
 * owning ContactsFragmentTablet's image fetcher. Favourite taps go back to that fragment, and cell
 * taps open the user via Utils. appendOldest and setAllData change the list that getView reads.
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
import br.com.welrelia.fragment.contacts.ContactsFragmentTablet;
import br.com.welrelia.image.proc.RecyclingImageView;
import br.com.welrelia.interfaces.AdapterContactsActions;
import br.com.welrelia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsGridAdapter extends SimpleAdapter implements AdapterContactsActions {

	private List<HashMap<String, Object>> data;
	private final Context context;
	private FragmentActivity fragmentActivity;

	/**
	 * Scratch values overwritten on every getView call; they only carry the current row's ids into
	 * the image key.
	 */
	private String photoId = null;
	private String alias = null;
	private String userId = null;

	/**
	 * Static, so shared by every instance; -1 turns it off, otherwise cells at or after this
	 * position get the alternate background in the try block below.
	 */
	public static int MORE_ABOUT = -1;

	private ContactsFragmentTablet contactsFragment;

	public ContactsGridAdapter(Context c, List<HashMap<String, Object>> d, int resource, String[] from, int[] to, ContactsFragmentTablet contactsFragment) {
		super(c, d, resource, from, to);
		this.context = c;
		this.data = d;
		// The context must be a FragmentActivity or this cast throws ClassCastException; the
		// activity is later handed to Utils.toUserByAlias.
		this.fragmentActivity = (FragmentActivity) context;
		
		this.contactsFragment = contactsFragment;
	}

	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		HashMap<String, Object> childDatum = (HashMap<String, Object>) data.get(position);
		ViewHolder holder;
		
		// reuse views
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.contacts_grid_item, null);
			// configure view holder
			holder = new ViewHolder();
			holder.lPrinc = (LinearLayout) convertView.findViewById(R.id.lPrinc);
			holder.lCell = (LinearLayout) convertView.findViewById(R.id.lCell);
			// lChildren is found under lPrinc and the inner views under lChildren, so the layout
			// must nest them that way.
			holder.lChildren = (RelativeLayout) holder.lPrinc.findViewById(R.id.lChildren);
			holder.profileIcon = (RecyclingImageView) holder.lChildren.findViewById(R.id.profileIcon);
			holder.userName = (TextView) holder.lChildren.findViewById(R.id.userName);
			holder.userForeName = (TextView) holder.lChildren.findViewById(R.id.userForeName);
			holder.favorite = (ImageView) holder.lChildren.findViewById(R.id.btnFavorite);
			
			convertView.setTag(holder);
		} else {
			// fill data
			holder = (ViewHolder) convertView.getTag();
		}

		// For a header map, get("userName") returns null and toString throws, which jumps to the
		// catch; that path in turn needs the map to hold "letra".
		try {
			holder.userName.setText(childDatum.get("userName").toString());
			if(ContactsGridAdapter.MORE_ABOUT != -1 && position >= ContactsGridAdapter.MORE_ABOUT) {
				holder.lChildren.setBackgroundResource(R.drawable.corner_contacts_cell_more_about);
			} else {
				holder.lChildren.setBackgroundResource(R.drawable.corner_contacts_cell);
			}
			holder.lChildren.setPadding(10, 0, 0, 10);
		} catch (NullPointerException e) {
			// Header cells return early, before the image load and listeners; the contact path
			// below sets the icon and star VISIBLE again, which undoes this when a header cell is
			// recycled for a contact.
			holder.userForeName.setText(childDatum.get("letra").toString());
			holder.userName.setText("");
			holder.lChildren.setBackgroundResource(R.drawable.corner_contacts_cell_more_about);
			holder.profileIcon.setVisibility(View.GONE);
			holder.favorite.setVisibility(View.GONE);
			convertView.setFocusable(true);
			return convertView;
		}

		// Cast to String, so these entries must be strings or null.
		photoId = (String) childDatum.get("photoId");
		alias = (String) childDatum.get("alias");
		userId = (String) childDatum.get("userId");

		holder.userForeName.setText(childDatum.get("userForeName").toString());
		holder.lPrinc.setVisibility(View.VISIBLE);
        // The key joins the three values with "&": alias "ana", userId "42" and photoId "7" give
        // "ana&42&7"; a missing value turns into the text "null" in the key.
        contactsFragment.getImageFetcherProfile().loadImage(context, holder.profileIcon, ImageAsyncType.CONTACTS_GENERAL, alias + "&" + userId + "&" + photoId);
		holder.profileIcon.setVisibility(View.VISIBLE);

		holder.favorite.setVisibility(View.VISIBLE);
		holder.userName.setVisibility(View.VISIBLE);
		
		// The value is compared as text with contains, so Boolean true and any string holding
		// "true" both light the star; a missing key throws NullPointerException here.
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
        		// A cell tap opens the user's profile from the alias stored in the tag.
        		HashMap<String, Object> childDatum = (HashMap<String, Object>) view.getTag();
        		String alias = (String) childDatum.get("alias");
				Utils.toUserByAlias(fragmentActivity, alias,false);
			}
		});
        holder.lCell.setClickable(true);
        holder.lCell.setLongClickable(true);
        holder.lCell.setFocusable(true);
        
        // For every contact cell this replaces the background chosen in the try block, so this
        // call decides what those cells show.
        holder.lChildren.setBackgroundResource(R.drawable.listview_white_rounded_selector);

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
		// notifyDataSetChanged redraws the grid.
		ArrayList<HashMap<String, Object>> currentList = (ArrayList<HashMap<String, Object>>) data;
		for (int i = 0; i < appendeList.size(); i++) {
			currentList.add(appendeList.get(i));
		}
		notifyDataSetChanged();
	}
	
    /**
     * Caches a cell's child views; built once per inflated cell and kept in its tag.
     */
    static class ViewHolder {
        protected LinearLayout lPrinc;
        protected LinearLayout lCell;
        
        protected RelativeLayout lChildren;
        protected RecyclingImageView profileIcon;
        
        protected TextView userName;
        protected TextView userForeName;
        protected ImageView favorite;
    }
    
    /**
     * Only swaps the list read by getView, getItem and getCount; it does not call
     * notifyDataSetChanged, so the caller must.
     */
    public void setAllData(List<HashMap<String, Object>> data) {
    	this.data = data;
    }

}
