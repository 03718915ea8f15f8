package ca.zalbezo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Get required permissions from user.
 */
public class PermissionManager {

    static private final String logTag = "PermissionManager";

    static private PermissionManager instance;

    private Set<PermissionRequest> requests;

    private PermissionManager() {
        // Copy-on-write lets the lookup loops iterate over a snapshot, so removePermissionRequest
        // can remove an entry while another loop is walking the set.
        requests = new CopyOnWriteArraySet<>();
    }

    /**
     * @param context Calling context.
     * @param permissions An array of permissions to check - not accept null.
     * @return null if all permissions have been granted.
     *         Array of permissions that have not been granted otherwise.
     */
    private static String[] getUngrantedPermissions(
            @NonNull Context context,
            String[] permissions) {
        List<String> listUngranted = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p)
                    != PackageManager.PERMISSION_GRANTED) {
                listUngranted.add(p);
            }
        }
        // Returns null rather than an empty array when nothing is missing, so callers test for
        // null. The later length checks are a second guard.
        if (listUngranted.isEmpty()) {
            return null;
        }

        String[] result = new String[listUngranted.size()];
        listUngranted.toArray(result);
        return result;
    }

    /**
     * @param context Calling activity.
     * @param permissions An array of permissions which had been denied.
     * @return Permissions need rationale.
     */
    private static String[] getPermissionsNeedingRationale(
            @NonNull Activity context, String[] permissions) {
        List<String> listNeedRationale = new ArrayList<>();
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, p)) {
                // The user denied before and let's show app's rationale.
                listNeedRationale.add(p);
            }
        }
        // Null here means no permission needs a rationale, and the caller then asks the system
        // directly.
        if (listNeedRationale.isEmpty()) {
            return null;
        }
        String [] result = new String[listNeedRationale.size()];
        listNeedRationale.toArray(result);
        return result;
    }

    /**
     * Request permissions or show rationale if necessary.
     * Permissions are supposed to be ungranted already, so we don't need to check whether it is
     * granted again.
     *
     * @param context Calling context
     * @param permissions Ungranted permissions.
     * @param request The request to be shown
     */
    private void requestOrShowRationale(
            @NonNull Context context,
            String[] permissions,
            @NonNull PermissionRequest request) {
        // A non-Activity context can neither request permissions nor show a rationale, so nothing
        // happens and the request stays in the set.
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            String [] needRationale = getPermissionsNeedingRationale(activity, permissions);
            // The system dialog is shown only when no permission needs a rationale. If any one
            // does, the listener gets just those permissions and is expected to call recheck to
            // ask again.
            if (needRationale == null) {
                ActivityCompat.requestPermissions(activity, permissions, request.getRequestCode());
            } else {
                // Show rationale for the permission.
                request.getListener().showRationale(needRationale);
            }
        }
    }

    /**
     * Compute whether all permissions are granted based on results received.
     * @param grantResults Permission granting results.
     * @return True if all granted.
     */
    private static boolean allGranted(int[] grantResults) {
        // An empty result array does not count as granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return PermissionManager instance.
     */
    public static PermissionManager getInstance() {
        // Created lazily on first use, and the same instance and request set are shared across all
        // activities.
        if (instance == null) {
            instance = new PermissionManager();
        }

        return instance;
    }

    /**
     *  Check for permissions, ask for it if necessary.
     *  Caller using this to check needs to invoke onRequestPermissionsResult() in
     *  onRequestPermissionsResult() in AppCompatActivity
     *  with the same requestCode passed here with same Activity instance.
     *
     * @param context Calling context.
     * @param request Permission request, contains permissions and listener to get results.
     */
    public void check(@NonNull Context context, @NonNull PermissionRequest request) {
        // Guards against null despite the annotations, because Java callers are not held to them.
        if (context == null || request == null || request.getListener() == null) {
            return;
        }
        // Requests compare equal by request code alone, so a second request with the same code
        // leaves the stored one (its listener and permissions) in place. The check below still
        // runs with the permissions and listener of the request passed in.
        if (requests.contains(request)) {
            ATLog.d(logTag,
                    "A request with the same request code already exists. No request added.");
        } else {
            requests.add(request);
        }

        String [] ungranted = getUngrantedPermissions(context, request.getPermissions());
        if (ungranted == null) {
            // All permissions have been granted
            request.getListener().onPermissionGranted();
            // A fully granted request is not kept, so later lookups by its code find nothing.
            requests.remove(request);
        } else {
            requestOrShowRationale(context, ungranted, request);
        }
    }

    /**
     * Check if user denied permissions forever.
     *
     * @param activity The activity in which the permission request started.
     * @param requestCode The request code associated with previous permission request.
     * @return True if user indeed denied forever aka wont-ask-me-again.
     */
    public boolean checkIfUserDeniedForever(@NonNull Activity activity, int requestCode) {
        if (activity == null) {
            return false;
        }

        PermissionRequest request = null;
        for (PermissionRequest r : requests) {
            if (r.getRequestCode() == requestCode) {
                request = r;
                break;
            }
        }

        if (request == null) {
            return false;
        }

        String[] ungranted = getUngrantedPermissions(
                activity, PermissionRequest.permissionsOf(request));
        if (ungranted == null || ungranted.length == 0) {
            // all permissions have been granted already.
            return false;
        }

        // Once a permission has been denied, the platform reports no rationale only when the user
        // chose not to be asked again. Under that reading, every still-missing permission is
        // permanently denied here.
        String[] needRationale = getPermissionsNeedingRationale(activity, ungranted);
        if (needRationale == null || needRationale.length == 0) {
            // None need the rationale aka the user checked "never ask".
            removePermissionRequest(requestCode);
            return true;
        }

        return false;
    }

    /**
     * This method should be called from Activity.onRequestPermissionsResult(),
     * otherwise, PermissionListener wont get invoked to continue the flow.
     * @param requestCode Request code associated with calls to check().
     * @param permissions Permissions have been asked/denied.
     * @param grantResults Results for asked permissions.
     * @return True if found its listener.
     */
    public boolean onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return false;
        }

        PermissionRequest request = null;
        for (PermissionRequest r : requests) {
            if (PermissionRequest.requestCodeOf(r) == requestCode) {
                request = r;
                break;
            }
        }

        if (request == null) {
            return false;
        }

        // Empty arrays mean the request was interrupted rather than answered. The request is kept
        // so it can be retried.
        if (permissions.length == 0 || grantResults.length == 0) {
            // user declined authorization dialog.
            request.getListener().onPermissionRequestCancelled();
        } else if (allGranted(grantResults)) {
            request.getListener().onPermissionGranted();

            // Once all permissions required have been granted, we should remove
            // this request.
            removePermissionRequest(requestCode);
        } else {
            // Find out which are not granted.
            List<String> listUngranted = new ArrayList<>();
            // Relies on permissions[i] and grantResults[i] referring to the same permission. For
            // example, permissions {A, B} with results {GRANTED, DENIED} give {B}.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    listUngranted.add(permissions[i]);
                }
            }

            String[] ungranted = new String[listUngranted.size()];
            listUngranted.toArray(ungranted);

            // The request stays stored, so the listener may call recheck with the same code.
            request.getListener().onPermissionDenied(ungranted);
        }
        return true;
    }

    /**
     * Redo the request for granting permissions.
     *
     * @param activity The activity where the permissions are required.
     * @param requestCode The request code associated with the previous request.
     */
    public void recheck(@NonNull Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }

        PermissionRequest request = null;
        for (PermissionRequest r : requests) {
            if (requestCode == r.getRequestCode()) {
                request = r;
                break;
            }
        }
        if (request == null) {
            // Nothing has stored for this request.
            return;
        }

        // Only request ungranted ones aka the ones user denied before.
        String[] ungranted = getUngrantedPermissions(activity, request.getPermissions());
        if (ungranted == null || ungranted.length == 0) {
            // Nothing to grant now.
            return;
        }

        // Uses the stored code so the result arrives back at onRequestPermissionsResult and
        // matches this request.
        ActivityCompat.requestPermissions(activity, ungranted, request.getRequestCode());
    }

    /**
     * Remove all pending requests for the necessary permissions.
     */
    public void removeAllPermissionRequests() {
        requests.clear();
    }

    /**
     * Remove the pending permission requests associated with the given request code.
     * @param requestCode The request code identifying the pending permission request to be removed.
     * @return True if there is such a request to remove.
     */
    public boolean removePermissionRequest(int requestCode) {
        for (PermissionRequest r : requests) {
            if (r.getRequestCode() == requestCode) {
                // Removes the first match. Because codes are unique in the set, at most one entry
                // matches.
                return requests.remove(r);
            }
        }
        return false;
    }

    /**
     * To request for permissions, create one instance of PermissionRequest and check().
     * Permission request, use it to check.
     */
    public static class PermissionRequest {
        private  String[] permissions;
        private int requestCode;
        private PermissionListener listener;

        /**
         * @param code Request code.
         * @param listener Listener for results.
         * @param permissions An array of permissions to request.
         */
        public PermissionRequest(int code, @NonNull PermissionListener listener,
                                 @NonNull String ... permissions) {
            this.requestCode = code;
            // Stores the array reference that was passed in, not a copy.
            this.permissions = permissions;
            this.listener = listener;
        }

        static String[] permissionsOf(PermissionRequest request) {
            return request.permissions;
        }

        static int requestCodeOf(PermissionRequest request) {
            return request.requestCode;
        }

        public String[] getPermissions() {
            return permissions;
        }

        public int getRequestCode() {
            return requestCode;
        }

        public PermissionListener getListener() {
            return listener;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PermissionRequest that = (PermissionRequest) o;

            // Only the request code takes part in equality, which makes the set hold at most one
            // request per code.
            return requestCode == that.requestCode;

        }

        @Override
        public int hashCode() {
            // Matches equals: equal codes give equal hashes.
            return requestCode;
        }

        public interface PermissionListener {
            void onPermissionGranted();
            void onPermissionDenied(String [] ungranted);
            void onPermissionRequestCancelled();
            void showRationale(String [] permissions);
        }

        public interface LocationPermissionListener extends PermissionListener {

        }
    }
}
