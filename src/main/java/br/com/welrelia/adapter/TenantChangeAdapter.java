/*
 * Lists tenant choices, each row showing "tenantDescription - userLogin" and drawn in bold when
 * the item's "selected" value reads true. A new row is inflated on every call, and the recycled
 * view is ignored.
 */
package br.com.welrelia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import br.com.welrelia.R;

import java.util.HashMap;
import java.util.List;

public class TenantChangeAdapter extends SimpleAdapter
{
	private List<HashMap<String, Object>> data;
    private Context context;
	
	public TenantChangeAdapter(Context context, List<HashMap<String, Object>> data, int resource, String[] from, int[] to)
	{
        super(context, data, resource, from, to);
        this.context = context;
        this.data = data;
    }
	
    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.tenant_change_list_item, null);
        HashMap<String, Object> item = data.get(position);
        
		TextView txtTenantDescription = (TextView)rowView.findViewById(R.id.txtTenantDescription);		        
		// Both keys must be present, since toString is called on each; "Sales" and "ana" give
		// "Sales - ana".
		txtTenantDescription.setText(item.get("tenantDescription").toString() + " - " + item.get("userLogin").toString());
		// parseBoolean gives true only for the text "true" in any case, so "TRUE" is shown bold
		// and "yes" is shown normal; a missing key throws in toString.
		boolean selected = Boolean.parseBoolean(item.get("selected").toString());
		if (selected)
			txtTenantDescription.setTextAppearance(context, R.style.BoldText);
		else
			txtTenantDescription.setTextAppearance(context, R.style.NormalText);
		
		return rowView;
    }
    
}
