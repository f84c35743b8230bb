/*
 * Header base for notification screens: loadHeader binds the header views out of view and wires
 * each control to an overridable handler, most of which do nothing here, so subclasses override
 * only what their screen uses. view must be set before loadHeader, and loadHeader must run before
 * onActivityCreated, which writes the tenant description into txtTenantDescription. Progress is
 * shown by the hosting activity when it implements NavigationDrawerHeaderActions, otherwise by the
 * header's own bar. After initial execution, startPosExecuteInit requests two notification tasks,
 * refreshes the tenant text and then loads data.
 */
package br.com.welrelia.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.welrelia.R;
import br.com.welrelia.image.proc.RecyclingImageView;
import br.com.welrelia.interfaces.NavigationDrawerHeaderActions;
import br.com.welrelia.utils.Utils;

public abstract class NotificationDefaultHeaderFragment extends NotificationBaseFragment {
   protected LinearLayout mainHeader;
   protected RelativeLayout lHeader;
   /**
    * Root of the fragment's layout; loadHeader finds every header view through it.
    */
   protected View view;
   protected ProgressBar pBar;
   protected RelativeLayout lcontainertenant;
   protected ImageView imageTenantContainer;
   protected TextView txtTenantDescription;
   protected TextView txtNavMenu;
   protected EditText editSearhText;
   protected ImageButton btnMenu;
   protected ImageButton btnSubMenu;
   protected ImageButton btnPostMenu;
   protected ImageButton btnOrder;
   protected ImageButton btnOptions;
   protected ImageButton btnDownloadAll;
   protected ImageButton btnSendAll;
   protected ImageButton btnFilter;
   protected ImageButton btnUploadFile;
   protected ImageButton btnToPages;
   protected Button btnAction;
   protected LinearLayout layoutSub;
   protected LinearLayout layoutSubstitute;
   protected RecyclingImageView iconSubstitute;
   protected TextView nameSubstitute;
   protected ImageView indicatorArrowSubstitute;
   /**
    * Bound to the layoutWidgetsToolbar layout; its click, not btnToWidget's, triggers the widget
    * action.
    */
   protected LinearLayout layoutWidgetCommunity;
   protected ImageButton btnToWidget;

   public void loadHeader() {
      // Every view except btnAction is searched within lHeader, so each of those ids must sit
      // inside that layout; btnAction is found anywhere in the fragment's view.
      this.lHeader = (RelativeLayout) this.view.findViewById(R.id.lHeader);
      this.mainHeader = (LinearLayout) this.lHeader.findViewById(R.id.mainHeader);
      this.btnMenu = (ImageButton) this.lHeader.findViewById(R.id.btnMenu);
      this.lcontainertenant = (RelativeLayout) this.lHeader.findViewById(R.id.lcontainertenant);
      this.imageTenantContainer = (ImageView) this.lHeader.findViewById(R.id.imageTenantContainer);
      this.txtTenantDescription = (TextView) this.lHeader.findViewById(R.id.txtTenantDescription);
      this.pBar = (ProgressBar) this.lHeader.findViewById(R.id.progress);
      this.layoutSub = (LinearLayout) this.lHeader.findViewById(R.id.layoutSub);
      this.txtNavMenu = (TextView) this.lHeader.findViewById(R.id.txtNavMenu);
      this.editSearhText = (EditText) this.lHeader.findViewById(R.id.edtSearchSecond);
      this.btnSubMenu = (ImageButton) this.lHeader.findViewById(R.id.btnSubMenu);
      this.btnPostMenu = (ImageButton) this.lHeader.findViewById(R.id.btnPostMenu);
      this.btnOrder = (ImageButton) this.lHeader.findViewById(R.id.btnOrder);
      this.btnOptions = (ImageButton) this.lHeader.findViewById(R.id.btnOptions);
      this.btnDownloadAll = (ImageButton) this.lHeader.findViewById(R.id.btnDownloadAll);
      this.btnSendAll = (ImageButton) this.lHeader.findViewById(R.id.btnSendAll);
      this.btnFilter = (ImageButton) this.lHeader.findViewById(R.id.btnFilter);
      this.btnAction = (Button) this.view.findViewById(R.id.btnAction);
      this.btnUploadFile = (ImageButton) this.lHeader.findViewById(R.id.btnUploadFile);
      this.btnToPages = (ImageButton) this.lHeader.findViewById(R.id.btnToPages);
      this.layoutSubstitute = (LinearLayout) this.lHeader.findViewById(R.id.layoutSubstitute);
      this.iconSubstitute = (RecyclingImageView) this.lHeader.findViewById(R.id.iconSubstitute);
      this.nameSubstitute = (TextView) this.lHeader.findViewById(R.id.nameSubstitute);
      this.indicatorArrowSubstitute = (ImageView) this.lHeader.findViewById(R.id.indicatorArrowSubstitute);
      this.layoutWidgetCommunity = (LinearLayout) this.lHeader.findViewById(R.id.layoutWidgetsToolbar);
      this.btnToWidget = (ImageButton) this.lHeader.findViewById(R.id.btnToWidget);

      this.btnSubMenu.setOnClickListener(v -> btnSubMenuAction());
      this.btnPostMenu.setOnClickListener(v -> btnPostAction());
      this.btnOrder.setOnClickListener(v -> btnOrderAction());
      this.btnOptions.setOnClickListener(v -> btnOptionsAction());
      this.btnDownloadAll.setOnClickListener(v -> btnDownloadAllAction());
      this.btnSendAll.setOnClickListener(v -> btnSendAllAction());
      // The menu button finishes the hosting activity directly, with no overridable handler in
      // between.
      this.btnMenu.setOnClickListener(v -> requireActivity().finish());
      this.lcontainertenant.setOnClickListener(v -> btnTenantAction());
      this.btnToPages.setOnClickListener(v -> btnToPagesAction());
      this.btnFilter.setOnClickListener(v -> btnFilterAction());
      this.btnUploadFile.setOnClickListener(v -> btnUploadAction());
      this.btnAction.setOnClickListener(v -> btnActionAction());
      // Only the container gets a listener; btnToWidget is bound but not wired here.
      this.layoutWidgetCommunity.setOnClickListener(v -> btnToWidgetAction());
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // Needs loadHeader to have bound txtTenantDescription already; startPosExecuteInit sets the
      // same text again.
      this.txtTenantDescription.setText(super.application.getServerLoggued().getDescription());
   }

   @Override
   protected void showProgressBar() {
      if (this.fragmentActivity instanceof NavigationDrawerHeaderActions)
         ((NavigationDrawerHeaderActions) this.fragmentActivity).showProgress();
      else {
         try {
            // The animation starts only while isVisibleProgressBar() returns false, so a repeated
            // call does not restart it; the bar is made visible either way.
            if (!this.isVisibleProgressBar())
               this.pBar.startAnimation(AnimationUtils.loadAnimation(this.getActivity(), R.anim.pbar));

            this.pBar.setVisibility(View.VISIBLE);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   @Override
   protected void hideProgressBar() {
      if (this.fragmentActivity instanceof NavigationDrawerHeaderActions)
         ((NavigationDrawerHeaderActions) this.fragmentActivity).hideProgress();
      else {
         // The animation is cleared before hiding, and INVISIBLE keeps the bar's space in the
         // layout so the header does not shift.
         this.pBar.clearAnimation();
         this.pBar.setVisibility(View.INVISIBLE);
      }
   }

   public void performTenantClick() {
      Utils.toTenant(this.fragmentActivity);
   }

   public void toAlerts() {
      Utils.toAlerts(this.fragmentActivity);
   }

   public void btnTenantAction() {
      // Routed through performTenantClick, so overriding that also changes this handler.
      this.performTenantClick();
   }

   public void btnAlertsAction() {
      this.toAlerts();
   }

   /**
    * These empty handlers are the defaults that loadHeader's listeners call; a subclass overrides
    * the ones its screen needs, as MyMessagesFragment does for btnSubMenuAction.
    */
   public void btnDownloadAllAction() {
   }

   public void btnSendAllAction() {
   }

   public void btnOptionsAction() {
   }

   public void btnOrderAction() {
   }

   public void btnFilterAction() {
   }

   public void btnToPagesAction() {
   }

   public void btnSubMenuAction() {
   }

   public void btnPostAction() {
   }

   public void btnUploadAction() {
   }

   public void btnToWidgetAction() {
   }

   public void btnActionAction() {
   }

   @Override
   protected void startPosExecuteInit() {
      try {
         // Both notification tasks are requested through runNotifications before the data load
         // begins.
         this.runNotifications(68);
         this.runNotifications(69);

         this.txtTenantDescription.setText(super.application.getServerLoggued().getDescription());

         // Any exception in these steps skips the rest and is only printed; if the server
         // description lookup throws, for example, startLoadData never runs.
         startLoadData();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
