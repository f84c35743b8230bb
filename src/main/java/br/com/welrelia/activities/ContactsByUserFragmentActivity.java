package br.com.welrelia.activities;

import android.os.Bundle;
import android.view.Window;

import br.com.welrelia.fragment.list.users.ContactsByUserFragment;

/**
 * The contacts of a user or the participants of a community; ContactsByUserFragment reads the
 * subject from this activity's extras (USERID, ALIAS, USER_TYPE, CONTACT_TYPE, COUNT_CONTACTS).
 */
public class ContactsByUserFragmentActivity extends DefaultFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The name is logged in onStart, so it only has to be set before that.
		setNameScreen("Contacts by user");
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// After recreation the FragmentManager restores the fragment itself; adding again would
		// stack a second list.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactsByUserFragment()).commit();
		}
	}
}
