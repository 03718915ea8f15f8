package ca.zalbezo.userapp.popuplogicmanager;

import ca.zalbezo.userapp.legacy.util.AppVersionHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PopupLogicData {
    /**
     * SimpleDateFormat is not thread-safe; this single shared instance is used by every
     * time-of-day comparison, so concurrent parses must not overlap.
     */
    private static final DateFormat timeFormat = new SimpleDateFormat("H:mm", Locale.CANADA);

    // Enum Definitions ----------------------------------------------------------------------------------------------------------------------------------

    public enum EventType {
        PopupXShown,
        PopupXFailed,
        AppCrashed,
        AfterSavedVehicle,
        AppStartShown,
        LocationShown,
        LocationSwipe;

        public static final String POPUP = "Popup";
        public static final String SHOWN = "Shown";
        public static final String FAILED = "Failed";
        public static final String SWIPE = "Swipe";

        /**
         * Builds the key under which event counts are stored, e.g. PopupXShown with AppUpdate
         * gives "PopupAppUpdateShown" and LocationShown with VDP gives "VDPShown". accessory is
         * only read for the listed cases; AppCrashed and AfterSavedVehicle fall through to their
         * own name, so null is allowed for those.
         */
        public String toEventName(Enum accessory) {
            switch (this) {
                case PopupXShown:
                    return POPUP + accessory.name() + SHOWN;
                case PopupXFailed:
                    return POPUP + accessory.name() + FAILED;
                case LocationShown:
                    return accessory.name() + SHOWN;
                case LocationSwipe:
                    return accessory.name() + SWIPE;
                case AppStartShown:
                    // AppStartShown uses the status name alone, e.g. "ColdStart", so start keys
                    // share no prefix.
                    return accessory.name();
            }

            return this.name();
        }
    }

    public enum AppStartStatus {
        ColdStart,
        InitialStart,
        ResumeStart,
        UpgradeStart
    }

    /*
     * Used to categorize app based on location so that popups can be checked before allowing a popup to appear
     */

    public enum ScreenLocation {
        AppStart,
        VDP,
        SRP,
        SEP,
        Gallery,
        MyGarage,
        Home
    }

    public enum PopupType {
        SplashPlus,
        SplashPlusNPV,
        SplashPlusPV,

        SSOLogin,
        RateMyApp,
        Foresee,
        WhatsNew,
        AppUpdate,

        NotificationPermission,
        PushNotificationPriceDropSubscription,
        PushNotificationSavedSearchSubscription,
        None
    }

    public enum DependencyOperation {
        Less("<"),
        LessOrEqual("<="),
        Greater(">"),
        GreaterOrEqual(">="),
        Equal("="),
        Mod("%"),
        /**
         * The symbol strings are what the server sends in the Operation column;
         * getOperation(String) and isValidOperation match on them exactly.
         */
        TimeAfter("TimeAfter"), // the logged time is after the compare time of day
        TimeBefore("TimeBefore");

        private String operation;

        DependencyOperation(String op) {
            operation = op;
        }

        /**
         * Keeps only hour and minute from a "H:mm" string and places them on today's date with the
         * current seconds, e.g. "9:30" becomes today at 09:30, so comparisons are against today's
         * clock time, not the logged day.
         */
        private Calendar parseTimeOfDay(String time) throws ParseException {
            Date tempSystemTime = PopupLogicData.getTimeFormat().parse(time);
            Calendar tempTime = Calendar.getInstance();
            tempTime.setTime(tempSystemTime);

            Calendar convertToTime = Calendar.getInstance();
            convertToTime.set(Calendar.HOUR_OF_DAY, tempTime.get(Calendar.HOUR_OF_DAY));// Hours in 24 hour time format
            convertToTime.set(Calendar.MINUTE, tempTime.get(Calendar.MINUTE));
            return convertToTime;
        }

        public String getOperation() {
            return operation;
        }

        /**
         The order of the values is important. IE if we are comparing App versions it would mean is value < compareValue
         @param value left hand side
         @param compareValue right hand side
         @return is the operation valid between the two values
         */
        public boolean isValid(Object value, Object compareValue) {
            // Any parse or runtime failure is logged and the result is false, so a bad rule never
            // shows a popup.
            try {
                switch (this) {
                    case Less:
                        if (null == value) {
                            // If the value is null, it is always less than
                            return true;
                        } else if (value instanceof Long || value instanceof Integer) {
                            return (Long.parseLong(value.toString()) < Long.parseLong(compareValue.toString()));
                        } else if (value instanceof String) {
                            return AppVersionHelper.isVersionNameLessThan(value.toString(), compareValue.toString());
                        }
                        // Any other type of value leaves the switch and returns false.
                        break;
                    case Greater:
                        if (null == value) {
                            // If the value is null, it is always not greater than
                            return false;
                        } else if (value instanceof Long || value instanceof Integer) {
                            return (Long.parseLong(value.toString()) > Long.parseLong(compareValue.toString()));
                        } else if (value instanceof String) {
                            // Greater is derived as neither equal nor less.
                            return (!AppVersionHelper.checkVersionNamesMatch(value.toString(), compareValue.toString()) && !AppVersionHelper.isVersionNameLessThan(value.toString(), compareValue.toString()));
                        }
                        break;
                    case LessOrEqual:
                        if (null == value) {
                            // If the value is null, it is always less than
                            return true;
                        } else if (value instanceof Long || value instanceof Integer) {
                            return (Long.parseLong(value.toString()) <= Long.parseLong(compareValue.toString()));
                        } else if (value instanceof String) {
                            return (AppVersionHelper.checkVersionNamesMatch(value.toString(), compareValue.toString()) || AppVersionHelper.isVersionNameLessThan(value.toString(), compareValue.toString()));
                        }
                        break;
                    case GreaterOrEqual:
                        // A missing value counts as zero: it only passes GreaterOrEqual or Equal
                        // when the compare value is empty or "0". compareValue must not be null here.
                        if (null == value) {
                            return (StringHelper.isEmpty(compareValue.toString()) || "0".equals(compareValue.toString()));
                        } else if (value instanceof Long || value instanceof Integer) {
                            return (Long.parseLong(value.toString()) >= Long.parseLong(compareValue.toString()));
                        } else if (value instanceof String) {
                            return (AppVersionHelper.checkVersionNamesMatch(value.toString(), compareValue.toString()) || !AppVersionHelper.isVersionNameLessThan(value.toString(), compareValue.toString()));
                        }
                        break;
                    case Equal:
                        if (null == value) {
                            return (StringHelper.isEmpty(compareValue.toString()) || "0".equals(compareValue.toString()));
                        } else if (value instanceof Long || value instanceof Integer) {
                            return (Long.parseLong(value.toString()) == Long.parseLong(compareValue.toString()));
                        } else if (value instanceof String) {
                            return AppVersionHelper.checkVersionNamesMatch(value.toString(), compareValue.toString());
                        }
                        break;
                    case Mod:
                        if (null == value) {
                            // If null then the MOD can't be 0
                            return false;
                        } else {
                            // True when value is a multiple of compareValue, e.g. 6 Mod 3 passes and 7 Mod
                            // 3 fails. A "0" compare value throws ArithmeticException, which is
                            // caught and returns false.
                            return (Long.parseLong(value.toString()) % Long.parseLong(compareValue.toString())) == 0;
                        }
                    case TimeAfter:
                        if (null == value) {
                            // A missing value counts as before the compare time
                            return false;
                        } else {
                            // value is an epoch millisecond value, compareValue a "H:mm" time; the logged
                            // instant is compared with today at that time, so a value logged
                            // yesterday is always before it.
                            Calendar time1 = parseTimeOfDay(compareValue.toString());
                            Calendar time2 = Calendar.getInstance();
                            time2.setTimeInMillis(Long.parseLong(value.toString()));

                            return (time2.getTimeInMillis() > time1.getTimeInMillis());
                        }
                    case TimeBefore:
                        if (null == value) {
                            // A missing value counts as before the compare time
                            return true;
                        } else {
                            Calendar time1 = parseTimeOfDay(compareValue.toString());
                            Calendar time2 = Calendar.getInstance();
                            time2.setTimeInMillis(Long.parseLong(value.toString()));

                            return (time2.getTimeInMillis() < time1.getTimeInMillis());
                        }
                    default:
                        // If the operation wasn't defined default that it is invalid
                        TMGLog.eLogErrorAndCrashInDev("at_popup_manager", "Obj1:" + value + " Obj2:" + compareValue, new Exception(this.name() + " has not been defined."), true);
                        return false;
                }
            } catch (Exception exc) {
                TMGLog.eLogErrorAndCrashInDev("at_popup_manager", "Obj1:" + value + " Obj2:" + compareValue, exc, true);
            }

            return false;
        }

        /**
         * Compares against the symbol string, not the enum name.
         */
        public boolean isValidOperation(String operation) {
            return this.operation.equals(operation);
        }

        public static DependencyOperation getOperation(String operation) {
            DependencyOperation[] operations = DependencyOperation.values();
            for (DependencyOperation op : operations) {
                if (op.getOperation().equals(operation)) {
                    return op;
                }
            }
            // Callers must handle null for an unknown symbol.
            return null;// No Operation exists
        }
    }

    /**
     Each DependencyKeyPosition represents a position relative to the other attributes. this is used to parse then validate a Dependency Using {@link #isValidData(String)}
     */
    public enum DependencyKeyPosition {
        Event,
        Key,
        Operation,
        Value,
        ExpectedResultForConditionMet;

        /**
         * Operation must match one of the DependencyOperation symbols; every other column only
         * needs to be non-empty.
         */
        public boolean isValidData(String data) {
            switch (this) {
                case Operation:
                    DependencyOperation[] operations = DependencyOperation.values();
                    for (DependencyOperation op : operations) {
                        if (op.isValidOperation(data)) {
                            return true;
                        }
                    }
                    // Operation Key isn't valid
                    return false;
                default:
                    return StringHelper.isNotEmpty(data);
            }
        }
    }


    // Static Methods ------------------------------------------------------------------------------------------------------------------------------------

    static DateFormat getTimeFormat() {
        return timeFormat;
    }
}
