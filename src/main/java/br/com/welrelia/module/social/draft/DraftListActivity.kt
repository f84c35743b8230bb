/*
 * Shows post drafts passed in through the launch intent and lets the user edit or delete them.
 * listAllPostDrafts builds that intent. onCreate reads the list, closes the screen when it is
 * missing or empty, and otherwise sets up the toolbar and the list before submitting the drafts.
 * On EDIT, clickAction returns the draft to the caller with RESULT_OK and finishes. On DELETE, it
 * removes the draft from storage and from the in-memory list, resubmits the list, and closes the
 * screen once the list is empty.
 */
package br.com.welrelia.module.social.draft

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.databinding.ActivityDraftListBinding
import sdk.welrelia.com.core.logging.LogSdk

class DraftListActivity : AppCompatActivity(), ActionDraft {

    private lateinit var binding: ActivityDraftListBinding

    /**
     * Null until onCreate, which finishes unless it is non-null and non-empty; the !! in
     * clickAction relies on that.
     */
    private var drafts: ArrayList<PostDraft>? = null

    private lateinit var draftsAdapter: DraftsAdapter

    companion object{
        private const val LIST_DRAFTS = "LIST_DRAFTS"

        /**
         * The list travels as a Serializable extra, so its elements must be serializable for
         * onCreate to read them back.
         */
        fun listAllPostDrafts(context: Context, drafts:ArrayList<PostDraft>): Intent =
                Intent(context, DraftListActivity::class.java).apply {
                    putExtra(LIST_DRAFTS, drafts)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_draft_list)

        // The safe cast gives null when the extra is missing or is not an ArrayList; element types
        // are not checked.
        this.drafts = intent.getSerializableExtra(LIST_DRAFTS) as? ArrayList<PostDraft>

        if(drafts == null || drafts?.isNullOrEmpty() == true){
            LogSdk.Log.e("invalid drafts list on DraftsListActivity")
            finish()
            // The return stops setup from running after finish.
            return
        }

        loadToolbar()
        // setupView must run before the submit below, because it creates the lateinit
        // draftsAdapter.
        setupView()
        // toList hands the adapter a new list rather than the mutable field itself.
        draftsAdapter.submitNewList(drafts!!.toList())
    }

    private fun loadToolbar() {
        with(binding) {
            setSupportActionBar(toolbar)
            supportActionBar?.title = getString(R.string.drafts)
            supportActionBar?.setBackgroundDrawable(ColorUtils.getColorDrawableFromThemeLogged(this@DraftListActivity))
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupView() {

        with(binding.containerRecyclerView.commonRecyclerView) {

            val mLayoutManager = LinearLayoutManager(this@DraftListActivity)

            mLayoutManager.findLastCompletelyVisibleItemPosition()
            layoutManager = mLayoutManager

            // The activity serves both as the context and as the ActionDraft callback.
            draftsAdapter = DraftsAdapter(this@DraftListActivity, this@DraftListActivity)
            adapter = draftsAdapter

            ViewCompat.setNestedScrollingEnabled(this, true)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves like back, so the caller gets the default canceled result.
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun clickAction(draftActionType: DraftActionType, postDraft: PostDraft, positionToRedraw: Int) {
        when (draftActionType) {
            DraftActionType.EDIT -> {
                val result = Intent()
                // The chosen draft is returned under the key "POST".
                result.putExtra("POST", postDraft)
                setResult(Activity.RESULT_OK, result)
                finish()
            }
            DraftActionType.DELETE -> {
                // The draft is deleted from storage by id first. remove then matches the in-memory
                // entry by PostDraft equality.
                DraftService(this).deleteDraft(postDraft.id)

                drafts?.remove(postDraft)
                draftsAdapter.submitNewList(drafts!!)

                // Deleting the last draft closes the screen without setting a result.
                if(drafts!!.size == 0)
                finish()
            }
        }
    }
}
