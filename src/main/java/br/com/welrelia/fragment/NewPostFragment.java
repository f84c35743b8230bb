/*
 * Screen for writing a post, either a new one or an edit of an existing one when the launching
 * intent carries a postId, with a live character counter, contact mentions autocompleted after the
 * token control character, and an optional image from the library or the camera. Mention
 * suggestions start from favorites loaded by background task 110 and switch to remote search
 * results arriving through the SearchContactMentionListener callbacks; both write into the shared
 * searchContacts list behind the adapter. Added and removed tokens keep mentionedContacts in step,
 * and on publish the text, with mention names turned back into tokens, goes to the hosting
 * NewPostFragmentActivity in an Intent. Leaving with unsent content offers to save or discard a
 * draft, and a draft passed in the intent is restored in onActivityCreated, after onCreateView has
 * bound the views.
 */
package br.com.welrelia.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import br.com.welrelia.R;
import br.com.welrelia.activities.NewPostFragmentActivity;
import br.com.welrelia.enums.DraftType;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.image.proc.ImageCache;
import br.com.welrelia.image.proc.ImageFetcher;
import br.com.welrelia.interfaces.ImageFetcherActions;
import br.com.welrelia.listener.SearchContactMentionListener;
import br.com.welrelia.utils.Constants;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.view.auto_complete.WelreliaTokenizer;
import br.com.welrelia.view.auto_complete.TokenCompleteTextView;
import br.com.welrelia.view.auto_complete.contacts.ContactsCompletionView;
import br.com.welrelia.view.auto_complete.contacts.FilteredArrayAdapter;
import br.com.welrelia.view.auto_complete.contacts.SearchContactsFilteredArrayAdapter;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.SocialUserFavoriteReturn;
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.object.draft.Draft;
import br.com.welrelia.ws.object.draft.DraftPost;
import br.com.welrelia.ws.object.draft.DraftPublication;
import br.com.welrelia.ws.service.CallRelease;
import br.com.welrelia.ws.service.DraftService;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

/**
 * Acts as its own token listener, mention-search listener and image fetcher provider, so the
 * completion view, the search helper and the suggestion adapter all call back into this one
 * instance.
 */
public class NewPostFragment extends BaseFragment implements TokenCompleteTextView.TokenListener, SearchContactMentionListener, ImageFetcherActions {

    protected ContactsCompletionView edtTextPost;
    protected Button btnPost;
    protected ImageView btnAddImage;
    protected View view;
    protected TextView txtCharCounter;
	protected ImageView btnFechar;
    protected DraftType draftType;
    protected UserReturn user;
    ArrayAdapter<ContactMentionReturn> adapterContacts;
    /**
     * Backing list of the suggestion adapter; it is cleared and refilled with either favorites or
     * search results, and the adapter is then rebuilt from it.
     */
    ArrayList<ContactMentionReturn> searchContacts;
    /**
     * Stays null until background task 110 runs fillMapData, so loadFavoritesIntoList checks it
     * before copying.
     */
    ArrayList<ContactMentionReturn> favoriteContacts;
    /**
     * Contacts mentioned in the text, unique by alias; onTokenAdded and onTokenRemoved maintain
     * it, and a restored draft replaces it with the draft's own list.
     */
    List<ContactMentionReturn> mentionedContacts;
    /**
     * Passed to Utils.validateAndSearch; searchSuccess and setNeedearch update it from the size of
     * each result.
     */
    private boolean isNeedSearch = false;
    /**
     * Set when a search or background task 44 fails and cleared on the next successful search; it
     * is passed to the next validateAndSearch call.
     */
    private boolean isErrorSearchString = false;
    /**
     * Holds the query that was current before the latest keystroke, because onTextChanged copies
     * edtSearchTokenText here before overwriting it.
     */
    private String tokenSearched = "";
    /**
     * Name of the last completed or removed mention, set by searchSuccess and onTokenRemoved and
     * passed back into the search helper.
     */
    private String ultTokenSearcheCompleted = "";
	protected TextView textTitle;
    private MultiAutoCompleteTextView.Tokenizer welreliaTokenizer = new WelreliaTokenizer();
    /**
     * Full text at the time of the last query; searchSuccess compares it with the tag of returning
     * results to drop answers for text that has since changed.
     */
    private String edtSearchText = "";
    private String edtSearchTokenText = "";
    protected ProgressBar pBar;
    protected LinkedHashMap<String, Object> usersSelected = new LinkedHashMap<>();
    protected ImageFetcher imageFetcherMentions;
    /**
     * Decides whether the add-image button stays visible; it is set from a restored draft or from
     * Utils.isShowNewPostButton for the target user, and null or false hides the button.
     */
    protected Boolean photoPost = false;
    protected File selectedImage = null;
	/**
	 * Random name of the camera temp file, kept between takePicture and the camera result so both
	 * resolve the same file.
	 */
	protected String imageName = null;
    String messageText = "";
    private Draft draft = null;
    private String postId;
    /**
     * True when the intent carries a postId; edit mode disables tap-outside and close-button exits
     * and sends only id, text and type on publish.
     */
    public Boolean isEditPost = false;

    /** Called when the fragment is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchContacts = new ArrayList<ContactMentionReturn>();
        mentionedContacts = new ArrayList<ContactMentionReturn>();

        // The mention avatar cache may use a tenth of the memory cache budget, and thumbnails are
        // fetched at the image_size_mentions dimension.
        final ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(fragmentActivity, "thumbCropped");
        cacheParams.setMemCacheSizePercent(0.1f);

        int mExtraImageWidth = getResources().getDimensionPixelSize(R.dimen.image_size_mentions);

        imageFetcherMentions = new ImageFetcher(fragmentActivity, mExtraImageWidth);
        imageFetcherMentions.addImageCache((fragmentActivity.getSupportFragmentManager()), cacheParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent is passed, so the layout gets no layout params from a container and is not
        // attached here.
        view = inflater.inflate(R.layout.new_post_fragment, null, false);
        pBar=(ProgressBar)view.findViewById(R.id.progress);
        textTitle = (TextView) view.findViewById(R.id.headerTitle);
        edtTextPost = (ContactsCompletionView)view.findViewById(R.id.edtTextPost);
        btnPost = (Button)view.findViewById(R.id.btnAction);
        btnAddImage = (ImageView)view.findViewById(R.id.btnAddImage);
        btnFechar = (ImageView) view.findViewById(R.id.btnFechar);
        
        // Publishing starts disabled; the text watcher enables it once the text length is between
        // one and POST_SIZE.
        btnPost.setEnabled(false);
        Bundle extra =  fragmentActivity.getIntent().getExtras();
        // An intent with a postId switches the screen to editing that post.
        if(extra!=null && extra.get("postId")!=null){
        	postId = (String) extra.get("postId");
        	isEditPost = true;
        }
		((LinearLayout)  view.findViewById(R.id.lPrinc)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {}
		});
		
		if(!isEditPost){
			// On tablets a tap outside the main layout behaves like leaving the screen, including
			// the draft prompt when there is content.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(Utils.isTablet(fragmentActivity)){
						back();
					}						
				}
			});
		}

        txtCharCounter = (TextView)view.findViewById(R.id.txtCharCounter);

        btnPost.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // isValidPost shows its own alert when the text is empty or too long, so nothing
                // else happens here in that case.
                if (isValidPost()) {
					String textPostTemp = edtTextPost.getText().toString().trim();
						// Displayed mention names are replaced by token form using the token
						// control character before the text leaves the screen.
						if(mentionedContacts.size()>0){
							textPostTemp = Utils.parseNameToToken(String.valueOf(TokenCompleteTextView.tokenControl),mentionedContacts,textPostTemp);
						}
						NewPostFragmentActivity activity = (NewPostFragmentActivity)fragmentActivity;
						
						Intent intent = new Intent();
						
						// An edit sends only the post id, new text and draft type; a new post also
						// carries the image file, target user and the mentions list as a
						// Serializable.
						if(isEditPost){
							intent.putExtra("ID_POST", postId);
							intent.putExtra("TEXT_POST", textPostTemp);
							intent.putExtra("DRAFT_TYPE", draftType);
						}else{
							intent.putExtra("IMAGE_POST", selectedImage);
							intent.putExtra("TEXT_POST", textPostTemp);
							intent.putExtra("DRAFT_TYPE", draftType);
							intent.putExtra("USER", user);
							intent.putExtra("USER_MENTION", (Serializable) mentionedContacts);
						}
						
						// A draft loaded at startup travels with the result so the activity
						// receives it along with the post.
						if(draft != null) intent.putExtra("DRAFT", draft);
						
						activity.finalizePost(intent);
                }
            }
        });

        btnAddImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog buildDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.options)
                        .setItems(Utils.getImageOptions(fragmentActivity, selectedImage), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                String[] options = Utils.getImageOptions(fragmentActivity, selectedImage);
                                // Options are matched by their label text rather than by position.
                                if (options[which].equalsIgnoreCase(getString(R.string.imageFromLibrary))) {

                                    Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
                                    intent.setType("image/*");
                                    // Request code 2 marks a library pick; onActivityResult reads
                                    // the chosen Uri for it.
                                    fragmentActivity.startActivityForResult(intent, 2);

                                } else if (options[which].equalsIgnoreCase(getString(R.string.imageFromCamera))) {
                                    checkPermissionCamera();

                                } else if (options[which].equalsIgnoreCase(getString(R.string.removeImage))) {
                                    // Removing the image clears the file, so a later publish or
                                    // draft carries no image.
                                    selectedImage = null;
                                    btnAddImage.setImageResource(R.drawable.camera_off_selector);
                                }
                            }
                        }).create();

                buildDialog.show();

            }
        });

        // The counter starts at the full limit because the text is empty at this point.
        txtCharCounter.setText(Constants.POST_SIZE + "");
        
        // Editing hides no close path by layout, but the close button only gets a listener when
        // not editing.
        if(btnFechar!=null && !isEditPost) {
			btnFechar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					back();
				}
			});
		}

        edtTextPost.setTokenizer(welreliaTokenizer);
        edtTextPost.setDeletionStyle(TokenCompleteTextView.TokenDeleteStyle.ToName);
        edtTextPost.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.None);
        // A threshold of 0 lets suggestions show as soon as the control character is typed, before
        // any query letters.
        edtTextPost.setThreshold(0);			
		edtTextPost.setTokenListener(this);
		edtTextPost.setValuesDefault(true);
        edtTextPost.allowCollapse(false);
        
        
        // The adapter wraps searchContacts, so later updates clear and refill both the list and
        // the adapter together.
        adapterContacts = getAdapter();
	
        edtTextPost.setAdapter (adapterContacts);
        
        edtTextPost.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

			public void onTextChanged(CharSequence cs, final int arg1, final int arg2,final int arg3) {

                // Remaining characters are the limit minus the full text length; with a limit of
                // 10 and 12 characters typed, the counter shows -2 in red.
                final int countTxt = Constants.POST_SIZE - cs.length();
                int selectStart;

                /** Atualiza a quantidade de carecteres restantes */
                txtCharCounter.setText(String.valueOf(countTxt));
                if (countTxt < 0) {
                    txtCharCounter.setTextColor(Color.RED);
                } else {
                    txtCharCounter.setTextColor(getResources().getColor(R.color.textCounter));
                }
                // Publishing is allowed only for 1 to POST_SIZE characters, matching the checks in
                // isValidPost, which also trims.
                if(cs.length()==0 || cs.length()>Constants.POST_SIZE){
                	btnPost.setEnabled(false);
                } else {
                	 btnPost.setEnabled(true);
                }               

                // The selection end is used as the cursor; it is -1 when there is no selection,
                // and then no mention lookup runs.
                selectStart = edtTextPost.getSelectionEnd();

                if (selectStart >= 0) {
                    if (welreliaTokenizer != null) {
                        final int tokenStart = welreliaTokenizer.findTokenStart(cs, selectStart);

                        if (cs.length() > 0)
                            if ((tokenStart == 0 && cs.charAt(tokenStart) == edtTextPost.getTokenControl()) || (tokenStart > 0 && cs.charAt(tokenStart - 1) == edtTextPost.getTokenControl())) {
                                CharSequence query = cs.subSequence(tokenStart, selectStart);
                                // The old query is saved before the new one is stored, so the
                                // helper gets both the previous and the current query.
                                tokenSearched = edtSearchTokenText;
                                edtSearchText = String.valueOf(cs);
                                edtSearchTokenText = String.valueOf(query);
                                // A non-empty query starts or skips a remote search through the
                                // helper; just the control character alone shows the favorites
                                // instead.
                                if (query.length() > 0) {
                                    Utils.validateAndSearch(isErrorSearchString, fragmentActivity, NewPostFragment.this, tokenSearched, edtSearchText,
                                            edtSearchTokenText, ultTokenSearcheCompleted, isNeedSearch);
                                } else {
                                    loadFavoritesIntoList();
                                }
                            }
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Intent extras are read only after the views exist, since restoring a draft writes into
        // the text field and image button.
        loadVariables(fragmentActivity.getIntent());
        setTextFields();
        // The cursor moves to the end so typing continues after any restored draft text.
        edtTextPost.setSelection(edtTextPost.getText().length());

        if(photoPost == null || !photoPost){
            btnAddImage.setVisibility(View.GONE);
        }

        // Background task 110 loads favorite users used as the initial mention suggestions.
        runBackground("", false, true, 110);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 3 is the camera capture from takePicture; the photo is read back from the
        // temp file named by imageName.
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {

            try {
                selectedImage = Utils.getTempFile(fragmentActivity, imageName);
                btnAddImage.setImageResource(R.drawable.camera_on_selector);
            } catch (Exception e) {
                Utils.alertToast("", e.getMessage(), fragmentActivity);
            }

        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			// Request code 2 is the library pick, whose chosen image Uri is resolved to a File.
			Uri selectedImageUri = data.getData();
            selectedImage = Utils.getFile(fragmentActivity, selectedImageUri);
            btnAddImage.setImageResource(R.drawable.camera_on_selector);
        }

    }

    /**
     *
     * Checks whether the post text is valid, showing an alert if it is empty or too long.
     *
     * @return true if the post can be published
     */
    protected boolean isValidPost() {

        boolean returnResult = false;

        // The trimmed text is kept in messageText, so surrounding spaces count toward neither
        // limit.
        messageText = Utils.trim(edtTextPost.getText().toString());
        int countTxt = messageText.length();

        if (countTxt > Constants.POST_SIZE) {
            String message = String.format(getString(R.string.postLargeMessage), Constants.POST_SIZE);
            new AlertDialog.Builder(fragmentActivity).setTitle(R.string.postLargeTitle).setMessage(message).setPositiveButton(android.R.string.ok, null).create().show();
        } else if (countTxt == 0) {
            new AlertDialog.Builder(fragmentActivity).setTitle(R.string.postWhiteTitle).setMessage(R.string.postWhiteMessage).setPositiveButton(android.R.string.ok, null).create().show();
        } else {
            returnResult = true;
        }

        return returnResult;
    }

    /**
     * Leaves directly when nothing was written and no image chosen; otherwise the draft dialog
     * decides whether to save, discard or stay.
     */
    public void back() {
		String textoPostMessage;
		 // If trimming throws, the raw text is used, so whitespace then counts as content and
		 // triggers the draft dialog.
		 try {
			textoPostMessage = Utils.trim(edtTextPost.getText().toString());
		} catch (Exception e) {
			textoPostMessage = edtTextPost.getText().toString();
		}
		
        if (textoPostMessage.length() <= 0 && selectedImage == null) {
            ((NewPostFragmentActivity) getActivity()).back();
        } else {      	
			draftAlert(getActivity(), edtTextPost, selectedImage).show();
        }
    }

    /**
     * Save replaces any loaded draft with a new one and leaves; discard deletes the loaded draft
     * and leaves; cancel keeps the screen open.
     */
    private AlertDialog draftAlert(final Context context, final ContactsCompletionView content, final File imagePost) {
        NewPostFragmentActivity activity = (NewPostFragmentActivity) getActivity();
        String message = getString(R.string.draftMessagePost);

        AlertDialog alert = new AlertDialog.Builder(activity).setTitle(getString(R.string.draftTitle)).setMessage(message).setIcon(R.drawable.ic_menu_archive).setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String text;
                try {
                	 text = Utils.trim(content.getText().toString());
				} catch (Exception e) {
					text = content.getText().toString();
				}
                 
                String textPost = text;
                // As on publish, mention names are converted to token form so the saved draft can
                // restore them as mentions.
                if (mentionedContacts.size() > 0) {
                    textPost = Utils.parseNameToToken(String.valueOf(TokenCompleteTextView.tokenControl), mentionedContacts, text);
                }
                File postImage = imagePost != null ? imagePost : null;

                /** Delete draft se existir **/
                try {
                    // The old draft file is removed first so saving does not leave two copies; a
                    // failure here is only logged and saving continues.
                    if (draft != null) DraftService.deleteDraft(fragmentActivity, null, "", draft.getNamePhisical());
                } catch (Exception e) {
                    Log.e("ERROR DELETE DRAFT POST", e.getMessage());
                }

                /** Salva o rascunho **/
                try {
                    // The screen is left only if saving succeeds; when saveDraft throws, the error
                    // is logged and the user stays on the screen.
                    Utils.saveDraft(fragmentActivity, draftType, textPost, null, "", user, postImage, "", mentionedContacts);
                    ((NewPostFragmentActivity) getActivity()).back();
                } catch (Exception e) {
                    Log.e("ERROR SALVAR DRAFT POST", e.getMessage());
                    e.printStackTrace();
                }
            }
        }).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        }).setNeutralButton(getString(R.string.discard), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                /** Delete draft se existir **/
                try {
                    // Discarding deletes the loaded draft, if there is one, before leaving the
                    // screen.
                    if (draft != null) DraftService.deleteDraft(fragmentActivity, null, "", draft.getNamePhisical());
                } catch (Exception e) {
                    Log.e("ERROR DELETE DRAFT POST", e.getMessage());
                }

                ((NewPostFragmentActivity) getActivity()).back();
            }
        }).create();

        return alert;

    }

    /**
     * Without extras a plain post is assumed; a DRAFT extra restores text, image, type, user and
     * mentions, while otherwise the type and target user come from DRAFT_TYPE and USER_POST.
     */
    public void loadVariables(Intent intent) {
        if (intent != null) {
            if (intent.getExtras() == null) {
                draftType = DraftType.POST;
            } else {
                Bundle extras = intent.getExtras();
                if (extras.get("DRAFT") != null) {
                    draft = (Draft) extras.get("DRAFT");
                    // The draft must be a DraftPublication or this cast throws; only DraftPost
                    // drafts are restored further.
                    DraftPublication newDraft = (DraftPublication) draft;
                    if (newDraft instanceof DraftPost) {
                        DraftPost postDraft = (DraftPost) newDraft;
                        if (postDraft != null) {
                            if (postDraft.getText() != null && !postDraft.getText().equals("")) {
                                edtTextPost.setText(postDraft.getText());
                            }

                            selectedImage = postDraft.getFile();

                            // An attached file shows the image-on icon; a draft without a file but
                            // with image permission still allows adding one.
                            if (postDraft.getFile() != null) {
                                btnAddImage.setImageResource(R.drawable.camera_on_selector);
                                photoPost = true;
                            } else if (postDraft.isPermissionPostImage()) {
                                btnAddImage.setImageResource(R.drawable.camera_off_selector);
                                photoPost = true;
                            }

                            if (postDraft.getDraftType() != null) {
                                draftType = newDraft.getDraftType();
                            }

                            // The target user is rebuilt from the draft alias and name only, so
                            // setTextFields can show the name.
                            if (postDraft.getAlias() != null && !postDraft.getAlias().equals("")) {
                                user = new UserReturn();
                                user.setAlias(postDraft.getAlias());
                                user.setName(postDraft.getName());
                            }

                            // Mentions are re-inserted while the ToString deletion style is
                            // active, and ToName, the style set in onCreateView, is restored
                            // afterwards.
                            edtTextPost.setDeletionStyle(TokenCompleteTextView.TokenDeleteStyle.ToString);
                            if (postDraft.getUsersMentioned() != null && postDraft.getUsersMentioned().size() > 0) {
                                mentionedContacts = postDraft.getUsersMentioned();

                                for (ContactMentionReturn contact : mentionedContacts) {
                                    edtTextPost.setContactMentionReturnByAlias(contact);
                                }
                            }
                            edtTextPost.setDeletionStyle(TokenCompleteTextView.TokenDeleteStyle.ToName);
                        }
                    }
                    
                } else {
                    if (extras.get("DRAFT_TYPE") != null) {
                        draftType = (DraftType) extras.get("DRAFT_TYPE");
                    } else {
                        draftType = DraftType.POST;
                    }
                    
                    if(extras.get("USER_POST") != null) {
                        user = (UserReturn) extras.get("USER_POST");
                        // Whether an image may be added depends on the target user passed in.
                        photoPost = Utils.isShowNewPostButton(user);
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    protected void setTextFields() {
        // The generic share title is used unless a target user is known, in which case that user's
        // name goes into the shareIn format.
        String v_textCompartilhar = fragmentActivity.getString(R.string.shareShareplace);
        if (user != null) {
            v_textCompartilhar = String.format(fragmentActivity.getString(R.string.shareIn), user.getName());

        }
        textTitle.setText(v_textCompartilhar);
        btnPost.setText(fragmentActivity.getString(R.string.publish));

    }

    private FilteredArrayAdapter getAdapter() {
        // The adapter shares the searchContacts list and this fragment as its listener, and uses
        // the NewPost drop-down layout.
        FilteredArrayAdapter filterAdapter  = new SearchContactsFilteredArrayAdapter(fragmentActivity, R.layout.person_layout, searchContacts, NewPostFragment.this, edtTextPost,SearchContactsFilteredArrayAdapter.ShowDropDownView.NewPost);
        return filterAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        imageFetcherMentions.closeCache();
    }

    @Override
    public void onPause() {
        // Pending image loads are told to exit early and the cache is flushed while paused;
        // onResume lets loads run again.
        imageFetcherMentions.setExitTasksEarly(true);
        imageFetcherMentions.flushCache();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        imageFetcherMentions.setExitTasksEarly(false);
    }

    @Override
    public void onTokenAdded(Object token) {
        ContactMentionReturn tokenAdded = (ContactMentionReturn) token;
        // Tokens are unique by alias: the scan stops at the first match, and a new contact is
        // added only when none matches.
        if (mentionedContacts.size() > 0) {
            boolean isAdd = false;
            ListIterator<ContactMentionReturn> iteratorSearcheCOntacts = mentionedContacts.listIterator(0);
            while (iteratorSearcheCOntacts.hasNext() && !isAdd) {
                ContactMentionReturn current = iteratorSearcheCOntacts.next();
                if (tokenAdded.getAlias().equals(current.getAlias()))
                    isAdd = true;
            }
            if (!isAdd)
                mentionedContacts.add(tokenAdded);
        } else {
            mentionedContacts.add(tokenAdded);
        }

    }

    @Override
    public void onTokenRemoved(Object token) {

        ContactMentionReturn tokenRemoved = (ContactMentionReturn) token;
        // The removed contact's name becomes the last completed token passed to the next search.
        ultTokenSearcheCompleted = tokenRemoved.getName();
        boolean isAdd = false;

        // Removes only the first contact with the same alias, which is the only one given the
        // uniqueness kept by onTokenAdded.
        ListIterator<ContactMentionReturn> iteratorSearcheCOntacts = mentionedContacts.listIterator(0);
        while (iteratorSearcheCOntacts.hasNext() && !isAdd) {
            ContactMentionReturn current = iteratorSearcheCOntacts.next();
            if (tokenRemoved.getAlias().equals(current.getAlias())) {
                isAdd = true;
                iteratorSearcheCOntacts.remove();
            }
        }

    }

    @Override
    protected void backgroundMethod(int backgroundMethodEnum) throws Throwable {

        if (backgroundMethodEnum == 110) {
            ArrayList<SocialUserFavoriteReturn> list = new ArrayList<>();
			// Favorite users are requested with caching allowed; a null or empty answer leaves the
			// list empty, so favoriteContacts becomes an empty list.
			ArrayList<SocialUserFavoriteReturn> listFavorites = (ArrayList<SocialUserFavoriteReturn>) CallRelease.findFavoritesSocialByTypeOnDemand(fragmentActivity, MethodType.CACHE_YES, SocialType.USER, 20, 0);
            if (listFavorites != null && listFavorites.size() > 0) {
                list.addAll(listFavorites);
            }

            fillMapData(list);
        }
    }

    @Override
    protected void onEndBackgroundRun(int backgroundMethodEnum) {

        if (backgroundMethodEnum == 110) {
            // Once the favorites have loaded, they become the suggestion list.
            loadFavoritesIntoList();
        }

        super.onEndBackgroundRun(backgroundMethodEnum);
    }

    @Override
    protected void onBackGroundMethodException(Throwable throwable, boolean isMethod, int backgroundMethodEnum, Object... objects) {
        // A failure of background task 44 is recorded so the next search call is told about it.
        if (backgroundMethodEnum == 44) {
            isErrorSearchString = true;
        }
        super.onBackGroundMethodException(throwable, isMethod, backgroundMethodEnum, objects);
    }

    protected void fillMapData(ArrayList<SocialUserFavoriteReturn> listFavorites) {
        // A fresh list replaces the old favorites on every call, so no entries from earlier loads
        // remain.
        favoriteContacts = new ArrayList<ContactMentionReturn>();
        if (listFavorites != null && listFavorites.size() > 0) {
            for (SocialUserFavoriteReturn item : listFavorites) {
                ContactMentionReturn cMentionReturn = new ContactMentionReturn();

                cMentionReturn.setAlias(item.getAlias());
                // The id is unboxed to long and narrowed to int, so ids outside the int range keep
                // only their low 32 bits.
                cMentionReturn.setId((int) (long) item.getId());
                cMentionReturn.setLastUserUpdate(item.getLastUpdate());
                cMentionReturn.setName(item.getName());

                favoriteContacts.add(cMentionReturn);
            }
        }
    }

    @Override
    public void searchPrepare() {
        showProgressBar();
    }

    @Override
    public void searchSuccess(Collection<ContactMentionReturn> searchItems, String editTextTag, String ultTokenSearcheCompleted) {
        this.ultTokenSearcheCompleted = ultTokenSearcheCompleted;

        if (searchItems != null && searchItems.size() > 0) {

            // With results and a last completed token longer than one character, another search is
            // needed only when the adapter count differs from the result count; shorter tokens
            // always need one, and empty results never do.
            if (ultTokenSearcheCompleted.length() > 1) {

                if (adapterContacts.getCount() == searchItems.size())
                    isNeedSearch = false;
                else
                    isNeedSearch = true;

            } else {
                isNeedSearch = true;
            }
        } else {
            isNeedSearch = false;
        }

        isErrorSearchString = false;

        // Results belong to the text they were requested for; if the text has changed since, they
        // are dropped and the list is left as it is.
        if (!editTextTag.equals(edtSearchText)) {
            return;
        }

        // The shared list and the adapter are refilled from the new results, replacing favorites
        // or earlier results.
        searchContacts.clear();
        searchContacts.addAll(searchItems);
        adapterContacts.clear();
        adapterContacts.addAll(searchContacts);
        adapterContacts.notifyDataSetChanged();
        hideProgressBar();
    }

    @Override
    public void searchFailed() {
        isErrorSearchString = true;
        hideProgressBar();
    }

    @Override
    public void setNeedearch(boolean needSearch) {
        isNeedSearch = needSearch;

    }

    @Override
    public void searchChange() {

    }

    @Override
    public String getStringEditText() {
        return edtSearchText;
    }

    @Override
    protected void showProgressBar() {

    	try {

            // The animation starts only when the bar is not already showing, so repeated searches
            // do not restart it.
            if (!isVisibleProgressBar()) {
                pBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.pbar));
            }

            pBar.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void hideProgressBar() {
        pBar.clearAnimation();
        pBar.setVisibility(View.INVISIBLE);

    }

    @Override
    protected boolean isVisibleProgressBar() {
        // The bar counts as visible only when it is neither GONE nor INVISIBLE.
        return (pBar.getVisibility() == View.GONE || pBar.getVisibility() == View.INVISIBLE) ? false : true;
    }

    private void loadFavoritesIntoList() {
        // The suggestions are reset to favorites, or to an empty list when none have loaded yet.
        searchContacts.clear();
        if (favoriteContacts != null && favoriteContacts.size() > 0) {
            searchContacts.addAll(favoriteContacts);
        }
        adapterContacts.clear();
        adapterContacts.addAll(searchContacts);
        adapterContacts.notifyDataSetChanged();
    }

    @Override
    public ImageFetcher getImageFetcherProfile() {
        // Only the mention fetcher exists here, so the profile, comment and post fetchers return
        // null.
        return null;
    }

    @Override
    public ImageFetcher getImageFetcherComments() {
        return null;
    }

    @Override
    public ImageFetcher getImageFetcherPost() {
        return null;
    }

    @Override
    public ImageFetcher getImageFetcherMentions() {
        return imageFetcherMentions;
    }

	@TargetApi(23)
	public void checkPermissionCamera() {
		// From API 23 the camera permission is checked at runtime and requested if missing; below
		// that, the camera opens at once.
		if(Build.VERSION.SDK_INT>=23){
			if(fragmentActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
				this.requestPermissions(new String[]{Manifest.permission.CAMERA},REQUEST_CODE_CAMERA);
			} else {
				takePicture();
			}
		} else {
			takePicture();
		}
	}

	private static final int REQUEST_CODE_CAMERA = 101;

	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			if(requestCode == REQUEST_CODE_CAMERA){
				// An empty result array, as when the request is interrupted, counts as a denial
				// and shows the camera-forbidden toast.
				if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					takePicture();
				}else{
					Toast.makeText(fragmentActivity,fragmentActivity.getString(R.string.cameraForbidden), Toast.LENGTH_SHORT).show();
				}
			}
	}

	private void takePicture(){
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Each capture gets a new random name, stored in imageName so the result for request
			// code 3 opens the same temp file.
			imageName = UUID.randomUUID().toString();
            // The temp file is shared through FileProvider as the output Uri, so the camera app
            // writes the full photo there.
            intent.putExtra("output", FileProvider.getUriForFile(fragmentActivity, Utils.getAuthority(),Utils.getTempFile(getActivity(), imageName)));
            // The read grant lets the camera app open the shared Uri; request code 3 routes the
            // result back to the camera branch.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			fragmentActivity.startActivityForResult(intent, 3);
		} catch (Exception e) {
			Utils.alertToast("", e.getMessage(), fragmentActivity);
		}
	}
}
