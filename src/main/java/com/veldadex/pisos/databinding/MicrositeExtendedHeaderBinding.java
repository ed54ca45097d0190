/*
 * Wraps the inflated microsite extended header layout and holds a typed reference to each of its
 * required child views, so callers don't need to look up ids. Both inflate overloads end in bind.
 * bind finds every required id under the given root and wraps the three included sub-layouts in
 * their own binding classes. Only after all of that succeeds does it build the binding. If any
 * lookup returns null, bind stops there and throws with the resource name of the missing id, so a
 * returned binding never holds a null view; every reference is final and set once.
 */
package com.veldadex.pisos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldadex.pisos.R;
import com.veldadex.pisos.ui.view.font.FontTextView;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads reach
 * it through bind.
 */
public final class MicrositeExtendedHeaderBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot; bind passes the same object in as header.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView agentImage;

  @NonNull
  public final FontTextView agentName;

  @NonNull
  public final ExpandableLayout agentScheduleExpandable;

  /**
   * Binding for the included collapsed schedule header; its own child views are reached through
   * it, not through fields here.
   */
  @NonNull
  public final ViewAgentScheduleCollapsedBinding agentScheduleHeader;

  @NonNull
  public final FontTextView agentWeb;

  @NonNull
  public final View agentWebDivider;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final FontTextView clientFrom;

  @NonNull
  public final FontTextView description;

  @NonNull
  public final View descriptionDivider;

  /**
   * Not a separate child: bind assigns the root view itself here, so header and getRoot() refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout headerInfo;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final View locationDivider;

  @NonNull
  public final ExpandableLayout locationExpandable;

  @NonNull
  public final ViewAgentLocationCollapsedBinding locationHeader;

  @NonNull
  public final ImageView micrositeImage;

  @NonNull
  public final View moreInfoDivider;

  @NonNull
  public final ExpandableLayout moreInfoExpandable;

  @NonNull
  public final ViewAgentMoreInfoCollapsedBinding moreInfoHeader;

  @NonNull
  public final FontTextView propertiesCount;

  @NonNull
  public final FontTextView readMore;

  @NonNull
  public final View scheduleDivider;

  @NonNull
  public final FontTextView specialistRecommended;

  /**
   * Stores the references bind found and checks none of them. Only bind can call it, which keeps
   * the non-null guarantee of the fields.
   */
  private MicrositeExtendedHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agentImage, @NonNull FontTextView agentName,
      @NonNull ExpandableLayout agentScheduleExpandable,
      @NonNull ViewAgentScheduleCollapsedBinding agentScheduleHeader,
      @NonNull FontTextView agentWeb, @NonNull View agentWebDivider, @NonNull Barrier barrier,
      @NonNull FontTextView clientFrom, @NonNull FontTextView description,
      @NonNull View descriptionDivider, @NonNull ConstraintLayout header,
      @NonNull ConstraintLayout headerInfo, @NonNull LinearLayout info,
      @NonNull View locationDivider, @NonNull ExpandableLayout locationExpandable,
      @NonNull ViewAgentLocationCollapsedBinding locationHeader,
      @NonNull ImageView micrositeImage, @NonNull View moreInfoDivider,
      @NonNull ExpandableLayout moreInfoExpandable,
      @NonNull ViewAgentMoreInfoCollapsedBinding moreInfoHeader,
      @NonNull FontTextView propertiesCount, @NonNull FontTextView readMore,
      @NonNull View scheduleDivider, @NonNull FontTextView specialistRecommended) {
    this.rootView = rootView;
    this.agentImage = agentImage;
    this.agentName = agentName;
    this.agentScheduleExpandable = agentScheduleExpandable;
    this.agentScheduleHeader = agentScheduleHeader;
    this.agentWeb = agentWeb;
    this.agentWebDivider = agentWebDivider;
    this.barrier = barrier;
    this.clientFrom = clientFrom;
    this.description = description;
    this.descriptionDivider = descriptionDivider;
    this.header = header;
    this.headerInfo = headerInfo;
    this.info = info;
    this.locationDivider = locationDivider;
    this.locationExpandable = locationExpandable;
    this.locationHeader = locationHeader;
    this.micrositeImage = micrositeImage;
    this.moreInfoDivider = moreInfoDivider;
    this.moreInfoExpandable = moreInfoExpandable;
    this.moreInfoHeader = moreInfoHeader;
    this.propertiesCount = propertiesCount;
    this.readMore = readMore;
    this.scheduleDivider = scheduleDivider;
    this.specialistRecommended = specialistRecommended;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The field already has the ConstraintLayout type, because bind cast the root before
    // constructing.
    return rootView;
  }

  @NonNull
  public static MicrositeExtendedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a parent and is not attached;
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicrositeExtendedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added afterwards, so bind receives the layout's
    // own root rather than the parent that LayoutInflater returns when it attaches. The parent is
    // still passed so the root's layout params are generated for it.
    View root = inflater.inflate(R.layout.microsite_extended_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicrositeExtendedHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.agentImage;
      // findChildViewById returns null when no descendant has the id. The result takes the
      // declared type through generic inference, so a view of another class under this id throws
      // ClassCastException instead of breaking.
      ImageView agentImage = ViewBindings.findChildViewById(rootView, id);
      if (agentImage == null) {
        break missingId;
      }

      id = R.id.agentName;
      FontTextView agentName = ViewBindings.findChildViewById(rootView, id);
      if (agentName == null) {
        break missingId;
      }

      id = R.id.agentScheduleExpandable;
      ExpandableLayout agentScheduleExpandable = ViewBindings.findChildViewById(rootView, id);
      if (agentScheduleExpandable == null) {
        break missingId;
      }

      id = R.id.agentScheduleHeader;
      View agentScheduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (agentScheduleHeader == null) {
        break missingId;
      }
      // The included view is found here and then given to that layout's own binding class, which
      // looks up its children relative to it rather than this root.
      ViewAgentScheduleCollapsedBinding agentScheduleHeaderBinding = ViewAgentScheduleCollapsedBinding.bind(agentScheduleHeader);

      id = R.id.agentWeb;
      FontTextView agentWeb = ViewBindings.findChildViewById(rootView, id);
      if (agentWeb == null) {
        break missingId;
      }

      id = R.id.agentWebDivider;
      View agentWebDivider = ViewBindings.findChildViewById(rootView, id);
      if (agentWebDivider == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clientFrom;
      FontTextView clientFrom = ViewBindings.findChildViewById(rootView, id);
      if (clientFrom == null) {
        break missingId;
      }

      id = R.id.description;
      FontTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionDivider;
      View descriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDivider == null) {
        break missingId;
      }

      // No lookup is made for header: the root itself is used, and a root that isn't a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout header = (ConstraintLayout) rootView;

      id = R.id.headerInfo;
      ConstraintLayout headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }

      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.locationDivider;
      View locationDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider == null) {
        break missingId;
      }

      id = R.id.locationExpandable;
      ExpandableLayout locationExpandable = ViewBindings.findChildViewById(rootView, id);
      if (locationExpandable == null) {
        break missingId;
      }

      id = R.id.locationHeader;
      View locationHeader = ViewBindings.findChildViewById(rootView, id);
      if (locationHeader == null) {
        break missingId;
      }
      // Same pattern as the schedule header: find the included root, then let its binding class
      // resolve the children beneath it.
      ViewAgentLocationCollapsedBinding locationHeaderBinding = ViewAgentLocationCollapsedBinding.bind(locationHeader);

      id = R.id.micrositeImage;
      ImageView micrositeImage = ViewBindings.findChildViewById(rootView, id);
      if (micrositeImage == null) {
        break missingId;
      }

      id = R.id.moreInfoDivider;
      View moreInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoDivider == null) {
        break missingId;
      }

      id = R.id.moreInfoExpandable;
      ExpandableLayout moreInfoExpandable = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoExpandable == null) {
        break missingId;
      }

      id = R.id.moreInfoHeader;
      View moreInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoHeader == null) {
        break missingId;
      }
      // Third and last included layout; after it only plain views remain to be checked.
      ViewAgentMoreInfoCollapsedBinding moreInfoHeaderBinding = ViewAgentMoreInfoCollapsedBinding.bind(moreInfoHeader);

      id = R.id.propertiesCount;
      FontTextView propertiesCount = ViewBindings.findChildViewById(rootView, id);
      if (propertiesCount == null) {
        break missingId;
      }

      id = R.id.readMore;
      FontTextView readMore = ViewBindings.findChildViewById(rootView, id);
      if (readMore == null) {
        break missingId;
      }

      id = R.id.scheduleDivider;
      View scheduleDivider = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDivider == null) {
        break missingId;
      }

      id = R.id.specialistRecommended;
      FontTextView specialistRecommended = ViewBindings.findChildViewById(rootView, id);
      if (specialistRecommended == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root is cast again for the rootView
      // field, the same object as header.
      return new MicrositeExtendedHeaderBinding((ConstraintLayout) rootView, agentImage, agentName,
          agentScheduleExpandable, agentScheduleHeaderBinding, agentWeb, agentWebDivider, barrier,
          clientFrom, description, descriptionDivider, header, headerInfo, info, locationDivider,
          locationExpandable, locationHeaderBinding, micrositeImage, moreInfoDivider,
          moreInfoExpandable, moreInfoHeaderBinding, propertiesCount, readMore, scheduleDivider,
          specialistRecommended);
    }
    // id still holds the id of the failed lookup, because each block sets it before searching.
    // getResourceName turns it into the full package:type/entry name and throws
    // Resources.NotFoundException if the id isn't a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout missing any required child fails at bind time,
    // not at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
