/*
 * Wraps the fragment_main view tree, whose root is a DrawerLayout, and exposes the bottom bar, the
 * drawer panel, the menu list and the nested header binding as final fields. Both inflate methods
 * end in bind, which looks up each child once and stops at the first id it cannot find. The header
 * is resolved in two steps: its root view is found here, then LayoutNavHeaderBinding.bind resolves
 * the views inside it.
 */
package com.norrenex.tvjapandlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norrenex.tvjapandlibrary.R;

/**
 * Binding for fragment_main. The root is the DrawerLayout, so getRoot and drawer return the same
 * view. Its content holds the bottom bar and the bottom_nav_host container (found through the
 * child fragment manager, not here); its start drawer is clMenu with the nav header and the menu
 * list.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Same object as drawer; kept private so that getRoot is its only ViewBinding accessor.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavView;

  @NonNull
  public final ConstraintLayout clMenu;

  @NonNull
  public final DrawerLayout drawer;

  /**
   * The included layout_nav_header, wrapped in its own binding, so its close and language buttons
   * are reached through it.
   */
  @NonNull
  public final LayoutNavHeaderBinding navHeader;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Private, so every instance comes from bind with all five lookups already passed.
   */
  private FragmentMainBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavView, @NonNull ConstraintLayout clMenu,
      @NonNull DrawerLayout drawer, @NonNull LayoutNavHeaderBinding navHeader,
      @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.clMenu = clMenu;
    this.drawer = drawer;
    this.navHeader = navHeader;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null means the DrawerLayout gets no layout params from a container until it is added
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies the root's layout params; adding to it is a separate step.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks to the throw below, with id naming the missing view.
    missingId: {
      // Order fixes which id is named when several are missing; only the first null is reported,
      // and later ids are never checked.
      id = R.id.bottomNavView;
      BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.clMenu;
      ConstraintLayout clMenu = ViewBindings.findChildViewById(rootView, id);
      if (clMenu == null) {
        break missingId;
      }

      // drawer is the root view itself, which a lookup among its children would never
      // find, so it is taken by cast.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.navHeader;
      View navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }
      // Views inside the header are resolved by LayoutNavHeaderBinding.bind, not by the lookups in
      // this method, so id here never names them.
      LayoutNavHeaderBinding binding_navHeader = LayoutNavHeaderBinding.bind(navHeader);

      id = R.id.rvMenu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // Reached only when every id was found. The same root object fills both rootView and drawer.
      return new FragmentMainBinding((DrawerLayout) rootView, bottomNavView, clMenu, drawer,
          binding_navHeader, rvMenu);
    }
    // Turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
