/*
 * Shows mention suggestions for a post being written, turning a view-model state stream into a
 * shimmer placeholder, a recycler list and an error panel. onCreateView gets the host as a
 * MentionAction, builds the view model, sets up the views and subscribes onStateChange to the
 * state LiveData. Each state then sets visibility, shows errors and pushes the view model's
 * current list into the adapter. The host starts searches through searchMention and clears the
 * list through onSelect, and onResume asks the view model to reload. The view model, binding and
 * adapter are shared by these entry points, so onCreateView must have set them up first.
 */
package br.com.welrelia.module.social.timeline.publish.mention

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.base.BaseFragment
import br.com.welrelia.module.social.databinding.FragmentMentionsBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.extensions.observe
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

open class MentionsFragment : BaseFragment() {

    /**
     * Null when the host activity does not implement MentionAction; it is passed to each adapter
     * as it is.
     */
    private var mentionAction: MentionAction? = null
    private lateinit var viewModel: MentionsViewModel
    private lateinit var binding: FragmentMentionsBinding
    private var mentionsAdapter: MentionsAdapter? = null

    /**
     * Open so a subclass can supply its own view model; by default the Koin delegate is resolved
     * and read at once.
     */
    open fun initializeViewModel() = viewModel<MentionsViewModel>().value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        mentionAction = activity as? MentionAction
        binding = FragmentMentionsBinding.inflate(inflater, container, false)
        // The view model, views and observer are set up only when an activity is attached;
        // viewModel is lateinit, so onStateChange, onResume and searchMention depend on this
        // branch having run.
        activity?.let {
            viewModel = initializeViewModel()
            loadViews()
            observe(viewModel.stateLiveData, ::onStateChange)
        }
        return binding.root
    }

    private fun loadViews() {
        binding.containerError.errorContent
            .also { errorContent ->
                errorContent.imageError.setImageDrawable(
                    ContextCompat.getDrawable(
                        activity!!,
                        R.drawable.ic_disconnected_120
                    )
                )
                errorContent.titleError.text = getString(R.string.something_went_wrong)
                errorContent.btnTryAgain
                    .also { btn ->
                        btn.text = getString(R.string.alertTryAgain)
                        // Only a GradientDrawable background is tinted with the logged-in theme
                        // colour; any other background keeps its own colour.
                        val background = btn.background
                        if (background is GradientDrawable) {
                            background.setColor(
                                ColorUtils.getColorFromThemeLogged(
                                    activity!!
                                )
                            )
                        }
                        btn.setOnClickListener {
                            // Retry only calls the view model; the result comes back through
                            // onStateChange like any other state.
                            viewModel.retryLoadMentions()
                        }
                    }
            }
        binding.containerRecyclerView.commonRecyclerView
            .also { commonRecyclerView ->
                commonRecyclerView.layoutManager = LinearLayoutManager(activity)
                    .also { layoutManager ->
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    }
                // The adapter is kept in a field so that state changes, removeFooter and onSelect
                // can reach it without reading the recycler's adapter.
                commonRecyclerView.adapter =
                    MentionsAdapter(activity!!, mentionAction).also {
                        mentionsAdapter = it
                    }
                ViewCompat.setNestedScrollingEnabled(commonRecyclerView, true)
            }
    }

    fun onStateChange(state: MentionsViewModel.ViewState) {
        // The checks below are independent, so one state can stop the shimmer, show the list and
        // remove the footer at the same time.
        with(state) {
            if (state.isLoadingShimmer) {
                binding.shimmerRecycleContainer.startShimmer()
                binding.shimmerRecycleContainer.visibility = View.VISIBLE
            } else {
                binding.shimmerRecycleContainer.stopShimmer()
                binding.shimmerRecycleContainer.visibility = View.GONE
            }
            binding.containerRecyclerView.root.visibility =
                if (state.recyclerViewVisible) View.VISIBLE else View.GONE
            binding.containerError.root.visibility =
                if (state.containerErrorVisible) View.VISIBLE else View.GONE
            // The snackbar wins: when showSnackBar and containerErrorVisible are both true, only
            // the snackbar shows and the error panel keeps its earlier text.
            when {
                state.showSnackBar -> showSnackError(state.messageError)
                state.containerErrorVisible && !state.showSnackBar -> binding.containerError.errorContent.textError.text =
                    state.messageError
            }
            if (expiredToken) {
                // The dialog getter returns a nullable value, and on null nothing is shown.
                getAlertDialogExpiredTokenError()?.show()
            }
            if (notifiedList) {
                // The list comes from viewModel.getList(), not from the state, so the state only
                // signals that the list changed.
                mentionsAdapter?.submitNewList(viewModel.getList())
            }
            if (removeFooter) {
                removeFooter()
            }
            if (hideMentionSuggestions) {
                // The view is looked up in the host activity, not in this fragment's layout; if
                // the activity has no such view, nothing happens.
                activity?.findViewById<View>(R.id.post_mentions_card)?.visibility = View.GONE
            }
        }
    }

    /**
     * The snackbar always shows the generic text; the detailed message appears only in the dialog
     * opened by its action.
     */
    private fun showSnackError(messageError: String = "") {
        activity?.let { context ->
            val snack = Snackbar
                .make(binding.root, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG)
                .setTextColor(ContextCompat.getColor(context, android.R.color.white))
                .setAction(getString(R.string.seeMore)) {
                    showErrorDialog(messageError)
                }
                .setActionTextColor(ContextCompat.getColor(context, android.R.color.white))
            snack.show()
        }
    }

    private fun showErrorDialog(messageError: String) {
        val builderDialog =
            DialogErrorManager().getMessageDialog(
                activity!!,
                activity!!.getString(R.string.something_went_wrong),
                messageError,
                MessageButtonAction(getString(R.string.okUnderstood)),
                null,
                true
            )
        builderDialog.show()
    }

    private fun removeFooter() {
        // The load-more item must be removed from the view model's list before the list is
        // resubmitted, or the adapter would still show it.
        viewModel.removeLoadMoreItem()
        mentionsAdapter?.submitNewList(viewModel.getList())
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first display after creation.
        viewModel.forceLoadWithRefreshList()
    }

    fun searchMention(mention: String?) {
        // The shimmer is shown at once, before the view model emits anything; a later state with
        // isLoadingShimmer false hides it.
        binding.shimmerRecycleContainer.startShimmer()
        binding.shimmerRecycleContainer.visibility = View.VISIBLE

        viewModel.searchMentions(mention)
    }

    fun onSelect() {
        // Replaces the adapter with a new, empty one, clearing the displayed suggestions;
        // mentionsAdapter now points to the new adapter.
        binding.containerRecyclerView.commonRecyclerView
            .swapAdapter(MentionsAdapter(activity!!, mentionAction).also { mentionsAdapter = it }, true)
    }
}
