/*
 * Renders search results, where each map's "DocumentType" picks the row content: "POST" rows show
 * author, place, relative date and text with the default icon, "DOCUMENT" rows show a description
 * plus code, version, update and size with an icon chosen from the file extension, and any other
 * type shows the generic icon with empty title and description. The row position picks
 * rounded-corner backgrounds and first or last spacers, so the rows read as a single grouped
 * block. A click reads the item from the cell's tag: posts open comments through
 * Utils.toCommentHash, and documents open LinkInterceptedActivity on the logged-in server's URL
 * joined with the item's view path. setAllData replaces the list without notifying, and
 * appendOldest appends in place and notifies.
 */
package br.com.welrelia.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import br.com.welrelia.activities.LinkInterceptedActivity;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.fragment.SearchGeneralFragment;
import br.com.welrelia.interfaces.AdapterContactsActions;
import br.com.welrelia.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchGeneralListAdapter extends SimpleAdapter implements AdapterContactsActions
{
	private List<HashMap<String, Object>> data;
    private final Context context;
	private final FragmentActivity fragmentActivity;
		
	public SearchGeneralListAdapter(Context context, List<HashMap<String, Object>> data, int resource, String[] from, int[] to, SearchGeneralFragment fragment)
	{
        super(context, data, resource, from, to);
        this.context = context;
        this.data = data;
        // The constructor casts context, so it must be a FragmentActivity or construction throws
        // ClassCastException.
        this.fragmentActivity = (FragmentActivity) context;
    }

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		ViewHolder holder;
		HashMap<String, Object> item = data.get(position);
    	
        if (view == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.search_general_list_item, null);

        	holder = new ViewHolder();
            holder.lPrinc = (LinearLayout) view.findViewById(R.id.lPrinc);
            holder.lCell = (LinearLayout) view.findViewById(R.id.lCell);
        	holder.llFirst = (LinearLayout) view.findViewById(R.id.llFirst);		
        	holder.llLast = (LinearLayout) view.findViewById(R.id.llLast);
            // The content views are looked up inside lPrinc and then lChildren, so the layout must
            // nest them that way.
            holder.lChildren = (RelativeLayout) holder.lPrinc.findViewById(R.id.lChildren);
            holder.icon = (ImageView) holder.lChildren.findViewById(R.id.icon);
            holder.title = (TextView) holder.lChildren.findViewById(R.id.title);
            holder.textDescription = (TextView) holder.lChildren.findViewById(R.id.textDescription);
            holder.textTags = (TextView) holder.lChildren.findViewById(R.id.textTags);
			
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
	   
        
        holder.lChildren.setVisibility(View.VISIBLE);
        
        
		// With 3 items, position 0 gets top corners, 1 the plain selector and 2 bottom corners;
		// with a single item position 0 takes the first branch, gets all corners rounded and hides
		// llLast.
		if (position == 0)
		{
			if(data.size() == 1)
			{
				holder.lChildren.setBackgroundResource(R.drawable.listview_white_rounded_selector);
			}
			else
			{
				holder.lChildren.setBackgroundResource(R.drawable.listview_white_corner_2_top_selector);
			}
			holder.llFirst.setVisibility(View.VISIBLE);
			holder.llLast.setVisibility(View.GONE);
		}
		else if (position == (data.size() - 1))
		{
			holder.lChildren.setBackgroundResource(R.drawable.listview_white_corner_2_bottom_selector);
			holder.llFirst.setVisibility(View.GONE);
			holder.llLast.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.llFirst.setVisibility(View.GONE);
			holder.llLast.setVisibility(View.GONE);
			holder.lChildren.setBackgroundResource(R.drawable.listview_white_selector);
		}
		
		
		// These defaults are what an unknown document type, or a failure inside the try blocks,
		// leaves displayed.
		String title = "", description = "", tags = "";
		int resourceIcon = R.drawable.default_docs;
		String documentType = (String) item.get("DocumentType");
        		
		// "DocumentType" is dereferenced outside any try, so every item must carry it.
		if(documentType.equals("POST"))
		{
	    	// Any cast or lookup failure is caught and printed; title and description keep
	    	// whatever had been assigned before the failure.
	    	try
	    	{
		    	String author = (String) item.get("author");
		    	String local = (String) item.get("local");
		        Long date = (Long) item.get("date");
        
		        String strDate = null;
		        if(date != null)
		        {
		        	// The epoch value is passed as its decimal string.
		        	strDate = Utils.getRelativeDate(context, date.toString());
		        }
		        	        
		        // Without a date, the " - date" suffix is left off and the title ends with the
		        // place.
		        title = context.getString(R.string.publicationDot) + " " + author + " " + context.getString(R.string.at) + " " + local + (strDate != null ? " - " + strDate : "");
		        description = (String) item.get("text");
	        }
	        catch (Exception e)
	        {				
				e.printStackTrace();
			}
		}
		else
		{
			// Every non-POST type starts from the generic icon, which a matching extension icon
			// can replace below.
			resourceIcon = R.drawable.ico_down_generico;
			
			if(documentType.equals("DOCUMENT"))
			{
				try
		    	{
					title = (String) item.get("DocumentDescription");
					String fileExt = "";

					ArrayList<String> meta = (ArrayList<String>) item.get("meta");
					
					if(meta != null)
					{
						// icon is picked from the extension of the first "file:" entry
						for(String str : meta)
						{
							if(str.startsWith("file:"))
							{
								// This takes the text after the last dot, so
								// "file:report.final.pdf" gives "pdf"; an entry with no dot yields
								// the whole entry, because lastIndexOf returns -1.
								fileExt = str.substring(str.lastIndexOf(".")+1);
								break;
							}
						}

			        	// For "pdf" the lookup name is "drawable/ico_down_pdf"; getIdentifier
			        	// returns 0 when no such resource exists, and then the generic icon stays.
			        	String resource = "drawable/ico_down_"+fileExt;
			        	int id = fragmentActivity.getResources().getIdentifier(resource, null, fragmentActivity.getPackageName());
			        	if(id != 0)
			        	{
				        	resourceIcon = id;
			        	}
					}
					
					
			    	String documentId = (String) item.get("DocumentId");
			    	String version = (String) item.get("documentVersion_number_is");			
			        Long date = (Long) item.get("date");
			        String strDate = null;
			        if(date != null)
			        {
			        	strDate = Utils.getRelativeDate(context, date.toString());
			        }
			        String docSize = (String) item.get("fileSize_number_is");
			        description = context.getString(R.string.codeDot) + documentId + " " + context.getString(R.string.versionDot) + version + " " + context.getString(R.string.updateDot) + strDate + " " + String.format(context.getString(R.string.documentSize), docSize);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		
		holder.title.setText(title);       
		// When tags are absent the row still shows the "Tags: " prefix with nothing after it.
		tags = item.get("tags") != null ? (String) item.get("tags") : "";
         
        holder.textDescription.setText(description);
        holder.textTags.setText("Tags: " + tags);

        holder.icon.setImageResource(resourceIcon);
        
        // The tag and a new listener are set on every bind, so a reused cell always acts on the
        // current item.
        holder.lCell.setTag(item);
        holder.lCell.setOnClickListener(new View.OnClickListener()
    	{
    		@Override
    		public void onClick(View view)
    		{
    			try
    			{    
    				HashMap<String, Object> item = (HashMap<String, Object>) view.getTag();
    				String documentType = (String) item.get("DocumentType");
    				
		    		if(documentType.equals("POST"))
		    		{
		    			String documentId = (String) item.get("DocumentId");
	    				// Posts without a DocumentId, or with an empty one, do nothing on click.
	    				if(documentId != null && !documentId.equals(""))
	    				{
	    					Utils.toCommentHash(fragmentActivity, documentId, null, null, false, false);
	    				}	
		    		}
		    		else if(documentType.equals("DOCUMENT"))
		    		{
		    			String urlViewDoc = (String) item.get("url_view_doc_text_is");
    					// The URL is the server URL, a slash and the item's path, e.g. server S
    					// and path P give "S/P".
    					String server = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued().getUrl();
    	    			String url = server + "/" + urlViewDoc;
    	    			Intent intent = new Intent((FragmentActivity)context, LinkInterceptedActivity.class);
    	    			intent.setAction("link");
    	    			intent.setData(Uri.parse(url));
    	    			((FragmentActivity)context).startActivity(intent);
		    		}
		    		
    	    	}
    			catch(Exception e)
    			{
    				e.printStackTrace();
    			}
			}
    	});
        

        holder.lCell.setClickable(true);
        holder.lCell.setLongClickable(true);
        holder.lCell.setFocusable(true);
			
		
		return view;
	}
	
	 
	static class ViewHolder {
		protected LinearLayout lPrinc;
		protected LinearLayout lCell;
        protected LinearLayout llFirst;
        protected LinearLayout llLast;
        protected RelativeLayout lChildren;
        protected ImageView icon;
        protected TextView title;
		protected TextView textDescription;
        protected TextView textTags;	        
	}

	
	/**
	 * Count and items come from this.data, so after setAllData the new list is shown even though
	 * SimpleAdapter still holds the original one.
	 */
	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	/**
	 * This only swaps the reference; the caller must call notifyDataSetChanged, and appendOldest
	 * will later cast this list to ArrayList.
	 */
	public void setAllData(List<HashMap<String, Object>> data)
	{
		this.data = data;
		
	}

	@Override
	public void appendOldest(ArrayList<HashMap<String, Object>> list)
	{
		// The list must be an ArrayList, either the one given to the constructor or the last one
		// passed to setAllData.
		ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>)this.data; 
		for(int i = 0; i < list.size(); i++)
		{
			data.add(list.get(i));
		}
		
		this.notifyDataSetChanged();
	}
}
