/*
 * A debug dialog that lets a tester view and override locally stored build settings, copy
 * identifiers, revoke permissions and restart the app. createView inflates the layout and wraps
 * each editable setting in a BuildConfigVariable, which pairs a preference key, a view and a
 * default. Each wrapper fills its view from the stored value as soon as it is built. When OK is
 * pressed, the wrappers are compared with storage. If any differs, or the permission-downgrade
 * toggle is on, every wrapper writes its view's value back and the app is relaunched from the
 * splash screen in a new process.
 */
package ca.zalbezo.userapp.legacy.ui.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.BaseDialogFragment;
import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.remoteconfig.RemoteConfig;
import ca.zalbezo.remoteconfig.interfaces.IRemoteConfig;
import ca.zalbezo.remoteconfigutil.RemoteConfigFeature;
import ca.zalbezo.utils.UIAdapterHelper;
import ca.zalbezo.userapp.BuildConfig;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService;
import ca.zalbezo.userapp.legacy.Config;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.legacy.ui.dialog.findadbyid.FindAdByIdHelperKt;
import ca.zalbezo.userapp.legacy.ui.dialog.findadbyid.FindAdByIdViewModelDefault;
import ca.zalbezo.userapp.legacy.ui.phone.SplashActivity;
import ca.zalbezo.userapp.legacy.util.AppVersionHelper;
import ca.zalbezo.userapp.model.ATConst;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.CatIdProviderDefault;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.ApplicationUtils;
import ca.zalbezo.utils.StringHelper;

import java.util.ArrayList;

/**
 * Dialog Fragment for changing build config var values.
 */
@SuppressWarnings({"NullAway"})
public class BuildConfigDialogFragment extends BaseDialogFragment {

    //region Views
    private Button mConfigClearBtn;
    // Throws on click to crash the app on the main thread.
    private Button mCrashBtn;
    private ToggleButton mSellToggleButton;
    private ToggleButton mPopupLogicFirebaseToggleButton;
    private Spinner mSearchSpinner;
    private ToggleButton mNewsFeedToggleButton;
    // Holds the notification time in minutes, as an edit field bound to the notification wrapper.
    private EditText mNotificationTimeEditText;
    private EditText mAppVersionEditText;
    private ToggleButton mBannerAdToggleButton;
    private ToggleButton mSplashPlusToggleButton;
    private ToggleButton mRemoteConfigIsTestToggleButton;
    private EditText mRemoteConfigUserIdEditText;
    // Hidden below API 33; there the downgrade toggle is never read, because
    // checkDownGradablePermission returns false first.
    private RelativeLayout mDownGradablePermissionLayout;
    private ToggleButton mDownGradablePermissionToggleButton;
    //endregion

    //region Models
    private BuildConfigVariable mSellConfigVar;
    private BuildConfigVariable mPopupLogicFirebaseConfigVar;
    private BuildConfigVariable mSearchConfigVar;
    private BuildConfigVariable mNewsfeedConfigVar;
    private BuildConfigVariable mBannerAdConfigVar;
    private BuildConfigVariable mSplashPlusConfigVar;
    private BuildConfigVariable mRemoteConfigUserIdVar;
    private BuildConfigVariable mRemoteConfigIsTestIdVar;
    private BuildConfigVariable mNotificationTimeConfigVar;
    private BuildConfigVariable mAppVersionConfigVar;
    // Holds every wrapper that OK compares and stores. It is rebuilt each time createView runs, so
    // a setting left out of it is neither detected nor saved.
    private ArrayList<BuildConfigVariable> mBuildConfigArray;
    //endregion

    /**
     * Called by the dialog.show() method.
     */
    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Back presses and outside taps cannot close the dialog, so it closes only through its
        // buttons or a restart.
        setCancelable(false);
        View customView = createView();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setView(customView);
        // Cancel has no listener, so the dialog closes and nothing edited in the views is stored.
        builder.setNegativeButton(ca.zalbezo.utils.android.R.string.cancel, null);
        builder.setPositiveButton(ca.zalbezo.utils.android.R.string.ok, (dialog, which) -> {
            // Because of short-circuit evaluation, the downgrade toggle is checked only when no
            // setting differs. A true result stores every wrapper, not just the changed ones, and
            // then restarts the app.
            if (shouldUpdateConfigSettings() || checkDownGradablePermission()) {
                updateConfigSettings();
                restartApp();
            } else {
                //noinspection ConstantConditions
                AndroidUtils.showToast(ATApp.getApp(), "No Change to Config", Toast.LENGTH_SHORT);
            }
            dismiss();
        });
        return builder.create();
    }

    /**
     * Wrapper method for showing the dialog.
     */
    public void show(FragmentManager manager) {
        // Skips showing when the base class reports a dialog already showing under the shared tag,
        // so repeated calls do not stack copies.
        if (!isDialogFragmentShowing(manager)) {
            super.show(manager, BaseDialogFragment.TAG);
        }
    }

    /**
     * Static factory
     */
    public static BuildConfigDialogFragment newInstance() {
        return new BuildConfigDialogFragment();
    }

    private int getFragmentLayout() {
        return R.layout.fragment_build_config_dialog;
    }

    /**
     * This sets the views with data.
     */
    private View createView() {

        // Inflated without a parent, because the builder attaches it to the dialog later.
        View view = getActivity().getLayoutInflater().inflate(getFragmentLayout(), null);

        // Setup Views UI
        mSearchSpinner = view.findViewById(R.id.searchSpinner);
        mSellToggleButton = view.findViewById(R.id.sellToggleButton);
        mPopupLogicFirebaseToggleButton = view.findViewById(R.id.popupLogicFirebaseToggleButton);
        mNewsFeedToggleButton = view.findViewById(R.id.newsfeedToggleButton);
        mBannerAdToggleButton = view.findViewById(R.id.bannerAdToggleButton);
        mSplashPlusToggleButton = view.findViewById(R.id.splashPlusToggleButton);
        mNotificationTimeEditText = view.findViewById(R.id.notifcationTimeEditText);
        mAppVersionEditText = view.findViewById(R.id.appVersionEditText);
        mRemoteConfigUserIdEditText = view.findViewById(R.id.remoteConfigUserIdEditText);
        mDownGradablePermissionLayout = (RelativeLayout) view.findViewById(R.id.DownGradablePermissionLayout);
        mDownGradablePermissionToggleButton = view.findViewById(R.id.DownGradablePermissionToggleButton);
        mRemoteConfigIsTestToggleButton = view.findViewById(R.id.remoteConfigIsTestToggleButton);
        mConfigClearBtn = view.findViewById(R.id.configClearBtn);
        mCrashBtn = view.findViewById(R.id.crashBtn);

        // Setup Views Model
        mBuildConfigArray = new ArrayList<>();
        // The search setting is the only one shown in a spinner. The spinner branch of configUI
        // ignores the options passed here and lists every ServerType instead.
        mSearchConfigVar = new BuildConfigVariable(Config.ServerType.class, "SearchServerTypeSharePref", mSearchSpinner,
		        BuildConfig.SEARCH_SERVER_TYPE, Config.ServerType.PRODUCTION.name(), Config.ServerType.QA.name());
        // Toggles get PRODUCTION then QA as options, so configUI shows PRODUCTION when checked and
        // QA when unchecked.
        mSellConfigVar = new BuildConfigVariable(Config.ServerType.class, "SellServerTypeSharePref", mSellToggleButton,
		        BuildConfig.SELL_SERVER_TYPE, Config.ServerType.PRODUCTION.name(), Config.ServerType.QA.name());
        mPopupLogicFirebaseConfigVar = new BuildConfigVariable(Config.ServerType.class, "PopupLogicFirebaseServerTypeSharePref",
        		mPopupLogicFirebaseToggleButton, BuildConfig.POPUP_LOGIC_FIREBASE, Config.ServerType.PRODUCTION.name(), Config.ServerType.QA.name());
        // These three defaults are booleans while the value class is ServerType. getObject maps a
        // stored false to PRODUCTION and true to QA, and storeBuildConfig writes true only when
        // the toggle reads QA. Example: with nothing stored, FALSE gives PRODUCTION, so the toggle
        // starts checked, and saving it unchanged stores false again.
        mNewsfeedConfigVar = new BuildConfigVariable(Config.ServerType.class, "NewsfeedTestSharePref", mNewsFeedToggleButton,
		        Boolean.FALSE, Config.ServerType.PRODUCTION.name(), Config.ServerType.QA.name());

        mBannerAdConfigVar = new BuildConfigVariable(Config.ServerType.class, "BannerAdTestSharePref", mBannerAdToggleButton,
                Boolean.FALSE, Config.ServerType.PRODUCTION.name(), Config.ServerType.QA.name());

        mSplashPlusConfigVar = new BuildConfigVariable(Config.ServerType.class, "SplashPlusTestSharePref", mSplashPlusToggleButton,
                Boolean.FALSE, Config.ServerType.PRODUCTION.name(), Config.ServerType.QA.name());

        // Notification time is in minutes
        mNotificationTimeConfigVar = new BuildConfigVariable("NotificationTimeSharePref",
		        mNotificationTimeEditText, ATConst.NOTIFICATION_DAY_IN_MINUTES);

        // Defaults to the installed version name. As an edit field with a text default, it counts
        // as changed whenever it is left empty.
        mAppVersionConfigVar = new BuildConfigVariable("AppVersionSharePref",
		        mAppVersionEditText, AppVersionHelper.getAppVersionName(ATApp.getPackageInfo()));

        // The listener runs from storeBuildConfig, so the remote config client receives this
        // field's text on every confirmed save, even when the field was not edited.
        mRemoteConfigUserIdVar = new BuildConfigVariable("RemoteConfigIdSharePref", mRemoteConfigUserIdEditText, RemoteConfig.getRemoteConfig().getUserId());
        mRemoteConfigUserIdVar.setStringChangeListener((newUserId) -> {
                RemoteConfig.getRemoteConfig().setUserId(ATApp.getApp().getApplicationContext(), newUserId);
        });

        // The listener runs only if the default returned by getIsTest is a Boolean, through the
        // plain-boolean branch of storeBuildConfig.
        mRemoteConfigIsTestIdVar = new BuildConfigVariable("RemoteConfigTestSharePref", mRemoteConfigIsTestToggleButton, RemoteConfig.getRemoteConfig().getIsTest());
        mRemoteConfigIsTestIdVar.setBooleanChangeListener((isTestBool) -> {
            RemoteConfig.getRemoteConfig().setIsTest(ATApp.getApp().getApplicationContext(), isTestBool);
        });

        // Settings are compared and stored in this order.
        mBuildConfigArray.add(mSearchConfigVar);
        mBuildConfigArray.add(mSellConfigVar);
		mBuildConfigArray.add(mPopupLogicFirebaseConfigVar);
        mBuildConfigArray.add(mNewsfeedConfigVar);
        mBuildConfigArray.add(mBannerAdConfigVar);
        mBuildConfigArray.add(mSplashPlusConfigVar);
        mBuildConfigArray.add(mNotificationTimeConfigVar);
        mBuildConfigArray.add(mAppVersionConfigVar);
        mBuildConfigArray.add(mRemoteConfigUserIdVar);
        mBuildConfigArray.add(mRemoteConfigIsTestIdVar);

        // Setup Button Listeners
        initCopyButtons(view);

        // Clears the stored overrides and restarts at once, bypassing the OK comparison.
        mConfigClearBtn.setOnClickListener((View clickedView) -> {
            Config.clearBuildConfigSettings();
            restartApp();
        });

        mCrashBtn.setOnClickListener((View clickedView) -> {
            throw new RuntimeException("Force Crash");
        });

        initFindAdByIdButton(view);

        // Only writes the remote config feature state to the log; it changes nothing in the
        // dialog.
        testOptimizelySdkSettings();

        // Must run after the downgrade layout and toggle are bound above, since it reads both.
        setDownGradablePermission();

        return view;
    }

    /**
     * @return true if config vars are different than what we have saved
     */
    private boolean shouldUpdateConfigSettings() {
        // Returns at the first wrapper whose view differs from storage. Each check reads the
        // stored value again through getObject.
        for (BuildConfigVariable configVariable : mBuildConfigArray) {
            if (!configVariable.isConfigSettingEquals()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Update Config Settings
     */
    private void updateConfigSettings() {
        // Writes every wrapper, including unchanged ones, so the user id and test-flag listeners
        // fire on each save.
        for (BuildConfigVariable configVariable : mBuildConfigArray) {
            configVariable.storeBuildConfig();
        }
    }

    /**
     * Relaunch the app from the splash screen and kill the current process.
     */
    private void restartApp() {
        // NEW_TASK together with CLEAR_TASK starts the splash screen in a new task and drops the
        // current back stack. Killing the app's own process next means no in-memory state survives
        // into the relaunch.
        AndroidUtils.startActivity(getActivity(), SplashActivity.class, new Bundle(), Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Process.killProcess(Process.myPid());
    }

    /**
     * Make sure that the current build's targetSdk version support feature you want to test.
     */
    private void setDownGradablePermission() {
        // revokeSelfPermissionOnKill exists only from API 33 (TIRAMISU), so older devices hide the
        // option.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            mDownGradablePermissionLayout.setVisibility(View.GONE);
        } else {
            mDownGradablePermissionToggleButton.setOnClickListener((View view) -> {
                // Only switching the toggle on asks for revocation; switching it off again does
                // not cancel a request already made.
                if (mDownGradablePermissionToggleButton.isChecked()) {
                    downGradePermission();
                    AndroidUtils.showToast(ATApp.getApp(), "Runtime permissions will be revoked, if granted.", Toast.LENGTH_SHORT);
                }
            });
        }
    }

    // Lets OK restart the app even when no setting changed, because the requested revocations take
    // effect only once the process is killed.
    private boolean checkDownGradablePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return mDownGradablePermissionToggleButton.isChecked();
        }
        return false;
    }

    private void downGradePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (mDownGradablePermissionToggleButton.isChecked()) {
                // Each permission is revoked only if it is currently granted; see
                // revokePermission.
                revokePermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                revokePermission(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    private void revokePermission(String permission) {
        // Android applies a self-revocation once the app process is killed, which restartApp does
        // after OK.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(requireActivity(), permission)
                == PackageManager.PERMISSION_GRANTED) {
            requireActivity().revokeSelfPermissionOnKill(permission);
        }
    }

    // The button shows the label above the identifier. Tapping it copies the identifier under that
    // label and shows a toast. The click checks the context again, because the fragment may be
    // detached by then.
    private void initCopyButton(Button button, String label, String id) {
        button.setText((label + "\n" + id));
        button.setOnClickListener((View view) -> {
            final Context context = getContext();
            if (context == null) {
                return;
            }
            ApplicationUtils.Companion.copyToClipboard(getContext(), label, id);
            Toast.makeText(context, label + " copied.", Toast.LENGTH_SHORT).show();
        });
    }

    private void initCopyButtons(View view) {
        // Without a context, these buttons keep their layout text and get no click listeners.
        if (getContext() == null) {
            return;
        }
        Button authorisationKeyButton = view.findViewById(R.id.authorizationKey);
        String authorisationKey = WebServiceApiAdapater.getAuthorizationKey();
        initCopyButton(authorisationKeyButton, "Authorization Key", authorisationKey);

        Button advertiserIdButton = view.findViewById(R.id.advertiserId);
        String androidAdvertiserId = AnalyticsIdentifiersService.INSTANCE.getAndroidAdvertisingId();
        initCopyButton(advertiserIdButton, "Advertiser Id", androidAdvertiserId);

        Button catIdButton = view.findViewById(R.id.catId);
        // New provider instances read the current ids each time the dialog view is created.
        String catId = new CatIdProviderDefault().get();
        initCopyButton(catIdButton, "Cat Id", catId);

        Button profileIdButton = view.findViewById(R.id.profileId);
        String profileId = new ProfileIdProviderDefault().get();
        initCopyButton(profileIdButton, "Profile Id", profileId);
    }

    private void initFindAdByIdButton(View view) {
        // ViewModelProvider(this) scopes the view model to this fragment, so it is kept while the
        // fragment lives.
        FindAdByIdViewModelDefault findAdByIdViewModelDefault = new ViewModelProvider(this).get(FindAdByIdViewModelDefault.class);
        Button findAdByIdButton = view.findViewById(R.id.findAdById);
        ComposeView findAdByIdComposeView = view.findViewById(R.id.findAdByIdComposeView);

        // The context is captured once here and reused by later clicks. With no context, the
        // button gets no listener.
        final Context context = getContext();
        if (context == null) {
            return;
        }

        findAdByIdButton.setOnClickListener((View clickedView) -> {
            FindAdByIdHelperKt.showFindAdByIdDialog(findAdByIdViewModelDefault, findAdByIdComposeView, context);
        });
    }

    // Reads one feature flag, its testString variable and the remote config user id, and logs
    // them. Nothing is shown or stored.
    private void testOptimizelySdkSettings() {
        final IRemoteConfig remoteConfig = RemoteConfig.getRemoteConfig();
        boolean enable = remoteConfig.isFeatureEnabled(RemoteConfigFeature.OptimizelySdkTest.INSTANCE);
        String userId = remoteConfig.getUserId();
        String variableString = remoteConfig.getFeatureVariableString(RemoteConfigFeature.OptimizelySdkTest.INSTANCE, "testString");

        ATLog.d("OptimizelySdkTest active: " + enable + " with variable: " + variableString + " for user id: " + userId);
    }

    /**
     * inner class for plugging in build config vars.
     * This encapsulates a build var which might be represented as a view (spinner, edittext, togglebutton)
     */
    public class BuildConfigVariable {
        //region Vars
        private String prefKey;
        /**
         * The view type decides how configUI, isConfigSettingEquals and storeBuildConfig read and
         * write the value. Only ToggleButton, EditText and Spinner are handled; other views are
         * ignored.
         */
        private View view;
        /**
         * Serves as the fallback when reading. Its runtime type also picks which typed preference
         * accessor is used for reads and writes.
         */
        private Object defaultValue;
        /**
         * Optional. When it is set and differs from the default's class, getObject maps the stored
         * value to this class; only ServerType is handled.
         */
        private Class valueClass;
        /**
         * For toggles, index 0 is the checked text and index 1 the unchecked text. The array is
         * ignored if it has fewer than two entries.
         */
        private String[] options;
        private BooleanChangeListener booleanChangeListener;
        private StringChangeListener stringChangeListener;
        //endregion

        /**
	     * @param prefKey        the preference key
	     * @param view          the view
	     * @param defaultValue  the default value
	     * @param options       the options
	     */
	    public BuildConfigVariable(String prefKey, View view, Object defaultValue, String... options) {
            // Passes no value class, so the value is read and written with the default's own type.
            this(null, prefKey, view, defaultValue, options);
        }

        /**
         * @param valueClass the class the stored value is mapped to
         * @param prefKey the preference key
         * @param view the view
         * @param defaultValue the default value
         * @param options the options
         */
        public BuildConfigVariable(Class valueClass, String prefKey, View view, Object defaultValue, String... options) {
            this.valueClass = valueClass;
            this.prefKey = prefKey;
            this.view = view;
            this.defaultValue = defaultValue;
            this.options = options;

            // Fills the view during construction, so the view shows the stored value from the
            // moment the wrapper exists.
            configUI();
        }

        void setBooleanChangeListener(BooleanChangeListener booleanChangeListener) {
            this.booleanChangeListener = booleanChangeListener;
        }

        void setStringChangeListener(StringChangeListener stringChangeListener) {
            this.stringChangeListener = stringChangeListener;
        }

	    /**
	     * Configure the views UI
	     */
	    @SuppressWarnings({"unchecked"})
	    public void configUI() {
            // Reads the stored value, or the default, once and shows it according to the view
            // type.
            Object val = getObject();
            if (view instanceof ToggleButton) {
                // setup toggle button state
                if (this.options != null && this.options.length >= 2) {
                    ((ToggleButton) view).setTextOn(this.options[0]);
                    ((ToggleButton) view).setTextOff(this.options[1]);
                }
                // An enum value checks the toggle when its name matches the checked text. With
                // options PRODUCTION and QA, a stored QA leaves the toggle unchecked and showing
                // QA.
                if (val instanceof Enum) {
                    ((ToggleButton) view).setChecked(((Enum) val).name().equals(((ToggleButton) view).getTextOn()));
                } else if (val instanceof Boolean) {
                    ((ToggleButton) view).setChecked((Boolean) val);
                } else if (val instanceof String) {
                    ((ToggleButton) view).setChecked(((ToggleButton) view).getTextOn().equals(val));
                }
            } else if (view instanceof EditText) {
                // setup edittext values
                ((EditText) view).setText(val.toString());
            } else if (view instanceof Spinner) {
                // Falls back to the first ServerType when the stored name matches none.
                int pos = 0;
                Config.ServerType[] values = Config.ServerType.values();
                // The adapter is filled with every ServerType name in declaration order, so
                // adapter positions match the indices of values().
                ArrayAdapter<String> adapter = UIAdapterHelper.getSpinnerArrayAdapter(getActivity());
                for (int i = 0; i < values.length; i++) {
                    adapter.add(values[i].name());
                    if (val.toString().equals(values[i].name())) {
                        pos = i;
                    }
                }
                // setup the spinner options
                ((Spinner) view).setAdapter(adapter);
                ((Spinner) view).setSelection(pos);
            }
        }

        /**
         * Get the Object value from the shared preference given its default value.
         *
         * @return the object
         */
        public Object getObject() {
            // Mapping applies only when a value class is given and the default is not already of
            // that class. A ServerType default skips straight to the plain lookup below.
            if (valueClass != null && !this.defaultValue.getClass().equals(valueClass)) {
                if (Config.ServerType.class.equals(valueClass)) {
                    if (this.defaultValue instanceof String) {
                        return Config.ServerType.valueOf(Config.getBuildConfig(prefKey, (String) defaultValue));
                    } else if (this.defaultValue instanceof Boolean) {
                        boolean defaultVal = Config.getBuildConfig(prefKey, (boolean) defaultValue);
                        // A stored true maps to QA and false to PRODUCTION.
                        return defaultVal ? Config.ServerType.QA : Config.ServerType.PRODUCTION;
                    }
                }
            }

            // Otherwise the default's runtime type picks the matching typed accessor. A default of
            // any other type returns null.
            if (this.defaultValue instanceof Config.ServerType) {
                return Config.getBuildConfig(prefKey, (Config.ServerType) defaultValue);
            } else if (this.defaultValue instanceof String) {
                return Config.getBuildConfig(prefKey, (String) defaultValue);
            } else if (this.defaultValue instanceof Boolean) {
                return Config.getBuildConfig(prefKey, ((Boolean) defaultValue).booleanValue());
            } else if (this.defaultValue instanceof Integer) {
                return Config.getBuildConfig(prefKey, ((Integer) defaultValue).intValue());
            } else if (this.defaultValue instanceof Long) {
                return Config.getBuildConfig(prefKey, ((Long) defaultValue).longValue());
            }

            return null;
        }

        /**
         * Compares current view setting to saved object
         *
         * @return is the user preference same as preference stored
         */
        public boolean isConfigSettingEquals() {
            // Compares the view's current state with a new read of storage; true means unchanged.
            Object val = getObject();
            //noinspection RedundantIfStatement
            if (view instanceof ToggleButton) {
                if (val instanceof Boolean) {
                    // Toggles with a non-boolean value are compared by text, so a checked toggle
                    // showing PRODUCTION equals a stored PRODUCTION.
                    return ((ToggleButton) view).isChecked() == (Boolean) val;
                } else {
                    return ((ToggleButton) view).getText().toString().equals(val.toString());
                }
            } else if (view instanceof EditText) {
                String number = ((EditText) view).getText().toString();
                if (defaultValue instanceof String || defaultValue instanceof Integer) {
                    // An empty field never equals storage, so clearing it counts as a change.
                    // Example: text 30 against a stored 30 is equal.
                    return StringHelper.isNotEmpty(number) && number.equals(val.toString());
                }
            } else if (view instanceof Spinner) {
                return ((Spinner) view).getSelectedItem().toString().equals(val.toString());
            }
            // Edit fields with other default types, and unhandled view types, always report
            // unchanged.
            return true;
        }

        /**
         * store shared preference key/value
         */
        public void storeBuildConfig() {
            // val is read here only to tell a ServerType-mapped boolean toggle from a plain one.
            Object val = getObject();
            if (view instanceof ToggleButton) {
                String value = ((ToggleButton) view).getText().toString();
                // A ServerType default stores the enum named by the toggle's visible text.
                if (defaultValue instanceof Config.ServerType) {
                    Config.storeBuildConfig(prefKey, Config.ServerType.valueOf(value));
                } else if (defaultValue instanceof Boolean) {
                    if (val instanceof Config.ServerType) {
                        // Stores true only when the visible text is QA, which reverses the mapping
                        // in getObject.
                        boolean boolValue = Config.ServerType.QA.equals(Config.ServerType.valueOf(value));
                        Config.storeBuildConfig(prefKey, boolValue);
                    } else {
                        boolean currBoolValue = ((ToggleButton) view).isChecked();
                        Config.storeBuildConfig(prefKey, currBoolValue);
                        if (booleanChangeListener != null) {
                            booleanChangeListener.onValueChanged(currBoolValue);
                        }
                    }
                }
            } else if (view instanceof EditText) {
                String value = ((EditText) view).getText().toString();
                if (defaultValue instanceof String) {
                    Config.storeBuildConfig(prefKey, value);
                    if (stringChangeListener != null) {
                        stringChangeListener.onValueChanged(value);
                    }
                } else if (defaultValue instanceof Integer) {
                    // Text that is not numeric, or is empty, fails to parse. The error is logged
                    // when debug logging is on, nothing is stored, and the previous value stays.
                    try {
                        Config.storeBuildConfig(prefKey, Integer.valueOf(value));
                    } catch (Exception e) {
                        if (ATLog.DEBUG_D_ON) {
                            ATLog.e(ATLog.TAG, "isConfigSettingEquals Value Type not found:" + defaultValue.getClass().getSimpleName() + " " + e.getMessage());
                        }
                    }
                }
            } else if (view instanceof Spinner) {
                String value = ((Spinner) view).getSelectedItem().toString();
                // Only a ServerType default leads to a write from the spinner.
                if (this.defaultValue instanceof Config.ServerType) {
                    Config.storeBuildConfig(prefKey, Config.ServerType.valueOf(value));
                }
            }
        }
    }

    @FunctionalInterface
    interface BooleanChangeListener {
        /**
         * Receives the toggle's checked state after it has been stored.
         */
        void onValueChanged(boolean newValue);
    }

    @FunctionalInterface
    interface StringChangeListener {
        /**
         * Receives the field's text after it has been stored.
         */
        void onValueChanged(String newValue);
    }
}
