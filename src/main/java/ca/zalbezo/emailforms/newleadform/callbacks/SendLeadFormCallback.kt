/*
 * Single-method callback, implementable as a lambda, that receives FormValues on success.
 */
package ca.zalbezo.emailforms.newleadform.callbacks

fun interface SendLeadFormCallback {
    fun onLeadFormSendSuccess(formValues: FormValues)
}
