/*
 * Runs the startup load on an AsyncTask and drives the splash screen through SplashActivityView.
 * The background step clears cached data and loads the app config, which it publishes to the main
 * thread for branding. It then enforces the minimum version, refreshes user and device data, and
 * holds the splash for a second. The activity stores the launch action, extras and deep link here
 * beforehand. A successful load passes them to goToMain, while a failed or cancelled load never
 * navigates.
 */
package com.beldavik.view.section.splash;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.beldavik.events.Exceptions;
import com.beldavik.model.data.layer.AppConfigLayer;
import com.beldavik.model.data.model.AppConfig;
import com.beldavik.model.data.repo.ThemeRepository;
import com.beldavik.view.section.BasePresenter;

import java.io.IOException;

public class SplashPresenter extends BasePresenter<SplashActivityView> {

    /**
     * Kept so that onStop can cancel it; it is null until setupData runs, a case the catch in
     * onStop covers.
     */
    private SplashLoad splashLoad;
    private String deepLinking;
    private String action;
    private Bundle extras;

    public SplashPresenter(Context context) {
        super(context);
    }

    @Override
    protected void setupData() {
        splashLoad = new SplashLoad();
        splashLoad.execute();
    }

    private class SplashLoad extends AsyncTask<Void, Object, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Returns true only when every step finished; it returns false on connection-type errors
         * or a required update, and both of these stop navigation.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {

            //First delete old preferences
            dataManager.clearCacheData();

            //Start of app loading
            try{

                //Load App config
                AppConfig appConfig = dataManager.getSettingsRepository().loadAppConfig();
                // Published before the version check, so the screen takes on the new branding even
                // when an update is required next.
                publishProgress( appConfig );

                //Check for know if app must be updated at mandatory way
                dataManager.getSettingsRepository().checkMinVersion();

                //Restore related user data from v1
                dataManager.restoreDataFromV1();

                //Check if user already authenticated
                if(dataManager.isUserAuthenticated()) {
                    // A failed user or subscription load clears local user data but lets startup
                    // continue instead of failing.
                    try{
                        //Load from server user info
                        dataManager.loadUser();
                        dataManager.loadSuscriptions();
                    }catch (NullPointerException | IOException e){
                        //If user loading data wrong then delete user data from local preferences
                        dataManager.clearUserData();
                    }

                }

                //Update device data
                dataManager.updateDevice(getContext());

                //Setup app links builder
                dataManager.setupDefaultBranchBuilding(appConfig);

                //Wait to splash loads
                Thread.sleep(1000);

            }catch (IOException | NullPointerException | IndexOutOfBoundsException | InterruptedException  e){
                // Any of these errors ends the load with false, so onPostExecute does not
                // navigate.
                showConnectionIssue();
                e.printStackTrace();
                Crashlytics.logException(e);
                return false;
            }catch (Exceptions.MinVersionRequired must_update_app_e){
                // The exception itself is sent as progress so that onProgressUpdate, on the main
                // thread, can show the update dialog.
                publishProgress(must_update_app_e);
                return false;
            }

            //Continue to next scene
            return true;

        }

        @Override
        protected void onProgressUpdate(Object... values) {
            super.onProgressUpdate(values);

            //Setup AppConfig on splash screen interface
            if(values[0] instanceof AppConfig && getView() != null){
                // true enables the reveal animation for this freshly loaded config.
                setupAppConfig((AppConfigLayer) values[0], true);
            }else if(values[0] instanceof Exceptions.MinVersionRequired){
                showMustUpdateApp();
            }
        }

        @Override
        protected void onPostExecute(Boolean next) {
            super.onPostExecute(next);
            // Runs only when doInBackground returned normally; a task cancelled by onStop gets
            // onCancelled instead, so it never navigates.
            if (next){
                goToNext();
            }
        }
    }

    public void onStop() {
        try{
            splashLoad.cancel(true);
        }catch (NullPointerException mne){

        }
    }

    private void goToNext() {
        if(getView() != null){
            getView().goToMain(deepLinking, action, extras);
        }
    }

    public void manageDeepLinking(String data){

        try{

            // Overwrites any earlier link, so the last call before goToNext decides what
            // MainActivity receives.
            this.deepLinking =  data;

        }catch (NullPointerException | ClassCastException | IndexOutOfBoundsException d){

        }
    }

    public void showMustUpdateApp() {
        if(getView() != null){
            getView().showMustUpdateApp();
        }
    }

    public void setupLaunchParams(String action, Bundle extras) {
        this.action = action;
        this.extras = extras;
    }

    /**
     * Applies config already cached by the settings repository, without animation, so the screen
     * is branded before the network load; nothing happens when no config is cached.
     */
    public void onContainerViewLoaded() {
        AppConfigLayer appConfigLayer = dataManager.getSettingsRepository().getAppConfigLayer();
        if(getView() != null && appConfigLayer != null){
            setupAppConfig(appConfigLayer, false);
        }
    }

    /**
     * Stores the primary and accent colors in the shared ThemeRepository, then updates the view;
     * callers must check getView() for null first.
     */
    private void setupAppConfig(AppConfigLayer appConfigLayer, Boolean animationEnable) {
        ThemeRepository.getInstance().setAppPrimaryColor(appConfigLayer.getColor());
        ThemeRepository.getInstance().setAppAccentColor(appConfigLayer.getAccentColor());
        //Setup logo
        getView().setLogo(appConfigLayer.getSplashLogoUrl());
        //Setup splash screen color
        getView().setTask(appConfigLayer.getColor());
        getView().setColor(appConfigLayer.getColor(), animationEnable);
    }
}
