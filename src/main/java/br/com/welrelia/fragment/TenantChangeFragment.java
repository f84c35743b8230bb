/*
 * Lists the available tenants and lets the user switch the active one. onActivityCreated starts
 * request 0, which loads the tenants with MethodType.CACHE_YES; when it ends, the list is bound
 * and request 1 reloads it with MethodType.CACHE_TIME, binds it again and then starts request 8.
 * Tapping a tenant whose unique id differs from the logged-in server stores that id and runs
 * request 64, which calls ChangeServer.changeServer; when it ends, the cookie session is removed
 * and StartActivity is launched. Tapping the current tenant, the header, the background or the
 * footer goes back.
 */
package br.com.welrelia.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.welrelia.R;
import br.com.welrelia.activities.login.StartActivity;
import br.com.welrelia.adapter.TenantChangeAdapter;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fragment.login.ChangeServer;
import br.com.welrelia.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class TenantChangeFragment extends NotificationDefaultHeaderFragment {

	private ListView listTenants;
	private ArrayList<HashMap<String, Object>> entries = new ArrayList<HashMap<String, Object>>();
	private TenantChangeAdapter adp;
	/**
	 * Set on each item tap; sessionToLogin holds the id that request 64 passes to changeServer.
	 */
	private ServerInformation serverInformationSelected;
	private String sessionToLogin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removes the transition animation for the activity change pending when the fragment
		// pauses.
		fragmentActivity.overridePendingTransition(0, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.tenant_change_fragment, null, false);
		super.loadHeader();

		listTenants = (ListView) view.findViewById(R.id.listTenants);

		// On tablets in landscape the menu button is hidden with INVISIBLE, which keeps its space
		// in the layout.
		if (Utils.isTablet(fragmentActivity)) {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				btnMenu.setVisibility(View.INVISIBLE);
		}

		lHeader.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentActivity.onBackPressed();
			}
		});

		listTenants.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {

				// Items are the maps built by fillEntries, whose "object" key holds the
				// ServerInformation.
				HashMap<String, Object> object = (HashMap<String, Object>) adapter.getItemAtPosition(position);
				serverInformationSelected = (ServerInformation) object.get("object");

				ApplicationWelrelia applicationWelrelia = ((ApplicationWelrelia) fragmentActivity.getApplication());
				ServerInformation serverLoggued = applicationWelrelia.getServerLoggued();

				// Tenants are compared by unique id; a row without a ServerInformation, or the
				// tenant already logged in, just goes back.
				if (serverInformationSelected != null
						&& !serverInformationSelected.getUniqueId().equals(serverLoggued.getUniqueId())) {

					sessionToLogin = serverInformationSelected.getUniqueId();

					showProgressBar();
					runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, false, 64);
				} else {
					fragmentActivity.onBackPressed();
				}

			}
		});

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fragmentActivity.onBackPressed();
			}
		});

		layoutSub.setVisibility(View.GONE);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		showProgressBar();
		// Request 0 starts the load chain; the progress bar shown here is hidden when request 1
		// ends or on an error.
		runBackground("", false, true, 0);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		runNotifications(68);
	}

	@Override
	protected void backgroundMethod(int requestCode) throws Throwable {

		// Request 0 reads the list with CACHE_YES and request 1 repeats it with CACHE_TIME, and
		// each result rebinds the list.
		if (requestCode == 0) {
			Collection<ServerInformation> listServers = application.getListTenants(fragmentActivity, MethodType.CACHE_YES);
			fillEntries(listServers);
		} else if (requestCode == 1) {
			Collection<ServerInformation> listServers = application.getListTenants(fragmentActivity, MethodType.CACHE_TIME);
			fillEntries(listServers);
		} else if (requestCode == 64) {
			new ChangeServer().changeServer(fragmentActivity, sessionToLogin);
		}

		super.backgroundMethod(requestCode);
	}

	/**
	 * Null or empty data leaves entries unchanged, so the previously bound list stays. Otherwise
	 * entries is replaced, and a tenant whose map throws is logged and left out.
	 */
	private void fillEntries(Collection<ServerInformation> data) {

		if (data != null) {

			if (data.size() > 0) {
				entries = new ArrayList<HashMap<String, Object>>();
				for (ServerInformation tenant : data) {
					try {
						HashMap<String, Object> mapData = new HashMap<String, Object>();

						mapData.put("tenantDescription", tenant.getDescription());
						// A null notification count is stored as 0.
						mapData.put("countAlerts", tenant.getNotificationQuantity() == null ? 0 : tenant.getNotificationQuantity());
						mapData.put("serverId", tenant.getUniqueId());
						mapData.put("userLogin", tenant.getUser_login());
						mapData.put("activityInitial", tenant.getActivity_inicial());

						if (tenant.getLogged_actually())
							mapData.put("selected", true);
						else
							mapData.put("selected", false);

						mapData.put("object", tenant);
						entries.add(mapData);

					} catch (Exception e) {
						Log.e("TENANT ERROR", "Erro ao trabalhar com informações do Tenant");
					}
				}

			}
		}
	}

	@Override
	protected void onEndBackgroundRun(int requestCode) {

		if (requestCode == 0) {
			setListData();
			runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, false, 1);
		} else if (requestCode == 1) {
			setListData();
			hideProgressBar();
			// Request 8 has no branch in this class, so only the base class's handling runs for
			// it.
			runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, false, 8);
		} else if (requestCode == 64) {
			hideProgressBar();
			// A failure to remove the cookie is only printed and does not stop the launch of
			// StartActivity.
			try {
				Utils.removeCookieSession(fragmentActivity);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Intent intent = new Intent(fragmentActivity, StartActivity.class);
			fragmentActivity.startActivity(intent);
		}

		super.onEndBackgroundRun(requestCode);
	}

	private void setListData() {

		// setListData runs after both request 0 and request 1, so this check keeps the footer from
		// being added twice.
		if (listTenants.getFooterViewsCount() == 0) {
			LayoutInflater inflater = (LayoutInflater) fragmentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vFooter = inflater.inflate(R.layout.tenant_footer, null);
			vFooter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragmentActivity.onBackPressed();
				}
			});
			listTenants.addFooterView(vFooter);
		}

		// A new adapter is built from the current entries on every call.
		adp = new TenantChangeAdapter(fragmentActivity, entries, R.layout.tenant_change_list_item, new String[] {}, new int[] {});
		listTenants.setAdapter(adp);
		listTenants.setTextFilterEnabled(false);
	}

	@Override
	protected void onBackGroundMethodException(Throwable th, boolean isForceClosed, int requestCode, Object... args) {

		th.printStackTrace();
		// Once detached, an error is only printed, and neither the progress bar nor the base
		// class's handling is touched.
		if (!TenantChangeFragment.this.isDetached()) {
			hideProgressBar();
			super.onBackGroundMethodException(th, isForceClosed, requestCode, args);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void btnTenantAction() {
		fragmentActivity.onBackPressed();
	}
}
