/*
 * Each list is a new ContactsFragment, given the type as its "CONTACT_TYPE" argument. It is put
 * into the content view with replace, both on creation and when changeTab picks another tab.
 */
package br.com.welrelia.activities;

import android.os.Bundle;
import android.view.Window;

import br.com.welrelia.R;
import br.com.welrelia.fragment.contacts.ContactsFragment;
import br.com.welrelia.interfaces.ContactsActions;

/**
 * The user's contacts (phone): the list named by the "CONTACT_TYPE" extra, following by default;
 * its tabs switch the list.
 */
public class ContactsFragmentActivity extends DefaultFragmentActivity implements ContactsActions {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setNameScreen("Contacts");
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		String type = getIntent().getStringExtra("CONTACT_TYPE");
		// This runs on every creation, so after recreation a new fragment replaces whatever the
		// fragment manager restored.
		showContacts(type != null ? type : getString(R.string.following));
	}

	@Override
	public void changeTab(String typeNavigation, String label) {
		// Picking the tab already shown does nothing; for example, typeNavigation "following" with
		// label "following" keeps the current fragment.
		if (!label.equals(typeNavigation)) {
			showContacts(label);
		}
	}

	private void showContacts(String type) {
		Bundle args = new Bundle();
		args.putString("CONTACT_TYPE", type);
		ContactsFragment fragment = new ContactsFragment();
		fragment.setArguments(args);
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
	}
}
