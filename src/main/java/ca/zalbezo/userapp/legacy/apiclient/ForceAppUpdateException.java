/*
 * Checked exception with no message or extra state; only its type carries meaning.
 */
package ca.zalbezo.userapp.legacy.apiclient;

public class ForceAppUpdateException extends Exception {
	
	private static final long serialVersionUID = 8249576445767972254L;
	
}
