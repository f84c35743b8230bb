/*
 * Receives files shared into the app. With an authorized session it shows the share options layout
 * and the name of the file taken from the EXTRA_STREAM Uri of an ACTION_SEND or the app's own
 * share action. Without authorization, or when the Uri is missing, it shows an error dialog whose
 * OK button runs onBackPressed. A result for request code 20 that comes back RESULT_OK finishes
 * the activity.
 */
package br.com.welrelia.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import br.com.welrelia.R;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.utils.Utils;

import java.io.File;

/**
 * Essa classe trabalha como apontamento de botão direito ou botão share.
 * quando o usuário realiza o share ou vai em abrir como com botão direito ele
 * é mandado para este objeto
 *
 *
 */
public class ShareWithFragmentActivity extends BaseFragmentActivity{
	private File file;
	private ListView listView;
	private TextView nameFile;
	private String documentName;
	private Uri uri;
	private ApplicationWelrelia applicationByYou;
	/**
	 * Holds this activity so the anonymous click listeners and dialog builders can reach it.
	 */
	private FragmentActivity fragmentActivity;
	private boolean isOpenDocumentError = false;

	public void onCreate(Bundle savedInstanceState) {
		Log.v("ShareWithFragmentActivity","ShareWithFragmentActivity");
		super.onCreate(savedInstanceState);
		applicationByYou = (ApplicationWelrelia) this.getApplication();
		fragmentActivity = this;

		file=null;
		documentName=null;

		// The share layout is built only for an authorized session; otherwise the not-logged-in
		// dialog is shown and no layout is set.
		if(applicationByYou.isAuthorized()){
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			this.setContentView(R.layout.share_options);
			TextView nameFile = (TextView) fragmentActivity.findViewById(R.id.nameFile);
			ImageView btnClose = (ImageView) fragmentActivity.findViewById(R.id.btnclose);
			// The close button finishes the activity directly, without going through
			// onBackPressed.
			btnClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragmentActivity.finish();
				}
			});

			Intent i = this.getIntent();
			if(i!=null){
				// Intents with any other action get no file and no dialog, leaving only the layout
				// with its close button.
				if(Intent.ACTION_SEND.equals(i.getAction()) || "br.com.welrelia.ShareMoxtraFile".equals(i.getAction())){
					this.uri=(Uri) i.getParcelableExtra(Intent.EXTRA_STREAM);
					if(uri!=null){
						// Utils.getFile resolves the Uri to a File, and that file's name is what
						// the user sees in nameFile.
						file = Utils.getFile(fragmentActivity, uri);
						this.documentName = file.getName();
						nameFile.setText(this.documentName);
					}else{
						this.isOpenDocumentError = true;
						// true selects the "cannot publish this file" dialog.
						dialogError(true);
					}
				}
			}else{
				this.isOpenDocumentError = true;
				dialogError(true);
			}
		}else{
			// false selects the "user not logged in" dialog.
			dialogError(false);
		}
	}

	@Override
	public void onBackPressed() {
			super.onBackPressed();
	};

	protected void onResume(){
		super.onResume();
	}

	/**
	 * publishError chooses between the two dialogs. In both, OK runs onBackPressed, and any
	 * exception it throws is only printed.
	 */
	private void dialogError(boolean publishError){
		if(!publishError){
			AlertDialog alert = new AlertDialog.Builder(
					fragmentActivity)
					.setTitle(fragmentActivity.getString(R.string.userNotLoggedline1))
					.setMessage(
							fragmentActivity.getString(R.string.notLogguedforOperation))
					.setPositiveButton(
							R.string.ok,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int which)  {
									try {

										onBackPressed();

									} catch (Exception e) {
										e.printStackTrace();
									}
								}

							}).create();
			alert.show();
		}else{
			AlertDialog alert = new AlertDialog.Builder(fragmentActivity)
			.setTitle(fragmentActivity.getString(R.string.publish))
			.setMessage(fragmentActivity.getString(R.string.cannotPublishThisFile))
			.setPositiveButton(R.string.ok,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which)  {
							try{

								onBackPressed();

							}catch(Exception e){
								e.printStackTrace();
							}
						}

					}).create();
			alert.show();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK answer to request code 20 closes the share screen; any other request
		// code or result leaves it open.
		if(requestCode == 20){
			if(resultCode == RESULT_OK){
				finish();
			}
		}
	};

}
