/*
 * Lists the users who liked one post, using the paging and refresh cycle of ListDialogFragment.
 * The post id and the like count come from intent extras as numeric strings. Each
 * SocialLikerReturn becomes a row with the same keys the other user lists use. The title shows the
 * like count from the intent, not the number of rows loaded.
 */
package br.com.welrelia.fragment.list.users;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.AbsListView;

import br.com.welrelia.R;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.ws.object.SocialLikerReturn;
import br.com.welrelia.ws.service.CallRelease;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class SupportsFragment extends ListDialogFragment implements AbsListView.OnScrollListener {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void backgroundMethod(int method) throws Throwable {
		super.backgroundMethod(method);
	}


	public void setTitle() {
		// With a zero count the title is left as it is; one like and several likes use different
		// labels.
		if (countTotal > 0) {
			if (countTotal == 1)
				title.setText(countTotal + " " + fragmentActivity.getString(R.string.supportsOne));
			else
				title.setText(countTotal + " " + fragmentActivity.getString(R.string.supportsMany));
		}
	}

	@Override
	protected void loadVariables() {
		if (fragmentActivity.getIntent() != null) {
			if (fragmentActivity.getIntent().getExtras() != null) {
				// Both extras are parsed as numbers, so a missing or non-numeric value throws
				// during onCreate.
				objectId = Long.parseLong(fragmentActivity.getIntent().getExtras().getString("POST_ID"));
				countTotal = Integer.parseInt(fragmentActivity.getIntent().getExtras().getString("COUNT_LIKERS"));
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public ArrayList<?> getUsers(Context context, MethodType method, int limit, int offset) throws Exception {
		return (ArrayList<SocialLikerReturn>) CallRelease.listLikers(context, method, objectId, limit, offset);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void fillMapData(Collection<?> object) throws Exception {
		ArrayList<SocialLikerReturn> entries = (ArrayList<SocialLikerReturn>) object;
		for (SocialLikerReturn obj : entries) {
			HashMap<String, Object> row = fillMapData(obj);
			if (row != null)
				entriesAux.add(row);
		}
	}

	/**
	 * Unlike the contacts list, the id is stored without conversion to a String. Any exception
	 * gives a null row, which the caller skips.
	 */
	private HashMap<String, Object> fillMapData(SocialLikerReturn s) throws Exception {

		try {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("lastUserUpdate", s.getLastUpdateDate());
			row.put("userName", s.getName());
			row.put("alias", s.getAlias());
			row.put("id", s.getId());
			return row;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
