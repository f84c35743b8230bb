/*
 * Binds each map in the list (keys alias, id, lastUserUpdate, userName) to a dialog_list_item row,
 * reusing inflated rows through a ViewHolder kept in the row's tag. A click listener is attached
 * once per inflated row and reads the item from the container's tag when clicked, so a recycled
 * row always forwards the item it currently shows to the fragment's actionForward. The profile
 * picture is requested from the fragment's image fetcher with a key built from three of the item's
 * fields. appendOldest grows the same backing list in place and refreshes the list.
 */
package br.com.welrelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.enums.ImageAsyncType;
import br.com.welrelia.fragment.list.users.ListDialogFragment;
import br.com.welrelia.image.proc.RecyclingImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListDialogListAdapter extends SimpleAdapter
{
	private List<HashMap<String, Object>> data;
	private LayoutInflater mLayoutInflater;
	private Context context;
	private ListDialogFragment fragment;
	
	public ListDialogListAdapter(Context context, List<HashMap<String, Object>> data, int resource, String[] from, int[] to, ListDialogFragment fragment)
	{
        super(context, data, resource, from, to);
        this.context = context;
        this.data = data;
		this.fragment = fragment;		
		mLayoutInflater = LayoutInflater.from(context);
    }
	
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
		HashMap<String, Object> item = data.get(position);
		String alias = (String) item.get("alias");
		ViewHolder holder;
		String id = (String) item.get("id");
		String lastUserUpdate = (String) item.get("lastUserUpdate");
		String userName = (String) item.get("userName");

		if (view == null)
		{
			holder = new ViewHolder();
			view = mLayoutInflater.inflate(R.layout.dialog_list_item, null);
			holder.lcontainercell0 = (LinearLayout) view.findViewById(R.id.lcontainercell0);
			holder.divider = (LinearLayout) view.findViewById(R.id.divider);
			holder.profileIcon = (RecyclingImageView) view.findViewById(R.id.profileIcon);
			holder.usernameLine = (TextView) view.findViewById(R.id.userNameLine);

			// The listener is created only when a row is inflated, so it must not capture position
			// or item; it takes the map from the tag set on each bind.
			holder.lcontainercell0.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view)
				{
					fragment.actionForward((HashMap<String, Object>) view.getTag());					
				}
			});
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		
		// This has to run on every bind; without it a recycled row would forward the item it
		// showed before.
		holder.lcontainercell0.setTag(item);
		
		// Both branches set visibility because a recycled row keeps whatever visibility its
		// previous position left, so only position 0 hides the divider.
		if(position == 0)
		{
			holder.divider.setVisibility(View.GONE);
		}
		else
		{
			holder.divider.setVisibility(View.VISIBLE);
		}
		
		holder.profileIcon.setContentDescription(alias);
		holder.usernameLine.setContentDescription(alias);
		holder.usernameLine.setText(userName);
		
		// The key joins the three fields with "&": alias "ana", id "7" and lastUserUpdate "3" give
		// "ana&7&3".
		fragment.getImageFetcherProfile().loadImage(this.context, holder.profileIcon, ImageAsyncType.CONTACTS_GENERAL, alias+"&"+id+"&"+lastUserUpdate);
		
		holder.lcontainercell0.setBackgroundResource(R.drawable.listview_white_selector);
		
		return view;
    }

	public void appendOldest(ArrayList<HashMap<String, Object>> list)
	{
		// The cast requires the constructor to have received an ArrayList; this is the same list
		// SimpleAdapter reads, so the new rows are counted after notifyDataSetChanged.
		ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>)this.data; 
		for(int i = 0; i < list.size(); i++)
		{
			data.add(list.get(i));
		}
		
		this.notifyDataSetChanged();
	}
	
	static class ViewHolder {
		protected LinearLayout lcontainercell0;
		protected LinearLayout divider;
		protected RecyclingImageView profileIcon;
		protected TextView usernameLine;			  
	}
	
}
