package ca.zalbezo.userapp.legacy.util;

import ca.zalbezo.android.interfaces.IPackageInfo;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

public class AppVersionHelper
{
    /**
     * Requires one to three dot-separated numeric levels at the start, then allows any suffix. So
     * "6.9.30-beta" passes validation, but that suffix later breaks numeric parsing.
     */
    public static final String VERSION_NAME_REGEX = "^\\d+((\\.\\d+)?\\.\\d+)?.*";
    public static final String VERSION_NUMBER_DELIMITER = "\\.";

    /**
     * Compares app version names against provided patterns, where '*' matches anything.
     * @param verName The app version name to check.
     * @param versionNamePatterns a var-args list of patterns.
     * @return If true the app version name matches at least one pattern in versionNamePatterns.
     */
    public static boolean checkVersionNamesMatch(String verName, String... versionNamePatterns)
    {
        boolean isMatch = false;
        if (isVersionNameValid(verName))
        {
            for (String pattern : versionNamePatterns)
            {
                // Each '*' becomes a lazy wildcard group, so "6.9.*" turns into "6.9.(.*?)". Other
                // regex characters, including '.', are not escaped and keep their regex meaning.
                pattern = pattern.trim().replaceAll("[*]", "(.*?)");
                // The pattern after the rewrite must also pass the version regex, so a pattern
                // that does not start with a digit never matches.
                if (isVersionNameValid(pattern) && verName.matches(pattern))
                {
                    isMatch = true;
                    break;
                }
            }
        }
        else
        {
            ATLog.e("at_data", "checkVersionNamesMatch invalid version names.");
        }

        return isMatch;
    }

    /**
     * This method returns the App Version in the format v{versionName}.{versionCode}
     * @param packageInfo
     * @return the app version, or an empty string if there is no version name
     */
    public static String getAppVersion(IPackageInfo packageInfo) {
        String appVersion = "";
        // The version code is appended only when a version name exists, e.g. name "6.9" with code
        // 113 gives "v6.9.113".
        String majorVersion = getAppVersionName(packageInfo);
        if (!StringHelper.isEmpty(majorVersion)) {
            appVersion = "v" + majorVersion + "." + packageInfo.getVersionCode();
        }
        return appVersion;
    }

    /**
     * This method returns the App version name.
     * @param packageInfo
     * @return the app version name
     */
    public static String getAppVersionName(IPackageInfo packageInfo)
    {
        return packageInfo.getVersionName();
    }
    /**
     * Compares if the version is less than the given version name
     * Example: 6.9.30.113 versionName is less then 6.9.32.100
     * 6.9.33.100 is NOT less then 6.9.32.100
     * @param verName The app version name to check.
     * @param otherVerName The other app version name to check.
     * @return true if the app version name versionName is LESS THAN the other app version name
     */
    public static boolean isVersionNameLessThan(String verName, String otherVerName)
    {
        boolean isLessThan = false;

        if (isVersionNameValid(verName) && isVersionNameValid(otherVerName))
        {
            String[] nums1 = verName.split(VERSION_NUMBER_DELIMITER);
            String[] nums2 = otherVerName.split(VERSION_NUMBER_DELIMITER);

            // Compare versions promoted up the different version levels
            // eg. Compare 4.3.2 and 4.4.1
            int length = nums1.length;
            for (int i=0; i < nums1.length;)
            {
                // stop once the shorter other version has no more levels
                if( nums1.length > nums2.length)
                {
                    if(i>=nums2.length)
                        break;
                }

                try
                {
                    // A suffix that is not numeric, such as "30-beta", throws here and ends the
                    // comparison with the result still false.
                    int num1Val = Integer.valueOf( nums1[i] );
                    int num2Val = Integer.valueOf( nums2[i] );

                    // exit if verName < otherVerName (base on promotion levels)
                    if (Integer.compare(num1Val, num2Val) < 0)
                    {
                        isLessThan = true;
                        break;
                    }
                    else if ((Integer.compare(num1Val,num2Val) == 0) && length < nums2.length && i == length - 1)
                    {
                        if(Integer.valueOf(nums2[length]) > 0){
                            isLessThan = true;
                            break;
                        }
                    }
                    // otherwise exit if not equal (base on promotion levels)
                    else if (Integer.compare(num1Val, num2Val) > 0)
                    {
                        break;
                    }
                    i++;
                }
                catch (NumberFormatException nfe)
                {
                    TMGLog.eLogErrorAndCrashInDev("at_data", "isVersionNameLessThan comparing invalid version names.", true);
                    break;
                }
            }
        }
        else
        {
            ATLog.e("at_data", "isVersionNameLessThan invalid version names.");
        }

        return isLessThan;
    }

    /**
     * Determines if an app version name is valid.
     * @param versionName A version name String to check if it matches our defined version name requirements.
     * @return boolean: True if valid, false otherwise.
     */
    public static boolean isVersionNameValid(String versionName)
    {
        return !StringHelper.isEmpty(versionName) && versionName.matches(VERSION_NAME_REGEX);
    }
}
