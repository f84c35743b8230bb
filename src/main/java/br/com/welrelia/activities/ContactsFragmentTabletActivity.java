/*
 * Tablet version of the contacts screen. A ContactsFragmentTablet built with the list type as its
 * "CONTACT_TYPE" argument fills R.id.fragment_center, and changeTab replaces it with a new one for
 * another type. The inherited fragmentCenter field is reassigned on each of these, so it holds the
 * fragment last put on screen.
 */
package br.com.welrelia.activities;

import android.os.Bundle;

import br.com.welrelia.R;
import br.com.welrelia.fragment.contacts.ContactsFragmentTablet;
import br.com.welrelia.interfaces.ContactsActions;

/**
 * The user's contacts (tablet): the list named by the "CONTACT_TYPE" extra, following by default;
 * its tabs switch the list.
 */
public class ContactsFragmentTabletActivity extends DefaultFragmentTabletActivity implements ContactsActions {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		String type = getIntent().getStringExtra("CONTACT_TYPE");
		// fragmentCenter is set before super.onCreate runs, so it already holds this screen's
		// fragment while the parent's setup runs.
		this.fragmentCenter = newContacts(type != null ? type : getString(R.string.following));
		setNameScreen("Contacts");
		super.onCreate(savedInstanceState);
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_center, fragmentCenter).commit();
	}

	@Override
	public void changeTab(String typeNavigation, String label) {
		// Choosing the same tab again creates no new fragment and leaves fragmentCenter as it is.
		if (!label.equals(typeNavigation)) {
			this.fragmentCenter = newContacts(label);
			getSupportFragmentManager().beginTransaction().replace(R.id.fragment_center, fragmentCenter).commit();
		}
	}

	private static ContactsFragmentTablet newContacts(String type) {
		Bundle args = new Bundle();
		args.putString("CONTACT_TYPE", type);
		ContactsFragmentTablet fragment = new ContactsFragmentTablet();
		fragment.setArguments(args);
		return fragment;
	}
}
