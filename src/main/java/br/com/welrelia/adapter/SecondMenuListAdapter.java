/*
 * Builds side-menu rows from maps with iconId, label, enable, showCounter and counter, inflating a
 * new row on every call with no view reuse. A row is highlighted when the fragment's current
 * screen text contains its label. Disabled items are drawn greyed and are also reported as not
 * enabled through isEnabled, so the list stops treating them as selectable. The fragment must be a
 * SecondMenuFragment.
 */
package br.com.welrelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import br.com.welrelia.R;
import br.com.welrelia.fragment.menu.SecondMenuFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecondMenuListAdapter extends SimpleAdapter
{
	private LayoutInflater mLayoutInflater;
	private ArrayList<HashMap<String, Object>> data;
	private Context context;
	private Fragment fragment;
	
	
	public SecondMenuListAdapter(Context context, Fragment fragment, List<HashMap<String, Object>> data, int resource, String[] from, int[] to)
	{
        super(context, data, resource, from, to);
        this.fragment = fragment;
        this.context = context;
        // The cast requires an ArrayList; any other List type throws here.
        this.data = (ArrayList<HashMap<String, Object>>) data;
		mLayoutInflater = LayoutInflater.from(context);
    }
	
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
		HashMap<String, Object> item = data.get(position);
        View bv = mLayoutInflater.inflate(R.layout.secondmenu_list_item, null);
		ImageView imgIcon = (ImageView) bv.findViewById(R.id.imgIcon);		        
        TextView txtLabel = (TextView) bv.findViewById(R.id.txtLabel);
        TextView txtCounter = (TextView) bv.findViewById(R.id.txtCounter);
        
        // iconId may be any object whose text is an integer resource id; other text makes parseInt
        // throw.
        imgIcon.setImageResource(Integer.parseInt(item.get("iconId").toString()));

        String label = item.get("label").toString();
        // A missing "enable" key means enabled; the same default is repeated in isEnabled.
        Boolean enable = true;
        if (item.get("enable") != null)
        	enable = (Boolean) item.get("enable");

        txtLabel.setText(label);
        
    	// showCounter must be present, because toString is called on it; "true" in any case shows
    	// the counter, e.g. counter 5 is shown as "(5)".
    	if(Boolean.parseBoolean(item.get("showCounter").toString()))
    	{
    		txtCounter.setVisibility(View.VISIBLE);
    		txtCounter.setText("(" + item.get("counter").toString() +  ")");
    	}
    	else
    	{
    		txtCounter.setVisibility(View.GONE);
    		txtCounter.setText("");
    	}
    	
		// The match is by substring, so label "Docs" also matches screen "Docs list"; when the
		// screen is null the inflated default background is kept.
		if(((SecondMenuFragment)fragment).getCurrentScreen() != null)
		{
	    	if(((SecondMenuFragment)fragment).getCurrentScreen().contains(label))
			{
				bv.setBackgroundResource(R.drawable.listview_menu_selected_selector);
			}
			else
			{
				bv.setBackgroundResource(R.drawable.listview_menu_selector);
			}
		}

    	if (!enable)
    	{
    		txtLabel.setTextColor(context.getResources().getColor(R.color.textDisabled));
    		imgIcon.setColorFilter(context.getResources().getColor(R.color.textDisabled));
    	}
    	else
    	{
    		txtLabel.setTextColor(context.getResources().getColor(R.color.white));
    		imgIcon.setColorFilter(context.getResources().getColor(R.color.transparent));
    	}

		return bv;
    }
    
  /**
   * Returning false makes the list call isEnabled for each position.
   */
  @Override
  public boolean areAllItemsEnabled() 
  {
    return false;
  }


  @Override
  public boolean isEnabled(int position) 
  {
	  HashMap<String, Object> item = data.get(position);
      Boolean enable = true;
      if (item.get("enable") != null)
      	enable = (Boolean) item.get("enable");
      
      // Disabled items are refused here; every other item defers to the superclass.
      if (!enable)
      {
    	  return false;
      }
	  
	  return super.isEnabled(position);
  }
	  
}
