package ca.zalbezo.mygarage.account.presentation.viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.providers.AuthenticationDetailsProvider
import ca.zalbezo.common.domain.providers.AuthenticationProvider
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.viewmodels.components.Events
import ca.zalbezo.mygarage.account.data.UserDataStoreCat
import ca.zalbezo.mygarage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.mygarage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.mygarage.account.domain.usecases.FetchUserUseCaseDefault
import ca.zalbezo.mygarage.account.domain.usecases.UpdateUserUseCaseDefault
import ca.zalbezo.mygarage.account.presentation.states.AccountUIState
import ca.zalbezo.mygarage.account.presentation.states.ProfileEditState
import ca.zalbezo.mygarage.account.presentation.states.ProfileState
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds no state, so any instance produces equivalent factories and previews.
 */
class AccountViewModelProvider {
    /**
     * The four arguments are captured by the factory lambda and shared by every view model it
     * creates, while the use cases and data store are rebuilt per creation.
     */
    fun provideDefault(
        analyticsAccount: AnalyticsAccount,
        authenticationDetailsProvider: AuthenticationDetailsProvider,
        authenticationProvider: AuthenticationProvider,
        config: AccountViewConfigProvider,
    ): ViewModelProvider.Factory = viewModelFactory {
        // The ViewModelProvider runs this block only when its store has no AccountViewModelDefault
        // yet, so the graph below is built once per owner scope.
        initializer {
            val dispatcherProvider = DispatcherProviderDefault()
            // Delegated local: its value is obtained through the delegate returned by
            // provideEndpoint when first read, which happens on the next line.
            val usersEndpoint: UsersEndpoint by CatApi.getInstance().provideEndpoint<UsersEndpoint>()
            // A single data store instance is handed to both use cases, so fetches and updates go
            // through the same endpoint.
            val userDataStore = UserDataStoreCat(usersEndpoint)
            val fetchUser = FetchUserUseCaseDefault(
                dispatcherProvider = dispatcherProvider,
                userDataStore = userDataStore,
            )
            // The authentication details provider serves here as the auth data store and is also
            // passed to the view model below.
            val updateUser = UpdateUserUseCaseDefault(
                dispatcherProvider = dispatcherProvider,
                userDataStore = userDataStore,
                authDataStore = authenticationDetailsProvider,
            )
            // As the block's last expression, this instance is what the factory returns.
            AccountViewModelDefault(
                config = config,
                analyticsAccount = analyticsAccount,
                fetchUserUseCase = fetchUser,
                updateUserUseCase = updateUser,
                authenticationDetailsProvider = authenticationDetailsProvider,
                authenticationProvider = authenticationProvider,
            )
        }
    }

    /**
     * Each call builds a new anonymous view model with no network or lifecycle dependencies.
     */
    fun providePreview(): AccountViewModel = object : AccountViewModel {
        override val events: Events = Events()
        // The flow is never updated because every handler is empty, so the UI stays in this ready,
        // logged-in state with the sample profile.
        override val uiStateFlow: StateFlow<AccountUIState> = MutableStateFlow(
            AccountUIState.empty().copy(
                dataState = DataState.ResultsReady,
                isUserLoggedIn = true,
                profileState = ProfileState(
                    firstName = "Sam",
                    lastName = "Taylor",
                    postalCode = "A1B2C3",
                    phoneNumber = "1231231234",
                    email = "sam.taylor@mail.example",
                    loginProvider = "Google",
                    loginName = "Sam T",
                ),
            )
        )
        // A custom getter creates a new anonymous object on every read, and all its tracking
        // methods are no-ops.
        override val analyticsAccount: AnalyticsAccount
            get() = object : AnalyticsAccount {
                override fun trackDeleteAccountAction() {
                }

                override fun trackDeleteAccountError() {
                }

                override fun trackDeleteAccountView() {
                }

                override fun trackEditProfileSave() {
                }

                override fun trackEditProfileView() {
                }

                override fun trackShareApp() {
                }

                override fun trackViewFAQ() {
                }
            }
        // Also rebuilt on every read; all feature flags return true, so every optional option is
        // shown in the preview.
        override val config: AccountViewConfigProvider
            get() = object : AccountViewConfigProvider {
                override val appVersion: String
                    get() = "Preview Version 1.0"
                override val debugInfo: String
                    get() = ""
                override val fAQsUrl: String
                    get() = ""
                // Declared as Nothing?, so it can only ever return null, whatever profileId is.
                override fun getPreferenceCenterUrl(profileId: String?): Nothing? {
                    return null
                }

                override val privacyPolicyUrl: String
                    get() = ""
                override val isAdChoiceEnabled: Boolean
                    get() = true
                override val isDeleteAccountEnabled: Boolean
                    get() = true
                override val isPreferenceCenterEnabled: Boolean
                    get() = true
                override val isSignInEmailEnabled: Boolean
                    get() = true
                override val isSignInFacebookEnabled: Boolean
                    get() = true
                override val isSignInGoogleEnabled: Boolean
                    get() = true
            }

        // All user-action handlers from here down are empty, so interacting with the preview
        // changes no state and emits no events.
        override fun onAdChoices() {
        }

        override fun onClickPrivacyPolicy() {
        }

        override fun onDebug() {
        }

        override fun onDebugShow() {
        }

        override fun onEditPassword() {
        }

        override fun onEditProfileHide() {
        }

        override fun onEditProfileSave() {
        }

        override fun onEditProfileSaveValidation() {
        }

        // Edits are discarded, so the profile shown never changes.
        override fun onEditProfileValueChanged(newState: ProfileEditState) {
        }

        override fun onEditProfileView() {
        }

        override fun onFAQHide() {
        }

        override fun onFAQView() {
        }

        override fun onPreferenceCenterHide() {
        }

        override fun onPreferenceCenterUpdated() {
        }

        override fun onPreferenceCenterView() {
        }

        override fun onRefresh() {
        }

        override fun onShareApp() {
        }

        override fun onSignInEmail() {
        }

        override fun onSignInFacebook() {
        }

        override fun onSignInGoogle() {
        }

        override fun onSignOut() {
        }

        override fun onSubmitFeedback() {
        }

    }
}
