// Stand-in for MSAL's Prompt: the prompt modes the B2C sign-in asks for (the local stand-in shows no prompt).
package com.microsoft.identity.client;

public enum Prompt { LOGIN, SELECT_ACCOUNT, WHEN_REQUIRED }
