package ca.zalbezo.userapp.modules.srp.ui

import ca.zalbezo.userapp.srp.viewmodel.SrpViewModel

/** One preview state of the SRP bottom buttons: the view model and the filter button label. */
class AlertDialogPreviewParameter(val srpViewModel: SrpViewModel, val title: String)
