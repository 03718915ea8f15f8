/*
 * Single-method callback contract; implementers handle the garage account-settings navigation
 * request.
 */
package ca.zalbezo.userapp.legacy.sellnavbar

interface MyGarageCallBack {
    fun goToMyGarageAccountSettings()
}
