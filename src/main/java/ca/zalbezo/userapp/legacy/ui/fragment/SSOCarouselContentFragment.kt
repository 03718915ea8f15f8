/*
 * Shows one carousel page from an SSOCarouselContent placed in its arguments by create, the only
 * writer of the private CONTENT key.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ca.zalbezo.userapp.databinding.FragmentSsoCarouselContentBinding
import ca.zalbezo.userapp.model.SSOCarouselContent

/** One page of the SSO carousel: its image, title and message. */
class SSOCarouselContentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSsoCarouselContentBinding.inflate(inflater, container, false)
        // The cast throws when the argument is missing, so the fragment must be made through
        // create.
        val content = requireArguments().getSerializable(CONTENT) as SSOCarouselContent
        binding.ssoCarouselImageView.setImageResource(content.imageResId)
        binding.ssoCarouselTitleTextView.text = content.title
        binding.ssoCarouselMessageTextView.text = content.message
        return binding.root
    }

    companion object {
        private const val CONTENT = "content"

        /**
         * JvmStatic lets Java callers write SSOCarouselContentFragment.create(content).
         */
        @JvmStatic
        fun create(content: SSOCarouselContent) = SSOCarouselContentFragment().apply { arguments = bundleOf(CONTENT to content) }
    }
}
