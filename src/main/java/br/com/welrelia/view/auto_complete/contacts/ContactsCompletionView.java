/*
 * Text field whose tokens are contact mentions: each token object is drawn as an inflated
 * contact_token layout showing the contact's name, and getName gives that same name as plain text.
 * Only the two-argument constructor reads the logged-in server's theme to choose a token
 * background colour. If anything in that lookup throws, the stack trace is printed and the colour
 * stays 0, so tokens keep the layout's own background.
 */
package br.com.welrelia.view.auto_complete.contacts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.enums.ThemeColors;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.view.auto_complete.TokenCompleteTextView;
import br.com.welrelia.ws.object.ContactMentionReturn;

public class ContactsCompletionView extends TokenCompleteTextView{
    
    /**
     * 0 means no theme colour was resolved; getViewForObject then leaves the token background
     * untouched.
     */
    private int backgroundColor = 0;
    
    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            ApplicationWelrelia applicationWelrelia = (ApplicationWelrelia) context.getApplicationContext();
            ServerInformation serverLoggued = applicationWelrelia.getServerLoggued();
            // ThemeColors.valueOf throws when the stored theme name matches no constant; the catch
            // below keeps the view usable in that case.
            backgroundColor = getResources().getColor(ThemeColors.valueOf(serverLoggued.getSettings_theme()).getColor());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(Object object) {
        // The cast assumes every token object is a ContactMentionReturn; any other type fails with
        // ClassCastException here and in getName.
        ContactMentionReturn contactMentionReturn = (ContactMentionReturn) object;
        LayoutInflater l = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent supplies layout parameters only; passing false keeps the inflated view
        // detached from it.
        LinearLayout view = (LinearLayout) l.inflate(R.layout.contact_token, (ViewGroup)getParent(), false);
        if(backgroundColor != 0){
            view.setBackgroundColor(backgroundColor);
            // Alpha 127 of 255 makes the theme colour roughly half transparent; it acts on the
            // drawable that setBackgroundColor just installed.
            view.getBackground().setAlpha(127);
        }
        ((TextView)view.findViewById(R.id.name)).setText(contactMentionReturn.getName());
        return view;
    }

    @Override
    public String getName(Object o) {
        return ((ContactMentionReturn)o).getName();
    }
}
