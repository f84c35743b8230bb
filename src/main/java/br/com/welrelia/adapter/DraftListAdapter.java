/*
 * Renders saved drafts as rows of one rounded list. Each draft map holds a DraftFilterType under
 * "type", which chooses which of three containers (post, document or process) is visible and which
 * icon is drawn. Comment-on-document drafts reuse the post container with fixed labels from string
 * resources. Delete taps pass the draft's "namePhisical" value to
 * DraftFragment.showDeleteDraftDialog, and row taps pass the whole map to
 * DraftFragment.onItemClick. Rows are recycled through a ViewHolder in their tag, so each branch
 * sets the visibility of every container it relies on.
 */
package br.com.welrelia.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.enums.DraftFilterType;
import br.com.welrelia.fragment.DraftFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class DraftListAdapter extends SimpleAdapter {

	/**
	 * The list read by getView, getItem and getCount; setAllData replaces it.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private final Context context;

	private final DraftFragment fragment;

	public DraftListAdapter(Context c, DraftFragment fragment, ArrayList<HashMap<String, Object>> d, int resource, String[] from, int[] to) {
		super(c, d, resource, from, to);
		this.context = c;
		this.data = d;
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	public View getView(int position, View convertView, ViewGroup parent) {
		final HashMap<String, Object> childDatum = (HashMap<String, Object>) data.get(position);
		ViewHolder holder;

		// reuse views
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.draft_list_item, null);
			// configure view holder
			holder = new ViewHolder();

			// lPrinc is a RelativeLayout here, and most text views are looked up beneath it while
			// the containers are looked up from the row root.
			holder.lPrinc = (RelativeLayout) convertView.findViewById(R.id.lPrinc);
			holder.llFirst = (LinearLayout) convertView.findViewById(R.id.llFirst);
			holder.llLast = (LinearLayout) convertView.findViewById(R.id.llLast);
			holder.dateDraft = (TextView) holder.lPrinc.findViewById(R.id.dateDraft);
			
			holder.lContainerType = (LinearLayout) convertView.findViewById(R.id.lContainerType);
			
			holder.lContainerPost = (LinearLayout) convertView.findViewById(R.id.lContainerPost);
			holder.labelPost = (TextView) holder.lPrinc.findViewById(R.id.labelPost);
			holder.textPost = (TextView) holder.lPrinc.findViewById(R.id.textPost);
			holder.labelPostType = (TextView) holder.lPrinc.findViewById(R.id.labelPostType);
			holder.textPostType = (TextView) holder.lPrinc.findViewById(R.id.textPostType);
			
			holder.lContainerDocument = (LinearLayout) convertView.findViewById(R.id.lContainerDocument);
			holder.nameDocument = (TextView) holder.lPrinc.findViewById(R.id.textnameDocument);
			holder.textDocumentFolder = (TextView) holder.lPrinc.findViewById(R.id.textDocumentFolder);
			
			holder.lContainerProcess = (LinearLayout) convertView.findViewById(R.id.lContainerProcess);
			holder.nameProcess = (TextView) holder.lPrinc.findViewById(R.id.textNameProcess);
			holder.textProcessNumber = (TextView) holder.lPrinc.findViewById(R.id.textProcessNumber);
			holder.labelProcessNumber = (TextView) holder.lPrinc.findViewById(R.id.labelProcessNumber);

			holder.textNameSubstitute=(TextView) holder.lPrinc.findViewById(R.id.textNameSubstitute);
			holder.labelSubstitute=(TextView) holder.lPrinc.findViewById(R.id.labelSubstitute);

			holder.btnDelete = (ImageView) holder.lPrinc.findViewById(R.id.btnDelete);
			holder.draftIcon = (ImageView) holder.lPrinc.findViewById(R.id.draftIcon);
			
			convertView.setTag(holder);
		} else {
			// fill data
			holder = (ViewHolder) convertView.getTag();
		}

		// With 4 drafts, row 0 gets top corners and llFirst, row 3 gets bottom corners and llLast,
		// and rows 1 and 2 get the plain selector; a single draft is fully rounded.
		if (position == 0) {
			holder.llFirst.setVisibility(View.VISIBLE);
			holder.llLast.setVisibility(View.GONE);
			if (data.size() == 1) {
				holder.lPrinc.setBackgroundResource(R.drawable.listview_white_rounded_selector);
			} else {
				holder.lPrinc.setBackgroundResource(R.drawable.listview_white_corner_2_top_selector);
			}
		} else if (position == data.size() - 1) {
			holder.llLast.setVisibility(View.VISIBLE);
			holder.llFirst.setVisibility(View.GONE);
			holder.lPrinc.setBackgroundResource(R.drawable.listview_white_corner_2_bottom_selector);
		} else {
			holder.llFirst.setVisibility(View.GONE);
			holder.llLast.setVisibility(View.GONE);
			holder.lPrinc.setBackgroundResource(R.drawable.listview_white_selector);
		}

		// requireNonNull makes a draft without "dateCreated" throw NullPointerException rather
		// than show a blank date; the value is shown through toString with no formatting.
		String dateCreated = Objects.requireNonNull(childDatum.get("dateCreated")).toString();
		holder.dateDraft.setText(dateCreated);

		// The value must be a DraftFilterType or the cast throws; a null type throws in
		// requireNonNull on the next check. A type matching none of the four branches leaves the
		// containers and icon as the recycled view last had them.
		DraftFilterType type = (DraftFilterType) childDatum.get("type");
		String namePhisical = (String) childDatum.get("namePhisical");
		
		if (Objects.requireNonNull(type).equals(DraftFilterType.PUBLICATION)) {
			holder.lContainerPost.setVisibility(View.VISIBLE);
			holder.lContainerDocument.setVisibility(View.GONE);
			holder.lContainerProcess.setVisibility(View.GONE);

			holder.labelPost.setText(Objects.requireNonNull(childDatum.get("labelPublication")).toString());
			// Html.fromHtml renders markup stored in the draft text instead of showing raw tags;
			// every entry read through requireNonNull here must be present.
			holder.textPost.setText(Html.fromHtml(Objects.requireNonNull(childDatum.get("text")).toString()));
			holder.labelPostType.setText(Objects.requireNonNull(childDatum.get("labelLocalPublication")).toString());
			holder.textPostType.setText(Objects.requireNonNull(childDatum.get("localPublication")).toString());
			holder.draftIcon.setBackgroundResource(R.drawable.ras_comentario);
			
		} else if (type.equals(DraftFilterType.DOCUMENT)) {
			holder.lContainerPost.setVisibility(View.GONE);
			holder.lContainerDocument.setVisibility(View.VISIBLE);
			holder.lContainerProcess.setVisibility(View.GONE);

			// Plain String casts with no null check, so a missing name or folder just shows empty
			// text.
			holder.nameDocument.setText((String) childDatum.get("documentName"));
			holder.textDocumentFolder.setText((String) childDatum.get("folderName"));
			
			holder.draftIcon.setBackgroundResource(R.drawable.ras_document);
			
		} else if (type.equals(DraftFilterType.PROCESS)) {
			// Made visible first because the new-requisition case below hides it, and a recycled
			// row may still carry that.
			holder.textProcessNumber.setVisibility(View.VISIBLE);
			holder.lContainerPost.setVisibility(View.GONE);
			holder.lContainerDocument.setVisibility(View.GONE);
			holder.lContainerProcess.setVisibility(View.VISIBLE);

			holder.nameProcess.setText((String) childDatum.get("processDescription"));
			// A null or empty "processComplement" marks a new request: the label becomes
			// newRequisition and the number is hidden; otherwise the label becomes requisition and
			// the complement is shown as the number.
			if (childDatum.get("processComplement") == null || "".equals(childDatum.get("processComplement"))) {
				holder.labelProcessNumber.setText(context.getString(R.string.newRequisition));
				holder.textProcessNumber.setVisibility(View.GONE);
			}  else {
				holder.labelProcessNumber.setText(context.getString(R.string.requisition));
				holder.textProcessNumber.setText((String) childDatum.get("processComplement"));
			}

			// The substitute label and name are shown together only when "substitute" is present
			// and hidden together otherwise.
			if(childDatum.get("substitute")!=null){
				holder.labelSubstitute.setVisibility(View.VISIBLE);
				holder.textNameSubstitute.setVisibility(View.VISIBLE);
				holder.textNameSubstitute.setText(Objects.requireNonNull(childDatum.get("substitute")).toString());
			} else {
				holder.textNameSubstitute.setVisibility(View.GONE);
				holder.labelSubstitute.setVisibility(View.GONE);
			}

			holder.draftIcon.setBackgroundResource(R.drawable.ras_processo);
			
		} else if (type.equals(DraftFilterType.COMMENT_DOCUMENT)) {
			holder.lContainerPost.setVisibility(View.VISIBLE);
			holder.lContainerDocument.setVisibility(View.GONE);
			holder.lContainerProcess.setVisibility(View.GONE);

			holder.labelPost.setText(context.getString(R.string.document));
			holder.textPost.setText((String) childDatum.get("documentName"));
			holder.labelPostType.setText(context.getString(R.string.comment));
			holder.textPostType.setText(Html.fromHtml(Objects.requireNonNull(childDatum.get("text")).toString()));
			holder.draftIcon.setBackgroundResource(R.drawable.ras_comentario);
			
		}
		
		// The physical name is stored on the button so the listener reads it from the view at
		// click time; it also becomes the button's accessibility description.
		holder.btnDelete.setContentDescription(namePhisical);
		holder.btnDelete.setOnClickListener(view -> fragment.showDeleteDraftDialog((String)view.getContentDescription()));

		// The lambda keeps position and reads data when clicked, so it looks the row up in
		// whatever list the field holds at that moment.
		convertView.setOnClickListener(view -> fragment.onItemClick(data.get(position)));
        
        
		convertView.setClickable(true);
		convertView.setFocusable(true);

		return convertView;

	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		// Every item reports id 0, so the ids cannot tell rows apart.
		return 0;
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Caches a row's child views; built once per inflated row and stored in its tag.
	 */
	static class ViewHolder {
		protected RelativeLayout lPrinc;
		protected LinearLayout llFirst;
		protected LinearLayout llLast;
        protected LinearLayout lContainerType;
        
        protected LinearLayout lContainerPost;
        protected TextView labelPost;
        protected TextView textPost;
        protected TextView labelPostType;
        protected TextView textPostType;
        
        protected LinearLayout lContainerDocument;
		protected TextView nameDocument;
		protected TextView textDocumentFolder;
        
        protected LinearLayout lContainerProcess;
		protected TextView nameProcess;
        protected TextView textProcessNumber;
        protected TextView labelProcessNumber;

        protected TextView textNameSubstitute;
		protected TextView labelSubstitute;


        protected TextView dateDraft;
        
        protected ImageView btnDelete;
        protected ImageView draftIcon;
	}

	/**
	 * Only swaps the list that getView reads; it does not call notifyDataSetChanged, so the caller
	 * must.
	 */
	public void setAllData(ArrayList<HashMap<String, Object>> data) {
		this.data = data;
	}

}
