/*
 * Base activity for the app's screens: it picks a layout for the configured ad network, shows a
 * first-run shortcut prompt, runs a fallback chain of interstitial ads, and passes lifecycle
 * events on to plugins. Subclasses call onCreateWithAllAds at the start of onCreate; the Bundle
 * variant also calls super.onCreate. Once a resource delay expires, DelayTask loads the Facebook
 * interstitial. A Facebook error makes Chartboost cache an ad, and a Chartboost failure hands over
 * to AppLovin. The plugins list is shared by addPlugin and the lifecycle callbacks, and every
 * access locks on it.
 */
package com.torlavia.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.freeapps.wallpapers.animalwallpapers.R;
import com.rexapps.markets.MarketUtils;
import com.torlavia.activities.plugins.TorlaViaActivityPlugin;
import com.torlavia.activities.plugins.TorlaViaDefaultMenuPlugin;
import com.torlavia.activities.plugins.TorlaViaMenuPlugin;
import com.torlavia.utils.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is main activity of all activities in this app
 * 
 * @see android.app.Activity
 * 
 */
public class TorlaViaActivity extends Activity implements AdSupported, MenuSupported, ProgressDialogSupported {

	/**
	 * If you want to star another activity for result you can throw parent
	 * activity in extra with this key
	 */
	public static final String PARENT_ACTIVITY = "PARENT_ACTIVITY";

	/**
	 * This value signifies that we don't have request code
	 */
	protected static final int NO_REQUEST_CODE = -1;
	/**
	 * If you want to star another activity for result you can put request code
	 * as an extra and get it in other activity
	 */
	protected static final String REQUEST_CODE = "REQUEST_CODE";

	/**
	 * Current plugins in this activity
	 */
	private List<TorlaViaActivityPlugin> plugins = new LinkedList<TorlaViaActivityPlugin>();
	/**
	 * Current menu plugin
	 */
	private TorlaViaMenuPlugin menuPlugin = new TorlaViaDefaultMenuPlugin();

	/**
	 * Container of current ad types
	 */
	private AdTypeContainer adTypeContainer = new AdTypeContainer();

	/**
	 * Set by onPrepareDialog for dialog id 10000. It stays null before that and again after
	 * stopProgressDialog, so both setProgressDialogMessage and stopProgressDialog check it first.
	 */
	private Dialog progressDialog = null;

	/**
	 * Text used when the progress dialog is created or prepared. When it is null, the loading
	 * string is used instead.
	 */
	private String progressMessage = null;

	/**
	 * Second step of the interstitial fallback chain. It is reached through
	 * Chartboost.cacheInterstitial in the Facebook error listener and hands off to AppLovin when
	 * it fails.
	 */
	private ChartboostDelegate delegate = new ChartboostDelegate() {
		
		@Override
		public boolean shouldRequestInterstitial(String location) {

			return true;
		}
		
		@Override
		public boolean shouldDisplayInterstitial(String location) {

			return true;
		}
		
		// Shows the ad as soon as it is cached, always under the "Default" location, whatever
		// location was cached.
		@Override
		public void didCacheInterstitial(String location) {
			// Chartboost has an interstitial ready to present.
			Chartboost.showInterstitial("Default");
			
		}
		
		// Any Chartboost load failure moves on to the AppLovin interstitial, the last step of the
		// chain.
		@Override
		public void didFailToLoadInterstitial(String location,
				CBError.CBImpressionError error) {
			loadAppLovinInterAd();
		}

	};
	/**
	 * Found under R.id.adLayout, so every layout passed to onCreateWithoutAd must contain a
	 * RelativeLayout with that id. Otherwise the banner's onAdLoaded dereferences null.
	 */
	private RelativeLayout adBannerRelative;
	private AdView FBAdView;
	private InterstitialAd FBInterstitialAd;
	/**
	 * Created only when ads are to be shown, so it can be null; onDestroy checks for that before
	 * cancelling.
	 */
	private Timer adTimer;
	/**
	 * Kept for loadAppLovinInterAd, which builds its interstitial dialog from this instance.
	 */
	private AppLovinSdk sdk;
	private AppLovinInterstitialAdDialog appLovindialog;


	/**
	 * Chartboost needs each lifecycle step forwarded; onStop, onPause, onResume and onDestroy do
	 * the same.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Chartboost.onStart(this);
	}

	/**
	 * Initialization of ad types container will be here
	 */
	public void initAdTypes() {

	}

	/**
	 * This method should be called at the beginning of onCreate( ) method of
	 * every activity that supports ads in the app.
	 * 
	 * 
	 * @param context
	 *            - activity that supports ads
	 * @param savedInstanceState
	 *            - standard Android Bundle
	 * @param layoutResourceIds
	 *            - mapping of supported network names to layout ids
	 */
	public static void onCreateWithAllAds(AdSupported context,
			Bundle savedInstanceState, Map<String, Integer> layoutResourceIds) {
		// Runs first so that the showAd call at the end can find the ad types registered here.
		context.initAdTypes();
		String adNetwork = context.getString(R.string.ad_network);
		// Selection example: with ad_network "facebook" and a map of {"facebook" to
		// R.layout.main}, R.layout.main is used. A network with no entry throws below before any
		// layout is set.
		Integer layoutResourceId = layoutResourceIds.get(adNetwork);
		if (layoutResourceId == null) {
			throw new IllegalStateException(
					"No layout was defined for network: " + adNetwork);
		}
		// Uses the Bundle overload, so super.onCreate runs here. Calling this from onCreate is
		// therefore required and sufficient.
		context.onCreateWithoutAd(savedInstanceState,
				layoutResourceId.intValue(), isNeedToShowAd(context, adNetwork));
		// When the configured network equals NO_AD_NETWORK, the layout is still set, but no
		// interstitial is scheduled and no ad type is asked to show.
		if (isNeedToShowAd(context, adNetwork))
			context.showAd(adNetwork);
	}

	/**
	 * Ads are suppressed only when the configured network string exactly equals the NO_AD_NETWORK
	 * resource.
	 */
	private static boolean isNeedToShowAd(AdSupported context, String adNetwork) {
		return !context.getString(R.string.NO_AD_NETWORK).equals(adNetwork);
	}

	/**
	 * Should be called at the beginning of onCreate( ) of every activity that
	 * supports ads in the app.
	 * 
	 * @param savedInstanceState
	 *            - standard Android Bundle
	 * @param layoutResourceIds
	 *            - mapping of supported network names to layout ids
	 */
	protected void onCreateWithAllAds(Bundle savedInstanceState,
			Map<String, Integer> layoutResourceIds) {
		onCreateWithAllAds(this, savedInstanceState, layoutResourceIds);
	}

	/**
	 * Unlike the Bundle variant, this never calls super.onCreate, so the caller must already have
	 * called it.
	 */
	protected void onCreateWithAllAds(Map<String, Integer> layoutResourceIds) {
		initAdTypes();
		String adNetwork = getString(R.string.ad_network);
		Integer layoutResourceId = layoutResourceIds.get(adNetwork);
		if (layoutResourceId == null) {
			throw new IllegalStateException(
					"No layout was defined for network: " + adNetwork);
		}
		onCreateWithoutAd(layoutResourceId.intValue(), isNeedToShowAd(this, adNetwork));
		if (!getString(R.string.NO_AD_NETWORK).equals(adNetwork))
			showAd(adNetwork);
	}

	@Override
	public void onCreateWithoutAd(Bundle savedInstanceState,
			int layoutResourceId, boolean isShowAd) {
		// The activity's own creation must happen before setContentView in the overload below.
		super.onCreate(savedInstanceState);
		onCreateWithoutAd(layoutResourceId, isShowAd);
	}

	protected void onCreateWithoutAd(int layoutResourceId, boolean isShowAd) {
		
		// The layout is set before the first-run dialog and before the lookup of adLayout, which
		// needs the inflated views.
		setContentView(layoutResourceId);
		onFirstRun();
		
		adBannerRelative = (RelativeLayout) findViewById(R.id.adLayout);
		FBAdView = new AdView(this, getString(R.string.BannerAd_unit_id), AdSize.BANNER_320_50);
		FBInterstitialAd = new InterstitialAd(this, getString(R.string.InterstitialAd_unit_id));
		FBAdView.loadAd();
		
		FBAdView.setAdListener(new AdListener() {
				
				@Override
				public void onError(Ad ad, AdError error) {
					
				}
				@Override
				public void onAdLoaded(Ad ad) {
					
					// Clearing first leaves exactly one banner child after each load. Because
					// removeAllViews also detaches FBAdView, the same view can be added again on a
					// refresh.
					adBannerRelative.removeAllViews();
					adBannerRelative.addView(FBAdView);
					
				}
				@Override
				public void onAdClicked(Ad ad) {
					
				}
			});

		sdk = AppLovinSdk.getInstance(this);
		 
		AppLovinSdk.initializeSdk(this);
		
		// Banner refresh is fixed at 10 seconds on the SDK instance for the application context.
		AppLovinSdk.getInstance( getApplicationContext() ).getSettings().setBannerAdRefreshSeconds( 10 );
		//Chartboost
		initChartboost();
		if (isShowAd) {
			// The resource holds seconds; for example, a value of 30 gives a 30000 ms one-shot
			// delay before the interstitial load starts.
			int delay = getResources().getInteger(R.integer.delay_seconds) * 1000;
			adTimer = new Timer();
			adTimer.schedule(new DelayTask(), delay);
		}
		FBInterstitialAd.setAdListener(new InterstitialAdListener() {
			
			@Override
			public void onError(Ad ad, AdError error) {
				// Facebook failure moves the chain to Chartboost. The delegate then shows the ad
				// once it is cached, or falls back further.
				Chartboost.cacheInterstitial("Default");
				
			}
			
			@Override
			public void onAdLoaded(Ad ad) {
				// The interstitial is shown the moment it loads, with no further user action.
				FBInterstitialAd.show();
			}
			
			@Override
			public void onAdClicked(Ad ad) {
				
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {
				
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				
			}
		});
	}

	private void onFirstRun() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The flag defaults to true, so a fresh install sees the prompt.
		boolean firstRun = prefs.getBoolean(PREFERENCE_FIRST_RUN, true);
		if (firstRun) {
			// The flag is cleared before the dialog is shown and commit writes it synchronously.
			// The prompt therefore appears at most once, even if the dialog is dismissed without
			// an answer or the app is closed.
			prefs.edit().putBoolean(PREFERENCE_FIRST_RUN, false).commit();
			showPlaceShortcutDialog();
		}
	}

	private static final String PREFERENCE_FIRST_RUN = "PREFERENCE_FIRST_RUN";

	private void showPlaceShortcutDialog() {

		StringBuilder message = new StringBuilder(128);
		String dialogMessage = getString(R.string.shortcut_dialog_message);
		message.append(dialogMessage);
		// The separator is added only when an intro text exists. With an empty intro, the message
		// is just the shortcut question.
		if (!"".equals(dialogMessage))
			message.append(getString(R.string.new_line));
		message.append(getString(R.string.shortcut_question));

		messageBoxYesNo(getString(R.string.title_welcome), message.toString(),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only a click reported with which equal to 1 places the shortcut; any
						// other value only dismisses the dialog.
						if (which == 1)
							placeShortcut();
						dialog.dismiss();
					}
				});
	}

	/**
	 * Place shortcut to launcher
	 */
	private void placeShortcut() {
		Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
		// The target activity is named by a string resource, so the shortcut can launch a screen
		// other than this one.
		shortcutIntent.setClassName(this,
				getString(R.string.shortcut_activity_class_name));

		// The shortcut is requested through a broadcast; whether it appears depends on the
		// launcher handling this action.
		Intent addIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				getString(R.string.app_name));
		addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(this, R.drawable.ic_launcher));

		sendBroadcast(addIntent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Chartboost.onStop(this);
	}

	/**
	 * Returns link to the resource in local folder
	 * 
	 * @param resourceId
	 *            - id of resource
	 * @param extension
	 *            - extension of resource to add in result, for example png
	 * @return result link to the resource
	 */
	protected String getResourceURL(int resourceId, String extension) {
		String resName = getResources().getResourceName(resourceId);
		int index = resName.indexOf("/");
		resName = resName.substring(0, index);
		String resType = resName.substring(resName.indexOf(":") + 1);

		StringBuilder link = new StringBuilder(128);
		link.append("file:///android_res/");
		link.append(resType).append("/");
		link.append(getResources().getResourceEntryName(resourceId));
		link.append(".").append(extension);

		return link.toString();
	}

	/**
	 * Replaces the default menu plugin; both options-menu callbacks read this field each time.
	 */
	protected void setMenuPlugin(TorlaViaMenuPlugin menuPlugin) {
		this.menuPlugin = menuPlugin;
	}

	/**
	 * Locks the same list that the lifecycle callbacks iterate, so additions never interleave with
	 * a running loop on another thread.
	 */
	public void addPlugin(TorlaViaActivityPlugin plugin) {
		synchronized (plugins) {
			plugins.add(plugin);
		}
	}

	public void startActivity(Class<? extends Activity> clazz) {
		startActivity(this, clazz);
	}

	public static void startActivity(Context parentActivity,
			Class<? extends Activity> clazz) {
		// The intent targets the application context's package with the given class and carries no
		// extras.
		Intent intent = new Intent(parentActivity.getApplicationContext(),
				clazz);
		parentActivity.startActivity(intent);
	}

	public void startActivity(Class<? extends Activity> clazz,
			Map<String, String> params) {
		startActivity(this, clazz, params);
	}

	public static void startActivity(Context context,
			Class<? extends Activity> clazz, Map<String, String> params) {
		Intent intent = new Intent(context.getApplicationContext(),
				clazz);
		// Each map entry becomes a String extra under its key; later keys overwrite earlier ones
		// with the same name.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		context.startActivity(intent);
	}

	public static void startActivityForResult(Activity context,
			Class<? extends Activity> clazz, int code) {
		Intent intent = new Intent(context.getApplicationContext(), clazz);
		// The code is sent twice: as the result request code and as the REQUEST_CODE extra, so the
		// started activity can read it too.
		intent.putExtra(REQUEST_CODE, code);
		context.startActivityForResult(intent, code);
	}

	public void startActivityForResult(Class<? extends Activity> clazz, int code) {
		startActivityForResult(this, clazz, code);
	}

	public void startActivityForResult(Class<? extends Activity> clazz,
			int code, Map<String, String> params) {
		Intent intent = new Intent(getApplicationContext(), clazz);
		intent.putExtra(REQUEST_CODE, code);
		for (Map.Entry<String, String> entry : params.entrySet()) {
			intent.putExtra(entry.getKey(), entry.getValue());
		}
		startActivityForResult(intent, code);
	}

	protected void messageBox(String title, String message) {
		Utils.messageBox(this, title, message);
	}

	protected void messageBox(String title, String message, String buttonText) {
		Utils.messageBox(this, title, message, buttonText);
	}

	protected void messageBoxOnClickFinish(String title, String message,
			String buttonText) {
		messageBox(title, message, buttonText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Any button click closes this activity.
						finish();
					}
				});
	}

	protected void messageBoxYesNo(String title, String message,
			DialogInterface.OnClickListener listener) {
		Utils.messageBoxYesNo(this, title, message, listener);
	}

	protected void messageBox(String title, String message, String buttonText,
			DialogInterface.OnClickListener listener) {
		Utils.messageBox(this, title, message, buttonText, listener);
	}

	/**
	 * Creates menu inflater and inflate current menu
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// The plugin chooses the menu resource each time the menu is created.
		inflater.inflate(menuPlugin.getMenuResourceId(this), menu);
		return true;
	}

	/**
	 * This method is called when some menu item was selected. We just handle
	 * selected menu item
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The plugin handles the item first; only an item it declines reaches the framework
		// default.
		return menuPlugin.onOptionsItemSelected(item, this)
				|| super.onOptionsItemSelected(item);
	}

	/**
	 * Show about message to user. Use it for example in onCreateOptionsMenu of
	 * your activity as below.
	 * <p>
	 * 
	 * <pre>
	 * case R.id.mi_about:
	 * 	showAbout();
	 * 	return true;
	 * </pre>
	 */
	public static void showAbout(MenuSupported context) {
		// "unknown" remains when the package lookup throws, so the about box still appears.
		String version = "unknown";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		String msg = context.getAboutMessage(version);

		Utils.messageBox(context.getContext(),
				context.getString(R.string.mi_about), msg);
	}

	@Override
	public void showAbout() {
		showAbout(this);
	}

	/**
	 * Returns the default about message built from app name and version
	 */
	public static String getDefaultAboutMessage(Context context, String version) {
		// The about_msg format receives the app name first and the version second.
		return String.format(
				context.getString(R.string.about_msg),
				context.getString(R.string.app_name), version);
	}

	/**
	 * Should return your own about message
	 */
	public String getAboutMessage(String version) {
		return getDefaultAboutMessage(this, version);
	}

	public static void showMoreApps(Context context) {
		// The URL is built for this app's own package name.
		openBrowserIntent(context, MarketUtils.getMoreAppsUrl(context, context.getPackageName()));
	}

	@Override
	public void showMoreApps() {
		showMoreApps(this);
	}

	public static void showRateApp(ActivitySupported context) {
		openBrowserIntent(context.getContext(), MarketUtils.getRateAppUrl(context));

	}

	@Override
	public void showRateApp() {
		showRateApp(this);
	}

	private static void openBrowserIntent(Context context, String uri) {
		try {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			context.startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
			Utils.messageBox(context, context.getString(R.string.error),
					context.getString(R.string.market_not_found));
		}
	}

	public static void shareApp(ActivitySupported context) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		// The subject format gets the app name; the body format gets the app name and then the
		// rate URL.
		String subject = String.format(
				context.getString(R.string.share_extra_subject),
				context.getString(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		String body = String.format(
				context.getString(R.string.share_body),
				context.getString(R.string.app_name),
				MarketUtils.getRateAppUrl(context));

		sharingIntent.putExtra(Intent.EXTRA_TEXT, body);

		// A chooser is always shown, titled with the share_via string.
		context.startActivity(Intent.createChooser(sharingIntent,
				context.getString(R.string.share_via)));
	}

	public void shareApp() {
		shareApp(this);
	}

	public void onBtnShareClick(View v) {
		shareApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Chartboost.onPause(this);
		// Lifecycle forwarding holds the plugins lock for the whole loop. The same pattern is used
		// in onResume, onDestroy and onConfigurationChanged.
		synchronized (plugins) {
			for (TorlaViaActivityPlugin plugin : plugins) {
				plugin.onPause();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Chartboost.onResume(this);
		synchronized (plugins) {
			for (TorlaViaActivityPlugin plugin : plugins) {
				plugin.onResume();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Chartboost, the ad timer and plugins are released before super.onDestroy, while the
		// activity is still intact.
		Chartboost.onDestroy(this);
		// Null when no ad was scheduled. Cancelling keeps a pending DelayTask from loading an
		// interstitial after the activity is gone.
		if (adTimer != null)
			adTimer.cancel();
		synchronized (plugins) {
			for (TorlaViaActivityPlugin plugin : plugins) {
				plugin.onDestroy();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// The framework handles the change first, then each plugin in the order it was added.
		super.onConfigurationChanged(newConfig);

		synchronized (plugins) {
			for (TorlaViaActivityPlugin plugin : plugins) {
				plugin.onConfigurationChanged(newConfig);
			}
		}
	}

	protected static void sleep(long millis) {
		try {
			// An interrupt ends the sleep early and is only printed; the interrupt is not passed
			// on.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	protected int[] getIntResourceArrayFromResources(int arrayResourceId) {
		TypedArray typedArray = getResources().obtainTypedArray(arrayResourceId);
		int[] arrayValues = new int[typedArray.length()];
		for (int i = 0; i < typedArray.length(); i++) {
			// Items that are not resource references become -1.
			arrayValues[i] = typedArray.getResourceId(i, -1);
		}
		typedArray.recycle();
		return arrayValues;
	}

	protected Integer[] getIntegerResourceArrayFromResources(int arrayResourceId) {
		return Utils.getIntegerResourceArrayFromResources(this, arrayResourceId);
	}

	protected String[] getStringArrayFromResources(int arrayResourceId) {
		return getStringArrayFromResources(this, arrayResourceId);
	}

	public static String[] getStringArrayFromResources(Context context, int arrayResourceId) {
		TypedArray typedArray = context.getResources().obtainTypedArray(arrayResourceId);
		String[] arrayValues = new String[typedArray.length()];
		for (int i = 0; i < typedArray.length(); i++) {
			arrayValues[i] = typedArray.getString(i);
		}
		// The TypedArray is recycled once all values have been copied out.
		typedArray.recycle();
		return arrayValues;
	}

	protected String[] getResourceNamesFromResourceIds(Integer[] resourceIds) {
		String[] resourceNames = new String[resourceIds.length];
		for (int i = 0; i < resourceIds.length; i++) {
			// The entry name is made readable, for example "red_fox-2" becomes "red fox 2".
			resourceNames[i] = getResources().getResourceEntryName(resourceIds[i]).replace('_', ' ').replace('-', ' ');
		}
		return resourceNames;
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	public void showAd(String adType) {
		adTypeContainer.showAd(adType);
	}

	@Override
	public void addAdType(String adType, AdType object) {
		adTypeContainer.addAdType(adType, object);
	}

	protected AdType getAdType(String adType) {
		return adTypeContainer.getAdType(adType);
	}

	public void showProgressDialog(String message) {
		progressMessage = message;
		// Id 10000 is the only dialog this class creates. onCreateDialog builds it once and
		// onPrepareDialog refreshes its text on every show.
		showDialog(10000);
	}

	public void setProgressDialogMessage(String message) {
		// Before onPrepareDialog has run, or after stopProgressDialog, the new text is silently
		// dropped.
		if (progressDialog != null) {
			TextView lblMessage = (TextView) progressDialog.findViewById(R.id.lblMessage);
			lblMessage.setText(message);
		}
	}

	@Override
	protected void onPrepareDialog(final int id, final Dialog dialog) {
		switch (id) {
		case 10000:
			// The prepared dialog is stored so that setProgressDialogMessage and
			// stopProgressDialog can reach it.
			setProgressDialog(dialog);
			// Custom progress dialog.
			TextView lblMessage = (TextView) dialog.findViewById(R.id.lblMessage);
			lblMessage.setText(progressMessage == null ? getString(R.string.loading) : progressMessage);
			break;
		default:
			break;
		}
	}

	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog = null;
		switch (id) {
		case 10000:
			// Ids other than 10000 return null.
			dialog = createProgressDialog(R.layout.progress_dialog, R.id.lblMessage, progressMessage == null ? getString(R.string.loading) : progressMessage);
			break;
		default:
			break;
		}
		return dialog;
	}

	protected Dialog createProgressDialog(int layoutResourceId, int lblMessageResourceId, String message) {
		Dialog dialog = new Dialog(this);
		// The title feature must be requested before setContentView, which the framework requires.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Custom progress dialog.
		dialog.setContentView(layoutResourceId);
		TextView lblMessage = (TextView) dialog.findViewById(lblMessageResourceId);
		lblMessage.setText(message);
		return dialog;
	}

	protected void setProgressDialog(Dialog dialog) {
		this.progressDialog = dialog;
	}

	@Override
	public Dialog getProgressDialog() {
		return progressDialog;
	}

	@Override
	public void stopProgressDialog() {
		// Clearing both fields makes the next showProgressDialog without a message fall back to
		// the loading string.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
			progressMessage = null;
		}
	}
	
	private void initChartboost(){
		 
		// Setup order: start with the app credentials, set logging, install the fallback delegate,
		// then forward onCreate.
		Chartboost.startWithAppId(this,
		getResources().getString(R.string.appId), getResources()
				.getString(R.string.appSignature));
		
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);
		Chartboost.setDelegate(delegate);
		Chartboost.onCreate(this);
		}
	
	/**
	 * Loads the Facebook interstitial on the UI thread once the delay expires
	 */
	private class DelayTask extends TimerTask {

		@Override
		public void run() {
			// TimerTask runs on the Timer's background thread, so the ad load is posted to the UI
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					FBInterstitialAd.loadAd();
				}
			});
		}
		
	}
	
	private void loadAppLovinInterAd(){
		
		// A new dialog is built on each fallback and replaces the previous one in the field.
		appLovindialog = AppLovinInterstitialAd.create( sdk, this );
		appLovindialog.setAdLoadListener(new AppLovinAdLoadListener() {
			
			@Override
			public void failedToReceiveAd(int errorCode) {
				
			}
			
			@Override
			public void adReceived(AppLovinAd ad) {
				// Shows the interstitial immediately on receipt; a failed receive does nothing,
				// which ends the chain.
				appLovindialog.show();
			}
		});
	
	}
}
