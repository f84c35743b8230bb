/*
 * Shows a paged list of people or communities linked to one user or community, picked by the
 * social type and contact type read from the launching intent. It plugs into the
 * ListDialogFragment loading cycle by supplying the service call for each page and turning each
 * UserReturn into a row map. setTitle then labels the list from the loaded row count and the total
 * passed in the intent. The participant call is retried with an extra "1.2" argument when the
 * first attempt throws.
 */
package br.com.welrelia.fragment.list.users;

import android.content.Context;
import android.os.Bundle;
import android.widget.AbsListView;

import br.com.welrelia.R;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.fluiglib.core.enums.ContactType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.service.CallRelease;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Both type fields are read in loadVariables, which the base class calls from onCreate, so they
 * must be set before getUsers or setTitle runs.
 */
public class ContactsByUserFragment extends ListDialogFragment implements AbsListView.OnScrollListener {

	private SocialType socialType;
	private ContactType contactType;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void backgroundMethod(int method) throws Throwable {
		super.backgroundMethod(method);
	}

	@Override
	protected void onEndBackgroundRun(int method) {
		super.onEndBackgroundRun(method);
	}

	public void setTitle() {
		// Built up front for the plural branches below: the showing pattern is filled with the
		// number of rows loaded so far, and countTotal and the label follow it.
		String countTotalF = String.format(getString(R.string.showing), adp.getCount());

		if (socialType.equals(SocialType.COMMUNITY)) {
			// With exactly one loaded row the title is just that count and a singular label;
			// otherwise, for example with 100 rows loaded and countTotal 250, it is the formatted
			// pattern for 100, then "250" and the plural label.
			if (adp.getCount() == 1)
				title.setText(adp.getCount() + " " + fragmentActivity.getString(R.string.participant));
			else
				title.setText(countTotalF + " " + countTotal + " " + fragmentActivity.getString(R.string.participants));
		} else {
			if (contactType.equals(ContactType.FOLLOWER)) {
				if (adp.getCount() == 1)
					title.setText(adp.getCount() + " " + fragmentActivity.getString(R.string.follower));
				else
					title.setText(countTotalF + " " + countTotal + " " + fragmentActivity.getString(R.string.followers));
			} else if (contactType.equals(ContactType.FOLLOWING)) {
				if (adp.getCount() == 1)
					title.setText(adp.getCount() + " " + fragmentActivity.getString(R.string.following));
				else
					title.setText(countTotalF + " " + countTotal + " " + fragmentActivity.getString(R.string.following));
			} else {
				// Any contact type other than FOLLOWER or FOLLOWING gets community labels,
				// matching the listCommunities branch in getUsers.
				if (adp.getCount() == 1)
					title.setText(adp.getCount() + " " + fragmentActivity.getString(R.string.community));
				else
					title.setText(countTotalF + " " + countTotal + " " + fragmentActivity.getString(R.string.communities));
			}
		}
	}

	/**
	 * Maps one user onto the keys the list adapter and actionForward read. Any exception, such as
	 * a null id, is caught and turned into a null row, which the public overload skips.
	 */
	private HashMap<String, Object> fillMapData(UserReturn u) throws Exception {

		try {
			HashMap<String, Object> row = new HashMap<String, Object>();
			row.put("userName", u.getName());
			row.put("alias", u.getAlias());
			row.put("id", u.getId().toString());
			row.put("lastUserUpdate", u.getLastUpdate());

			return row;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void loadVariables() {
		if (fragmentActivity.getIntent() != null) {
			if (fragmentActivity.getIntent().getExtras() != null) {
				userId = (String) fragmentActivity.getIntent().getExtras().get("USERID");
				alias = (String) fragmentActivity.getIntent().getExtras().get("ALIAS");
				socialType = (SocialType) fragmentActivity.getIntent().getExtras().get("USER_TYPE");
				contactType = (ContactType) fragmentActivity.getIntent().getExtras().get("CONTACT_TYPE");
				countTotal = (Integer) fragmentActivity.getIntent().getExtras().get("COUNT_CONTACTS");

			}
		}

	}

	@SuppressWarnings("unchecked")
	@Override
	public ArrayList<?> getUsers(Context context, MethodType method, int limit, int offset) throws Exception {
		ArrayList<?> users = null;
		// Three services are chosen from two fields: participants of a community, communities of a
		// user, or followers/following, with contactType passed through.
		if (contactType.equals(ContactType.COMMUNITY)) {
			if (socialType.equals(SocialType.COMMUNITY)) {
				try {
					users = (ArrayList<UserReturn>) CallRelease.listParticipantsCommunity(fragmentActivity, method, alias, userId, "", limit, offset);
				} catch (Exception e) {
					e.printStackTrace();
					// The same request is repeated with "1.2" as an extra argument; if this retry
					// also throws, the exception reaches the base class handler.
					users = (ArrayList<UserReturn>) CallRelease.listParticipantsCommunity(fragmentActivity, "1.2", method, alias, userId, "", limit, offset);
				}
			} else {
				users = (ArrayList<UserReturn>) CallRelease.listCommunities(fragmentActivity, method, alias, userId, "", limit, offset);
			}
		} else
			users = (ArrayList<UserReturn>) CallRelease.listFollowerFollowing(fragmentActivity, method, contactType, alias, userId, "", limit, offset);
		return users;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void fillMapData(Collection<?> object) throws Exception {
		// The collection is cast without checks, so getUsers must return UserReturn items. Rows
		// are appended to entriesAux, which the caller clears first.
		ArrayList<UserReturn> users = (ArrayList<UserReturn>) object;
		for (UserReturn usr : users) {
			HashMap<String, Object> row = fillMapData(usr);
			if (row != null)
				entriesAux.add(row);
		}
	}
}
