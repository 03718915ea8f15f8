/*
 * Static helpers for the legacy sign-on flow: a pair of reversible text-to-number encoders, a
 * check of the manifest's Facebook app id against the production id, and a request to resend an
 * activation email whose outcome is shown as a toast.
 */
package ca.zalbezo.userapp.legacy.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.network.asyntasks.SSOAccountAsynTask;
import ca.zalbezo.userapp.modules.build_config.Environment;
import ca.zalbezo.utils.StringHelper;

public class SSOHelper {

    /**
     * Inverts getString: each comma-separated number v becomes the char (v >> 3) - 7, then the
     * result is reversed, so "576," gives 'A' because 576 >> 3 = 72 and 72 - 7 = 65. split drops
     * the trailing comma; a non-numeric or empty piece throws NumberFormatException.
     */
    public static String getRevertString(String str){

        String tempString = "";
        String[] dataArr = str.split(",");
        int i;
        for(i = 0; i < dataArr.length; i++)
            tempString = tempString.concat(Character.toString((char)((Integer.valueOf(dataArr[i]) >> 3) - 7)));

        tempString = new StringBuilder(tempString).reverse().toString(); //reverse the string

        return tempString;
    }

    /**
     * Walks from the last char to the first, writing each char c as (c + 7) << 3 followed by a
     * comma, so "A" becomes "576,".
     */
    public static String getString(String str){

        String tempString = "";
        int i;
        for(i = str.length() - 1;i >= 0; i--)
            tempString = tempString.concat(String.valueOf((str.charAt(i) + 7) << 3) + ",");

        return tempString;

    }

    /**
     * Production only when the manifest meta-data id equals the production id resource; a
     * package-lookup failure leaves the id empty and gives null, as does any other id.
     */
    public static Environment getSSOFacebookAccountType(Context context){

        String holdKey = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            holdKey = applicationInfo.metaData.getString("com.facebook.sdk.ApplicationId");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        if (!StringHelper.isEmpty(holdKey) && ATApp.getApp().getResources().getString(R.string.facebook_app_id_prod).equals(holdKey))
            return Environment.Production;

        return null;

    }


    /** Asks the legacy SSO API to send the account's activation email again, and tells how it went. */
    public static void resendActivationEmail(Activity activity, String email) {
        // A null result counts as success, so the toast shows the success title with the email;
        // only a result reporting an error shows its message.
        new SSOAccountAsynTask(activity, SSOAccountAsynTask.SSOAccountTask.RESEND_ACTIVATION_EMAIL, result ->
                Toast.makeText(activity, result != null && result.hasError() ? result.getErrorMessage()
                        : activity.getString(R.string.sso_successful_registration_title, email), Toast.LENGTH_LONG).show()
        ).execute(email);
    }
}
