/*
 * Holds the values collected for a new account registration: email, password, security question
 * and answer, and two opt-in flags. All are final and set once by the constructor.
 */
package ca.zalbezo.userapp.model.sso;

import java.io.Serializable;

public class UserRegisterInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	final public String userEmail, newPassword;
	final public String securityQuestion, securityAnswer;
	final public boolean acceptPromoAlert, thirdPartyUpdate;
	
	public UserRegisterInfo(String email, String password, String question,
			String answer, boolean promoAlert, boolean thirdPartyUpdate) {		
		
		userEmail = email;
		newPassword = password;
		securityQuestion = question;
		securityAnswer = answer;
		acceptPromoAlert = promoAlert;
		this.thirdPartyUpdate = thirdPartyUpdate;
	}
	
}
