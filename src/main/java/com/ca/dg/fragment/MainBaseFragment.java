/*
 * Base for the app's main fragments. It keeps a FragmentActivity reference from attach time and
 * hands out ViewModels scoped to the fragment or to that activity. It also offers hide/show, a
 * shared width value, and empty refresh and position hooks for subclasses to override.
 */
package com.ca.dg.fragment;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.game.dg.app.App;

public class MainBaseFragment extends BaseFragment {

       /**
        * Both providers are created on first use and reused after that.
        */
       private ViewModelProvider fragmentProvider;
       private ViewModelProvider activityProvider;

       /**
        * Set in onAttach and again in onActivityCreated; getViewModel needs it, so it works only
        * after attach.
        */
       protected FragmentActivity activity;


       /**
        * Static, so every instance shares one value; it starts at 0, is changed here only by
        * updateViewWidth, and getWidth also returns 0 before layout.
        */
       public static int viewWidth;
       private ViewModelProvider.Factory viewModelFactory;

       public int index;


       public void updateViewWidth(){
              if (rootView != null) {
                     viewWidth = rootView.getWidth();
              }
       }


       @Override
       public void onActivityCreated(Bundle savedInstanceState) {
              super.onActivityCreated(savedInstanceState);
              activity = getActivity();
       }


       /**
        * INVISIBLE keeps the view's layout space; show only undoes this state, so a GONE root view
        * stays GONE.
        */
       public void hide() {
              rootView.setVisibility(View.INVISIBLE);
       }

       public void show() {
              if (rootView.getVisibility() == View.INVISIBLE) {
                     rootView.setVisibility(View.VISIBLE);
              }
       }


       @Override
       public void onAttach(@NonNull Context context) {
              super.onAttach(context);
              activity = (FragmentActivity) context;
       }

       /**
        * Scoped to this fragment, so the model lives as long as the fragment does.
        */
       protected <T extends ViewModel> T getFragmentViewModel(@NonNull Class<T> modelClass) {
              if (fragmentProvider == null) {
                     fragmentProvider = ViewModelProviders.of(this);
              }

              return fragmentProvider.get(modelClass);
       }


       @Override
       protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
              if (activityProvider == null) {
                     activityProvider = ViewModelProviders.of(activity);
              }
              return activityProvider.get(modelClass);
       }

       protected ViewModelProvider createViewModelProvider() {
              // Uses the application context, which must be an App, as the owner, together with
              // the cached AndroidViewModelFactory.
              return new ViewModelProvider((App) activity.getApplicationContext(), getViewModelFactory(activity));
       }

       private void checkFragmentAttached(Fragment fragment) {
              if (fragment.getActivity() == null) {
                     throw new IllegalStateException("Can't create ViewModelProvider for detached fragment");
              }
       }

       private ViewModelProvider.Factory getViewModelFactory(Activity activity) {
              // Throws IllegalStateException before attach or when the activity has no
              // Application; the factory is created once and then reused.
              checkFragmentAttached(this);
              Application application = requireApplication(activity);
              if (viewModelFactory == null) {
                     viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application);
              }
              return viewModelFactory;
       }

       private Application requireApplication(Activity activity) {
              Application application = activity.getApplication();
              if (application == null) {
                     throw new IllegalStateException("Your activity/fragment is not yet attached to "
                             + "Application. You can't request ViewModel before onCreate call.");
              }
              return application;
       }


       public void onRefresh(){}
       public void onPositionChanged(int pos){}
}
