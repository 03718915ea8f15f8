/*
 * Shows a developer settings dialog whose spinners, text fields and toggles are bound to stored
 * build config values, plus buttons to copy identifiers, force a crash, clear stored configs, dump
 * notification logs and look up an ad by id. createView fills three option lists by reading the
 * current config into each widget; pressing OK compares every widget with its stored value through
 * BuildConfigDialogHelper. If anything changed, or the permission downgrade toggle is on (API
 * 33+), every option is stored, its callback run, and the app is restarted in a fresh process.
 * Cancel closes without storing anything.
 */
package ca.zalbezo.userapp.legacy.ui.dialog.build_config;

import android.Manifest;
import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.BaseDialogFragment;
import ca.zalbezo.axle.compose.core.ComposeView;
import ca.zalbezo.remote_config.RemoteConfigCore;
import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import ca.zalbezo.utils.UIAdapterHelper;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService;
import ca.zalbezo.userapp.legacy.network.apiadapter.WebServiceApiAdapater;
import ca.zalbezo.userapp.legacy.ui.dialog.findadbyid.FindAdByIdHelperKt;
import ca.zalbezo.userapp.legacy.ui.dialog.findadbyid.FindAdByIdViewModelDefault;
import ca.zalbezo.userapp.legacy.ui.phone.SplashActivity;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.PrivateCatIdProviderDefault;
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault;
import ca.zalbezo.userapp.modules.build_config.ApiUrl;
import ca.zalbezo.userapp.modules.build_config.BuildConfigDialogHelper;
import ca.zalbezo.userapp.modules.build_config.ConfigApi;
import ca.zalbezo.userapp.modules.build_config.ConfigBoolean;
import ca.zalbezo.userapp.modules.build_config.ConfigDialogOption;
import ca.zalbezo.userapp.modules.build_config.ConfigProvider;
import ca.zalbezo.userapp.modules.build_config.ConfigString;
import ca.zalbezo.userapp.modules.build_config.ConfigSwapper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.ApplicationUtils;
import ca.zalbezo.utils.exceptions.UserTriggeredException;
import ca.zalbezo.utils.interop.FunInterfaceIn;

import java.util.ArrayList;
import java.util.List;

public class BuildConfigDialogFragment extends BaseDialogFragment {

    /**
     * Only shown on API 33 and above; setDownGradablePermission hides it on older versions.
     */
    private RelativeLayout downGradablePermissionLayout;
    private ToggleButton downGradablePermissionToggleButton;

    /*** CONFIG REGISTERED VIEWS ***/

    private final List<ConfigDialogOption<Spinner>> registeredSpinners = new ArrayList<>();
    private final List<ConfigDialogOption<EditText>> registeredEditTexts = new ArrayList<>();
    private final List<ConfigDialogOption<ToggleButton>> registeredToggleButtons = new ArrayList<>();

    /*** LIFECYCLE ***/

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With cancel disabled, back presses and outside taps do not close the dialog; only the
        // two buttons do.
        setCancelable(false);

        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(getActivity())
                        .setView(createView());

        // A null listener means Cancel just closes the dialog, leaving all stored configs
        // untouched.
        alertDialogBuilder.setNegativeButton(ca.zalbezo.utils.android.R.string.cancel, null);
        alertDialogBuilder.setPositiveButton(ca.zalbezo.utils.android.R.string.ok, (dialog, which) -> {
            // The downgrade toggle alone is enough to store and restart, because the
            // self-revocation requested on API 33+ only applies once the process is killed.
            if (shouldUpdateConfigSettings() || checkDownGradablePermission()) {
                updateConfigSettings();
                restartApp();
            } else {
                AndroidUtils.showToast(ATApp.getApp(), "No Change to Config", 0);
            }
            // On the no-change path this is what closes the dialog after the toast.
            dismiss();
        });

        return alertDialogBuilder.create();
    }

    /*** PRIVATE METHODS ***/
    private boolean checkDownGradablePermission() {
        // Same API gate as downGradePermission, so on older devices this is false and only real
        // config changes cause a restart.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && downGradablePermissionToggleButton.isChecked();
    }

    private View createView() {
        // Inflated without a parent because the AlertDialog supplies the container through
        // setView.
        View view = requireActivity().getLayoutInflater().inflate(getFragmentLayout(), null);
        downGradablePermissionLayout = view.findViewById(R.id.DownGradablePermissionLayout);
        downGradablePermissionToggleButton = view.findViewById(R.id.DownGradablePermissionToggleButton);
        Button clearConfigButton = view.findViewById(R.id.configClearBtn);
        Button crashButton = view.findViewById(R.id.crashBtn);
        Button copyNotificationLogsButton = view.findViewById(R.id.copyNotificationLogsButton);

        // Each widget is preset from ConfigSwapper here, which is what lets the OK handler tell an
        // edited value from an untouched one.
        registerConfigDialogOptions(view);
        initCopyButtons(view);

        // Clearing is followed by a restart so the app comes back up in a new process after the
        // stored configs are gone.
        clearConfigButton.setOnClickListener(v -> {
            ConfigSwapper.clearStoredConfigs();
            restartApp();
        });
        crashButton.setOnClickListener(v -> {
            // The exception is thrown from the click handler and is not caught here, so it crashes
            // the app.
            throw new UserTriggeredException("Force Crash");
        });
        copyNotificationLogsButton.setOnClickListener(v -> SalesforceLogDump.INSTANCE.copyToClipBoard());

        initFindAdByIdButton(view);

        // Only writes a debug log line; it does not change any widget.
        testOptimizelySdkSettings();
        setDownGradablePermission();

        return view;
    }

    /**
     * revokeSelfPermissionOnKill only queues the revocation; it happens when the process is
     * killed, which restartApp does.
     */
    private void downGradePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                downGradablePermissionToggleButton.isChecked()) {
            revokePermission(Manifest.permission.ACCESS_COARSE_LOCATION);
            revokePermission(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    private int getFragmentLayout() {
        return R.layout.fragment_build_config_dialog;
    }

    private void initCopyButton(Button button, String toCopyTitle, String toCopyValue) {
        // Label shows the title on one line and the value under it; the value is captured now, so
        // later changes are not reflected on the button.
        button.setText(toCopyTitle + "\n" + toCopyValue);
        button.setOnClickListener(view -> {
            final Context context = getContext();
            // The fragment may be detached by the time of the click; without a context neither the
            // clipboard nor the toast can be used.
            if (context == null) {
                return;
            }

            ApplicationUtils.Companion.copyToClipboard(getContext(), toCopyTitle, toCopyValue);
            Toast.makeText(context, toCopyTitle + " copied.", Toast.LENGTH_SHORT).show();
        });
    }

    private void initCopyButtons(View view) {
        if (getContext() == null) {
            return;
        }

        // Each identifier is read once while the view is built.
        initCopyButton(view.findViewById(R.id.authorizationKey), "Authorization Key", WebServiceApiAdapater.getAuthorizationKey());
        initCopyButton(view.findViewById(R.id.advertiserId), "Advertiser Id", AnalyticsIdentifiersService.INSTANCE.getAndroidAdvertisingId());
        initCopyButton(view.findViewById(R.id.privateCatId), "Private Cat Id", new PrivateCatIdProviderDefault().get());
        initCopyButton(view.findViewById(R.id.profileId), "Profile Id", new ProfileIdProviderDefault().get());
    }

    private void initFindAdByIdButton(View view) {
        // ViewModelProvider(this) scopes the view model to this fragment, so it lives as long as
        // the dialog fragment.
        FindAdByIdViewModelDefault findAdByIdViewModel = new ViewModelProvider(this).get(FindAdByIdViewModelDefault.class);
        final Button findAdButton = view.findViewById(R.id.findAdById);
        final ComposeView findAdByIdComposeView = view.findViewById(R.id.findAdByIdComposeView);
        Activity activity = getActivity();

        // Without an attached activity no listener is set and the button does nothing.
        if (activity != null) {
            findAdButton.setOnClickListener(view1 ->
                    FindAdByIdHelperKt.showFindAdByIdDialog(findAdByIdViewModel, findAdByIdComposeView, activity)
            );
        }
    }

    public static BuildConfigDialogFragment newInstance() {
        return new BuildConfigDialogFragment();
    }

    private void registerConfigDialogOptions(View view) {
        // api configs
        registerSpinner(view.findViewById(R.id.searchSpinner), ConfigApi.MarketApiHost);
        registerSpinner(view.findViewById(R.id.sellSpinner), ConfigApi.SellServer);
        registerSpinner(view.findViewById(R.id.newsfeedSpinner), ConfigApi.NewsFeedServer);
        registerSpinner(view.findViewById(R.id.bannerAdSpinner), ConfigApi.BannerAdServer);
        registerSpinner(view.findViewById(R.id.splashPlusSpinner), ConfigApi.SplashPlusAdServer);
        // misc configs
        registerEditText(view.findViewById(R.id.notifcationTimeEditText), ConfigString.NotificationTime);
        registerEditText(view.findViewById(R.id.appVersionEditText), ConfigString.GaAppVersion);
        // The callback runs only after OK stores the value; it pushes the typed text to the remote
        // config as its user id.
        registerEditText(
                view.findViewById(R.id.remoteConfigUserIdEditText),
                ConfigString.RemoteConfigUserId,
                editText -> {
                    String userId = editText.getText().toString();
                    RemoteConfigCore.getRemoteConfig().setUserId(ATApp.getApp().getApplicationContext(), userId);
                });
        // After storing, the toggle state is also passed to the remote config as its test flag.
        registerToggleButton(
                view.findViewById(R.id.remoteConfigIsTestToggleButton),
                ConfigBoolean.RemoteConfigIsTest,
                toggleButton -> {
                    boolean isTest = toggleButton.isChecked();
                    RemoteConfigCore.getRemoteConfig().setIsTest(ATApp.getApp().getApplicationContext(), isTest);
                });
    }

    private void registerEditText(EditText editText,
                                  ConfigString configString) {
        // Convenience overload for fields that need no action beyond storing.
        registerEditText(editText, configString, null);
    }

    private void registerEditText(EditText editText,
                                  ConfigString configString,
                                  FunInterfaceIn<EditText> onConfigUpdate) {
        editText.setText(ConfigSwapper.get(configString));
        registeredEditTexts.add(new ConfigDialogOption<>(editText, configString, onConfigUpdate));
    }

    private void registerSpinner(Spinner spinner,
                                 ConfigApi configApi) {
        ArrayAdapter<ApiUrl> spinnerArrayAdapter = UIAdapterHelper.getSpinnerArrayAdapter(getActivity());
        // The adapter gets these items in provider order, so list indexes match spinner positions.
        List<ApiUrl> apis = ConfigProvider.provideApi(configApi);

        spinner.setAdapter(spinnerArrayAdapter);
        apis.forEach(spinnerArrayAdapter::add);
        // Selection is the position of the stored ApiUrl in the provided list, found with equals;
        // indexOf gives -1 when it is absent.
        spinner.setSelection(apis.indexOf(ConfigSwapper.get(configApi)));

        // Spinners carry no callback; updateConfigSettings skips the invoke for them.
        registeredSpinners.add(new ConfigDialogOption<>(spinner, configApi, null));
    }

    private void registerToggleButton(ToggleButton toggleButton,
                                      ConfigBoolean configBoolean,
                                      FunInterfaceIn<ToggleButton> onConfigUpdate) {
        toggleButton.setChecked(ConfigSwapper.get(configBoolean));
        registeredToggleButtons.add(new ConfigDialogOption<>(toggleButton, configBoolean, onConfigUpdate));
    }

    private void restartApp() {
        // NEW_TASK with CLEAR_TASK discards the current activity stack so the splash screen starts
        // a fresh task.
        AndroidUtils.startActivity(
                getActivity(),
                SplashActivity.class,
                new Bundle(),
                Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Killing the process drops all in-memory state and triggers any pending self-revoked
        // permissions.
        Process.killProcess(Process.myPid());
    }

    private void revokePermission(String permission) {
        int checkSelfPermission = ContextCompat.checkSelfPermission(
                requireActivity(), permission);

        // Only permissions currently granted are queued for revocation; denied ones are left
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
            requireActivity().revokeSelfPermissionOnKill(permission);
        }
    }

    private void setDownGradablePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            downGradablePermissionLayout.setVisibility(View.GONE);
        } else {
            downGradablePermissionToggleButton.setOnClickListener(view -> {
                // Unchecking the toggle does nothing here, so requests already queued are not
                // withdrawn.
                if (downGradablePermissionToggleButton.isChecked()) {
                    downGradePermission();
                    AndroidUtils.showToast(
                            ATApp.getApp(),
                            "Runtime permissions will be revoked, if granted.",
                            0);
                }
            });
        }
    }

    private boolean shouldUpdateConfigSettings() {
        // Each list is checked with anyMatch; one changed widget in any list is enough to return
        // true.
        boolean isSpinnerUpdated = registeredSpinners.stream()
                .anyMatch(BuildConfigDialogHelper::isConfigSpinnerUpdated);
        boolean isEditTextUpdated = registeredEditTexts.stream()
                .anyMatch(BuildConfigDialogHelper::isConfigEditTextUpdated);
        boolean isToggleButtonUpdated = registeredToggleButtons.stream()
                .anyMatch(BuildConfigDialogHelper::isConfigToggleButtonUpdated);

        return isSpinnerUpdated || isEditTextUpdated || isToggleButtonUpdated;
    }

    private void testOptimizelySdkSettings() {
        boolean isEnableOptimizelySdk = RemoteConfigFeature.OptimizelySdkTest.INSTANCE.isEnabled();
        String userId = RemoteConfigCore.getRemoteConfig().getUserId();

        ATLog.d("OptimizelySdkTest active: " + isEnableOptimizelySdk + " with variable: " + RemoteConfigFeature.OptimizelySdkTest.INSTANCE.getTestString() + " for user id: " + userId);
    }

    /**
     * Every registered option is stored, changed or not, in the order spinners, text fields,
     * toggles, and each callback runs right after its own option is stored.
     */
    private void updateConfigSettings() {
        registeredSpinners.forEach((option) -> {
            BuildConfigDialogHelper.storeSpinnerConfig(option);
            if (option.getOnConfigUpdate() != null) {
                option.getOnConfigUpdate().invoke(option.getDialog());
            }
        });
        registeredEditTexts.forEach((option) -> {
            BuildConfigDialogHelper.storeEditTextConfig(option);
            if (option.getOnConfigUpdate() != null) {
                option.getOnConfigUpdate().invoke(option.getDialog());
            }
        });
        registeredToggleButtons.forEach((option) -> {
            BuildConfigDialogHelper.storeToggleButtonConfig(option);
            if (option.getOnConfigUpdate() != null) {
                option.getOnConfigUpdate().invoke(option.getDialog());
            }
        });
    }

    public void show(FragmentManager manager) {
        // Skips showing when isDialogFragmentShowing reports it showing, so repeated calls don't
        // stack copies under TAG.
        if (!isDialogFragmentShowing(manager)) {
            super.show(manager, TAG);
        }
    }
}
