/*
 * Shows a profile's timeline and fits its header to who is viewing whom, comparing the profile in
 * userReturn with loggedUser. enableButtonPost and post apply the same three cases (an accepted
 * member viewing a community other than the logged account, another user's profile, one's own
 * profile): the first decides the post button and the second picks the draft type.
 * enableLayoutWidget and updateHeaderNavigation set the widget bar and the title from the same
 * pair, and the background hooks only delegate to TimeLineFragment.
 */
package br.com.welrelia.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import br.com.welrelia.R;
import br.com.welrelia.activities.DefaultFragmentTabletActivity;
import br.com.welrelia.enums.DraftType;
import br.com.welrelia.enums.IntentType;
import br.com.welrelia.enums.RelationStatusType;
import br.com.welrelia.enums.SocialType;
import br.com.welrelia.ws.service.CallRelease;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class MyMessagesFragment extends TimeLineFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read only after super.onCreate, so the parent's setup is done before
        // variables are loaded from the hosting activity's intent.
        super.loadVariables(this.getActivity().getIntent());
    }

    @Override
    public void loadUserObjects(int task) throws Exception {
        super.getUserInfo(task);
    }

    @Override
    public void enableButtonPost() {
        try {
            // Only an accepted member viewing a community can get the post button; both
            // user-profile branches below, and every other case including a null userReturn, hide
            // it.
            if (userReturn != null
                    && !loggedUser.getAlias().equals(userReturn.getAlias())
                    && userReturn.getType().equals(SocialType.COMMUNITY)
                    && userReturn.getParticipantStatus().equals(RelationStatusType.ACCEPTED)) {

                // When community permissions are in use, the button needs "PUBLISH" among the
                // community's permissions; otherwise every accepted member gets it.
                if (CallRelease.isCommunityPermissionsAvailable(null)) {
                    if (userReturn.getPermissions() != null && userReturn.getPermissions().size() > 0 && userReturn.getPermissions().contains("PUBLISH"))
                        btnPostMenu.setVisibility(View.VISIBLE);
                    else
                        btnPostMenu.setVisibility(View.GONE);
                } else {
                    btnPostMenu.setVisibility(View.VISIBLE);
                }

            } else if (userReturn != null && userReturn.getType().equals(SocialType.USER) && !loggedUser.getAlias().equals(userReturn.getAlias()))
                btnPostMenu.setVisibility(View.GONE);
            else if (userReturn != null && userReturn.getType().equals(SocialType.USER) && loggedUser.getAlias().equals(userReturn.getAlias()))
                btnPostMenu.setVisibility(View.GONE);
            else
                btnPostMenu.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the sub-menu button is shown even when a check above
        // throws.
        btnSubMenu.setVisibility(View.VISIBLE);
    }

    @Override
    public void btnSubMenuAction() {
        // The profile's card: the right pane on a tablet, the sliding menu's secondary menu on a phone.
        if (fragmentActivity instanceof DefaultFragmentTabletActivity)
            ((DefaultFragmentTabletActivity) fragmentActivity).toggleContextMenu();
        else if (fragmentActivity instanceof SlidingFragmentActivity)
            ((SlidingFragmentActivity) fragmentActivity).getSlidingMenu().showSecondaryMenu();
    }

    @Override
    public void enableLayoutWidget() {
        try {
            boolean showWidget = false;
            if (userReturn != null) {
                // Communities follow their own mobile-widget flag; user profiles need tags enabled
                // plus the server allowing others' profiles to be viewed, or one's own to be
                // edited when verifySameUser() is true. A null userReturn leaves the bar hidden.
                if (userReturn.getType().equals(SocialType.COMMUNITY))
                    showWidget = userReturn.getHasMobileWidget();
                else if (!verifySameUser()) {
                    if (CallRelease.isTagsEnable() && application.getServerLoggued().getVisualizeUsersProfile())
                        showWidget = true;
                } else {
                    if (CallRelease.isTagsEnable() && application.getServerLoggued().getEditableProfile())
                        showWidget = true;
                }
            }
            layoutWidgetCommunity.setVisibility(showWidget ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean verifySameUser() {
        // Compares ids, whereas the post rules compare aliases.
        return loggedUser.getId().equals(userReturn.getId());
    }

    /**
     * These three overrides add nothing to TimeLineFragment's background handling.
     */
    @Override
    protected void backgroundMethod(int task) throws Throwable {
        super.backgroundMethod(task);
    }

    @Override
    protected void onEndBackgroundRun(int task) {
        super.onEndBackgroundRun(task);
    }

    @Override
    protected void onBackGroundMethodException(Throwable t, boolean isCatchedException, int task, Object... objects) {
        super.onBackGroundMethodException(t, isCatchedException, task, objects);
    }

    @Override
    void updateUser() throws Exception {
        // Fetches the profile again by its alias.
        CallRelease.getUser(fragmentActivity, userReturn.getAlias(), true);
    }

    @Override
    public void post() {
        try {
            // The draft depends on the case: a COMMUNITY draft aimed at the community, a POST
            // draft addressed to the other user, or a POST draft with no target on one's own
            // profile; any other profile starts no draft.
            if (userReturn != null
                    && !loggedUser.getAlias().equals(userReturn.getAlias())
                    && userReturn.getType().equals(SocialType.COMMUNITY)
                    && userReturn.getParticipantStatus().equals(RelationStatusType.ACCEPTED))
                super.newPost(DraftType.COMMUNITY, userReturn, IntentType.CREATE_SIMPLE_POST);
            else if (userReturn != null && userReturn.getType().equals(SocialType.USER) && !loggedUser.getAlias().equals(userReturn.getAlias()))
                super.newPost(DraftType.POST, userReturn, IntentType.CREATE_SIMPLE_POST);
            else if (userReturn != null && userReturn.getType().equals(SocialType.USER) && loggedUser.getAlias().equals(userReturn.getAlias()))
                super.newPost(DraftType.POST, null, IntentType.CREATE_SIMPLE_POST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateHeaderNavigation() {
        // A user profile gets the formatted userProfile string with its raw name; other types show
        // the name with HTML stripped, so "A &amp; B" becomes "A & B".
        String headerName = Html.fromHtml(userReturn.getName()).toString();
        if (userReturn.getType().equals(SocialType.USER)) {
            headerName = String.format(this.fragmentActivity.getString(R.string.userProfile), userReturn.getName());
        }
        txtNavMenu.setText(headerName);

        // Checked last so the yourProfile text replaces either title on the logged user's own
        // profile.
        if (verifySameUser()) {
            txtNavMenu.setText(this.fragmentActivity.getString(R.string.yourProfile));
        }
    }

    @Override
    public void ToPublish() {
        // Publishing follows exactly the same rules as post().
        this.post();
    }
}
