/*
 * Holds the old and new password of one change-password request as two final fields set at
 * construction.
 */
package ca.zalbezo.userapp.model.sso;

/**
 * The passwords of a change-password request, as SSOChangePasswordAdapter reads them.
 */
public class SSOChangePassword {
    public final String oldPassword;
    public final String newPassword;

    public SSOChangePassword(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
